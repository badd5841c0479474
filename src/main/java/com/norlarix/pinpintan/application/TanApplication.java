package com.norlarix.pinpintan.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.presenter.ContactPresenter;
import com.norlarix.pinpintan.util.ThreadPoolManager;
import com.norlarix.pinpintan.util.StringUtils;
import com.norlarix.pinpintan.view.FriendBookView;
import com.norlarix.pinpintan.model.FriendBookBean;
import com.norlarix.pinpintan.model.FriendInfoBaseBean;
import com.norlarix.pinpintan.model.PrivacySettingBean;
import com.norlarix.pinpintan.model.eventBus.ChatEventMessage;
import com.norlarix.pinpintan.model.group.GroupBaseBean;
import com.norlarix.pinpintan.model.group.GroupListBean;
import com.norlarix.pinpintan.model.realm.AccountBeanRealm;
import com.norlarix.pinpintan.model.realm.ChatDaoUtil;
import com.norlarix.pinpintan.model.realm.MemberBeanRealm;
import com.norlarix.pinpintan.model.realm.MessageBeanRealm;
import com.norlarix.pinpintan.model.realm.SoundEffectBeanRealm;
import com.norlarix.pinpintan.service.WebSocketClientService;
import com.norlarix.pinpintan.ui.activity.login.LoginWithPwdActivity;
import com.norlarix.pinpintan.views.ActionDialog;
import com.lf.tempcore.result.NetworkType;
import com.lf.tempcore.model.ApiResult;
import com.lf.tempcore.result.ResultCode;
import com.lf.tempcore.storage.UserInfoPrefs;
import com.lf.tempcore.tempApplication.TempApplication;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 全局应用类 Global Application Class
 * 负责初始化全局资源、管理数据库、WebSocket服务、聊天相关配置等 Responsible for initializing global resources, managing database, WebSocket service, chat related configurations, etc.
 */
public class TanApplication extends TempApplication {

    /* 单例实例 */
    private static TanApplication instance;
    /* 已开始自动刷新登录数据标记 */
    public boolean sessionReady;
    /* 用户联系人接口 Contact API */
    public ContactPresenter chatApi;
    /* 是否已加载到隐私设置信息 Whether the privacy settings information has been loaded */
    public boolean privacyLoaded;
    /* 全局静态数据库线程池 Global static database thread pool */
    public static ThreadPoolManager dbExecutor;
    /* 全局单线程池 */
    private ThreadPoolManager singleExecutor;
    /* 发送队列ID集合 Send queue ID collection */
    private List<String> pendingIds;
    /* 全局新消息HashMap Global New Message HashMap */
    private Map<String, MessageBeanRealm> messageCache;
    /* 全局通讯录HashMap Global Address Book HashMap */
    private Map<String, MemberBeanRealm> memberCache;
    /* 当前Activity实例 Current Activity Instance */
    private Activity currentActivity;
    /* 退出类型标识 1：后台踢人, 2：正常退出 Logout Type Flag 1: kicked out, 2: normal exit */
    private int loginErrorType;
    /* 自定义提示音数据集合 */
    private List<SoundEffectBeanRealm> soundEffects;
    /* 选中提示音id */
    private int selectedSoundId;
    /* 数据库配置对象 Database configuration object */
    private RealmConfiguration realmConfig;
    /* 最大聊天ID */
    private Long maxChatId;
    /* 最近的通讯录记录ID Last member row id */
    private long lastDataId;
    /* 是否跳过首次启动 */
    private boolean skipFirstStart;
    /* 消息免打扰数 */
    private int topMessageCount;
    /* 聊天长连接是否已连通 Whether the chat socket is open */
    private volatile boolean socketConnected;

