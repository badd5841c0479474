package com.norlarix.pinpintan.api;

import b.i.a.z;

import com.norlarix.pinpintan.model.AboutUsBean;
import com.norlarix.pinpintan.model.AuditBean;
import com.norlarix.pinpintan.model.BannerListBean;
import com.norlarix.pinpintan.model.BlacklistBean;
import com.norlarix.pinpintan.model.FriendApplyListBean;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.FriendInfoBean;
import com.norlarix.pinpintan.model.LoginBean;
import com.norlarix.pinpintan.model.MessageCodeBean;
import com.norlarix.pinpintan.model.PrivacySettingBean;
import com.norlarix.pinpintan.model.SystemNoticeBean;
import com.norlarix.pinpintan.model.TransferResultBean;
import com.norlarix.pinpintan.model.UpdateFileBean;
import com.norlarix.pinpintan.model.UpdateVersionBean;
import com.norlarix.pinpintan.model.VerifyLoginBean;
import com.norlarix.pinpintan.model.blind.AddressListBean;
import com.norlarix.pinpintan.model.blind.BlindDetailBean;
import com.norlarix.pinpintan.model.blind.BlindResultBean;
import com.norlarix.pinpintan.model.blind.ExpressBean;
import com.norlarix.pinpintan.model.blind.GoodsDetailBean;
import com.norlarix.pinpintan.model.blind.GoodsListBean;
import com.norlarix.pinpintan.model.blind.GoodsPayBean;
import com.norlarix.pinpintan.model.blind.HotSearchBean;
import com.norlarix.pinpintan.model.blind.OrderListBean;
import com.norlarix.pinpintan.model.blind.ResellBean;
import com.norlarix.pinpintan.model.chat.CollectionBean;
import com.norlarix.pinpintan.model.chat.GrabRedPacketBean;
import com.norlarix.pinpintan.model.chat.GradInfoBean;
import com.norlarix.pinpintan.model.chat.GroupApiInfoBean;
import com.norlarix.pinpintan.model.chat.GroupTokenBean;
import com.norlarix.pinpintan.model.chat.RedPacketSwitchBean;
import com.norlarix.pinpintan.model.chat.TransferQueryBean;
import com.norlarix.pinpintan.model.chat.UnfinishedRedPacketBean;
import com.norlarix.pinpintan.model.group.AddGroupApplyBean;
import com.norlarix.pinpintan.model.group.AddGroupBean;
import com.norlarix.pinpintan.model.group.BanGradMembersListBean;
import com.norlarix.pinpintan.model.group.BannedListBean;
import com.norlarix.pinpintan.model.group.ComplaintCauseListBean;
import com.norlarix.pinpintan.model.group.CurrentGroupSetForUserBean;
import com.norlarix.pinpintan.model.group.GroupDetailBean;
import com.norlarix.pinpintan.model.group.GroupInfoBean;
import com.norlarix.pinpintan.model.group.GroupListBean;
import com.norlarix.pinpintan.model.group.GroupMemberInfoBean;
import com.norlarix.pinpintan.model.group.GroupMemberListBean;
import com.norlarix.pinpintan.model.group.GroupNumberBean;
import com.norlarix.pinpintan.model.group.GroupScreenListBean;
import com.norlarix.pinpintan.model.group.GroupStatusApplyBean;
import com.norlarix.pinpintan.model.group.MemberInactiveListBean;
import com.norlarix.pinpintan.model.mine.ConfirmShipBean;
import com.norlarix.pinpintan.model.moments.DynamicDetailBean;
import com.norlarix.pinpintan.model.moments.DynamicListData;
import com.norlarix.pinpintan.model.moments.ReleaseBean;
import com.norlarix.pinpintan.model.moments.UserDynamicListData;
import com.norlarix.pinpintan.model.wallet.ALiAuthBean;
import com.norlarix.pinpintan.model.wallet.AddBankSendCodeBean;
import com.norlarix.pinpintan.model.wallet.BankListBean;
import com.norlarix.pinpintan.model.wallet.BankTypeBean;
import com.norlarix.pinpintan.model.wallet.CheckPasswordBean;
import com.norlarix.pinpintan.model.wallet.OneKeyGradSwitchBean;
import com.norlarix.pinpintan.model.wallet.PointsRecordBean;
import com.norlarix.pinpintan.model.wallet.RechargeAmountListBean;
import com.norlarix.pinpintan.model.wallet.RechargeBean;
import com.norlarix.pinpintan.model.wallet.RechargeConfirmBean;
import com.norlarix.pinpintan.model.wallet.RecordBean;
import com.norlarix.pinpintan.model.wallet.RecordDetailBean;
import com.norlarix.pinpintan.model.wallet.RecordTypeBean;
import com.norlarix.pinpintan.model.wallet.RedPacketIsOverBean;
import com.norlarix.pinpintan.model.wallet.RedPacketRecordBean;
import com.norlarix.pinpintan.model.wallet.ShowALiPayBean;
import com.norlarix.pinpintan.model.wallet.SupportBankBean;
import com.norlarix.pinpintan.model.wallet.UserBalanceBean;
import com.norlarix.pinpintan.model.wallet.VerifiedBean;
import com.norlarix.pinpintan.model.wallet.WalletCreateBean;
import com.norlarix.pinpintan.model.wallet.WithDrawBean;
import com.norlarix.pinpintan.model.wallet.WithDrawResultBean;
import com.lf.tempcore.model.ApiResult;

import i.y.c_2;
import i.y.d_2;
import i.y.e_2;
import i.y.k;
import i.y.p;
import i.y.r;
import i.y.s;

import java.util.List;
import java.util.Map;

