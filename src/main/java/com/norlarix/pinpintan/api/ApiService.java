/*
 * Declares the app's remote calls as a Retrofit interface. Each method maps one server endpoint to
 * an RxJava 1 Observable, whose item is the response converted into a model bean, or into the
 * shared ApiResult when only a status comes back. Each annotated path except the one for
 * downloadUrl is a full absolute address, so these calls go to four separate hosts whatever base
 * URL the Retrofit instance holds; downloadUrl takes its whole target from the caller. Most
 * user-facing calls repeat the same session pair, alias and token, while the login and phone-code
 * calls take neither and return LoginBean or MessageCodeBean instead. Nothing here holds state, so
 * any order between calls, such as sending a value from one reply into a later call, is kept by
 * the callers.
 */
package com.norlarix.pinpintan.api;

import okhttp3.ResponseBody;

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

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

import java.util.List;
import java.util.Map;

/**
 * Retrofit builds a proxy from this interface at runtime. Methods that return rx.Observable need
 * an RxJava call adapter on that Retrofit instance, and with it each subscription sends the
 * request again, so subscribing twice performs two calls. Query values are turned into strings and
 * appended to the address even on POST, so those methods send no form body. A null String query
 * value is left out of the address entirely, while int parameters are always sent.
 */
public interface ApiService {

    /**
     * Returns a GroupTokenBean for the given group. The alias, token and groupId triple used here
     * is the leading argument list of many group calls further down.
     */
    @POST("https://chat.backend.example/group/resetGroupToken")
    public Observable<GroupTokenBean> resetGroupToken(@Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId);

    @POST("https://chat.backend.example/group/getGroupApiInfo")
    public Observable<GroupApiInfoBean> getGroupApiInfo(
            @Query("alias") String alias,
            @Query("token") String token,
            @Query("groupId") String groupId
    );

    /**
     * If inviteId is null, Retrofit drops that parameter from the address instead of sending an
     * empty value, so one method serves joins with and without an inviter.
     */
    @POST("https://chat.backend.example/group/joinGroup")
    public Observable<ApiResult> joinGroup(
            @Query("alias") String alias,
            @Query("token") String token,
            @Query("groupId") String groupId,
            @Query("inviteId") String inviteId
    );

    /**
     * The whole post text and the pics string travel as URL-encoded query parameters, not as a
     * body. The reply is converted into ReleaseBean, the same type that addComments returns.
     */
    @POST("https://chat.backend.example/dynamic/release")
    public Observable<ReleaseBean> releaseDynamic(@Query("alias") String alias
            , @Query("token") String token, @Query("content") String content, @Query("pics") String pics);

    /**
     * members is a single String parameter, so whatever set of members is meant has to be packed
     * into one value by the caller before the call.
     */
    @POST("https://chat.backend.example/group/addGroup")
    public Observable<AddGroupBean> addGroup(@Query("alias") String alias
            , @Query("token") String token,  @Query("members") String members, @Query("name") String name);

    /**
     * Calls the same address-list endpoint as getAddressList but puts alias and token into the
     * query string. getAddressList sends whatever keys its map holds as a form body instead.
     */
    @POST("https://mall.backend.example/my/address/list")
    public Observable<AddressListBean> getAddressListByAlias(@Query("alias") String alias, @Query("token") String token);

    /**
     * Each map entry becomes one form field whose text is the value's toString. Retrofit rejects a
     * null key, a null value or a null map with an IllegalArgumentException when the request is
     * built, and the same holds for every FieldMap method here.
     */
    @FormUrlEncoded
    @POST("https://mall.backend.example/my/address/list")
    public Observable<AddressListBean> getAddressList(@FieldMap Map<String, Object> map);

    /**
     * Declares no fixed parameters, so the map supplies every field, including any session values
     * the server expects. The reply is read only as ApiResult.
     */
    @FormUrlEncoded
    @POST("https://chat.backend.example/message/sendMessageUser")
    public Observable<ApiResult> sendMessageToUser(@FieldMap Map<String, Object> map);

    /**
     * The int type is sent on every call, while a null searchKey is left out. The reply shares
     * GroupMemberListBean with the other member-list calls.
     */
    @POST("https://chat.backend.example/group/getMemberLeaveList")
    public Observable<GroupMemberListBean> getLeaveMemberList(@Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId
            , @Query("type") int type, @Query("searchKey") String searchKey);

    /**
     * Needs only the session pair and is converted into SupportBankBean.
     */
    @POST("https://chat.backend.example/ys/wallet/bankList")
    public Observable<SupportBankBean> getSupportBankList(@Query("alias") String alias,@Query("token") String token);

    /**
     * type is an int, so it is always sent. getCollectionList takes a parameter of the same name,
     * and content carries the saved item as one string.
     */
    @POST("https://chat.backend.example/user/collection/save")
    public Observable<ApiResult> saveCollection(@Query("alias") String alias, @Query("token") String token, @Query("type") int type, @Query("content") String content);