    //===================================== 初始化方法 Initialization method =====================================
    /**
     * 初始化API客户端 Initialize API client
     */
    private void initApiClient() {
        FriendBookView view =  new FriendBookView() {
            /**
             * 加载退出网络请求方法 Load exit network request method
             * @param response 请求结果 Request Result
             * @param msg 提示 Tip
             */
            @Override
            public void showFriendBookMessage(ApiResult response, String msg) {
                // Only code 0 clears the local session. Any other code leaves the preferences,
                // push and cache untouched, and no dialog is shown.
                if (response.getCode() == 0) {
                    // 成功退出登录 Successfully exited login
                    if (isWebSocketServiceRunning()) WebSocketClientService.getInstance().onNetworkStateChanged(true);
                    // This must run before setAlias("") below, because it reads the alias that is
                    // about to be cleared.
                    new ChatDaoUtil().deleteAccount(UserInfoPrefs.getAlias());
                    UserInfoPrefs.setAvatar("");
                    UserInfoPrefs.setNickName("");
                    UserInfoPrefs.setToken("");
                    UserInfoPrefs.setAlias("");
                    UserInfoPrefs.setLoginType(false);
                    UserInfoPrefs.setHavePayPassword(false);
                    UserInfoPrefs.setRealName("");
                    UserInfoPrefs.setIdCard("");
                    UserInfoPrefs.setOpenAccount(false);
                    UserInfoPrefs.setHaveAli(false);
                    // Uses the application context from the singleton, which outlives any activity
                    // that triggered the logout.
                    JPushInterface.stopPush(getInstance().getApplicationContext());
                    getInstance().getMessageMap().clear();
                    // 1 comes from reLogin and 2 from logout. Any other value, such as the
                    // initial 0, also shows the dialog, using msg or the fallback string when msg
                    // is empty.
                    if (loginErrorType == 1) {
                        showKickDialog(StringUtils.isEmpty(msg)?getString(R.string.login_kicked_out) :msg);
                    } else if (loginErrorType == 2) {
                        // 正常退出 Normal exit
                    } else {
                        if (StringUtils.isEmpty(msg)) {
                            showKickDialog(getResources().getString(R.string.login_out_of_date));
                        } else {
                            showKickDialog(msg);
                        }
                    }
                }
            }

            /**
             * 隐私设置
             * @param result
             */
            @Override
            public boolean checkPrivacy(PrivacySettingBean result) {
                // privacyLoaded is set only on success. A failed response returns false, the same
                // as the notice sound being off.
                if (result.getCode() == 0) {
                    UserInfoPrefs.setMessageNotice(result.getData().isNoticeSoundsTip());
                    privacyLoaded = true;
                    return result.getData().isNoticeSoundsTip();
                }
                return false;
            }

            /**
             * 获取群组
             * @param result
             */
            @Override
            public void showGroups(GroupListBean result) {
                if (result.getCode() == 0) {
                    // 数据中心存储群组信息 Save the group information in the data center
                    dbExecutor.submitTask(()->{
                        ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
                        for (GroupBaseBean groupBaseBean : result.getData().getList()) {
                            // Groups are looked up by partnerId holding the group id as a string.
                            // This means groups and friends share one key space in memberCache.
                            List<MemberBeanRealm> chatList = chatDaoUtil.queryMemberByPartnerId(UserInfoPrefs.getAlias(), StringUtils.valueOf(groupBaseBean.getId()));
                            if (StringUtils.isEmpty(chatList)) {
                                MemberBeanRealm memberBeanRealm = new MemberBeanRealm();
                                memberBeanRealm.setDataId(generateDataId());
                                memberBeanRealm.setAccountId(UserInfoPrefs.getAlias());
                                memberBeanRealm.setDisturb(groupBaseBean.isDisturb());
                                memberBeanRealm.setCreateTime(groupBaseBean.getCreateTime());
                                memberBeanRealm.setGroupId(groupBaseBean.getId());
                                memberBeanRealm.setGroupName(groupBaseBean.getName());
                                memberBeanRealm.setGroupPic(groupBaseBean.getPic());
                                memberBeanRealm.setStatus(groupBaseBean.isStatus());
                                memberBeanRealm.setNotice(groupBaseBean.getNotice());
                                memberBeanRealm.setUserId(groupBaseBean.getUserId());
                                memberBeanRealm.setPartnerId(StringUtils.valueOf(groupBaseBean.getId()));
                                chatDaoUtil.insertOrUpdateMember(memberBeanRealm);
                            } else {
                                // Every existing record with this partnerId receives the same
                                // server fields, so duplicates are kept in step rather than
                                // merged.
                                for (MemberBeanRealm memberBeanRealm : chatList) {
                                    memberBeanRealm.setDisturb(groupBaseBean.isDisturb());
                                    memberBeanRealm.setCreateTime(groupBaseBean.getCreateTime());
                                    memberBeanRealm.setGroupId(groupBaseBean.getId());
                                    memberBeanRealm.setGroupName(groupBaseBean.getName());
                                    memberBeanRealm.setGroupPic(groupBaseBean.getPic());
                                    memberBeanRealm.setStatus(groupBaseBean.isStatus());
                                    memberBeanRealm.setNotice(groupBaseBean.getNotice());
                                    memberBeanRealm.setUserId(groupBaseBean.getUserId());
                                    memberBeanRealm.setPartnerId(StringUtils.valueOf(groupBaseBean.getId()));
                                    chatDaoUtil.insertOrUpdateMember(memberBeanRealm);
                                }
                            }
                        }
                        for (MemberBeanRealm chatBeanRealm : chatDaoUtil.queryMemberByGroup(UserInfoPrefs.getAlias())) {
                            memberCache.put(chatBeanRealm.getPartnerId(), chatBeanRealm);
                        }
                        // Friends are requested only after the groups are stored and cached, so
                        // the friend callback runs on a database that already holds the group
                        // members. The request is issued before this util is destroyed.
                        chatApi.loadFriends(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), "");
                        chatDaoUtil.destroyUtil();
                    });
                }
            }

            /**
             * 显示好友通讯录信息 Show address book information of friends
             * @param result
             */
            @Override
            public void showFriendBook(FriendBookBean result) {
                if (result.getCode() == 0) {
                    // 数据中心存储好友信息 Save the friend information in the data center
                    dbExecutor.submitTask(()->{
                        ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
                        for (FriendInfoBaseBean friendInfoBaseBean : result.getData().getList()) {
                            List<MemberBeanRealm> chatList = chatDaoUtil.queryMemberByFriendAlias(UserInfoPrefs.getAlias(), friendInfoBaseBean.getFriendId());
                            if (StringUtils.isEmpty(chatList)) {
                                // 如果用户信息不存在则新增 If user information does not exist, it will be added
                                MemberBeanRealm memberBeanRealm = new MemberBeanRealm();
                                memberBeanRealm.setDataId(generateDataId());
                                memberBeanRealm.setAccountId(UserInfoPrefs.getAlias());
                                memberBeanRealm.setFriendRemark(friendInfoBaseBean.getFriendRemark());
                                memberBeanRealm.setAvatarUrl(friendInfoBaseBean.getAvatarUrl());
                                memberBeanRealm.setFriendId(friendInfoBaseBean.getFriendId());
                                memberBeanRealm.setNickName(friendInfoBaseBean.getNickName());
                                memberBeanRealm.setIsFriend(true);
                                memberBeanRealm.setPartnerId(friendInfoBaseBean.getFriendId());
                                chatDaoUtil.insertOrUpdateMember(memberBeanRealm);
                            } else {
                                // For an existing friend, only the remark and the friend flag are
                                // written. The nickname and avatar from the response are not
                                // applied here.
                                chatDaoUtil.updateFriendInfoByFriendId(UserInfoPrefs.getAlias(), friendInfoBaseBean.getFriendId(), friendInfoBaseBean.getFriendRemark(), true);
                            }
                        }
                        for (MemberBeanRealm chatBeanRealm : chatDaoUtil.queryMemberByFriend(UserInfoPrefs.getAlias())) {
                            memberCache.put(chatBeanRealm.getPartnerId(), chatBeanRealm);
                        }
                        chatDaoUtil.destroyUtil();
                    });
                }
            }

            /**
             * 加载好友通讯录更新列表 Load address book update list of friends
             * @param result
             */
            @Override
            public void showFriendBookUpdate(FriendBookBean result) {
                if (result.getCode() == 0) {
                    // 数据中心存储好友信息 Save the friend information in the data center
                    dbExecutor.submitTask(()->{
                        ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
                        for (FriendInfoBaseBean friendInfoBaseBean : result.getData().getList()) {
                            List<MemberBeanRealm> chatList = chatDaoUtil.queryMemberByPartnerId(UserInfoPrefs.getAlias(), friendInfoBaseBean.getUserId());
                            // The current user's own entry in the list is never inserted as a
                            // member.
                            if (StringUtils.isEmpty(chatList) && !StringUtils.isEqual(UserInfoPrefs.getAlias(), friendInfoBaseBean.getUserId())) {
                                // 如果用户信息不存在则新增 If user information does not exist, it will be added
                                MemberBeanRealm memberBeanRealm = new MemberBeanRealm();
                                memberBeanRealm.setDataId(generateDataId());
                                memberBeanRealm.setNickName(friendInfoBaseBean.getNickName());
                                memberBeanRealm.setAvatarUrl(friendInfoBaseBean.getAvatarUrl());
                                memberBeanRealm.setAccountId(UserInfoPrefs.getAlias());
                                memberBeanRealm.setFriendId(friendInfoBaseBean.getUserId());
                                memberBeanRealm.setPartnerId(friendInfoBaseBean.getUserId());
                                chatDaoUtil.insertMemberToDeduplicate(memberBeanRealm);
                            }
                        }
                        // The cache is filled from every member of the account, not only those in
                        // this response. Existing keys are overwritten by partnerId.
                        for (MemberBeanRealm chatBeanRealm : chatDaoUtil.queryMemberByAlias(UserInfoPrefs.getAlias())) {
                            memberCache.put(chatBeanRealm.getPartnerId(), chatBeanRealm);
                        }
                        // The group list is requested only after the updated friend list is
                        // stored. showGroups in turn requests the friends, so one refresh chains
                        // through all three lists.
                        chatApi.loadGroupList(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), "");
                        chatDaoUtil.destroyUtil();
                    });
                }
            }