/**
 * Each method binds one absolute endpoint on one of several hosts (chat, mall, box, files), so
 * moving an endpoint means editing its own annotation. Most calls carry the session as the "alias"
 * and "token" pair. The string in each parameter annotation is the key the server reads, not the
 * Java parameter name, so renaming a Java parameter is harmless but editing the annotation string
 * changes the request.
 */
public interface ApiService {

    @k("https://chat.backend.example/group/resetGroupToken")
    public j.a_2<GroupTokenBean> resetGroupToken(@p("alias") String alias, @p("token") String token, @p("groupId") String groupId);

    @k("https://chat.backend.example/group/getGroupApiInfo")
    public j.a_2<GroupApiInfoBean> getGroupApiInfo(
            @p("alias") String alias,
            @p("token") String token,
            @p("groupId") String groupId
    );

    @k("https://chat.backend.example/group/joinGroup")
    public j.a_2<ApiResult> joinGroup(
            @p("alias") String alias,
            @p("token") String token,
            @p("groupId") String groupId,
            @p("inviteId") String inviteId
    );

    @k("https://chat.backend.example/dynamic/release")
    public j.a_2<ReleaseBean> releaseDynamic(@p("alias") String alias
            , @p("token") String token, @p("content") String content, @p("pics") String pics);

    @k("https://chat.backend.example/group/addGroup")
    public j.a_2<AddGroupBean> addGroup(@p("alias") String alias
            , @p("token") String token,  @p("members") String members, @p("name") String name);

    /**
     * This and getAddressList below target the same address-list endpoint. This one sends only the
     * session pair; the other sends whatever keys the caller puts in its map.
     */
    @k("https://mall.backend.example/my/address/list")
    public j.a_2<AddressListBean> getAddressListByAlias(@p("alias") String alias, @p("token") String token);

    /**
     * The map's keys and values are the whole request. Nothing here adds alias or token, so the
     * caller must put them in the map if the endpoint needs them.
     */
    @d_2
    @k("https://mall.backend.example/my/address/list")
    public j.a_2<AddressListBean> getAddressList(@c_2 Map<String, Object> map);

    /**
     * Like the other map-based calls, the keys are chosen at the call site. A misspelled key
     * reaches the server as an unknown field rather than failing to compile.
     */
    @d_2
    @k("https://chat.backend.example/message/sendMessageUser")
    public j.a_2<ApiResult> sendMessageToUser(@c_2 Map<String, Object> map);

    @k("https://chat.backend.example/group/getMemberLeaveList")
    public j.a_2<GroupMemberListBean> getLeaveMemberList(@p("alias") String alias, @p("token") String token, @p("groupId") String groupId
            , @p("type") int type, @p("searchKey") String searchKey);

    @k("https://chat.backend.example/ys/wallet/bankList")
    public j.a_2<SupportBankBean> getSupportBankList(@p("alias") String alias,@p("token") String token);

    @k("https://chat.backend.example/user/collection/save")
    public j.a_2<ApiResult> saveCollection(@p("alias") String alias, @p("token") String token, @p("type") int type, @p("content") String content);

    @k("https://chat.backend.example/user/collection/list")
    public j.a_2<CollectionBean> getCollectionList(@p("alias") String alias, @p("token") String token, @p("type") int type
            , @p("pageNumber") int pageNumber, @p("pageSize") int pageSize);

    @k("https://chat.backend.example/user/collection/deleteById")
    public j.a_2<ApiResult> deleteCollection(@p("alias") String alias, @p("token") String token, @p("id") String id);

    /**
     * This and refuseTransfer take the same serialNumber and messageId pair and return the same
     * bean type. Only the endpoint path tells an accepted transfer from a refused one.
     */
    @k("https://chat.backend.example/webox/transfer/confirm")
    public j.a_2<RechargeBean> confirmTransfer(@p("alias") String alias, @p("token") String token, @p("serialNumber") String serialNumber
            , @p("messageId") String messageId);

    @k("https://chat.backend.example/webox/transfer/refuse")
    public j.a_2<RechargeBean> refuseTransfer(@p("alias") String alias, @p("token") String token,  @p("serialNumber") String serialNumber
            , @p("messageId") String messageId);

    /**
     * queryTransferResult below calls the same transfer/query endpoint but parses the reply into
     * TransferResultBean. Changes to the server reply must keep both bean types in step.
     */
    @k("https://chat.backend.example/webox/transfer/query")
    public j.a_2<TransferQueryBean> queryTransferStatus(@p("alias") String alias, @p("token") String token, @p("serialNumber") String serialNumber);

    /**
     * requestId identifies an earlier withholding request, and payCode is sent as an int alongside
     * it.
     */
    @k("https://chat.backend.example/ys/withholding/query")
    public j.a_2<WithDrawResultBean> queryWithholding(@p("alias") String alias, @p("token") String token, @p("requestId") String requestId
            , @p("payCode") int payCode);

    @k("https://chat.backend.example/ali/user/unAuth")
    public j.a_2<ApiResult> unAuthAliPay(@p("alias") String alias, @p("token") String token, @p("payPassword") String payPassword);


    /**
     * This reads a static JSON file and takes no session parameters. The same holds for the
     * withholding and recharge rule files, which are parsed as plain lists of strings.
     */
    @e_2("https://files.backend.example/sys/wallet/swithh/pinRedpacketSwith.json")
    j.a_2<RedPacketSwitchBean> getRedPacketSwitch();

    @k("https://chat.backend.example/group/getUserAllGroupMembersInfo")
    j.a_2<FriendBookBean> getFriendBook(@p("alias") String alias, @p("token") String token);

    /**
     * The target address is supplied per call through the single parameter instead of being fixed
     * in the annotation. The body comes back as the raw z type, not a parsed bean.
     */
    @e_2
    @r
    j.a_2<z> downloadUrl(@s String url);

