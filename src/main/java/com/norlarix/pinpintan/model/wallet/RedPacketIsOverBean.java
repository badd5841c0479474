package com.norlarix.pinpintan.model.wallet;

import com.lf.tempcore.model.ApiResult;

/**
 * Response telling whether a red packet is all grabbed.
 */
public class RedPacketIsOverBean extends ApiResult {
}