            //===================================================================
            @Override
            public NetworkType getNetworkType() {
                // Callers of this view get null for the network type.
                return null;
            }
            @Override
            public void onError(ResultCode resultCode, String msg) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onRetry() {
            }
        };
        chatApi = new ContactPresenter(view);
        autoLogin();
    }

    //===================================== 核心功能方法 Core function method =====================================
    /**
     * 生成下一个聊天ID Generate next chat ID
     * @return Long 下一个聊天ID Next chat ID
     */
    public Long generateId() {
        // Unboxes maxChatId, so loadMaxChatId must have run first. It runs only through
        // initUserSession, which onCreate calls only when UserInfoPrefs.isFirst(). Otherwise
        // maxChatId is null and this throws NullPointerException. With a stored maximum of 41,
        // this returns 42.
        maxChatId = maxChatId + 1;
        return maxChatId;
    }
    /**
     * 生成通讯录记录ID(主键) Generate the next member row id (its primary key): the current time in
     * milliseconds, one more than the last id when rows of one list are stored within one millisecond
     * @return long 记录ID Row id
     */
    public synchronized long generateDataId() {
        lastDataId = Math.max(System.currentTimeMillis(), lastDataId + 1);
        return lastDataId;
    }
    /**
     * 加载退出网络请求方法 Load exit network request method
     * @param res  提示 Tip
     */
    public void reLogin(String res) {
        // 开始后台踢人退出 Start kick-out exit
        loginErrorType = 1;
        // loginErrorType must be set before the request, because load() reads it when the response
        // arrives to choose between the kick dialog and a silent exit.
        chatApi.logout(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), res);
    }
    public void logout() {
        // 开始正常退出 Start normal exit
        loginErrorType = 2;
        chatApi.logout(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken(), "");
    }
    // =============================== Getter Methods ===============================
    /**
     * 获取Realm配置对象
     * @return RealmConfiguration 数据库配置对象 Database configuration object
     */
    public RealmConfiguration getRealmConfig() {
        return realmConfig;
    }
    /**
     * 获取待获取请求的id
     * @return List<String> id列表 ID list
     */
    public List<String> getReceivedMessageIds() {
        return pendingIds;
    }
    /**
     * 获取全局通讯录Map
     * @return Map<String, MemberBeanRealm> 通讯录缓存Map Address book cache Map
     */
    public Map<String, MemberBeanRealm> getMemberMap() {
        return memberCache;
    }
    /**
     * 获取全局新消息Map
     * @return Map<String, MessageBeanRealm> 消息缓存Map Message cache Map
     */
    public Map<String, MessageBeanRealm> getMessageMap() {
        return messageCache;
    }
    /**
     * 获取自定义提示音数据集合
     * @return List<SoundEffectBeanRealm> 提示音列表 Sound effect list
     */
    public List<SoundEffectBeanRealm> getSoundEffects() {
        return soundEffects;
    }
    /**
     * 获取选中提示音id,未选中时返回默认提示音资源
     * @return int 选中的提示音ID Selected sound effect ID
     */
    public int getNoticeSoundRes() {
        // 0 means no sound was chosen, and a fixed resource id is returned in that case.
        if (this.selectedSoundId == 0) {
            return R.raw.notice_sound;
        }
        return selectedSoundId;
    }
    /**
     * 获取消息免打扰数
     * @return int 消息免打扰数 Message disturb count
     */
    public int getToppingCount() {
        return topMessageCount;
    }
    /**
     * 获取消息后台服务运行状态(运行中true)
     * @return boolean 消息后台服务运行状态 Message background service running status
     */
    public boolean isWebSocketServiceRunning() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        // Looks at no more than 100 running services. Since Android 8.0 the system returns only
        // this app's own services, which is enough for the class-name check below.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = am != null?am.getRunningServices(100):null;
        int size = runningServiceInfos != null?runningServiceInfos.size():0;
        if (size <= 0) {
            return false;
        }
        for (int i = 0; i < runningServiceInfos.size(); i++) {
            // Matched by fully qualified class name. Moving or renaming WebSocketClientService
            // requires changing this string.
            if (runningServiceInfos.get(i).service.getClassName().equals("com.norlarix.pinpintan.service.WebSocketClientService")) {
                return true;
            }
        }
        return false;
    }
    /**
     * 自动重登 Automatic re login
     */
    public void autoLogin() {
        // Both alias and token must be non-empty. Otherwise nothing is requested and sessionReady
        // stays false.
        if (StringUtils.isNotEmpty(UserInfoPrefs.getAlias()) && StringUtils.isNotEmpty(UserInfoPrefs.getToken())) {
            sessionReady = true;
            // 刷隐私设置 Refresh privacy settings
            chatApi.loadPrivacySetting(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken());
            // 刷新通讯录 Refresh Address Book
            chatApi.loadFriendBook(UserInfoPrefs.getAlias(), UserInfoPrefs.getToken());
        }
    }

    //===================================== 生命周期回调 Lifecycle Callback =====================================
    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before anything else in onCreate, because later steps and callbacks reach
        // the application through getInstance().
        instance = this;
        // 注册全局数据库执行线程池 Register the global database execution thread pool
        dbExecutor = new ThreadPoolManager(ThreadPoolManager.ThreadPoolType.CachedThread, 9);
        // 注册单线程程池 Register Single Thread Pool
        singleExecutor = new ThreadPoolManager(ThreadPoolManager.ThreadPoolType.SingleThread, 1);
        //  注册等待执行队列 Registration waiting for execution queue
        pendingIds = new ArrayList<>();
        // 创建后未被使用的列表 List created but not used
        new ArrayList<>();
        // 注册全局消息 Registration of global messages
        messageCache = new HashMap<>();
        // 注册全局通讯录 Registration of global address book
        memberCache = new HashMap<>();
        // 注册全局提示音 Registration of global sound reminder
        soundEffects = new ArrayList<>();
        // 初始化数据库 Initialize database
        if (UserInfoPrefs.isFirst()) {
            // 初始化数据库 Initialize database
            initRealm();
            // 初始化消息服务 Initialize messaging services
            initUserSession();
            // 删除3天前的聊天数据 Delete chat data from 3 days ago
            deleteOldChats(1000 * 60 * 60 * 24 * 3);
        }
        // 启动定时任务，清空等待队列（每隔15分钟清空一次）Start task, clear wait queue (clear every 15 minutes)
        startPeriodicCleanup(1000 * 60 * 15);
        // Must follow the executors and caches above, because autoLogin inside starts requests
        // whose callbacks use dbExecutor and memberCache.
        initApiClient();
        // 生命周期监听 Lifecycle Listening
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            private int count = 0;
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }
            @Override
            public void onActivityStarted(Activity activity) {
                ++count;
                // The first start in the process is only counted and then skipped. onCreate has
                // already started the session services, so only later background-to-foreground
                // transitions start or notify the WebSocket service here. count is incremented
                // before the return so starts and stops stay balanced.
                if(!skipFirstStart) {
                    skipFirstStart = true;
                    return;
                }
                // count == 1 means no activity was started before this one, i.e. the app just came
                // back from the background. This only acts while the user is logged in.
                if (count == 1 && UserInfoPrefs.isLoginType()) {
                    // 如果webSocket未启动则启动webSocket服务 If webSocket is not started, start the webSocket service
                    if (!isWebSocketServiceRunning()) {
                        Intent intent = new Intent(getApplicationContext(), WebSocketClientService.class);
                        getApplicationContext().startService(intent);
                    } else {
                        if (WebSocketClientService.getInstance() != null) {
                            // 正常通知服务端处于在线状态 Normal Notification Server in Online Status
                            WebSocketClientService.getInstance().onNetworkStateChanged(false);
                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // 在Activity的onResume()中获取对当前Activity的引用 Get a reference to the current Activity in the OnResume () of the Activity
                currentActivity = activity;
            }
            @Override
            public void onActivityPaused(Activity activity) {
                // 在Activity的onPause()中清除对当前Activity的引用 Clear a reference to the current Activity in the OnPause () of the Activity
                currentActivity = null;
            }
            @Override
            public void onActivityStopped(Activity activity) {
                --count;
                // count == 0 means the last started activity stopped and the app is now in the
                // background. The service is told true here, and false on return to the
                // foreground.
                if (count == 0) {
                    // 在最后一个Activity关闭的时候调用 Called when the last Activity is closed
                    if (isWebSocketServiceRunning()) {
                        if (WebSocketClientService.getInstance() != null) {
                            // 正常通知服务端处于后台状态 Normal Notification Server in Background
                            WebSocketClientService.getInstance().onNetworkStateChanged(true);
                        }
                    }
                    if (realmConfig != null) {
                        Realm.compactRealm(realmConfig);
                    }
                }
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }
            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        // Push is initialised and the account row written only for a logged-in user. The row
        // copies the current preference values.
        if (UserInfoPrefs.isLoginType()) {
            // 初始化极光推送 Initialize Aurora push
            initJPush();
            // 保存当前用户个人信息 Save the current user's personal information
            AccountBeanRealm accountBeanRealm = new AccountBeanRealm();
            accountBeanRealm.setAlias(UserInfoPrefs.getAlias());
            accountBeanRealm.setToken(UserInfoPrefs.getToken());
            accountBeanRealm.setNickname(UserInfoPrefs.getNickName());
            accountBeanRealm.setAvatar(UserInfoPrefs.getAvatar());
            accountBeanRealm.setHavePhone(UserInfoPrefs.isHavePhone());
            accountBeanRealm.setHaveWx(UserInfoPrefs.isHaveWechat());
            accountBeanRealm.setGender(UserInfoPrefs.getGender());
            accountBeanRealm.setHasPayPass(UserInfoPrefs.isHavePayPassword());
            accountBeanRealm.setRealName(UserInfoPrefs.getRealName());
            accountBeanRealm.setIdCard(UserInfoPrefs.getIdCard());
            accountBeanRealm.setOpenAccount(UserInfoPrefs.isOpenAccount());
            accountBeanRealm.setHaveAli(UserInfoPrefs.isHaveAli());
            new ChatDaoUtil().insertAccount(accountBeanRealm);
        }
    }

    @Override
    public void onTerminate() {
        // 在程序退出时触发，系统不会调用此方法 When the program exits, the system does not call this method
        exitApp();
        super.onTerminate();
    }

    // =============================== 初始化方法 Initialization Method ===============================
    public void loadMaxChatId() {
        ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
        maxChatId = chatDaoUtil.queryMaxChatId();
        chatDaoUtil.destroyUtil();
    }
    /**
     * 启动聊天相关服务 Start chat related services
     */
    public void initUserSession() {
        // 登录即已同意用户协议(登录页勾选): 记下, 并初始化数据库 A login means the agreement was accepted
        if (!UserInfoPrefs.isFirst()) {
            UserInfoPrefs.setFirst(true);
            initRealm();
        }
        // 查询会话中的最大ID值 Query the maximum ID value in the session
        loadMaxChatId();
        // 判断是否已经登录 Judge whether it has logged in
        if (StringUtils.isNotEmpty(UserInfoPrefs.getAlias())) {
            // 加载自定义提示音 Load custom prompt
            loadSoundEffects();
            // 加载好友消息 Load Friend Messages
            loadMessageCache();
            // 加载消息免打扰数 Load messages without disturbance
            loadTopMessageCount();
            // 初始化appWebSocket后台服务 Initializing the appWebSocket background service
            if (!isWebSocketServiceRunning()) {
                Intent intent = new Intent(getApplicationContext(), WebSocketClientService.class);
                getApplicationContext().startService(intent);
            } else {
                if (WebSocketClientService.getInstance() != null) {
                    // 取消息推送然后再连接webSocket Cancel the message push and then connect webSocket
                    WebSocketClientService.getInstance().onNetworkStateChanged(false);
                }
            }
        }
    }
    /**
     * 加载极光推送 Load Aurora push
     */
    public void initJPush() {
        // 关闭调试日志 Turn off debug log
        JPushInterface.setDebugMode(false);
        // 初始化 JPush Initialize JPush
        JPushInterface.init(this);
    }
    /**
     * 加载好友消息 Load Friend Messages
     */
    public void loadMessageCache() {
        ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
        // Duplicates are removed before reading so the cache is built from the cleaned data.
        chatDaoUtil.removeDuplicateData(UserInfoPrefs.getAlias());
        List<MessageBeanRealm> messageBeanRealmList = chatDaoUtil.queryMessageByAlias(UserInfoPrefs.getAlias());
        for (MessageBeanRealm messageBeanRealm : messageBeanRealmList) {
            // Keyed by windowId, so when several messages share a window the last one in query
            // order wins.
            messageCache.put(messageBeanRealm.getWindowId(), messageBeanRealm);
        }
        // Same count as loadTopMessageCount, computed here with the already open util.
        topMessageCount = chatDaoUtil.queryTopMessageCount(UserInfoPrefs.getAlias(), "");
        chatDaoUtil.destroyUtil();
    }
    /**
     * 初始化数据库 Initialize database
     */
    public void initRealm() {
        // Realm.init must run before the builder is created and before any Realm access.
        Realm.init(this);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("DB_CHAT");
        builder.schemaVersion(0L);
        realmConfig = builder.build();
        Realm.setDefaultConfiguration(realmConfig);
    }
    /**
     * 加载自定义提示音 Load custom prompt
     */
    public void loadSoundEffects() {
        ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
        soundEffects.clear();
        soundEffects.addAll(chatDaoUtil.queryAllByAlias());
        // setSoundEffect destroys the util it is given, so chatDaoUtil must not be used after
        // this call.
        setSoundEffect(0, chatDaoUtil);
    }
    /**
     * 加载消息免打扰数 Load messages without disturbance
     */
    public void loadTopMessageCount() {
        ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
        topMessageCount = chatDaoUtil.queryTopMessageCount(UserInfoPrefs.getAlias(), "");
        chatDaoUtil.destroyUtil();
    }
    //=============================== 工具方法 Tool Method ===============================
    /**
     * 关闭singleExecutor线程池 Close singleExecutor thread pool
     */
    public void shutdownSingleExecutor() {
        singleExecutor.shutdownNow();
    }
    /**
     * 获取当前实例(单例模式) Get Current Instance (Single Instance Mode)
     */
    public static synchronized TanApplication getInstance() {
        return instance;
    }
    public void exitApp() {
        try {
            for (Activity activity : activityList) {
                if (activity != null)
                    activity.finish();
            }
            // shutdown stops new tasks. shutdownNow then interrupts running tasks and drops queued
            // ones.
            dbExecutor.shutdown();
            dbExecutor.shutdownNow();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so the process exits even if finishing activities or stopping the pool
            // throws.
            System.exit(0);
        }
    }
    public void showKickDialog(String msg) {
        // Uses currentActivity as the context. When no activity is resumed, the login screen is
        // opened directly instead of showing the dialog.
        if (currentActivity == null) {
            Intent loginIntent = new Intent(getApplicationContext(), LoginWithPwdActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(loginIntent);
            return;
        }
        final ActionDialog dialog = new ActionDialog(currentActivity, R.layout.dialog_action_common, new int[]{R.id.confirm, R.id.cancel});
        dialog.setOnViewClickListener((v, view) -> {
            switch (view.getId()) {
                case R.id.confirm:
                    Intent intent = new Intent(currentActivity, LoginWithPwdActivity.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context, not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                    dialog.dismiss();
                    break;
                case R.id.cancel:
                    Intent intent2 = new Intent(currentActivity, LoginWithPwdActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent2);
                    new ChatEventMessage();
                    dialog.dismiss();
                    break;
            }
        });
        dialog.show();
        // Applied after show(), so touches outside the dialog do not dismiss it and the login
        // screen is always reached through the button.
        dialog.setCanceledOnTouchOutside(false);
        TextView message = dialog.findViewById(R.id.context);
        TextView cancel = dialog.findViewById(R.id.cancel);
        if (StringUtils.isEmpty(msg)) {
            message.setText(getResources().getString(R.string.login_out_of_date));
        } else {
            message.setText(msg);
        }
        // Only the confirm button is shown, although both branches above open the login screen.
        cancel.setVisibility(View.GONE);
    }
    /**
     * 清空发送队列 Empty the send queue
     * 按给定间隔定时清空发送队列 Send queue is emptied regularly at the given interval
     */
    public void startPeriodicCleanup(long time) {
        // With a fixed delay, each run starts time ms after the previous one finishes. The list is
        // cleared on the single executor thread, not the caller's.
        singleExecutor.scheduleWithFixedDelay(() -> {
            if (pendingIds != null) {
                pendingIds.clear();
            }
        }, time, time, TimeUnit.MILLISECONDS);
    }
    /**
     * 设置消息免打扰数 Set messages to disturb
     */
    public void setToppingCount(int count) {
        topMessageCount = count;
    }
    /**
     * 设置选中提示音 id Set the id of the selected prompt
     */
    public void setSoundEffect(int id, ChatDaoUtil chatDaoUtil) {
        // id等于0代表未传id,需去查询数据库选中提示音 id equals 0 means no id, need to query the database to select the prompt
        if (chatDaoUtil == null) {
            chatDaoUtil = new ChatDaoUtil();
        }
        if (id == 0) {
            // id 0 means none was given, so the stored choice is read from the database.
            this.selectedSoundId = chatDaoUtil.queryChooseSoundPath();
        } else {
            this.selectedSoundId = id;
        }
        chatDaoUtil.destroyUtil();
    }
    /**
     * 显示提示 Show a short toast; callable from any thread
     * @param msg 提示 Tip
     */
    public void showToast(final String msg) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }
    /**
     * 长连接已连通 The chat socket opened
     */
    public void onSocketOpen() {
        socketConnected = true;
    }
    /**
     * 长连接已断开 The chat socket closed
     */
    public void onSocketClose() {
        socketConnected = false;
    }
    /**
     * 长连接是否连通 Whether the chat socket is open
     * @return boolean 连通为true
     */
    public boolean isSocketConnected() {
        return socketConnected;
    }
    /**
     * 安装包开始下载 The update download started
     */
    public void onUpdateStarted() {
        showToast("新版本正在后台下载");
    }
    /**
     * 删除几天前的聊天 Delete chats from a few days ago
     */
    public void deleteOldChats(long time) {
        ChatDaoUtil chatDaoUtil = new ChatDaoUtil();
        // The cutoff is now minus time. For 3 days that is now minus 259,200,000 ms. Chats and
        // messages each compute their own current time.
        chatDaoUtil.deleteChatByDays(UserInfoPrefs.getAlias(), System.currentTimeMillis() - time);
        chatDaoUtil.deleteMessageByDate(UserInfoPrefs.getAlias(), System.currentTimeMillis() - time);
        chatDaoUtil.destroyUtil();
    }
}