    /**
     * dataBegin and dataSize page through the records. They are ints, unlike the String paging in
     * getFlowByUserId.
     */
    @k("https://chat.backend.example/webox/redpacket/list")
    j.a_2<RedPacketRecordBean> getRedPacketList(
            @p("alias") String alias, @p("token") String token, @p("redType") int redType
            , @p("dataBegin") int dataBegin, @p("dataSize") int dataSize, @p("payCode") int payCode
    );

    /**
     * riskTime and riskNum are also sent by grabRedPacket, so both calls pass the same pair of
     * values for one packet.
     */
    @k("https://chat.backend.example/webox/redpacket/isOver")
    j.a_2<RedPacketIsOverBean> isRedPacketOver(
            @p("alias") String alias, @p("token") String token, @p("groupId") String groupId,
            @p("serialNumber") String serialNumber, @p("riskTime") int riskTime, @p("riskNum") int riskNum
    );

    @k("https://chat.backend.example/webox/redpacket/unGrad")
    j.a_2<UnfinishedRedPacketBean> unGradRedPacket(
            @p("alias") String alias, @p("token") String token, @p("groupId") String groupId
            , @p("payCode") int payCode
    );

    /**
     * serialNumber and messageId together name the packet, and groupId is sent last even though it
     * is declared after the risk fields. Argument order at call sites must follow this
     * declaration, not the server's key order.
     */
    @k("https://chat.backend.example/webox/redpacket/grad")
    j.a_2<GrabRedPacketBean> grabRedPacket(
            @p("alias") String alias, @p("token") String token, @p("messageId") String messageId,
            @p("serialNumber") String serialNumber, @p("type") int type, @p("riskTime") int riskTime
            , @p("riskNum") int riskNum, @p("groupId") String groupId
    );

    @k("https://chat.backend.example/ys/wallet/bindCardBin")
    j.a_2<BankTypeBean> bindCardBin(@p("alias") String alias, @p("token") String token, @p("cardNo") String cardNo);

    /**
     * Packet creation is map-based, so the amount, count and any password travel under keys chosen
     * by the caller.
     */
    @d_2
    @k("https://chat.backend.example/webox/redpacket/create")
    j.a_2<RechargeBean> createRedPacket(@c_2 Map<String,Object> map);

    @k("https://chat.backend.example/webox/redpacket/redRecords")
    j.a_2<GrabRedPacketBean> getRedPacketRecords(@p("alias") String alias, @p("token") String token, @p("serialNumber") String serialNumber);


    /**
     * Transfer creation is map-based like packet creation, and it returns the same RechargeBean
     * type.
     */
    @d_2
    @k("https://chat.backend.example/webox/transfer/create")
    j.a_2<RechargeBean> createTransfer(@c_2 Map<String, Object> map);


    @k("https://chat.backend.example/group/delGroup")
    public j.a_2<ApiResult> delGroup(@p("alias") String alias, @p("token") String token,@p("groupId") String groupId);

    /**
     * ids is one string, so any list of notice ids must already be joined into a single value by
     * the caller.
     */
    @k("https://chat.backend.example/sys/notice/list")
    public j.a_2<SystemNoticeBean> getSystemNotices(@p("alias")String alias, @p("token")String token,@p("ids")String ids);

    @k("https://chat.backend.example/group/getInactiveList")
    public j.a_2<MemberInactiveListBean> getInactiveList(@p("alias") String alias, @p("token") String token,@p("groupId") String groupId);

    @k("https://chat.backend.example/group/getCanDeleteList")
    public j.a_2<GroupMemberListBean> getCanDeleteList(@p("alias") String alias, @p("token") String token,@p("groupId") String groupId);

    @k("https://chat.backend.example/user/info/validatePayPwd")
    public j.a_2<CheckPasswordBean> validatePayPwd(@p("alias") String alias, @p("token") String token,@p("payPass") String payPass);

    /**
     * tradeRecordIds is a single string, like ids in getSystemNotices.
     */
    @k("https://chat.backend.example/webox/tradeRecord/billDetail")
    public j.a_2<RecordDetailBean> getBillDetail(@p("alias") String alias,@p("token") String token,@p("tradeRecordIds") String tradeRecordIds);

    @k("https://chat.backend.example/webox/transfer/query")
    public j.a_2<TransferResultBean>  queryTransferResult(@p("alias") String alias,@p("token") String token,@p("serialNumber") String serialNumber);

    @k("https://chat.backend.example/groupSet/clearMessageRightAway")
    public j.a_2<ApiResult> clearMessageRightAway(@p("alias") String alias, @p("token") String token, @p("groupId") String groupId);


    /**
     * The delete, default and save address calls all take maps, so the address id and fields are
     * keyed by the caller.
     */
    @d_2
    @k("https://mall.backend.example/my/address/delete")
    public j.a_2<ApiResult> deleteAddress(@c_2 Map<String,Object> map);

    @d_2
    @k("https://mall.backend.example/my/address/default")
    public j.a_2<ApiResult> setDefaultAddress(@c_2 Map<String,Object> map);

    @d_2
    @k("https://mall.backend.example/my/address/save")
    public j.a_2<ApiResult> saveAddress(@c_2 Map<String,Object> map);

    @e_2("https://files.backend.example/sys/wallet/rule/withhodingRule.json")
    public j.a_2<List<String>> getWithholdingRule();

    /**
     * The goods id here is an int, while getGoodsDetail takes goodsId as a String.
     */
    @k("https://chat.backend.example/goods/order/create")
    public j.a_2<BlindResultBean> createGoodsOrder(@p("alias") String alias, @p("token") String token, @p("id") int id, @p("payPassword") String payPassword, @p("payCode") int payCode);

