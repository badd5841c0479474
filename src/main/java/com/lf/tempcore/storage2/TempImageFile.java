package com.lf.tempcore.storage2;

/**
 * 临时图片文件的持有者。GroupInfoActivity 只创建它，不调用任何成员。
 */
public class TempImageFile {
}
