/*
 * Loads the friend contact list and the about-us content for a ContactsView. Both requests are
 * skipped with an ERROR_FAILED load call when the view reports NET_DISABLED. When the contact
 * request fails, it falls back to friends cached locally through ChatDaoUtil. After the view's
 * refresh and stop, the cached MemberBeanRealm records for the stored alias are copied into a
 * FriendBookBean and shown through the same showContacts call a server response uses.
 */
package com.norlarix.pinpintan.presenter;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.api.ApiService;
import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.model.AboutUsBean;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.FriendInfoBaseBean;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.view.ContactsView;
import com.lf.tempcore.network.ApiClient;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;

import java.util.ArrayList;
import java.util.List;

public class FriendBookPresenter2 {
    
    /**
     * Receives contacts, about-us data and progress signals; it is set only in the constructor.
     */
    private ContactsView view;
    
    public FriendBookPresenter2(ContactsView view) {
        this.view = view;
    }
    
    /**
     * 获取好友通讯录，请求失败时改用本地缓存的好友
     * @param alias
     * @param token
     * @param type
     */
    public void getFriendBook(String alias, String token, String type){
    
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        
        // An empty alias returns after the network check without sending a request or calling the
        // view, so no stop or refresh follows.
        if (StringUtils.isEmpty(alias))
            return;
    
        ApiClient.execute(ApiClient.create(ApiService.class).getFriendsList(alias, token, type),
                new ApiClient.ApiCallback<FriendBookBean>() {
                    @Override
                    public void onNext(FriendBookBean bean) {
                        if (bean != null) {
                            if(bean.getCode() == 6007){
                                TanApplication.getInstance().showToast(TanApplication.getInstance().getString(R.string.token_refresh));
                                return;
                            }
                            view.showContacts(bean);
                        }
                    }
                    
                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.stop();
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.refresh();
                            view.stop();
    
                            // The cache fallback runs only when the view is non-null, because it
                            // ends by showing the rebuilt list on that view.
                            ChatDaoUtil dao = new ChatDaoUtil();
    
                            // When the cached friend query for the stored alias is empty, as
                            // judged by StringUtils.isEmpty, nothing is shown beyond the refresh
                            // and stop already done.
                            if (StringUtils.isEmpty(dao.queryMemberByAliasAndIsFriend(UserInfoPrefs.getAlias(),true)))
                                return;
    
                            FriendBookBean bean = new FriendBookBean();
    
                            // The rebuilt bean gets code 0 and a fresh DataBean, so getData() is
                            // non-null when setList is called below.
                            bean.setCode(0);
                            bean.setData(new FriendBookBean.DataBean());
    
                            List<FriendInfoBaseBean> listBean = new ArrayList<>();
    
                            // The cache is queried a second time here. Each cached member becomes
                            // one FriendInfoBaseBean with its friend id, avatar, nickname, remark,
                            // description and user id copied over.
                            for (MemberBeanRealm memberBeanRealm : dao.queryMemberByAliasAndIsFriend(UserInfoPrefs.getAlias(),true)){
                                FriendInfoBaseBean friend = new FriendInfoBaseBean();

                                friend.setFriendId(memberBeanRealm.getFriendId());
                                friend.setAvatarUrl(memberBeanRealm.getAvatarUrl());
                                friend.setNickName(memberBeanRealm.getNickName());
                                friend.setFriendRemark(memberBeanRealm.getFriendRemark());
                                friend.setFriendDesc(memberBeanRealm.getFriendDesc());
                                friend.setFriendDesc(memberBeanRealm.getFriendDesc());
                                friend.setUserId(memberBeanRealm.getUserId());
    
                                listBean.add(friend);
                            }
    
                            bean.getData().setList(listBean);

                            // The DAO is closed once the list has been built and before it is
                            // shown, since every read from it is finished by this point.
                            dao.destroyUtil();
    
                            view.showContacts(bean);
                        }
                    }
                });
        
    }
    
    /**
     * 获取关于我们
     */
    public void getAboutUs() {
        if (view != null && view.getNetworkType() == NetworkType.NET_DISABLED) {
            view.load(ResultCode.ERROR_FAILED, "网络异常");
            return;
        }
        
        ApiClient.execute(ApiClient.create(ApiService.class).getAboutUs(),
                new ApiClient.ApiCallback<AboutUsBean>() {
                    @Override
                    public void onNext(AboutUsBean response) {
                        // About-us data has no 6007 check; any non-null response goes straight to
                        // showAbout.
                        if (response != null) {
                            view.showAbout(response);
                        }
                    }
                    
                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.stop();
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // Unlike getFriendBook, a failed about-us request has no cached fallback;
                        // the view only sees refresh and stop.
                        if (view != null) {
                            view.refresh();
                            view.stop();
                        }
                    }
                });
    }
}