    /**
     * This and pushGoodsOrderSimple share the order/push endpoint. This one also sends payPassword
     * and payCode; the simple form omits both keys.
     */
    @k("https://chat.backend.example/goods/order/push")
    public j.a_2<ConfirmShipBean> pushGoodsOrder(@p("alias") String alias, @p("token") String token, @p("addressId") int addressId
            , @p("orders") String orders, @p("payPassword") String payPassword, @p("payCode") int payCode);

    @k("https://chat.backend.example/goods/order/push")
    public j.a_2<ConfirmShipBean> pushGoodsOrderSimple(@p("alias") String alias, @p("token") String token, @p("addressId") int addressId
            , @p("orders") String orders);

    /**
     * orderSn is the string order identifier that the gift, resell and convert calls below also
     * take.
     */
    @k("https://chat.backend.example/goods/order/transaction")
    public j.a_2<ApiResult> payOrderTransaction(@p("alias") String alias, @p("token") String token, @p("orderSn") String orderSn, @p("payPassword") String payPassword, @p("payCode") int payCode);

    @k("https://box.backend.example/courier/queryCourier")
    public j.a_2<ExpressBean> queryCourier(@p("alias") String alias, @p("token") String token, @p("courierNumber") String courierNumber);

    /**
     * The gift is sent with fromAlias and toAlias in addition to the session alias, so the sender
     * is named explicitly and need not equal the session user.
     */
    @k("https://box.backend.example/user/order/giveGift")
    public j.a_2<ApiResult> giveGift(@p("alias") String alias, @p("token") String token, @p("fromAlias") String fromAlias, @p("toAlias") String toAlias, @p("orderSn") String orderSn);

    @k("https://box.backend.example/user/order/acceptGift")
    public j.a_2<ApiResult> acceptGift(@p("alias") String alias, @p("token") String token, @p("acceptAlias") String acceptAlias, @p("orderSn") String orderSn);

    /**
     * money is sent as a String, so any formatting or precision is decided by the caller.
     */
    @k("https://box.backend.example/user/order/turnSell")
    public j.a_2<ApiResult> turnSell(@p("alias") String alias, @p("token") String token, @p("orderSn") String orderSn, @p("money") String money);

    @k("https://box.backend.example/user/order/redoTurnSell")
    public j.a_2<ApiResult> redoTurnSell(@p("alias") String alias, @p("token") String token, @p("orderSn") String orderSn);

    @k("https://box.backend.example/user/order/convert")
    public j.a_2<ApiResult> convertOrder(@p("alias") String alias, @p("token") String token, @p("orderSn") String orderSn);

    @k("https://box.backend.example/user/order/userScoreList")
    public j.a_2<PointsRecordBean> getUserScoreList(@p("alias") String alias, @p("token") String token, @p("pageNumber") int pageNumber, @p("pageSize") int pageSize);

    @k("https://box.backend.example/user/order/getUserOrderList")
    public j.a_2<OrderListBean> getUserOrderList(@p("alias") String alias, @p("token") String token, @p("status") int status, @p("pageNumber") int pageNumber, @p("pageSize") int pageSize);

    @k("https://box.backend.example/goods/turnGoodsList")
    public j.a_2<ResellBean> getTurnGoodsList(@p("alias") String alias, @p("token") String token, @p("keywords") String keywords, @p("pageNumber") int pageNumber, @p("pageSize") int pageSize);

    /**
     * Payment is map-based, so the keys come entirely from the caller.
     */
    @d_2
    @k("https://box.backend.example/order/pay")
    public j.a_2<GoodsPayBean> payGoods(@c_2 Map<String, Object> map);

    /**
     * Banner, blind-box, search and hot-list calls send no session pair.
     */
    @k("https://box.backend.example/system/banner/list")
    public j.a_2<BannerListBean> getBanners(@p("placeId") int placeId, @p("app") int app);

    @k("https://box.backend.example/goods/goodsDetail")
    public j.a_2<GoodsDetailBean> getGoodsDetail(@p("orderSn") String orderSn, @p("goodsId") String goodsId);


    @k("https://chat.backend.example/sys/switch/getOneKeyGradSwitch")
    public j.a_2<OneKeyGradSwitchBean> getOneKeyGradSwitch(@p("alias")String alias,@p("token")String token);

    @k("https://chat.backend.example/groupSet/getBannedList")
    public j.a_2<BannedListBean> getBannedList(@p("alias") String alias, @p("token") String token);

    @k("https://chat.backend.example/groupSet/setBanGetRedPacket")
    public j.a_2<ApiResult> setBanGetRedPacket(@p("alias") String alias, @p("token") String token, @p("groupId") String groupId, @p("memberId") String memberId);

    @k("https://chat.backend.example/groupSet/cancelBanGetRedPacket")
    public j.a_2<ApiResult> cancelBanGetRedPacket(@p("alias") String alias, @p("token") String token, @p("groupId") String groupId, @p("memberId") String memberId);

    /**
     * Only the page number is sent. The page size is not set by the client here, unlike
     * searchBlindBoxes.
     */
    @k("https://box.backend.example/box/getBlindBoxList")
    public j.a_2<GoodsListBean> getBlindBoxList(@p("pageNumber") int pageNumber);

    @k("https://box.backend.example/box/getBlindDetailById")
    public j.a_2<BlindDetailBean> getBlindDetail(@p("id") int id);

    @k("https://box.backend.example/box/searchBlindBoxList")
    public j.a_2<GoodsListBean> searchBlindBoxes(@p("name") String name, @p("pageNumber") int pageNumber, @p("pageSize") int pageSize);