    /**
     * Pages by pageNumber and pageSize, both ints and so always present in the address. The same
     * pair of names is used by getUserScoreList, getUserOrderList and getTurnGoodsList.
     */
    @POST("https://chat.backend.example/user/collection/list")
    public Observable<CollectionBean> getCollectionList(@Query("alias") String alias, @Query("token") String token, @Query("type") int type
            , @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * The collection entry is chosen by the id string alone, with the session pair identifying the
     * caller.
     */
    @POST("https://chat.backend.example/user/collection/deleteById")
    public Observable<ApiResult> deleteCollection(@Query("alias") String alias, @Query("token") String token, @Query("id") String id);

    /**
     * confirmTransfer and refuseTransfer send the same four parameters and both convert into
     * RechargeBean. They differ only in the path, so the same serialNumber and messageId pair can
     * go to either.
     */
    @POST("https://chat.backend.example/webox/transfer/confirm")
    public Observable<RechargeBean> confirmTransfer(@Query("alias") String alias, @Query("token") String token, @Query("serialNumber") String serialNumber
            , @Query("messageId") String messageId);

    @POST("https://chat.backend.example/webox/transfer/refuse")
    public Observable<RechargeBean> refuseTransfer(@Query("alias") String alias, @Query("token") String token,  @Query("serialNumber") String serialNumber
            , @Query("messageId") String messageId);

    /**
     * Shares its path and parameters with queryTransferResult. The only difference is the bean the
     * response becomes, TransferQueryBean here.
     */
    @POST("https://chat.backend.example/webox/transfer/query")
    public Observable<TransferQueryBean> queryTransferStatus(@Query("alias") String alias, @Query("token") String token, @Query("serialNumber") String serialNumber);

    /**
     * payCode is an int and always sent. requestId picks the withholding request to look up.
     */
    @POST("https://chat.backend.example/ys/withholding/query")
    public Observable<WithDrawResultBean> queryWithholding(@Query("alias") String alias, @Query("token") String token, @Query("requestId") String requestId
            , @Query("payCode") int payCode);

    /**
     * Sends the pay password with the session pair to remove the Alipay authorisation, and reads
     * only the status.
     */
    @POST("https://chat.backend.example/ali/user/unAuth")
    public Observable<ApiResult> unAuthAliPay(@Query("alias") String alias, @Query("token") String token, @Query("payPassword") String payPassword);


    /**
     * A plain GET of a fixed JSON file on a separate host, with no session parameters, converted
     * into RedPacketSwitchBean.
     */
    @GET("https://files.backend.example/sys/wallet/swithh/pinRedpacketSwith.json")
    Observable<RedPacketSwitchBean> getRedPacketSwitch();

    /**
     * Despite its name it posts to the group path getUserAllGroupMembersInfo. Its result type,
     * FriendBookBean, is also what getFriendsList returns.
     */
    @POST("https://chat.backend.example/group/getUserAllGroupMembersInfo")
    Observable<FriendBookBean> getFriendBook(@Query("alias") String alias, @Query("token") String token);

    /**
     * The target address is supplied per call through the single parameter instead of being fixed
     * in the annotation. The body comes back as the raw ResponseBody type, not a parsed bean.
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadUrl(@Url String url);

    /**
     * Pages with dataBegin and dataSize instead of the pageNumber and pageSize names used
     * elsewhere. redType and payCode are ints, so all four numbers are always sent.
     */
    @POST("https://chat.backend.example/webox/redpacket/list")
    Observable<RedPacketRecordBean> getRedPacketList(
            @Query("alias") String alias, @Query("token") String token, @Query("redType") int redType
            , @Query("dataBegin") int dataBegin, @Query("dataSize") int dataSize, @Query("payCode") int payCode
    );

    /**
     * riskTime and riskNum are ints here and in grabRedPacket, so a caller that wants both calls
     * to agree passes the same two values to each.
     */
    @POST("https://chat.backend.example/webox/redpacket/isOver")
    Observable<RedPacketIsOverBean> isRedPacketOver(
            @Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId,
            @Query("serialNumber") String serialNumber, @Query("riskTime") int riskTime, @Query("riskNum") int riskNum
    );

    /**
     * Looks up within one group, with payCode as an always-sent int, and returns
     * UnfinishedRedPacketBean.
     */
    @POST("https://chat.backend.example/webox/redpacket/unGrad")
    Observable<UnfinishedRedPacketBean> unGradRedPacket(
            @Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId
            , @Query("payCode") int payCode
    );

    /**
     * Sends the message and serial identifiers, the int type, the two risk ints and groupId. The
     * reply GrabRedPacketBean is the same type that getRedPacketRecords returns.
     */
    @POST("https://chat.backend.example/webox/redpacket/grad")
    Observable<GrabRedPacketBean> grabRedPacket(
            @Query("alias") String alias, @Query("token") String token, @Query("messageId") String messageId,
            @Query("serialNumber") String serialNumber, @Query("type") int type, @Query("riskTime") int riskTime
            , @Query("riskNum") int riskNum, @Query("groupId") String groupId
    );

    /**
     * Sends the card number as cardNo and converts the reply into BankTypeBean.
     */
    @POST("https://chat.backend.example/ys/wallet/bindCardBin")
    Observable<BankTypeBean> bindCardBin(@Query("alias") String alias, @Query("token") String token, @Query("cardNo") String cardNo);

    /**
     * The map carries every field of the new red packet. The reply is RechargeBean, the same type
     * that createTransfer and the transfer confirm and refuse calls return.
     */
    @FormUrlEncoded
    @POST("https://chat.backend.example/webox/redpacket/create")
    Observable<RechargeBean> createRedPacket(@FieldMap Map<String,Object> map);

    /**
     * Reads the records of one red packet by serialNumber into GrabRedPacketBean.
     */
    @POST("https://chat.backend.example/webox/redpacket/redRecords")
    Observable<GrabRedPacketBean> getRedPacketRecords(@Query("alias") String alias, @Query("token") String token, @Query("serialNumber") String serialNumber);


    /**
     * Like createRedPacket, all fields come from the map, and a null key or value fails before any
     * request is sent.
     */
    @FormUrlEncoded
    @POST("https://chat.backend.example/webox/transfer/create")
    Observable<RechargeBean> createTransfer(@FieldMap Map<String, Object> map);


    /**
     * Deletes by groupId and returns only the status.
     */
    @POST("https://chat.backend.example/group/delGroup")
    public Observable<ApiResult> delGroup(@Query("alias") String alias, @Query("token") String token,@Query("groupId") String groupId);

    /**
     * ids is one String, so several notice ids must be packed into that single value, and a null
     * ids is left out of the request.
     */
    @POST("https://chat.backend.example/sys/notice/list")
    public Observable<SystemNoticeBean> getSystemNotices(@Query("alias")String alias, @Query("token")String token,@Query("ids")String ids);

    /**
     * Returns MemberInactiveListBean for the group, a different type from the other member lists.
     */
    @POST("https://chat.backend.example/group/getInactiveList")
    public Observable<MemberInactiveListBean> getInactiveList(@Query("alias") String alias, @Query("token") String token,@Query("groupId") String groupId);

    /**
     * Uses the shared GroupMemberListBean, as getCanInviteList and getUnAuditMemberList do.
     */
    @POST("https://chat.backend.example/group/getCanDeleteList")
    public Observable<GroupMemberListBean> getCanDeleteList(@Query("alias") String alias, @Query("token") String token,@Query("groupId") String groupId);

    /**
     * The password is sent under the query name payPass, and the answer is converted into
     * CheckPasswordBean.
     */
    @POST("https://chat.backend.example/user/info/validatePayPwd")
    public Observable<CheckPasswordBean> validatePayPwd(@Query("alias") String alias, @Query("token") String token,@Query("payPass") String payPass);

    /**
     * tradeRecordIds is a single String, and the reply is RecordDetailBean.
     */
    @POST("https://chat.backend.example/webox/tradeRecord/billDetail")
    public Observable<RecordDetailBean> getBillDetail(@Query("alias") String alias,@Query("token") String token,@Query("tradeRecordIds") String tradeRecordIds);

    /**
     * Same endpoint and parameters as queryTransferStatus, but converted into TransferResultBean,
     * so callers choose the method by the bean they need.
     */
    @POST("https://chat.backend.example/webox/transfer/query")
    public Observable<TransferResultBean>  queryTransferResult(@Query("alias") String alias,@Query("token") String token,@Query("serialNumber") String serialNumber);

    /**
     * Clears the group's messages through the groupSet path and reads only the status.
     */
    @POST("https://chat.backend.example/groupSet/clearMessageRightAway")
    public Observable<ApiResult> clearMessageRightAway(@Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId);


    /**
     * The address endpoints here (delete, default and save) sit on the same host as the address
     * list and take all their fields from the map.
     */
    @FormUrlEncoded
    @POST("https://mall.backend.example/my/address/delete")
    public Observable<ApiResult> deleteAddress(@FieldMap Map<String,Object> map);

    /**
     * Which address becomes the default is decided entirely by the map's fields.
     */
    @FormUrlEncoded
    @POST("https://mall.backend.example/my/address/default")
    public Observable<ApiResult> setDefaultAddress(@FieldMap Map<String,Object> map);

    /**
     * Saves from the map. Whether this creates or updates depends on the fields the caller puts in
     * it.
     */
    @FormUrlEncoded
    @POST("https://mall.backend.example/my/address/save")
    public Observable<ApiResult> saveAddress(@FieldMap Map<String,Object> map);

    /**
     * The converted body is a List of String with no bean wrapper. getRechargeRule reads a sibling
     * file the same way.
     */
    @GET("https://files.backend.example/sys/wallet/rule/withhodingRule.json")
    public Observable<List<String>> getWithholdingRule();

    /**
     * id is an int here, while the goods detail call takes goodsId as a String. payCode is also an
     * int and so always sent.
     */
    @POST("https://chat.backend.example/goods/order/create")
    public Observable<BlindResultBean> createGoodsOrder(@Query("alias") String alias, @Query("token") String token, @Query("id") int id, @Query("payPassword") String payPassword, @Query("payCode") int payCode);

    /**
     * pushGoodsOrder and pushGoodsOrderSimple post to the same path. This one adds payPassword and
     * payCode, which the simple form leaves out of the request altogether.
     */
    @POST("https://chat.backend.example/goods/order/push")
    public Observable<ConfirmShipBean> pushGoodsOrder(@Query("alias") String alias, @Query("token") String token, @Query("addressId") int addressId
            , @Query("orders") String orders, @Query("payPassword") String payPassword, @Query("payCode") int payCode);

    /**
     * Sends only the session pair, addressId and orders. orders is one String holding whatever
     * order list the caller builds.
     */
    @POST("https://chat.backend.example/goods/order/push")
    public Observable<ConfirmShipBean> pushGoodsOrderSimple(@Query("alias") String alias, @Query("token") String token, @Query("addressId") int addressId
            , @Query("orders") String orders);

    /**
     * Pays a single order chosen by orderSn, with payPassword and an always-sent int payCode.
     */
    @POST("https://chat.backend.example/goods/order/transaction")
    public Observable<ApiResult> payOrderTransaction(@Query("alias") String alias, @Query("token") String token, @Query("orderSn") String orderSn, @Query("payPassword") String payPassword, @Query("payCode") int payCode);

    /**
     * Courier lookup on a separate host from the chat calls, keyed by courierNumber and converted
     * into ExpressBean.
     */
    @POST("https://box.backend.example/courier/queryCourier")
    public Observable<ExpressBean> queryCourier(@Query("alias") String alias, @Query("token") String token, @Query("courierNumber") String courierNumber);

    /**
     * Carries fromAlias and toAlias next to the caller's own alias. These are three separate query
     * parameters, so the caller's alias and fromAlias may differ.
     */
    @POST("https://box.backend.example/user/order/giveGift")
    public Observable<ApiResult> giveGift(@Query("alias") String alias, @Query("token") String token, @Query("fromAlias") String fromAlias, @Query("toAlias") String toAlias, @Query("orderSn") String orderSn);

    /**
     * acceptAlias names the receiver separately from the session alias. The order is chosen by
     * orderSn.
     */
    @POST("https://box.backend.example/user/order/acceptGift")
    public Observable<ApiResult> acceptGift(@Query("alias") String alias, @Query("token") String token, @Query("acceptAlias") String acceptAlias, @Query("orderSn") String orderSn);

    /**
     * money is a String, so it is sent exactly as formatted by the caller, with no numeric
     * conversion.
     */
    @POST("https://box.backend.example/user/order/turnSell")
    public Observable<ApiResult> turnSell(@Query("alias") String alias, @Query("token") String token, @Query("orderSn") String orderSn, @Query("money") String money);

    /**
     * Undoes a resale listing by orderSn and returns only the status.
     */
    @POST("https://box.backend.example/user/order/redoTurnSell")
    public Observable<ApiResult> redoTurnSell(@Query("alias") String alias, @Query("token") String token, @Query("orderSn") String orderSn);

    /**
     * Converts the order given by orderSn, with the same parameter shape as redoTurnSell.
     */
    @POST("https://box.backend.example/user/order/convert")
    public Observable<ApiResult> convertOrder(@Query("alias") String alias, @Query("token") String token, @Query("orderSn") String orderSn);

    /**
     * Returns PointsRecordBean for one page of the score list.
     */
    @POST("https://box.backend.example/user/order/userScoreList")
    public Observable<PointsRecordBean> getUserScoreList(@Query("alias") String alias, @Query("token") String token, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * status is an int, so it is always sent and a caller cannot leave it out to mean no filter.
     */
    @POST("https://box.backend.example/user/order/getUserOrderList")
    public Observable<OrderListBean> getUserOrderList(@Query("alias") String alias, @Query("token") String token, @Query("status") int status, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * A null keywords value is omitted, while both paging ints are always sent.
     */
    @POST("https://box.backend.example/goods/turnGoodsList")
    public Observable<ResellBean> getTurnGoodsList(@Query("alias") String alias, @Query("token") String token, @Query("keywords") String keywords, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * Form body from the map, converted into GoodsPayBean.
     */
    @FormUrlEncoded
    @POST("https://box.backend.example/order/pay")
    public Observable<GoodsPayBean> payGoods(@FieldMap Map<String, Object> map);

    /**
     * Needs no session. placeId and app are ints and both are always sent.
     */
    @POST("https://box.backend.example/system/banner/list")
    public Observable<BannerListBean> getBanners(@Query("placeId") int placeId, @Query("app") int app);

    /**
     * Neither parameter is the session pair. A null orderSn or goodsId is simply left out of the
     * address.
     */
    @POST("https://box.backend.example/goods/goodsDetail")
    public Observable<GoodsDetailBean> getGoodsDetail(@Query("orderSn") String orderSn, @Query("goodsId") String goodsId);


    /**
     * Reads a switch value with the session pair into OneKeyGradSwitchBean.
     */
    @POST("https://chat.backend.example/sys/switch/getOneKeyGradSwitch")
    public Observable<OneKeyGradSwitchBean> getOneKeyGradSwitch(@Query("alias")String alias,@Query("token")String token);

    /**
     * Takes no groupId, unlike getBannedMembersList, so the list it returns is not limited by this
     * call to one group.
     */
    @POST("https://chat.backend.example/groupSet/getBannedList")
    public Observable<BannedListBean> getBannedList(@Query("alias") String alias, @Query("token") String token);

    /**
     * Paired with cancelBanGetRedPacket, which takes the same four parameters on a sibling path.
     */
    @POST("https://chat.backend.example/groupSet/setBanGetRedPacket")
    public Observable<ApiResult> setBanGetRedPacket(@Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId, @Query("memberId") String memberId);

    /**
     * Reverses setBanGetRedPacket for the same group and member pair.
     */
    @POST("https://chat.backend.example/groupSet/cancelBanGetRedPacket")
    public Observable<ApiResult> cancelBanGetRedPacket(@Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId, @Query("memberId") String memberId);

    /**
     * Sends only pageNumber, with no pageSize and no session.
     */
    @POST("https://box.backend.example/box/getBlindBoxList")
    public Observable<GoodsListBean> getBlindBoxList(@Query("pageNumber") int pageNumber);

    /**
     * Detail by int id, without a session pair.
     */
    @POST("https://box.backend.example/box/getBlindDetailById")
    public Observable<BlindDetailBean> getBlindDetail(@Query("id") int id);

    /**
     * Search by name with paging, converted into the same GoodsListBean as getBlindBoxList.
     */
    @POST("https://box.backend.example/box/searchBlindBoxList")
    public Observable<GoodsListBean> searchBlindBoxes(@Query("name") String name, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * Takes no parameters and is converted into HotSearchBean.
     */
    @POST("https://box.backend.example/box/getHotList")
    public Observable<HotSearchBean> getHotList();

    /**
     * userAlias names whose posts to list, apart from the caller's own alias in the session pair.
     */
    @POST("https://chat.backend.example/dynamic/queryDynamicByAlias")
    public Observable<UserDynamicListData> queryDynamicByAlias(@Query("alias") String alias, @Query("token") String token, @Query("userAlias") String userAlias, @Query("pageNumber") int pageNumber);

    /**
     * Returns the pending friend applications for the caller's session.
     */
    @POST("https://chat.backend.example/friends/getApplyList")
    public Observable<FriendApplyListBean> getApplyList(@Query("alias") String alias, @Query("token") String token);

    /**
     * Looks a friend up by friendId, with the same result type as queryFriendByPhone and
     * getFriendDetailByUserId.
     */
    @POST("https://chat.backend.example/friends/queryFriendsByAlias")
    public Observable<FriendInfoBean> queryFriendByAlias(@Query("alias") String alias, @Query("token") String token, @Query("friendId") String friendId);

    /**
     * The phone value is passed as the parameter key and sent under that same query name.
     */
    @POST("https://chat.backend.example/friends/queryFriendsByPhone")
    public Observable<FriendInfoBean> queryFriendByPhone(@Query("alias") String alias, @Query("token") String token, @Query("key") String key);

    /**
     * fromId identifies the applicant to accept.
     */
    @POST("https://chat.backend.example/friends/agreeApply")
    public Observable<ApiResult> agreeApply(@Query("alias") String alias, @Query("token") String token, @Query("fromId") String fromId);

    /**
     * Removes an application by applyId, a different identifier from the fromId used by
     * agreeApply.
     */
    @POST("https://chat.backend.example/friends/delApplyById")
    public Observable<ApiResult> delApplyById(@Query("alias") String alias, @Query("token") String token, @Query("applyId") String applyId);

    /**
     * groupId and remark are optional in the request, since a null for either is left out of the
     * address.
     */
    @POST("https://chat.backend.example/friends/addFriendsById")
    public Observable<ApiResult> addFriendById(@Query("alias") String alias, @Query("token") String token
            , @Query("friendId") String friendId, @Query("groupId") String groupId, @Query("remark") String remark);

    /**
     * A null searchKey is omitted, and the reply is the same FriendBookBean that getFriendBook
     * returns.
     */
    @POST("https://chat.backend.example/friends/getFriendsList")
    public Observable<FriendBookBean> getFriendsList(@Query("alias") String alias, @Query("token") String token, @Query("searchKey") String searchKey);

    /**
     * Sends the remark and description together, so a caller changing only one still supplies, or
     * nulls, the other.
     */
    @POST("https://chat.backend.example/friends/setFriendsRemarkInfo")
    public Observable<ApiResult> setFriendRemarkInfo(@Query("alias") String alias, @Query("token") String token, @Query("friendId") String friendId
            , @Query("friendRemark") String friendRemark, @Query("friendDesc") String friendDesc);

    /**
     * Takes both friendId and groupId in one call and reads only the status.
     */
    @POST("https://chat.backend.example/friends/setDisturb")
    public Observable<ApiResult> setDisturb(@Query("alias") String alias, @Query("token") String token , @Query("friendId") String friendId
            , @Query("groupId") String groupId);

    /**
     * Looks up by userId and returns FriendInfoBean.
     */
    @POST("https://chat.backend.example/friends/getFriendsDetailByUserId")
    public Observable<FriendInfoBean> getFriendDetailByUserId(@Query("alias") String alias, @Query("token") String token, @Query("userId") String userId);

    /**
     * Deletes a friend by friendId.
     */
    @POST("https://chat.backend.example/friends/delFriendsById")
    public Observable<ApiResult> delFriendById(@Query("alias") String alias, @Query("token") String token, @Query("friendId") String friendId);

    /**
     * type is an int and always sent. The same endpoint takes that value together with friendId.
     */
    @POST("https://chat.backend.example/friends/friendBlack")
    public Observable<ApiResult> setFriendBlack(@Query("alias") String alias, @Query("token") String token, @Query("friendId") String friendId, @Query("type") int type);

    /**
     * Returns BlacklistBean for the session user.
     */
    @POST("https://chat.backend.example/friends/friendBlackList")
    public Observable<BlacklistBean> getBlacklist(@Query("alias") String alias, @Query("token") String token);

    /**
     * Sends realName and idCard with the session pair, and reads VerifiedBean, the same type
     * getWalletAuthInfo and changeVerifiedPhone return.
     */
    @POST("https://chat.backend.example/user/info/updateIdcard")
    public Observable<VerifiedBean> updateIdcard(@Query("alias") String alias, @Query("token") String token, @Query("realName") String realName, @Query("idCard") String idCard);

    /**
     * Takes no parameters at all.
     */
    @POST("https://chat.backend.example/terminal/aboutUs")
    public Observable<AboutUsBean> getAboutUs();

    /**
     * amount is a String, so its formatting is up to the caller. cardToken chooses the card.
     */
    @POST("https://chat.backend.example/ys/withholding/create")
    public Observable<WithDrawBean> createWithdraw(@Query("alias") String alias, @Query("token") String token, @Query("amount") String  amount, @Query("payPassword") String payPassword, @Query("cardToken") String cardToken);

    /**
     * Same WithDrawBean reply as createWithdraw, but on a different path and without a cardToken.
     */
    @POST("https://chat.backend.example/xj/pay/transfer")
    public Observable<WithDrawBean> transferWithdraw(@Query("alias") String alias, @Query("token") String token, @Query("amount") String  amount, @Query("payPassword") String payPassword);

    /**
     * confirmSmsWallet and confirmRechargeSms post the same parameters to the same path. The Java
     * parameter smsCode is sent under the name code, and this variant reads only ApiResult.
     */
    @POST("https://chat.backend.example/ys/wallet/sms/confirm")
    public Observable<ApiResult> confirmSmsWallet(@Query("alias") String alias, @Query("token") String token, @Query("requestNo") String requestNo, @Query("authSn") String authSn, @Query("code") String smsCode);

    /**
     * Resends the code for the requestNo and authSn pair used by the confirm calls.
     */
    @POST("https://chat.backend.example/ys/wallet/sms/retransmission")
    public Observable<ApiResult> resendSms(@Query("alias") String alias, @Query("token") String token, @Query("requestNo") String requestNo, @Query("authSn") String authSn);

    /**
     * Same request as confirmSmsWallet, with the reply converted into RechargeConfirmBean instead
     * of ApiResult.
     */
    @POST("https://chat.backend.example/ys/wallet/sms/confirm")
    public Observable<RechargeConfirmBean> confirmRechargeSms(@Query("alias") String alias, @Query("token") String token, @Query("requestNo") String requestNo, @Query("authSn") String authSn
            , @Query("code") String smsCode);

    /**
     * Read as a List of String, like getWithholdingRule.
     */
    @GET("https://files.backend.example/sys/wallet/rule/rechargeRule.json")
    public Observable<List<String>> getRechargeRule();

    /**
     * Lists the bound cards into BankListBean.
     */
    @POST("https://chat.backend.example/ys/wallet/bank/card/query")
    public Observable<BankListBean> getBankCardList(@Query("alias") String alias, @Query("token") String token);

    /**
     * Sends mobile and cardNo, and returns AddBankSendCodeBean.
     */
    @POST("https://chat.backend.example/ys/wallet/bank/card/bind")
    public Observable<AddBankSendCodeBean> bindBankCard(@Query("alias") String alias, @Query("token") String token, @Query("mobile") String mobile, @Query("cardNo") String cardNo);

    /**
     * Returns the recharge amount choices into RechargeAmountListBean.
     */
    @POST("https://chat.backend.example/ys/recharge/index")
    public Observable<RechargeAmountListBean> getRechargeAmountList(@Query("alias") String alias, @Query("token") String token);

    /**
     * businessType and payCode are ints and always sent, while a null orderId or goodsName is left
     * out, so one method covers orders with and without those two values.
     */
    @POST("https://chat.backend.example/ys/recharge/order")
    public Observable<RechargeBean> createRechargeOrder(@Query("alias") String alias, @Query("token") String token, @Query("amount") String amount, @Query("cardToken") String cardToken
            , @Query("businessType") int businessType, @Query("payCode") int payCode, @Query("orderId") String orderId, @Query("goodsName") String goodsName );

    /**
     * Unbinding needs the pay password as well as cardToken, and posts to a different path from
     * the other card calls.
     */
    @POST("https://chat.backend.example/onlinePay/cashier/bindcard/unbind")
    public Observable<ApiResult> unbindBankCard(@Query("alias") String alias, @Query("token") String token, @Query("payPassword") String payPassword, @Query("cardToken") String cardToken);

    /**
     * Sends useVersion and terminal without a session, converted into AuditBean.
     */
    @POST("https://chat.backend.example/terminal/isAudit")
    public Observable<AuditBean> isAudit(@Query("useVersion") String useVersion, @Query("terminal") String terminal);

    /**
     * Sends identity and contact fields plus mac as query parameters. A null value for any of them
     * is left out of the address.
     */
    @POST("https://chat.backend.example/webox/wallet/create")
    public Observable<WalletCreateBean> createWallet(@Query("alias") String alias, @Query("token") String token, @Query("merchantUserId") String merchantUserId
            , @Query("name") String name, @Query("idCardNo") String idCardNo, @Query("mobile") String mobile, @Query("profession") String profession, @Query("mac") String mac);

    /**
     * Reads the wallet account for the session into UserBalanceBean.
     */
    @POST("https://chat.backend.example/webox/wallet/user/account")
    public Observable<UserBalanceBean> getWalletAccount(@Query("alias") String alias, @Query("token") String token);

    /**
     * Reads a switch into ShowALiPayBean with the session pair.
     */
    @POST("https://chat.backend.example/sys/switch/isUseAlipaySwitch")
    public Observable<ShowALiPayBean> isUseAlipaySwitch(@Query("alias") String alias, @Query("token") String token);

    /**
     * Returns VerifiedBean for the wallet's identity information.
     */
    @POST("https://chat.backend.example/webox/wallet/authInfo")
    public Observable<VerifiedBean> getWalletAuthInfo(@Query("alias") String alias, @Query("token") String token);

    /**
     * pageSize and pageNumber are Strings here, unlike the int paging elsewhere, so a null for
     * either is omitted while payCode, an int, is always sent.
     */
    @POST("https://chat.backend.example/statistical/getFlowByUserId")
    public Observable<RecordBean> getFlowByUserId(@Query("alias") String alias, @Query("token") String token, @Query("queryDate") String queryDate
            , @Query("type") String type, @Query("pageSize") String pageSize, @Query("pageNumber") String pageNumber, @Query("payCode") int payCode);

    /**
     * Returns the record types into RecordTypeBean.
     */
    @POST("https://chat.backend.example/statistical/getAllStatisticalType")
    public Observable<RecordTypeBean> getAllStatisticalTypes(@Query("alias") String alias, @Query("token") String token);

    /**
     * Takes only terminal, with no session.
     */
    @POST("https://chat.backend.example/terminal/getCurrentVersion")
    public Observable<UpdateVersionBean> getCurrentVersion(@Query("terminal") String terminal);

    /**
     * type is an int. The call needs no session and converts into MessageCodeBean.
     */
    @POST("https://chat.backend.example/system/phone/verify")
    public Observable<MessageCodeBean> verifyPhoneCode(@Query("phone") String phone, @Query("type") int type);

    /**
     * Sends only the phone and uses the same MessageCodeBean as the other phone calls.
     */
    @POST("https://chat.backend.example/system/phone/sendSMS")
    public Observable<MessageCodeBean> sendSms(@Query("phone") String phone);

    /**
     * Unlike the two phone calls above, it needs the session pair instead of a phone.
     */
    @POST("https://chat.backend.example/system/phone/passVerify")
    public Observable<MessageCodeBean> passVerify(@Query("alias") String alias, @Query("token") String token, @Query("type") int type);

    /**
     * Fetches upload credentials for the session, converted into UpdateFileBean.
     */
    @POST("https://chat.backend.example/oss/sts")
    public Observable<UpdateFileBean> getOssSts(@Query("alias") String alias, @Query("token") String token);

    /**
     * A null searchKey is omitted, which leaves the member list unfiltered by this call.
     */
    @POST("https://chat.backend.example/group/getCurrentGroupMembers")
    public Observable<GroupMemberListBean> getCurrentGroupMembers(@Query("alias") String alias, @Query("token") String token
            , @Query("groupId") String groupId, @Query("searchKey") String searchKey);

    /**
     * Lists groups, optionally narrowed by searchKey.
     */
    @POST("https://chat.backend.example/group/getGroupList")
    public Observable<GroupListBean> getGroupList(
            @Query("alias") String alias, @Query("token") String token,@Query("searchKey") String searchKey
    );

    /**
     * Returns GroupDetailBean for one groupId.
     */
    @POST("https://chat.backend.example/group/getGroupDetail")
    public Observable<GroupDetailBean> getGroupDetail(
            @Query("alias") String alias, @Query("token") String token,@Query("groupId") String groupId
    );

    /**
     * unValidate is a String, so leaving it null removes it from the request.
     */
    @POST("https://chat.backend.example/group/getGroupBaseInfo")
    public Observable<GroupInfoBean> getGroupBaseInfo(
            @Query("alias") String alias, @Query("token") String token,@Query("groupId") String groupId,@Query("unValidate") String unValidate
    );

    /**
     * Returns only the member count, as GroupNumberBean.
     */
    @POST("https://chat.backend.example/group/getGroupMembersSize")
    public Observable<GroupNumberBean> getGroupMembersSize(
            @Query("alias") String alias, @Query("token") String token,@Query("groupId") String groupId
    );

    /**
     * Identifies a member by groupId and memberId together.
     */
    @POST("https://chat.backend.example/group/queryMemberInfo")
    public Observable<GroupMemberInfoBean> getGroupMemberInfo(
            @Query("alias") String alias, @Query("token") String token,@Query("groupId") String groupId,@Query("memberId") String memberId
    );

    /**
     * Takes only the session pair and returns AddGroupApplyBean.
     */
    @POST("https://chat.backend.example/group/addGroupApply")
    public Observable<AddGroupApplyBean> addGroupApply(
            @Query("alias") String alias, @Query("token") String token
    );

    /**
     * type is an int and always sent, together with the group and member being reviewed.
     */
    @POST("https://chat.backend.example/group/audit")
    public Observable<ApiResult> auditGroupMember(
            @Query("alias") String alias, @Query("token") String token,@Query("groupId") String groupId,@Query("memberId") String memberId,@Query("type") int type
    );

    /**
     * Reads the session user's application status, with no groupId.
     */
    @POST("https://chat.backend.example/group/getApplyStatus")
    public Observable<GroupStatusApplyBean> getApplyStatus(
            @Query("alias") String alias, @Query("token") String token
    );

    /**
     * memberId comes before groupId in this argument list, unlike most calls here.
     */
    @POST("https://chat.backend.example/group/turnGroup")
    public Observable<ApiResult> turnGroup(
            @Query("alias") String alias, @Query("token") String token,@Query("memberId") String memberId,@Query("groupId") String groupId
    );

    /**
     * type picks the setting and value carries its new text. Both are needed together for one
     * change.
     */
    @POST("https://chat.backend.example/group/setGroupBase")
    public Observable<ApiResult> setGroupBase(
            @Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId
            , @Query("type") int type , @Query("value") String value
    );

    /**
     * Lists members still waiting for review in the group.
     */
    @POST("https://chat.backend.example/group/getUnAuditMemberList")
    public Observable<GroupMemberListBean> getUnAuditMemberList(
            @Query("alias") String alias, @Query("token") String token,@Query("groupId") String groupId
    );

    /**
     * Returns the members that can be invited, as GroupMemberListBean.
     */
    @POST("https://chat.backend.example/group/getCanInviteList")
    public Observable<GroupMemberListBean> getCanInviteList(
            @Query("alias") String alias, @Query("token") String token,@Query("groupId") String groupId
    );

    /**
     * Removes one member, given by memberId, from the group.
     */
    @POST("https://chat.backend.example/group/delMemberByMemberId")
    public Observable<ApiResult> delMemberById(
            @Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId
            , @Query("memberId") String memberId
    );

    /**
     * Leaves the group with only the groupId and the session pair.
     */
    @POST("https://chat.backend.example/group/exitGroupByGroupId")
    public Observable<ApiResult> exitGroup(
            @Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId
    );

    /**
     * Adds one member per call, given by a single memberId string.
     */
    @POST("https://chat.backend.example/group/addGroupMember")
    public Observable<ApiResult> addGroupMember(
            @Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId
            , @Query("memberId") String memberId
    );

    /**
     * Returns GroupScreenListBean for the group.
     */
    @POST("https://chat.backend.example/groupSet/getCurrentGroupScreenList")
    public Observable<GroupScreenListBean> getCurrentGroupScreenList(
            @Query("alias") String alias, @Query("token") String token,@Query("groupId") String groupId
    );

    /**
     * Reads the session user's own settings within the group.
     */
    @POST("https://chat.backend.example/groupSet/getCurrentGroupSetForUser")
    public Observable<CurrentGroupSetForUserBean> getCurrentGroupSetForUser(
            @Query("alias") String alias, @Query("token") String token,@Query("groupId") String groupId
    );

    /**
     * code is an int and always sent, together with the member and group.
     */
    @POST("https://chat.backend.example/groupSet/setBannedUser")
    public Observable<ApiResult> setBannedUser(
            @Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId
            , @Query("memberId") String memberId , @Query("code") int code
    );

    /**
     * Posts to the screensHotsNotice path with url as the only extra value.
     */
    @POST("https://chat.backend.example/groupSet/screensHotsNotice")
    public Observable<ApiResult> setGroupHotsNotice(
            @Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId
            , @Query("url") String url
    );

    /**
     * type is a String here and the Java parameter key is sent as searchKey. The reply bean
     * matches getBanGradMembersList, though the path differs.
     */
    @POST("https://chat.backend.example/groupSet/getBannedMembersList")
    public Observable<BanGradMembersListBean> getBannedMembersList(
            @Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId
            , @Query("type") String type , @Query("searchKey") String key
    );

    /**
     * Lifts a member's ban by groupId and memberId.
     */
    @POST("https://chat.backend.example/groupSet/cancelBanned")
    public Observable<ApiResult> cancelBanned(
            @Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId
            , @Query("memberId") String memberId
    );

    /**
     * count and time are both Strings, so the caller formats them and null ones are omitted.
     */
    @POST("https://chat.backend.example/groupSet/setGradTimeForGroup")
    public Observable<ApiResult> setGradTimeForGroup(
            @Query("alias") String alias, @Query("token") String token
            , @Query("groupId") String groupId, @Query("count") String count, @Query("time") String time
    );

    /**
     * undoGroupManager and setGroupManager share a parameter list and differ only in path.
     */
    @POST("https://chat.backend.example/groupSet/undoGroupManager")
    public Observable<ApiResult> undoGroupManager(@Query("alias") String alias
            , @Query("token") String token, @Query("groupId") String groupId
            , @Query("memberId") String memberId
    );

    /**
     * Makes memberId a manager of groupId.
     */
    @POST("https://chat.backend.example/groupSet/setGroupManager")
    public Observable<ApiResult> setGroupManager(@Query("alias") String alias
            , @Query("token") String token, @Query("groupId") String groupId
            , @Query("memberId") String memberId
    );

    /**
     * The Java parameter key is sent as searchKey, and the int type is always present.
     */
    @POST("https://chat.backend.example/groupSet/getManagerList")
    public Observable<GroupMemberListBean> getManagerList(
            @Query("alias") String alias, @Query("token") String token
            , @Query("groupId") String groupId, @Query("searchKey") String key
            , @Query("type") int type
    );

    /**
     * Posts to the setGradInfo path with only the session pair, and converts the reply into
     * GradInfoBean.
     */
    @POST("https://chat.backend.example/groupSet/setGradInfo")
    public Observable<GradInfoBean> getGradInfo(
            @Query("alias") String alias, @Query("token") String token
    );

    /**
     * Sends realName, realIdCard and phone, and reads only the status.
     */
    @POST("https://chat.backend.example/user/info/real")
    public Observable<ApiResult> realNameAuth(
            @Query("alias") String alias, @Query("token") String token
            ,@Query("realName") String realName, @Query("realIdCard") String realIdCard
            , @Query("phone") String phone
    );

    /**
     * type is an int that picks what to edit, and editValue holds the new value.
     */
    @POST("https://chat.backend.example/user/info/edit/base")
    public Observable<ApiResult> editBaseInfo(
            @Query("alias") String alias, @Query("token") String token
            ,@Query("type") int type, @Query("editValue") String editValue
    );

    /**
     * sms and pass go out as separate query parameters with the session pair.
     */
    @POST("https://chat.backend.example/user/info/setPayPass")
    public Observable<ApiResult> setPayPass(
            @Query("alias") String alias, @Query("token") String token
            , @Query("sms") String sms, @Query("pass") String pass
    );

    /**
     * Sends a code to link a WeChat account to the session user.
     */
    @POST("https://chat.backend.example/user/login/relation/wx")
    public Observable<ApiResult> bindWxRelation(
            @Query("alias") String alias, @Query("token") String token
            , @Query("code") String code
    );

    /**
     * Returns LoginBean, like the login calls, although it takes the session pair.
     */
    @POST("https://chat.backend.example/user/login/relation/phone")
    public Observable<LoginBean> bindPhoneRelation(
            @Query("alias") String alias, @Query("token") String token
            , @Query("phone") String phone, @Query("code") String code
            , @Query("inviteCode") String inviteCode
    );

    /**
     * Reads Alipay authorisation details into ALiAuthBean.
     */
    @POST("https://chat.backend.example/ali/user/authInfo")
    public Observable<ALiAuthBean> getAliAuthInfo(
            @Query("alias") String alias, @Query("token") String token
    );

    /**
     * The map supplies every field, and a null key or value stops the request.
     */
    @FormUrlEncoded
    @POST("https://chat.backend.example/message/undoMessage")
    public Observable<ApiResult> undoMessage(@FieldMap Map<String,Object> map);

    /**
     * The Java parameter code is sent under the query name auth_code.
     */
    @POST("https://chat.backend.example/ali/user/auth")
    public Observable<ApiResult> aliAuth(
            @Query("alias") String alias, @Query("token") String token
            ,@Query("auth_code") String code, @Query("userId") String userId
    );

    /**
     * The Java parameter number is sent as pageNumber, and there is no page size.
     */
    @POST("https://chat.backend.example/dynamic/dynamicList")
    public Observable<DynamicListData> dynamicList(
            @Query("alias") String alias, @Query("token") String token
            , @Query("pageNumber") int number
    );

    /**
     * dynamicId is an int, while commentId, fromAlias and toAlias are Strings, which are omitted
     * when null.
     */
    @POST("https://chat.backend.example/dynamic/addComments")
    public Observable<ReleaseBean> addComments(
            @Query("alias") String alias, @Query("token") String token
            , @Query("commentId") String commentId,@Query("fromAlias") String fromAlias
            ,@Query("toAlias") String toAlias, @Query("dynamicId") int dynamicId
            , @Query("content") String content
    );

    /**
     * Removes the session user's post by int id.
     */
    @POST("https://chat.backend.example/dynamic/undoRelease")
    public Observable<ApiResult> undoDynamicRelease(
            @Query("alias") String alias, @Query("token") String token
            , @Query("id") int id
    );

    /**
     * The Java parameter number is sent under the query name id.
     */
    @POST("https://chat.backend.example/dynamic/queryDynamicById")
    public Observable<DynamicDetailBean> dynamicDetail(
            @Query("alias") String alias, @Query("token") String token
            , @Query("id") int number
    );

    /**
     * Deletes a comment by int id.
     */
    @POST("https://chat.backend.example/dynamic/delComments")
    public Observable<ApiResult> delComments(
            @Query("alias") String alias, @Query("token") String token
            , @Query("id") int id
    );

    /**
     * background and desc are sent together, and a null one is left out.
     */
    @POST("https://chat.backend.example/dynamic/setDynamicInfo")
    public Observable<ApiResult> setDynamicInfo(
            @Query("alias") String alias, @Query("token") String token
            , @Query("background") String background,@Query("desc") String desc
    );

    /**
     * Reads the privacy settings into PrivacySettingBean.
     */
    @POST("https://chat.backend.example/user/privacy/index")
    public Observable<PrivacySettingBean> getPrivacySettings(
            @Query("alias") String alias, @Query("token") String token
    );

    /**
     * type and status are both ints and always sent.
     */
    @POST("https://chat.backend.example/user/privacy/config")
    public Observable<ApiResult> setPrivacyConfig(
            @Query("alias") String alias, @Query("token") String token
            , @Query("type") int type,@Query("status") int status
    );

    /**
     * Sends the session pair to the login cancel path and reads only the status.
     */
    @POST("https://chat.backend.example/user/login/cancel")
    public Observable<ApiResult> cancelLogin(
            @Query("alias") String alias, @Query("token") String token
    );

    /**
     * Returns ComplaintCauseListBean for the session.
     */
    @POST("https://chat.backend.example/complain/getCauseList")
    public Observable<ComplaintCauseListBean> getComplaintCauseList(
            @Query("alias") String alias, @Query("token") String token
    );

    /**
     * Every String field is optional in the request, since nulls are omitted, while type is an int
     * and always sent.
     */
    @POST("https://chat.backend.example/complain/addComplain")
    public Observable<ApiResult> addComplain(
            @Query("alias") String alias, @Query("token") String token
            , @Query("code") String code, @Query("cause") String cause
            , @Query("pic") String pic, @Query("content") String content
            , @Query("phone") String phone, @Query("objId") String objId
            , @Query("type") int type
    );

    /**
     * loginByPhone and phoneLogin take the same three parameters but post to different paths.
     */
    @POST("https://chat.backend.example/user/login/phone")
    public Observable<LoginBean> loginByPhone(
            @Query("phone") String phone, @Query("code") String code
            , @Query("inviteCode") String inviteCode
    );

    /**
     * Needs only code and inviteCode, and returns LoginBean.
     */
    @POST("https://chat.backend.example/user/login/wx")
    public Observable<LoginBean> wxLogin(
            @Query("code") String code, @Query("inviteCode") String inviteCode
    );

    /**
     * Checks the session pair and returns VerifyLoginBean.
     */
    @POST("https://chat.backend.example/user/login/validateUser")
    public Observable<VerifyLoginBean> validateUser(@Query("alias") String alias, @Query("token") String token);

    /**
     * Sends phone, sms and code without a session.
     */
    @POST("https://chat.backend.example/user/login/phone/forgetPass")
    public Observable<ApiResult> forgetPass(@Query("phone") String phone, @Query("sms") String sms, @Query("code") String code);

    /**
     * Sets a password by code, within the session.
     */
    @POST("https://chat.backend.example/user/login/phone/setPass")
    public Observable<ApiResult> setPass(@Query("alias") String alias, @Query("token") String token, @Query("code") String code);

    /**
     * Same parameters and result type as loginByPhone, on a different path.
     */
    @POST("https://chat.backend.example/user/login/phone/login")
    public Observable<LoginBean> phoneLogin(@Query("phone") String phone, @Query("code") String code, @Query("inviteCode") String inviteCode);

    /**
     * Ends the session on the server and reads only the status.
     */
    @POST("https://chat.backend.example/user/login/logout")
    public Observable<ApiResult> logout(@Query("alias") String alias, @Query("token") String token);

    /**
     * Form body from the map, the group counterpart of sendMessageToUser.
     */
    @FormUrlEncoded
    @POST("https://chat.backend.example/message/sendMessageGroup")
    public Observable<ApiResult> sendGroupMessage(@FieldMap Map<String,Object> map);

    /**
     * Shares its bean with getBannedMembersList but calls getBanGradMembersList, with type as a
     * String.
     */
    @POST("https://chat.backend.example/groupSet/getBanGradMembersList")
    public Observable<BanGradMembersListBean> getBanGradMembersList(@Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId, @Query("type") String type, @Query("searchKey") String searchKey );

    /**
     * Password reset by the messageCodeId that the code request returned (MessageCodeBean).
     */
    @POST("https://chat.backend.example/user/login/resetPassword")
    public Observable<ApiResult> resetPassword(@Query("password") String password, @Query("messageCodeId") String messageCodeId);

    /**
     * Needs both messageCodeId and messageCode, and returns VerifiedBean.
     */
    @POST("https://chat.backend.example/user/info/changeVerifiedPhone")
    public Observable<VerifiedBean> changeVerifiedPhone(@Query("alias") String alias, @Query("token") String token
            , @Query("messageCodeId") String messageCodeId, @Query("messageCode") String messageCode);

    /**
     * Sends targetId and value with the session pair to the chatAction path, and reads only the
     * status.
     */
    @POST("https://chat.backend.example/message/chatAction")
    public Observable<ApiResult> requestChatAction(@Query("alias") String alias, @Query("token") String token
            , @Query("targetId") String targetId, @Query("value") String value);

}