    @k("https://box.backend.example/box/getHotList")
    public j.a_2<HotSearchBean> getHotList();

    @k("https://chat.backend.example/dynamic/queryDynamicByAlias")
    public j.a_2<UserDynamicListData> queryDynamicByAlias(@p("alias") String alias, @p("token") String token, @p("userAlias") String userAlias, @p("pageNumber") int pageNumber);

    @k("https://chat.backend.example/friends/getApplyList")
    public j.a_2<FriendApplyListBean> getApplyList(@p("alias") String alias, @p("token") String token);

    @k("https://chat.backend.example/friends/queryFriendsByAlias")
    public j.a_2<FriendInfoBean> queryFriendByAlias(@p("alias") String alias, @p("token") String token, @p("friendId") String friendId);

    @k("https://chat.backend.example/friends/queryFriendsByPhone")
    public j.a_2<FriendInfoBean> queryFriendByPhone(@p("alias") String alias, @p("token") String token, @p("key") String key);

    @k("https://chat.backend.example/friends/agreeApply")
    public j.a_2<ApiResult> agreeApply(@p("alias") String alias, @p("token") String token, @p("fromId") String fromId);

    @k("https://chat.backend.example/friends/delApplyById")
    public j.a_2<ApiResult> delApplyById(@p("alias") String alias, @p("token") String token, @p("applyId") String applyId);

    @k("https://chat.backend.example/friends/addFriendsById")
    public j.a_2<ApiResult> addFriendById(@p("alias") String alias, @p("token") String token
            , @p("friendId") String friendId, @p("groupId") String groupId, @p("remark") String remark);

    @k("https://chat.backend.example/friends/getFriendsList")
    public j.a_2<FriendBookBean> getFriendsList(@p("alias") String alias, @p("token") String token, @p("searchKey") String searchKey);

    @k("https://chat.backend.example/friends/setFriendsRemarkInfo")
    public j.a_2<ApiResult> setFriendRemarkInfo(@p("alias") String alias, @p("token") String token, @p("friendId") String friendId
            , @p("friendRemark") String friendRemark, @p("friendDesc") String friendDesc);

    @k("https://chat.backend.example/friends/setDisturb")
    public j.a_2<ApiResult> setDisturb(@p("alias") String alias, @p("token") String token , @p("friendId") String friendId
            , @p("groupId") String groupId);

    @k("https://chat.backend.example/friends/getFriendsDetailByUserId")
    public j.a_2<FriendInfoBean> getFriendDetailByUserId(@p("alias") String alias, @p("token") String token, @p("userId") String userId);

    @k("https://chat.backend.example/friends/delFriendsById")
    public j.a_2<ApiResult> delFriendById(@p("alias") String alias, @p("token") String token, @p("friendId") String friendId);

    @k("https://chat.backend.example/friends/friendBlack")
    public j.a_2<ApiResult> setFriendBlack(@p("alias") String alias, @p("token") String token, @p("friendId") String friendId, @p("type") int type);

    @k("https://chat.backend.example/friends/friendBlackList")
    public j.a_2<BlacklistBean> getBlacklist(@p("alias") String alias, @p("token") String token);

    @k("https://chat.backend.example/user/info/updateIdcard")
    public j.a_2<VerifiedBean> updateIdcard(@p("alias") String alias, @p("token") String token, @p("realName") String realName, @p("idCard") String idCard);

    @k("https://chat.backend.example/terminal/aboutUs")
    public j.a_2<AboutUsBean> getAboutUs();

    /**
     * amount is a String here too. cardToken selects the bound card, and transferWithdraw below
     * sends the same fields without it.
     */
    @k("https://chat.backend.example/ys/withholding/create")
    public j.a_2<WithDrawBean> createWithdraw(@p("alias") String alias, @p("token") String token, @p("amount") String  amount, @p("payPassword") String payPassword, @p("cardToken") String cardToken);

    @k("https://chat.backend.example/xj/pay/transfer")
    public j.a_2<WithDrawBean> transferWithdraw(@p("alias") String alias, @p("token") String token, @p("amount") String  amount, @p("payPassword") String payPassword);

    /**
     * The Java parameter smsCode is sent under the key "code". confirmRechargeSms calls the same
     * sms/confirm endpoint with the same keys but reads the reply as RechargeConfirmBean.
     */
    @k("https://chat.backend.example/ys/wallet/sms/confirm")
    public j.a_2<ApiResult> confirmSmsWallet(@p("alias") String alias, @p("token") String token, @p("requestNo") String requestNo, @p("authSn") String authSn, @p("code") String smsCode);

    /**
     * Resending uses the same requestNo and authSn pair as the confirm calls, so the caller keeps
     * both values from the bind or recharge step.
     */
    @k("https://chat.backend.example/ys/wallet/sms/retransmission")
    public j.a_2<ApiResult> resendSms(@p("alias") String alias, @p("token") String token, @p("requestNo") String requestNo, @p("authSn") String authSn);

    @k("https://chat.backend.example/ys/wallet/sms/confirm")
    public j.a_2<RechargeConfirmBean> confirmRechargeSms(@p("alias") String alias, @p("token") String token, @p("requestNo") String requestNo, @p("authSn") String authSn
            , @p("code") String smsCode);

    @e_2("https://files.backend.example/sys/wallet/rule/rechargeRule.json")
    public j.a_2<List<String>> getRechargeRule();

    @k("https://chat.backend.example/ys/wallet/bank/card/query")
    public j.a_2<BankListBean> getBankCardList(@p("alias") String alias, @p("token") String token);

    @k("https://chat.backend.example/ys/wallet/bank/card/bind")
    public j.a_2<AddBankSendCodeBean> bindBankCard(@p("alias") String alias, @p("token") String token, @p("mobile") String mobile, @p("cardNo") String cardNo);

    @k("https://chat.backend.example/ys/recharge/index")
    public j.a_2<RechargeAmountListBean> getRechargeAmountList(@p("alias") String alias, @p("token") String token);

    /**
     * orderId and goodsName are sent with the recharge, and amount is a String.
     */
    @k("https://chat.backend.example/ys/recharge/order")
    public j.a_2<RechargeBean> createRechargeOrder(@p("alias") String alias, @p("token") String token, @p("amount") String amount, @p("cardToken") String cardToken
            , @p("businessType") int businessType, @p("payCode") int payCode, @p("orderId") String orderId, @p("goodsName") String goodsName );

    @k("https://chat.backend.example/onlinePay/cashier/bindcard/unbind")
    public j.a_2<ApiResult> unbindBankCard(@p("alias") String alias, @p("token") String token, @p("payPassword") String payPassword, @p("cardToken") String cardToken);

    @k("https://chat.backend.example/terminal/isAudit")
    public j.a_2<AuditBean> isAudit(@p("useVersion") String useVersion, @p("terminal") String terminal);

    /**
     * The wallet is created from identity fields plus mac, all sent as strings alongside the
     * session pair.
     */
    @k("https://chat.backend.example/webox/wallet/create")
    public j.a_2<WalletCreateBean> createWallet(@p("alias") String alias, @p("token") String token, @p("merchantUserId") String merchantUserId
            , @p("name") String name, @p("idCardNo") String idCardNo, @p("mobile") String mobile, @p("profession") String profession, @p("mac") String mac);

    @k("https://chat.backend.example/webox/wallet/user/account")
    public j.a_2<UserBalanceBean> getWalletAccount(@p("alias") String alias, @p("token") String token);

    @k("https://chat.backend.example/sys/switch/isUseAlipaySwitch")
    public j.a_2<ShowALiPayBean> isUseAlipaySwitch(@p("alias") String alias, @p("token") String token);

    @k("https://chat.backend.example/webox/wallet/authInfo")
    public j.a_2<VerifiedBean> getWalletAuthInfo(@p("alias") String alias, @p("token") String token);

    /**
     * Every paging and filter value here is a String except payCode, so callers must convert the
     * page numbers to text.
     */
    @k("https://chat.backend.example/statistical/getFlowByUserId")
    public j.a_2<RecordBean> getFlowByUserId(@p("alias") String alias, @p("token") String token, @p("queryDate") String queryDate
            , @p("type") String type, @p("pageSize") String pageSize, @p("pageNumber") String pageNumber, @p("payCode") int payCode);

    @k("https://chat.backend.example/statistical/getAllStatisticalType")
    public j.a_2<RecordTypeBean> getAllStatisticalTypes(@p("alias") String alias, @p("token") String token);

    @k("https://chat.backend.example/terminal/getCurrentVersion")
    public j.a_2<UpdateVersionBean> getCurrentVersion(@p("terminal") String terminal);

    /**
     * These phone calls carry no session pair, except passVerify, which uses the session instead
     * of a phone number.
     */
    @k("https://chat.backend.example/system/phone/verify")
    public j.a_2<MessageCodeBean> verifyPhoneCode(@p("phone") String phone, @p("type") int type);

    @k("https://chat.backend.example/system/phone/sendSMS")
    public j.a_2<MessageCodeBean> sendSms(@p("phone") String phone);

    @k("https://chat.backend.example/system/phone/passVerify")
    public j.a_2<MessageCodeBean> passVerify(@p("alias") String alias, @p("token") String token, @p("type") int type);

    @k("https://chat.backend.example/oss/sts")
    public j.a_2<UpdateFileBean> getOssSts(@p("alias") String alias, @p("token") String token);

    @k("https://chat.backend.example/group/getCurrentGroupMembers")
    public j.a_2<GroupMemberListBean> getCurrentGroupMembers(@p("alias") String alias, @p("token") String token
            , @p("groupId") String groupId, @p("searchKey") String searchKey);

    @k("https://chat.backend.example/group/getGroupList")
    public j.a_2<GroupListBean> getGroupList(
            @p("alias") String alias, @p("token") String token,@p("searchKey") String searchKey
    );

    @k("https://chat.backend.example/group/getGroupDetail")
    public j.a_2<GroupDetailBean> getGroupDetail(
            @p("alias") String alias, @p("token") String token,@p("groupId") String groupId
    );

    /**
     * unValidate is sent as a String flag.
     */
    @k("https://chat.backend.example/group/getGroupBaseInfo")
    public j.a_2<GroupInfoBean> getGroupBaseInfo(
            @p("alias") String alias, @p("token") String token,@p("groupId") String groupId,@p("unValidate") String unValidate
    );

    @k("https://chat.backend.example/group/getGroupMembersSize")
    public j.a_2<GroupNumberBean> getGroupMembersSize(
            @p("alias") String alias, @p("token") String token,@p("groupId") String groupId
    );

    @k("https://chat.backend.example/group/queryMemberInfo")
    public j.a_2<GroupMemberInfoBean> getGroupMemberInfo(
            @p("alias") String alias, @p("token") String token,@p("groupId") String groupId,@p("memberId") String memberId
    );

    @k("https://chat.backend.example/group/addGroupApply")
    public j.a_2<AddGroupApplyBean> addGroupApply(
            @p("alias") String alias, @p("token") String token
    );

    @k("https://chat.backend.example/group/audit")
    public j.a_2<ApiResult> auditGroupMember(
            @p("alias") String alias, @p("token") String token,@p("groupId") String groupId,@p("memberId") String memberId,@p("type") int type
    );

    @k("https://chat.backend.example/group/getApplyStatus")
    public j.a_2<GroupStatusApplyBean> getApplyStatus(
            @p("alias") String alias, @p("token") String token
    );

    @k("https://chat.backend.example/group/turnGroup")
    public j.a_2<ApiResult> turnGroup(
            @p("alias") String alias, @p("token") String token,@p("memberId") String memberId,@p("groupId") String groupId
    );

    @k("https://chat.backend.example/group/setGroupBase")
    public j.a_2<ApiResult> setGroupBase(
            @p("alias") String alias, @p("token") String token, @p("groupId") String groupId
            , @p("type") int type , @p("value") String value
    );

    @k("https://chat.backend.example/group/getUnAuditMemberList")
    public j.a_2<GroupMemberListBean> getUnAuditMemberList(
            @p("alias") String alias, @p("token") String token,@p("groupId") String groupId
    );

    @k("https://chat.backend.example/group/getCanInviteList")
    public j.a_2<GroupMemberListBean> getCanInviteList(
            @p("alias") String alias, @p("token") String token,@p("groupId") String groupId
    );

    @k("https://chat.backend.example/group/delMemberByMemberId")
    public j.a_2<ApiResult> delMemberById(
            @p("alias") String alias, @p("token") String token, @p("groupId") String groupId
            , @p("memberId") String memberId
    );

    @k("https://chat.backend.example/group/exitGroupByGroupId")
    public j.a_2<ApiResult> exitGroup(
            @p("alias") String alias, @p("token") String token, @p("groupId") String groupId
    );

    @k("https://chat.backend.example/group/addGroupMember")
    public j.a_2<ApiResult> addGroupMember(
            @p("alias") String alias, @p("token") String token, @p("groupId") String groupId
            , @p("memberId") String memberId
    );

    @k("https://chat.backend.example/groupSet/getCurrentGroupScreenList")
    public j.a_2<GroupScreenListBean> getCurrentGroupScreenList(
            @p("alias") String alias, @p("token") String token,@p("groupId") String groupId
    );

    @k("https://chat.backend.example/groupSet/getCurrentGroupSetForUser")
    public j.a_2<CurrentGroupSetForUserBean> getCurrentGroupSetForUser(
            @p("alias") String alias, @p("token") String token,@p("groupId") String groupId
    );

    @k("https://chat.backend.example/groupSet/setBannedUser")
    public j.a_2<ApiResult> setBannedUser(
            @p("alias") String alias, @p("token") String token, @p("groupId") String groupId
            , @p("memberId") String memberId , @p("code") int code
    );

    @k("https://chat.backend.example/groupSet/screensHotsNotice")
    public j.a_2<ApiResult> setGroupHotsNotice(
            @p("alias") String alias, @p("token") String token, @p("groupId") String groupId
            , @p("url") String url
    );

    /**
     * This endpoint and getBanGradMembersList both take type as a String plus a searchKey, and
     * both return BanGradMembersListBean. The Java parameter key maps to "searchKey".
     */
    @k("https://chat.backend.example/groupSet/getBannedMembersList")
    public j.a_2<BanGradMembersListBean> getBannedMembersList(
            @p("alias") String alias, @p("token") String token, @p("groupId") String groupId
            , @p("type") String type , @p("searchKey") String key
    );

    @k("https://chat.backend.example/groupSet/cancelBanned")
    public j.a_2<ApiResult> cancelBanned(
            @p("alias") String alias, @p("token") String token, @p("groupId") String groupId
            , @p("memberId") String memberId
    );

    /**
     * count and time are both sent as Strings.
     */
    @k("https://chat.backend.example/groupSet/setGradTimeForGroup")
    public j.a_2<ApiResult> setGradTimeForGroup(
            @p("alias") String alias, @p("token") String token
            , @p("groupId") String groupId, @p("count") String count, @p("time") String time
    );

    @k("https://chat.backend.example/groupSet/undoGroupManager")
    public j.a_2<ApiResult> undoGroupManager(@p("alias") String alias
            , @p("token") String token, @p("groupId") String groupId
            , @p("memberId") String memberId
    );

    @k("https://chat.backend.example/groupSet/setGroupManager")
    public j.a_2<ApiResult> setGroupManager(@p("alias") String alias
            , @p("token") String token, @p("groupId") String groupId
            , @p("memberId") String memberId
    );

    /**
     * The Java parameter key maps to "searchKey", and type here is an int.
     */
    @k("https://chat.backend.example/groupSet/getManagerList")
    public j.a_2<GroupMemberListBean> getManagerList(
            @p("alias") String alias, @p("token") String token
            , @p("groupId") String groupId, @p("searchKey") String key
            , @p("type") int type
    );

    @k("https://chat.backend.example/groupSet/setGradInfo")
    public j.a_2<GradInfoBean> getGradInfo(
            @p("alias") String alias, @p("token") String token
    );

    @k("https://chat.backend.example/user/info/real")
    public j.a_2<ApiResult> realNameAuth(
            @p("alias") String alias, @p("token") String token
            ,@p("realName") String realName, @p("realIdCard") String realIdCard
            , @p("phone") String phone
    );

    @k("https://chat.backend.example/user/info/edit/base")
    public j.a_2<ApiResult> editBaseInfo(
            @p("alias") String alias, @p("token") String token
            ,@p("type") int type, @p("editValue") String editValue
    );

    @k("https://chat.backend.example/user/info/setPayPass")
    public j.a_2<ApiResult> setPayPass(
            @p("alias") String alias, @p("token") String token
            , @p("sms") String sms, @p("pass") String pass
    );

    @k("https://chat.backend.example/user/login/relation/wx")
    public j.a_2<ApiResult> bindWxRelation(
            @p("alias") String alias, @p("token") String token
            , @p("code") String code
    );

    @k("https://chat.backend.example/user/login/relation/phone")
    public j.a_2<LoginBean> bindPhoneRelation(
            @p("alias") String alias, @p("token") String token
            , @p("phone") String phone, @p("code") String code
            , @p("inviteCode") String inviteCode
    );

    @k("https://chat.backend.example/ali/user/authInfo")
    public j.a_2<ALiAuthBean> getAliAuthInfo(
            @p("alias") String alias, @p("token") String token
    );

    @d_2
    @k("https://chat.backend.example/message/undoMessage")
    public j.a_2<ApiResult> undoMessage(@c_2 Map<String,Object> map);

    /**
     * The Java parameter code is sent under the key "auth_code", the only snake_case key in this
     * interface.
     */
    @k("https://chat.backend.example/ali/user/auth")
    public j.a_2<ApiResult> aliAuth(
            @p("alias") String alias, @p("token") String token
            ,@p("auth_code") String code, @p("userId") String userId
    );

    @k("https://chat.backend.example/dynamic/dynamicList")
    public j.a_2<DynamicListData> dynamicList(
            @p("alias") String alias, @p("token") String token
            , @p("pageNumber") int number
    );

    @k("https://chat.backend.example/dynamic/addComments")
    public j.a_2<ReleaseBean> addComments(
            @p("alias") String alias, @p("token") String token
            , @p("commentId") String commentId,@p("fromAlias") String fromAlias
            ,@p("toAlias") String toAlias, @p("dynamicId") int dynamicId
            , @p("content") String content
    );

    @k("https://chat.backend.example/dynamic/undoRelease")
    public j.a_2<ApiResult> undoDynamicRelease(
            @p("alias") String alias, @p("token") String token
            , @p("id") int id
    );

    /**
     * The Java parameter number is sent as "id".
     */
    @k("https://chat.backend.example/dynamic/queryDynamicById")
    public j.a_2<DynamicDetailBean> dynamicDetail(
            @p("alias") String alias, @p("token") String token
            , @p("id") int number
    );

    @k("https://chat.backend.example/dynamic/delComments")
    public j.a_2<ApiResult> delComments(
            @p("alias") String alias, @p("token") String token
            , @p("id") int id
    );

    @k("https://chat.backend.example/dynamic/setDynamicInfo")
    public j.a_2<ApiResult> setDynamicInfo(
            @p("alias") String alias, @p("token") String token
            , @p("background") String background,@p("desc") String desc
    );

    @k("https://chat.backend.example/user/privacy/index")
    public j.a_2<PrivacySettingBean> getPrivacySettings(
            @p("alias") String alias, @p("token") String token
    );

    @k("https://chat.backend.example/user/privacy/config")
    public j.a_2<ApiResult> setPrivacyConfig(
            @p("alias") String alias, @p("token") String token
            , @p("type") int type,@p("status") int status
    );

    @k("https://chat.backend.example/user/login/cancel")
    public j.a_2<ApiResult> cancelLogin(
            @p("alias") String alias, @p("token") String token
    );

    @k("https://chat.backend.example/complain/getCauseList")
    public j.a_2<ComplaintCauseListBean> getComplaintCauseList(
            @p("alias") String alias, @p("token") String token
    );

    @k("https://chat.backend.example/complain/addComplain")
    public j.a_2<ApiResult> addComplain(
            @p("alias") String alias, @p("token") String token
            , @p("code") String code, @p("cause") String cause
            , @p("pic") String pic, @p("content") String content
            , @p("phone") String phone, @p("objId") String objId
            , @p("type") int type
    );

    /**
     * The login calls take no session pair, since they produce one in LoginBean. loginByPhone and
     * phoneLogin send the same three keys to different paths.
     */
    @k("https://chat.backend.example/user/login/phone")
    public j.a_2<LoginBean> loginByPhone(
            @p("phone") String phone, @p("code") String code
            , @p("inviteCode") String inviteCode
    );

    @k("https://chat.backend.example/user/login/wx")
    public j.a_2<LoginBean> wxLogin(
            @p("code") String code, @p("inviteCode") String inviteCode
    );

    @k("https://chat.backend.example/user/login/validateUser")
    public j.a_2<VerifyLoginBean> validateUser(@p("alias") String alias, @p("token") String token);

    /**
     * sms and code are separate keys, so the order of the two string arguments matters at call
     * sites.
     */
    @k("https://chat.backend.example/user/login/phone/forgetPass")
    public j.a_2<ApiResult> forgetPass(@p("phone") String phone, @p("sms") String sms, @p("code") String code);

    @k("https://chat.backend.example/user/login/phone/setPass")
    public j.a_2<ApiResult> setPass(@p("alias") String alias, @p("token") String token, @p("code") String code);

    @k("https://chat.backend.example/user/login/phone/login")
    public j.a_2<LoginBean> phoneLogin(@p("phone") String phone, @p("code") String code, @p("inviteCode") String inviteCode);

    @k("https://chat.backend.example/user/login/logout")
    public j.a_2<ApiResult> logout(@p("alias") String alias, @p("token") String token);

    /**
     * Group messages, like user messages, are fully map-defined.
     */
    @d_2
    @k("https://chat.backend.example/message/sendMessageGroup")
    public j.a_2<ApiResult> sendGroupMessage(@c_2 Map<String,Object> map);

    @k("https://chat.backend.example/groupSet/getBanGradMembersList")
    public j.a_2<BanGradMembersListBean> getBanGradMembersList(@p("alias") String alias, @p("token") String token, @p("groupId") String groupId, @p("type") String type, @p("searchKey") String searchKey );

}
