package com.norlarix.pinpintan.model.realm;

import com.norlarix.pinpintan.application.TanApplication;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.DurationUnit;
import com.norlarix.pinpintan.util.StringUtils;
import com.lf.tempcore.storage.UserInfoPrefs;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One data-layer helper for this app. It holds a single Realm instance and the handle of the last
 * async write it started. Nearly every method reopens the instance if it was closed, so the object
 * can still be used after destroyUtil.
 */
public class ChatDaoUtil {

    private Realm mRealm;
    /**
     * Each async call overwrites this field, so only the most recently started task is kept.
     * destroyUtil can cancel only that one.
     */
    private RealmAsyncTask mRealmAsyncTask;

    /**
     * An instance is opened at construction. It stays open until destroyUtil runs, or a method
     * that closes it runs.
     */
    public ChatDaoUtil() {
        mRealm = Realm.E();
    }

    /**
     * An empty alias is ignored. After the async write, this::destroyUtil is passed as the second
     * argument, so the instance is torn down afterwards.
     */
    public void deleteAccount(String aliasId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<AccountBeanRealm> realmQuery = realm.d(AccountBeanRealm.class);
            realmQuery.b("alias", aliasId);
            RealmResults<AccountBeanRealm> results = realmQuery.b();
            results.c();
        }, this::destroyUtil);
    }

    /**
     * Only the task handle is stored here; no destroyUtil callback is passed, so the instance
     * stays open after this call.
     */
    public void deleteAll() {
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> realm.a(ChatBeanRealm.class));
    }

    /**
     * Rows are matched by the account id and window id of the given object, not by the object
     * itself. Every chat row sharing that pair is affected.
     */
    public void deleteChat(final ChatBeanRealm chatBeanRealm) {
        if (chatBeanRealm == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", chatBeanRealm.getAccountId());
            realmQuery.b("windowId", chatBeanRealm.getWindowId());
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            results.c();
        });

    }

    /**
     * The account filter comes from the stored alias in UserInfoPrefs, not from a parameter. Chat
     * rows and message rows for that alias are handled in one block, so either both steps reach
     * the end or the catch runs. Any exception yields false. The finally block calls destroyUtil
     * on both the success and failure paths.
     */
    public boolean deleteChatAndMessage() {
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", UserInfoPrefs.getAlias());
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            results.c();

            RealmQuery<MessageBeanRealm> beanRealmRealmQuery = mRealm.d(MessageBeanRealm.class);
            beanRealmRealmQuery.b("accountId", UserInfoPrefs.getAlias());
            RealmResults<MessageBeanRealm> messageBeanRealms = beanRealmRealmQuery.b();
            messageBeanRealms.c();
            mRealm.p();
        } catch (Exception e) {
            // The cleanup call in the catch runs only while the instance is still open. The same
            // guard recurs in the other methods that catch exceptions.
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
            return false;
        } finally {
            destroyUtil();
        }
        return true;
    }

    /**
     * Both ids are required; an empty one returns without touching the database. No destroyUtil
     * callback is given, so the instance stays open.
     */
    public void deleteChatByAliasAndFriendId(final String aliasId, final String partnerId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("partnerId", partnerId);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            results.c();
        });
    }

    public void deleteChatByAliasAndGroupId(final String aliasId, final String groupId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(groupId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("groupId", groupId);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            results.c();
        });
    }

    /**
     * Matching needs all three of alias, partner id and code.
     */
    public void deleteChatByAliasAndPartnerIdCode(final String aliasId, final String partnerId, final int code) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("partnerId", partnerId);
            realmQuery.a("code", code);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            results.c();
        });
    }

    /**
     * Synchronous variant. The finally block closes the instance directly instead of calling
     * destroyUtil, so the pending task handle is not cancelled here.
     */
    public void deleteChatByAliasAndWindowId(final String aliasId, final String windowId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(windowId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("windowId", windowId);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            results.c();
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
        } finally {
            mRealm.close();
        }
    }

    /**
     * A value of -1 for endDate means "no cutoff" and skips the call. Otherwise rows with
     * createTimeMillis from 0 through endDate are matched for this alias.
     */
    public void deleteChatByDate(final String aliasId, final long endDate) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (endDate == -1) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.a("createTimeMillis", 0L, endDate);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            results.c();
        });
    }

    /**
     * Same -1 sentinel and 0..endDate window as deleteChatByDate, with extra groupId conditions.
     * Nothing closes the instance on this path.
     */
    public void deleteChatByDays(final String aliasId, final long endDate) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (endDate == -1) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.a("createTimeMillis", 0L, endDate);
            realmQuery.b("groupId");
            realmQuery.c("groupId", null);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            results.c();
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
        }
    }

    /**
     * The finally block calls destroyUtil whether or not the block succeeded.
     */
    public void deleteChatByMessageId(String aliasId, String messageId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("messageId", messageId);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            results.c();
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * This variant has no try/catch. An exception propagates to the caller before destroyUtil is
     * reached.
     */
    public void deleteChatByWindowId(String aliasId, String windowId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(windowId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealm.a();
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("windowId", windowId);
        RealmResults<ChatBeanRealm> results = realmQuery.b();
        results.c();
        mRealm.p();
        destroyUtil();
    }

    /**
     * Rows are not removed here. Their data and remark are set to empty strings and the unread
     * count is set to 0, so the rows remain and can still be queried.
     */
    public void deleteGroupMessageByAliasAndPartnerId(final String aliasId, final String partnerId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("partnerId", partnerId);
            RealmResults<MessageBeanRealm> results = realmQuery.b();
            for (MessageBeanRealm messageBeanRealm : results.b()) {
                messageBeanRealm.setData("");
                messageBeanRealm.setRemark("");
                messageBeanRealm.setUnreadCount(0);
            }
        }, this::destroyUtil);
    }

    /**
     * Same field reset as the partner-id variant above, keyed by window id instead.
     */
    public void deleteGroupMessageByAliasAndWindowId(final String aliasId, final String windowId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(windowId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("windowId", windowId);
            RealmResults<MessageBeanRealm> results = realmQuery.b();
            for (MessageBeanRealm messageBeanRealm : results.b()) {
                messageBeanRealm.setData("");
                messageBeanRealm.setRemark("");
                messageBeanRealm.setUnreadCount(0);
            }
        }, this::destroyUtil);
    }

    /**
     * Every message row with the object's account id and window id is affected, not only the given
     * object.
     */
    public void deleteMessage(final MessageBeanRealm messageBeanRealm) {
        if (messageBeanRealm == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", messageBeanRealm.getAccountId());
            realmQuery.b("windowId", messageBeanRealm.getWindowId());
            RealmResults<MessageBeanRealm> results = realmQuery.b();
            results.c();
        }, this::destroyUtil);

    }

    public void deleteMessageByAliasAndPartnerId(final String aliasId, final String partnerId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("partnerId", partnerId);
            RealmResults<MessageBeanRealm> results = realmQuery.b();
            results.c();
        }, this::destroyUtil);

    }

    public void deleteMessageByAliasAndWindowId(final String aliasId, final String windowId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(windowId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("windowId", windowId);
            RealmResults<MessageBeanRealm> results = realmQuery.b();
            results.c();
        }, this::destroyUtil);
    }

    public void deleteMessageByDate(final String aliasId, final long endDate) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.a("createTimeMillis", 0L, endDate);
            RealmResults<MessageBeanRealm> results = realmQuery.c();
            results.c();
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
        }
    }

    /**
     * The same alias and message id are repeated for each of the four code values 1, 2, 100 and
     * 101. Each condition group is kept whole, so a row must match alias, message id and one of
     * those codes.
     */
    public void deleteMessageChatByMessageId(final String aliasId, final String messageId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("messageId", messageId);
            realmQuery.a("code", 1);
            realmQuery.e();
            realmQuery.b("accountId", aliasId);
            realmQuery.b("messageId", messageId);
            realmQuery.a("code", 2);
            realmQuery.e();
            realmQuery.b("accountId", aliasId);
            realmQuery.b("messageId", messageId);
            realmQuery.a("code", 100);
            realmQuery.e();
            realmQuery.b("accountId", aliasId);
            realmQuery.b("messageId", messageId);
            realmQuery.a("code", 101);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            results.c();
        });
    }

    public void deleteRedPacketCover(String accountId) {
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<RedPacketCoverRealm> realmQuery = realm.d(RedPacketCoverRealm.class);
            realmQuery.b("accountId", accountId);
            RealmResults<RedPacketCoverRealm> results = realmQuery.b();
            results.c();
        }, this::destroyUtil);
    }

    /**
     * Only the account id is checked for emptiness. A null or empty searchKey is passed to the
     * query as given.
     */
    public void deleteSearch(String accountId, String searchKey) {
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<BlindSearchRealm> realmQuery = realm.d(BlindSearchRealm.class);
            realmQuery.b("accountId", accountId);
            realmQuery.b("searchKey", searchKey);
            RealmResults<BlindSearchRealm> results = realmQuery.b();
            results.c();
        }, this::destroyUtil);
    }

    public void deleteVip(String accountId) {
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<VipRealm> realmQuery = realm.d(VipRealm.class);
            realmQuery.b("accountId", accountId);
            RealmResults<VipRealm> results = realmQuery.b();
            results.c();
        }, this::destroyUtil);
    }

    /**
     * Each step checks state first: the task is cancelled only if it has not been cancelled
     * already, and the instance is closed only if it is open. This lets the method be called more
     * than once in a row. The final static call receives the application-wide Realm configuration.
     */
    public void destroyUtil() {
        if (mRealmAsyncTask != null && !mRealmAsyncTask.isCancelled()) {
            mRealmAsyncTask.cancel();
        }
        if (mRealm != null && !mRealm.isClosed()) {
            mRealm.close();
        }
        Realm.a(TanApplication.getInstance().getRealmConfig());
    }

    /**
     * The returned instance may already be closed if destroyUtil ran since it was last reopened.
     * Callers that need an open instance should call a query method first.
     */
    public Realm getRealm() {
        return mRealm;
    }

    /**
     * Each list element is written in turn inside one async block. The list is iterated directly,
     * so a null list throws inside the block.
     */
    public void insert(final List<SoundEffectBeanRealm> soundEffects) {
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            for (SoundEffectBeanRealm effect : soundEffects) {
                realm.b(effect);
            }
        }, this::destroyUtil);
    }

    public void insertAccount(final AccountBeanRealm accountBeanRealm) {
        if (accountBeanRealm == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> realm.b(accountBeanRealm), this::destroyUtil);
    }

    /**
     * The current user's own alias is never stored as a member. Existing rows with the same
     * account id and partner id are cleared, the same way the delete methods do, before the member
     * is written. This keeps at most one row per pair. destroyUtil runs only on failure; on
     * success the instance stays open.
     */
    public void insertMemberToDeduplicate(MemberBeanRealm memberBean) {
        // memberBean is dereferenced before any null check, so a null argument throws here.
        if (StringUtils.equals(UserInfoPrefs.getAlias(), memberBean.getPartnerId())) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<MemberBeanRealm> memberBeanRealmRealmQuery = mRealm.d(MemberBeanRealm.class);
            memberBeanRealmRealmQuery.b("accountId", memberBean.getAccountId());
            memberBeanRealmRealmQuery.b("partnerId", memberBean.getPartnerId());
            RealmResults<MemberBeanRealm> memberBeanRealms = memberBeanRealmRealmQuery.b();
            memberBeanRealms.c();
            mRealm.a(memberBean, new ImportFlag[0]);
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
            destroyUtil();
        }
    }

    /**
     * An empty or null list returns at once. No destroyUtil callback is given.
     */
    public void insertMultChat(final List<ChatBeanRealm> chatBeanRealms) {
        if (StringUtils.isEmpty(chatBeanRealms)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            for (ChatBeanRealm chatBeanRealm : chatBeanRealms) {
                realm.b(chatBeanRealm);
            }
        });
    }

    /**
     * Synchronous upsert that reports success as a boolean. The instance is always torn down in
     * finally, so callers must reopen before reusing it; the other methods do this automatically.
     */
    public boolean insertOrUpdateChat(ChatBeanRealm chatBeanRealm) {
        if (chatBeanRealm == null) {
            return false;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            mRealm.a(chatBeanRealm, new ImportFlag[0]);
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
            return false;
        } finally {
            destroyUtil();
        }
        return true;
    }

    /**
     * Despite the name, this runs synchronously on the calling thread. Unlike insertOrUpdateChat,
     * it neither returns a result nor closes the instance.
     */
    public void insertOrUpdateChatAsync(final ChatBeanRealm chatBeanRealm) {
        if (chatBeanRealm == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            mRealm.a(chatBeanRealm, new ImportFlag[0]);
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
        }
    }

    /**
     * An empty list returns false without opening a block. On success the instance is left open
     * for the next socket batch.
     */
    public boolean insertOrUpdateChatSocket(List<ChatBeanRealm> beanRealms) {
        if (StringUtils.isEmpty(beanRealms)) {
            return false;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            mRealm.a(beanRealms, new ImportFlag[0]);
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
            return false;
        }
        return true;
    }

    /**
     * Like insertOrUpdateChatSocket, the instance stays open on both success and failure.
     */
    public boolean insertOrUpdateMember(MemberBeanRealm memberBean) {
        if (memberBean == null) {
            return false;
        }

        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            mRealm.b(memberBean);
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
            return false;
        }
        return true;
    }

    public void insertOrUpdateMemberAsync(final MemberBeanRealm memberBean) {
        if (memberBean == null) {
            return;
        }

        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> realm.b(memberBean), this::destroyUtil);
    }

    /**
     * The finally block makes the same static configuration call as destroyUtil but does not close
     * this instance or cancel the task.
     */
    public boolean insertOrUpdateMessage(final MessageBeanRealm messageBeanRealm) {
        if (messageBeanRealm == null) {
            return false;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            mRealm.a(messageBeanRealm, new ImportFlag[0]);
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
            return false;
        } finally {
            Realm.a(TanApplication.getInstance().getRealmConfig());
        }
        return true;
    }

    /**
     * Rows sharing the object's account id and window id are cleared before the object is written.
     * At most one message per window remains from this call.
     */
    public boolean insertOrUpdateMessageDelete(MessageBeanRealm messageBeanRealm) {
        if (messageBeanRealm == null) {
            return false;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<MessageBeanRealm> messageBeanRealmRealmQuery = mRealm.d(MessageBeanRealm.class);
            messageBeanRealmRealmQuery.b("accountId", messageBeanRealm.getAccountId());
            messageBeanRealmRealmQuery.b("windowId", messageBeanRealm.getWindowId());
            RealmResults<MessageBeanRealm> memberBeanRealms = messageBeanRealmRealmQuery.b();
            memberBeanRealms.c();

            mRealm.b(messageBeanRealm);
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
            return false;
        }
        return true;
    }

    public void insertRedPacketCover(final RedPacketCoverRealm beanRealm) {
        if (beanRealm == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> realm.b(beanRealm), this::destroyUtil);
    }

    public void insertSearch(final BlindSearchRealm beanRealm) {
        if (beanRealm == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> realm.b(beanRealm), this::destroyUtil);
    }

    public void insertVip(final VipRealm beanRealm) {
        if (beanRealm == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> realm.b(beanRealm), this::destroyUtil);
    }

    /**
     * The copy is taken after the block ends and before destroyUtil closes the instance in
     * finally. The returned ArrayList is therefore detached from the closed instance. Any
     * exception yields an empty list, never null.
     */
    public List<AccountBeanRealm> queryAllAccount() {
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<AccountBeanRealm> realmQuery = mRealm.d(AccountBeanRealm.class);
            RealmResults<AccountBeanRealm> result = realmQuery.b();
            mRealm.p();
            return new ArrayList<>(mRealm.a(result));
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
            return new ArrayList<>();
        } finally {
            destroyUtil();
        }
    }

    /**
     * No destroyUtil here, so the instance stays open after the list is built. The alias is read
     * from UserInfoPrefs.
     */
    public List<SoundEffectBeanRealm> queryAllByAlias() {
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<SoundEffectBeanRealm> realmQuery = mRealm.d(SoundEffectBeanRealm.class);
        realmQuery.b("alias", UserInfoPrefs.getAlias());
        RealmResults<SoundEffectBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    /**
     * Returns rows for every account; no account filter is applied.
     */
    public List<ChatBeanRealm> queryAllChat() {
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    /**
     * accountId is not checked for emptiness; it goes into the query as given.
     */
    public List<RedPacketCoverRealm> queryAllRedPacketCover(String accountId) {
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<RedPacketCoverRealm> realmQuery = mRealm.d(RedPacketCoverRealm.class);
            realmQuery.b("accountId", accountId);
            RealmResults<RedPacketCoverRealm> result = realmQuery.b();
            mRealm.p();
            return new ArrayList<>(mRealm.a(result));
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
            return new ArrayList<>();
        } finally {
            destroyUtil();
        }
    }

    public List<BlindSearchRealm> queryAllSearch(String accountId) {
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<BlindSearchRealm> realmQuery = mRealm.d(BlindSearchRealm.class);
            realmQuery.b("accountId", accountId);
            RealmResults<BlindSearchRealm> result = realmQuery.b();
            mRealm.p();
            return new ArrayList<>(mRealm.a(result));
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
            return new ArrayList<>();
        } finally {
            destroyUtil();
        }
    }

    /**
     * Returns null, not an empty list, when aliasId is empty, so callers must null-check. The live
     * results are returned straight from the query, and the instance is not closed, so they stay
     * tied to it. Ordering is by isTopping descending, then createTime descending.
     */
    public RealmResults<MessageBeanRealm> queryBaseMemberByAliasAndKeyword(String aliasId, String keyword) {
        if (StringUtils.isEmpty(aliasId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        if (StringUtils.isEmpty(keyword)) {
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.a("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
            return realmQuery.b();
        } else {
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.a("groupName", keyword);
            realmQuery.e();
            realmQuery.b("accountId", aliasId);
            realmQuery.a("userName", keyword);
            realmQuery.e();
            realmQuery.b("accountId", aliasId);
            realmQuery.a("friendRemark", keyword);
            realmQuery.a("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
            return realmQuery.b();
        }
    }

    /**
     * Copies the matching rows into a new ArrayList. An empty alias returns an empty list instead
     * of querying.
     */
    public List<ChatBeanRealm> queryChatByAccountIdAndCodeIsRead(String aliasId, int code, boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.a("isRead", isRead);
        realmQuery.a("code", code);
        realmQuery.e("id");
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    public List<ChatBeanRealm> queryChatByAlias(String aliasId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.a("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    /**
     * Returns only the count. Zero is returned both for an empty alias and for no matches.
     */
    public int queryChatByAliasAndCodeIsRead(String aliasId, int code, boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.a("isRead", isRead);
        realmQuery.a("code", code);
        realmQuery.e("id");
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return result.size();
    }

    public List<ChatBeanRealm> queryChatByAliasAndFriendId(String aliasId, String partnerId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.e("id");
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    public List<ChatBeanRealm> queryChatByAliasAndFrom(String aliasId, String from) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(from)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("from", from);
        realmQuery.e("id");
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    public List<ChatBeanRealm> queryChatByAliasAndGroupId(String aliasId, String groupId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(groupId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("groupId", groupId);
        realmQuery.e("id");
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    /**
     * groupId is matched as given, and partnerId is compared against the "from" field, not
     * "partnerId". Results are ordered by id descending.
     */
    public List<ChatBeanRealm> queryChatByAliasAndGroupIdFriendId(String aliasId, String groupId, String partnerId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(groupId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("groupId", groupId);
        realmQuery.b("from", partnerId);
        realmQuery.a("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    public List<ChatBeanRealm> queryChatByAliasAndPartnerIdCode(String aliasId, String partnerId, int code) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("code", code);
        realmQuery.e("id");
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    /**
     * Rows are sorted by id descending and then cut down by limit. The resulting list is reversed,
     * so callers get the reverse of the descending id order.
     */
    public List<ChatBeanRealm> queryChatByAliasAndPartnerIdOnPage(String aliasId, String partnerId, int limit) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("id", Sort.DESCENDING);
        realmQuery.a(limit);
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        List<ChatBeanRealm> list = mRealm.a(result);
        Collections.reverse(list);
        return list;
    }

    /**
     * Returns -1 when any input is empty or no matching row exists. Otherwise it returns the row's
     * position among all of this partner's chats sorted by id descending; 0 means the newest.
     */
    public int queryChatByAliasAndPartnerIdToMemberIsSeeAt(String aliasId, String partnerId, String toMember, boolean isSeeAt) {
        if (StringUtils.isEmpty(aliasId)) {
            return -1;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return -1;
        }
        if (StringUtils.isEmpty(toMember)) {
            return -1;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("toMembers", toMember);
        realmQuery.a("isSeeAt", isSeeAt);
        realmQuery.e("id");
        ChatBeanRealm chatBeanRealm = realmQuery.d();
        if (chatBeanRealm == null) {
            return -1;
        }
        realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("id", Sort.DESCENDING);
        AbstractList<ChatBeanRealm> result = realmQuery.b();
        // indexOf also returns -1 if the row is not found in the second result set.
        return result.indexOf(chatBeanRealm);
    }

    /**
     * -1 is treated as "no code" and returns an empty list.
     */
    public List<ChatBeanRealm> queryChatByCode(String aliasId, int code) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (code == -1) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.a("code", code);
        realmQuery.e("id");
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    public List<ChatBeanRealm> queryChatByMessageId(String aliasId, String messageId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(messageId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("messageId", messageId);
        realmQuery.e("id");
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    /**
     * Rows match either code or anotherCode, within the same alias and partner. Results are sorted
     * by id ascending.
     */
    public List<ChatBeanRealm> queryChatByPartnerIdAndCode(String aliasId, String partnerId, int code, int anotherCode) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("code", code);
        realmQuery.e();
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("code", anotherCode);
        realmQuery.a("id", Sort.ASCENDING);
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    /**
     * Key-based search over data, friendRemark, remark and status for one partner. Each group
     * repeats the alias and partner conditions, so they apply to every branch.
     */
    public List<ChatBeanRealm> queryChatByPartnerIdAndKey(String aliasId, String partnerId, String key) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(key)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("data", key);
        realmQuery.e();
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("friendRemark", key);
        realmQuery.e();
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("remark", key);
        realmQuery.e();
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("status", key);
        realmQuery.a("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    public List<ChatBeanRealm> queryChatByWindowId(String aliasId, String windowId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(windowId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("windowId", windowId);
        realmQuery.e("id");
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    public List<ChatBeanRealm> queryChatByWindowIdAndCode(String aliasId, String windowId, int code) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(windowId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("windowId", windowId);
        realmQuery.a("code", code);
        realmQuery.e("id");
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    public int queryChatCountByAliasAndPartnerId(String aliasId, String partnerId) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("id", Sort.ASCENDING);
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return result.size();
    }

    /**
     * The count returned by the query is a long and is cast to int.
     */
    public int queryChatCountByIsRead(String aliasId, boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.a("isRead", isRead);
        return (int) realmQuery.a();
    }

    public int queryChatCountByMessageId(String aliasId, String messageId) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (StringUtils.isEmpty(messageId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("messageId", messageId);
        realmQuery.e("id");
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        // The null check is kept, but an empty result already gives 0 through size().
        if (result == null) {
            return 0;
        }
        return result.size();
    }

    public int queryChatCountByWindowIdAndIsRead(String aliasId, String windowId, boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (StringUtils.isEmpty(windowId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("windowId", windowId);
        realmQuery.a("isRead", isRead);
        return (int) realmQuery.a();
    }

    public List<ChatBeanRealm> queryChatDescByAliasAndPartnerIdCode(String aliasId, String partnerId, int code) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("code", code);
        realmQuery.a("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    public List<ChatBeanRealm> queryChatDescByPartnerIdAndCode(String aliasId, String partnerId, int code, int anotherCode) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("code", code);
        realmQuery.e();
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("code", anotherCode);
        realmQuery.a("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    /**
     * Differs from queryChatByPartnerIdAndKey: userName is searched instead of remark.
     */
    public List<ChatBeanRealm> queryChatDescByPartnerIdAndKey(String aliasId, String partnerId, String key) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(key)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("data", key);
        realmQuery.e();
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("userName", key);
        realmQuery.e();
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("friendRemark", key);
        realmQuery.e();
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("status", key);
        realmQuery.a("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    /**
     * Builds a comma-separated list of message ids. For example, ids "a", "b" and "c" give
     * "a,b,c". An empty alias or no matches gives "". destroyUtil runs after the copy and before
     * the loop, so the loop reads only the detached list.
     */
    public String queryChatIds(String aliasId, int code, boolean isRead) {
        String messageIds = "";
        if (StringUtils.isEmpty(aliasId)) {
            return messageIds;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.a("code", code);
        realmQuery.a("isRead", isRead);
        realmQuery.e("id");
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        List<ChatBeanRealm> chatBeanRealms = new ArrayList<>(mRealm.a(result));
        destroyUtil();
        for (ChatBeanRealm chatBeanRealm : chatBeanRealms) {
            if (StringUtils.isEmpty(messageIds)) {
                messageIds = chatBeanRealm.getMessageId();
            } else {
                messageIds = StringUtils.join(messageIds, ",", chatBeanRealm.getMessageId());
            }
        }
        return messageIds;
    }

    /**
     * A code of -1 returns -1. If messageId matches no row, the looked-up row is null and indexOf
     * returns -1.
     */
    public int queryChatIndexByCode(String aliasId, int code, String messageId) {
        if (StringUtils.isEmpty(aliasId)) {
            return -1;
        }
        if (code == -1) {
            return -1;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.a("code", code);
        realmQuery.e("id");
        AbstractList<ChatBeanRealm> result = realmQuery.b();

        realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("messageId", messageId);
        realmQuery.a("code", code);
        realmQuery.e("id");
        ChatBeanRealm chatBeanRealm = realmQuery.d();
        return result.indexOf(chatBeanRealm);
    }

    /**
     * lastClickChat is dereferenced without a null check. Its messageId is used to fetch the
     * stored row, and the parameter is then reassigned to that row. The result is an index among
     * this partner's chats by id descending, or -1 when not found.
     */
    public int queryChatIndexByFriendId(String aliasId, String partnerId, ChatBeanRealm lastClickChat) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("id", Sort.DESCENDING);
        AbstractList<ChatBeanRealm> result = realmQuery.b();

        realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("messageId", lastClickChat.getMessageId());
        realmQuery.a("id", Sort.DESCENDING);
        lastClickChat = realmQuery.d();
        return result.indexOf(lastClickChat);
    }

    /**
     * pageSize must not exceed the row count, or subList gets a negative start and throws. With 30
     * rows and pageSize 20, the slice covers indexes 10 to 28; the end bound is exclusive, so the
     * last row is not included. Returns -1 when myLastMsgId is not in that slice.
     */
    public int queryChatIndexByMessageId(String aliasId, String partnerId, String myLastMsgId, int pageSize) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return 0;
        }
        if (StringUtils.isEmpty(myLastMsgId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("id", Sort.ASCENDING);
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        int index = result.size() - pageSize;
        List<ChatBeanRealm> list = result.subList(index, result.size() - 1);

        realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("messageId", myLastMsgId);
        ChatBeanRealm chatBeanRealm = realmQuery.d();
        index = list.indexOf(chatBeanRealm);
        destroyUtil();

        return index;
    }

    /**
     * If several rows are marked chosen, the loop keeps the sound path of the last one visited. If
     * none are marked, the default below is returned.
     */
    public int queryChooseSoundPath() {
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        // default sound resource id
        int currMusic = 2131755012;
        RealmQuery<SoundEffectBeanRealm> realmQuery = mRealm.d(SoundEffectBeanRealm.class);
        realmQuery.a("isChoose", true);
        RealmResults<SoundEffectBeanRealm> result = realmQuery.c();
        result.d();
        for (SoundEffectBeanRealm realmObject : result) {
            currMusic = realmObject.getSoundPath();
        }
        destroyUtil();
        return currMusic;
    }

    public List<MessageBeanRealm> queryDescMessageByAlias(String aliasId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<MessageBeanRealm> realmQuery = mRealm.d(MessageBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.a("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    /**
     * The window id is not checked for emptiness, unlike the alias and message id. The message-id
     * lookup does not filter by window, so a row from another window gives -1.
     */
    public int queryIndexByCodeAndMessageId(String aliasId, String windowId, int code, String messageId) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (StringUtils.isEmpty(messageId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("windowId", windowId);
        realmQuery.a("code", code);
        realmQuery.e("id");
        AbstractList<ChatBeanRealm> result = realmQuery.b();

        realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("messageId", messageId);
        realmQuery.e("id");
        ChatBeanRealm chatBeanRealm = realmQuery.d();
        return result.indexOf(chatBeanRealm);
    }

    /**
     * Returns the first match in ascending id order, or null when the inputs are empty or nothing
     * matches.
     */
    public ChatBeanRealm queryLastNoticeChat(String aliasId, String partnerId, int code, boolean isSeeNotice) {
        if (StringUtils.isEmpty(aliasId)) {
            return null;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("code", code);
        realmQuery.a("isSeeNotice", isSeeNotice);
        realmQuery.a("id", Sort.ASCENDING);
        ChatBeanRealm realmObject = realmQuery.d();
        if (realmObject == null) {
            return null;
        }
        return mRealm.a(realmObject);
    }

    /**
     * An empty table yields a null number, which is reported as 0. The first id a caller derives
     * from this is therefore 1 if it adds one.
     */
    public Long queryMaxChatId() {
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        Number realmNumber = mRealm.d(ChatBeanRealm.class).d("id");
        if (realmNumber == null) {
            return 0L;
        }
        return realmNumber.longValue();
    }

    /**
     * When several member rows match, the last one's avatar wins. "" is returned when inputs are
     * empty or nothing matches.
     */
    public String queryMemberAvatarByFriendId(String aliasId, String partnerId) {
        String avatarUrl = "";
        if (StringUtils.isEmpty(partnerId)) {
            return avatarUrl;
        }
        if (StringUtils.isEmpty(aliasId)) {
            return avatarUrl;
        }
        List<MemberBeanRealm> members = queryMemberByPartnerId(aliasId, partnerId);
        for (MemberBeanRealm member : members) {
            avatarUrl = member.getAvatarUrl();
        }
        return avatarUrl;
    }

    public List<MemberBeanRealm> queryMemberByAlias(String aliasId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<MemberBeanRealm> realmQuery = mRealm.d(MemberBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.a("dataId", Sort.DESCENDING);
        RealmResults<MemberBeanRealm> memberResult = realmQuery.b();
        return new ArrayList<>(mRealm.a(memberResult));
    }

    public List<MemberBeanRealm> queryMemberByAliasAndIsFriend(String aliasId, boolean isFriend) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        RealmQuery<MemberBeanRealm> realmQuery = mRealm.d(MemberBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.a("isFriend", isFriend);
        RealmResults<MemberBeanRealm> memberResult = realmQuery.b();
        return new ArrayList<>(mRealm.a(memberResult));
    }

    public List<MessageBeanRealm> queryMemberByAliasAndKeyword(String aliasId, String keyword) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmResults<MessageBeanRealm> memberResult;
        if (StringUtils.isEmpty(keyword)) {
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.a("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
            memberResult = realmQuery.b();
        } else {
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.a("groupName", keyword);
            realmQuery.e();
            realmQuery.b("accountId", aliasId);
            realmQuery.a("userName", keyword);
            realmQuery.e();
            realmQuery.b("accountId", aliasId);
            realmQuery.a("friendRemark", keyword);
            Sort sort = Sort.DESCENDING;
            realmQuery.a("isTopping", sort, "createTime", sort);
            memberResult = realmQuery.b();
        }
        return new ArrayList<>(mRealm.a(memberResult));
    }

    /**
     * Only windowId is checked. An empty aliasId still reaches the query.
     */
    public List<MessageBeanRealm> queryMemberByAliasAndWindowId(String aliasId, String windowId) {
        if (StringUtils.isEmpty(windowId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        RealmQuery<MessageBeanRealm> realmQuery = mRealm.d(MessageBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("windowId", windowId);
        realmQuery.a("createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> chatBeanResult = realmQuery.b();
        return new ArrayList<>(mRealm.a(chatBeanResult));
    }

    public List<MessageBeanRealm> queryMemberByAliasExceptId(String aliasId, String partnerId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        RealmQuery<MessageBeanRealm> realmQuery = mRealm.d(MessageBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.c("partnerId", partnerId);
        realmQuery.a("createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> chatBeanResult = realmQuery.b();
        return new ArrayList<>(mRealm.a(chatBeanResult));
    }

    /**
     * Intended to select members whose friendId is neither "" nor null, newest dataId first.
     */
    public List<MemberBeanRealm> queryMemberByFriend(String aliasId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        RealmQuery<MemberBeanRealm> realmQuery = mRealm.d(MemberBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.c("friendId", "");
        realmQuery.e();
        realmQuery.c("friendId", null);
        realmQuery.a("dataId", Sort.DESCENDING);
        RealmResults<MemberBeanRealm> chatBeanResult = realmQuery.b();
        return new ArrayList<>(mRealm.a(chatBeanResult));
    }

    /**
     * The copy is taken before destroyUtil in finally closes the instance. Any exception gives an
     * empty list.
     */
    public List<MemberBeanRealm> queryMemberByFriendAlias(String aliasId, String friendId) {
        if (StringUtils.isEmpty(friendId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        List<MemberBeanRealm> beanRealms;
        try {
            mRealm.a();
            RealmQuery<MemberBeanRealm> realmQuery = mRealm.d(MemberBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("friendId", friendId);
            realmQuery.a("dataId", Sort.DESCENDING);
            RealmResults<MemberBeanRealm> chatBeanResult = realmQuery.b();
            beanRealms = mRealm.a(chatBeanResult);
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
            return new ArrayList<>();
        } finally {
            destroyUtil();
        }
        return beanRealms;
    }

    /**
     * Loads all friend rows for the alias and scans them for friendId. The first equal entry stops
     * the scan with true.
     */
    public boolean queryMemberByFriendAliasISFriend(String aliasId, String friendId) {
        boolean result = false;
        if (StringUtils.isEmpty(friendId)) {
            return result;
        }
        if (StringUtils.isEmpty(aliasId)) {
            return result;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        List<MemberBeanRealm> members = queryMemberByAliasAndIsFriend(aliasId, true);
        for (MemberBeanRealm member : members) {
            if (StringUtils.equals(friendId, member.getFriendId())) {
                result = true;
                break;
            }
        }
        destroyUtil();
        return result;
    }

    public List<MemberBeanRealm> queryMemberByGroup(String aliasId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        RealmQuery<MemberBeanRealm> realmQuery = mRealm.d(MemberBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        // groupId is compared against the integer 0 here, unlike the string group ids used
        // elsewhere.
        realmQuery.b("groupId", Integer.valueOf(0));
        realmQuery.a("dataId", Sort.DESCENDING);
        RealmResults<MemberBeanRealm> chatBeanResult = realmQuery.b();
        return new ArrayList<>(mRealm.a(chatBeanResult));
    }

    public List<MemberBeanRealm> queryMemberByPartnerId(String aliasId, String partnerId) {
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<MemberBeanRealm> realmQuery = mRealm.d(MemberBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        RealmResults<MemberBeanRealm> memberResult = realmQuery.b();
        memberResult.d();
        return new ArrayList<>(mRealm.a(memberResult));
    }

    public String queryMemberDescByFriendId(String aliasId, String friendId) {
        String friendDesc = "";
        if (StringUtils.isEmpty(friendId)) {
            return friendDesc;
        }
        if (StringUtils.isEmpty(aliasId)) {
            return friendDesc;
        }
        List<MemberBeanRealm> members = queryMemberByPartnerId(aliasId, friendId);
        for (MemberBeanRealm member : members) {
            friendDesc = member.getFriendDesc();
        }
        return friendDesc;
    }

    public String queryMemberNickNameByFriendId(String aliasId, String friendId) {
        String friendName = "";
        if (StringUtils.isEmpty(friendId)) {
            return friendName;
        }
        if (StringUtils.isEmpty(aliasId)) {
            return friendName;
        }
        List<MemberBeanRealm> members = queryMemberByPartnerId(aliasId, friendId);
        for (MemberBeanRealm member : members) {
            friendName = member.getNickName();
        }
        return friendName;
    }

    /**
     * Reads through queryMemberByFriendAlias, so the instance is closed afterwards. The other name
     * lookups use queryMemberByPartnerId and leave it open.
     */
    public String queryMemberRemarkByFriendId(String aliasId, String friendId) {
        String remark = "";
        if (StringUtils.isEmpty(friendId)) {
            return remark;
        }
        if (StringUtils.isEmpty(aliasId)) {
            return remark;
        }
        List<MemberBeanRealm> members = queryMemberByFriendAlias(aliasId, friendId);
        for (MemberBeanRealm member : members) {
            remark = member.getFriendRemark();
        }
        return remark;
    }

    public List<MessageBeanRealm> queryMessageByAlias(String aliasId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        RealmQuery<MessageBeanRealm> realmQuery = mRealm.d(MessageBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.a("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> memberResult = realmQuery.b();
        List<MessageBeanRealm> list = new ArrayList<>(mRealm.a(memberResult));

        return list;

    }

    /**
     * Returns null, not an empty list, for an empty "from" value.
     */
    public List<MessageBeanRealm> queryMessageByAliasAndFrom(String aliasId, String from) {
        if (StringUtils.isEmpty(from)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        RealmQuery<MessageBeanRealm> realmQuery = mRealm.d(MessageBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("from", from);
        realmQuery.a("createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> memberResult = realmQuery.b();
        return new ArrayList<>(mRealm.a(memberResult));
    }

    /**
     * Returns null, not an empty list, for an empty partnerId.
     */
    public List<MessageBeanRealm> queryMessageByAliasAndPartnerId(String aliasId, String partnerId) {
        if (StringUtils.isEmpty(partnerId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        RealmQuery<MessageBeanRealm> realmQuery = mRealm.d(MessageBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> memberResult = realmQuery.b();
        return new ArrayList<>(mRealm.a(memberResult));
    }

    /**
     * Returns the row with the highest dataId, or null on empty input, no match, or any exception.
     */
    public MemberBeanRealm queryOneMemberByFriendAlias(String aliasId, String friendId) {
        if (StringUtils.isEmpty(friendId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        MemberBeanRealm bean = null;
        try {
            mRealm.a();
            RealmQuery<MemberBeanRealm> realmQuery = mRealm.d(MemberBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("friendId", friendId);
            realmQuery.a("dataId", Sort.DESCENDING);
            MemberBeanRealm result = realmQuery.d();
            if (result != null) {
                bean = mRealm.a(result);
            }
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
            return null;
        } finally {
            destroyUtil();
        }
        return bean;
    }

    public MessageBeanRealm queryOneMessageByAliasAndWindowId(String aliasId, String windowId) {
        if (StringUtils.isEmpty(windowId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        RealmQuery<MessageBeanRealm> realmQuery = mRealm.d(MessageBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("windowId", windowId);
        realmQuery.a("createTime", Sort.DESCENDING);
        MessageBeanRealm msg = realmQuery.d();
        if (msg == null) {
            return null;
        }
        return mRealm.a(msg);
    }

    /**
     * When no row exists, getType is called on null, the exception is caught, and 0 is returned. 0
     * therefore means both "type 0" and "no cover stored".
     */
    public int queryRedPacketCover(String accountId) {
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<RedPacketCoverRealm> realmQuery = mRealm.d(RedPacketCoverRealm.class);
            realmQuery.b("accountId", accountId);
            int result = realmQuery.d().getType();
            mRealm.p();
            return result;
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
            return 0;
        } finally {
            destroyUtil();
        }
    }

    public ChatBeanRealm querySingleChatByAliasAndCodeMessageId(String aliasId, int code, String messageId) {
        if (StringUtils.isEmpty(aliasId)) {
            return null;
        }
        if (StringUtils.isEmpty(messageId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("messageId", messageId);
        realmQuery.a("code", code);
        realmQuery.e("id");
        ChatBeanRealm realmObject = realmQuery.d();
        if (realmObject == null) {
            return null;
        }
        return mRealm.a(realmObject);
    }

    public ChatBeanRealm querySingleChatByMessageId(String aliasId, String messageId) {
        if (StringUtils.isEmpty(aliasId)) {
            return null;
        }
        if (StringUtils.isEmpty(messageId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("messageId", messageId);
        realmQuery.e("id");
        ChatBeanRealm realmObject = realmQuery.d();
        if (realmObject == null) {
            return null;
        }
        return mRealm.a(realmObject);
    }

    /**
     * isTopping is compared against 1. When a keyword is given, the count covers the groupName,
     * userName and friendRemark branches, each repeating the alias and isTopping conditions.
     */
    public int queryTopMessageCount(String aliasId, String keyword) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        long count;
        if (StringUtils.isEmpty(keyword)) {
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.a("isTopping", 1);
            count = realmQuery.a();
        } else {
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.a("groupName", keyword);
            realmQuery.a("isTopping", 1);
            realmQuery.e();
            realmQuery.b("accountId", aliasId);
            realmQuery.a("userName", keyword);
            realmQuery.a("isTopping", 1);
            realmQuery.e();
            realmQuery.b("accountId", aliasId);
            realmQuery.a("isTopping", 1);
            realmQuery.a("friendRemark", keyword);
            count = realmQuery.a();
        }
        return (int) count;
    }

    /**
     * The stored level counts only while the end date is not yet past; after that, 0 is returned.
     * A missing row throws on dereference and also ends as 0.
     */
    public int queryVip(String accountId) {
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<VipRealm> realmQuery = mRealm.d(VipRealm.class);
            realmQuery.b("accountId", accountId);
            VipRealm vipRealm = realmQuery.d();
            int vipLevel;
            if (vipRealm.getEndDate() >= DateUtils.currentMillis()) {
                vipLevel = vipRealm.getVipLevel();
            } else {
                vipLevel = 0;
            }
            mRealm.p();
            return vipLevel;
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
            return 0;
        } finally {
            destroyUtil();
        }
    }

    /**
     * dateType 1 returns the start date, 2 returns the end date, and any other value returns 0. A
     * missing row is caught and returns 0.
     */
    public long queryVipStartDate(String accountId, int dateType) {
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<VipRealm> realmQuery = mRealm.d(VipRealm.class);
            realmQuery.b("accountId", accountId);
            VipRealm vipRealm = realmQuery.d();
            long results = 0;
            if (dateType == 1) {
                results = vipRealm.getStartDate();
            } else if (dateType == 2) {
                results = vipRealm.getEndDate();
            }
            mRealm.p();
            return results;
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
            return 0;
        } finally {
            destroyUtil();
        }
    }

    /**
     * No try/catch. An exception leaves the block open and propagates. Within each windowId, rows
     * are sorted by createTime descending, and every row after index 0 is handled, so the newest
     * one is kept. The outer loop visits each message, so a window with several rows is processed
     * more than once.
     */
    public void removeDuplicateData(String aliasId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealm.a();
        RealmQuery<MessageBeanRealm> realmQuery = mRealm.d(MessageBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.a("windowId");
        realmQuery.e();
        realmQuery.b("accountId", aliasId);
        realmQuery.c("windowId");
        realmQuery.b().c();

        realmQuery = mRealm.d(MessageBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.a("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> beanRealms = realmQuery.b();
        List<MessageBeanRealm> messageBeans = mRealm.a(beanRealms);
        for (MessageBeanRealm msg : messageBeans) {
            realmQuery = mRealm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("windowId", msg.getWindowId());
            realmQuery.a("createTime", Sort.DESCENDING);
            RealmResults<MessageBeanRealm> msgResult = realmQuery.b();
            // Index 0 is the newest row and is skipped.
            for (int i = 0; i < msgResult.size(); i++) {
                if (i == 0) {
                    continue;
                }
                msgResult.a(i);
            }
        }
        mRealm.p();
    }

    /**
     * An empty token is ignored, like an empty alias. avatarUrl and nickName are written even when
     * null or empty.
     */
    public void updateAccount(final String aliasId, final String token, final String avatarUrl, final String nickName) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(token)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<AccountBeanRealm> realmQuery = realm.d(AccountBeanRealm.class);
            realmQuery.b("alias", aliasId);
            RealmResults<AccountBeanRealm> results = realmQuery.b();
            for (AccountBeanRealm bean : results.b()) {
                bean.setToken(token);
                bean.setAvatar(avatarUrl);
                bean.setNickname(nickName);
            }
        }, this::destroyUtil);
    }

    public void updateChatAvatarByFriendId(String accountId, String from, String avatar) {
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        if (StringUtils.isEmpty(from)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", accountId);
            realmQuery.b("from", from);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            for (ChatBeanRealm result : results.b()) {
                result.setAvatarUrl(avatar);
            }
        });
    }

    public void updateChatFriendRemarkByFrom(String accountId, String from, String remark) {
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        if (StringUtils.isEmpty(from)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", accountId);
            realmQuery.b("from", from);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            for (ChatBeanRealm result : results.b()) {
                result.setFriendRemark(remark);
            }
        });
    }

    public void updateChatIsListenByMessageId(String aliasId, String messageId, boolean isListen) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("messageId", messageId);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            for (ChatBeanRealm chatBeanRealm : results.b()) {
                chatBeanRealm.setIsListen(isListen);
            }
        }, this::destroyUtil);
    }

    /**
     * The isRead argument only selects which rows are matched. Every matched row is then set to
     * read (true), whatever value was passed.
     */
    public void updateChatIsReadByAliasAndPartnerIdCode(final String aliasId, final String partnerId, final int code, final boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("partnerId", partnerId);
            realmQuery.a("code", code);
            realmQuery.a("isRead", isRead);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            for (ChatBeanRealm chatBeanRealm : results.b()) {
                chatBeanRealm.setIsRead(true);
            }
        });
    }

    /**
     * isReadOne selects the rows and isRead is the value written. Runs synchronously and always
     * calls destroyUtil in finally.
     */
    public void updateChatIsReadByCode(final String aliasId, final int code, boolean isReadOne, final boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (code == -1) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.a("code", code);
            realmQuery.a("isRead", isReadOne);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            for (ChatBeanRealm chatBeanRealm : results.b()) {
                chatBeanRealm.setIsRead(isRead);
            }
            mRealm.p();
        } catch (Exception e) {
            if (mRealm != null) {
                mRealm.b();
            }
        } finally {
            destroyUtil();
        }
    }

    public void updateChatIsReadByPartnerId(final String aliasId, final String partnerId, final boolean isReadOne, final boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("partnerId", partnerId);
            realmQuery.a("isRead", isReadOne);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            for (ChatBeanRealm chatBeanRealm : results.b()) {
                chatBeanRealm.setIsRead(isRead);
            }
        });
    }

    /**
     * Same behaviour as updateChatIsReadByAliasAndPartnerIdCode: rows are filtered by isRead and
     * always set to true.
     */
    public void updateChatIsReadByPartnerIdAndCode(final String aliasId, final String partnerId, final int code, final boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("partnerId", partnerId);
            realmQuery.a("code", code);
            realmQuery.a("isRead", isRead);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            for (ChatBeanRealm chatBeanRealm : results.b()) {
                chatBeanRealm.setIsRead(true);
            }
        });
    }

    /**
     * Synchronous update. Nothing closes the instance afterwards.
     */
    public void updateChatIsReadByWindowId(String aliasId, String windowId, boolean isReadOne, boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(windowId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("windowId", windowId);
            realmQuery.a("isRead", isReadOne);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            for (ChatBeanRealm chatBeanRealm : results.b()) {
                chatBeanRealm.setIsRead(isRead);
            }
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
        }
    }

    public void updateChatIsSaveByMessageId(String aliasId, String messageId, boolean isSave) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("messageId", messageId);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            for (ChatBeanRealm chatBeanRealm : results.b()) {
                chatBeanRealm.setIsSave(isSave);
            }
        });
    }

    /**
     * Only rows whose isSeeAt is currently false are matched. They then receive the given isSeeAt
     * value.
     */
    public void updateChatIsSeeAtByToMember(final String aliasId, final String toMember, final boolean isSeeAt) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(toMember)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.a("toMembers", toMember);
            realmQuery.a("isSeeAt", false);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            for (ChatBeanRealm chatBeanRealm : results.b()) {
                chatBeanRealm.setIsSeeAt(isSeeAt);
            }
        }, this::destroyUtil);
    }

    public void updateChatRemarkByPartner(String accountId, String from, boolean isFriend, String friend) {
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        if (StringUtils.isEmpty(from)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", accountId);
            realmQuery.b("from", from);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            for (ChatBeanRealm result : results.b()) {
                result.setIsFriend(isFriend);
                result.setFriendRemark(friend);
            }
        });
    }

    /**
     * Marks the message as failed and no longer sending, and stores the error text.
     */
    public void updateChatSendFailByMessageId(String aliasId, String messageId, String errorText) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("messageId", messageId);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            for (ChatBeanRealm chatBeanRealm : results.b()) {
                chatBeanRealm.setIsSendSuccess(false);
                chatBeanRealm.setIsSendError(true);
                chatBeanRealm.setIsSending(false);
                chatBeanRealm.setSendErrorText(errorText);
            }
        }, this::destroyUtil);
    }

    /**
     * Marks success and clears sending. errorText is still stored, so callers usually pass an
     * empty or null value.
     */
    public void updateChatSendSuccessByMessageId(String aliasId, String messageId, String errorText) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("messageId", messageId);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            for (ChatBeanRealm chatBeanRealm : results.b()) {
                chatBeanRealm.setIsSendSuccess(true);
                chatBeanRealm.setIsSendError(false);
                chatBeanRealm.setIsSending(false);
                chatBeanRealm.setSendErrorText(errorText);
            }
        }, this::destroyUtil);
    }

    public void updateChatStatusByMessageId(final String aliasId, final String messageId, final String status, final String showType) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("messageId", messageId);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            for (ChatBeanRealm chatBeanRealm : results.b()) {
                chatBeanRealm.setStatus(status);
                chatBeanRealm.setShowType(showType);
            }
        });
    }

    /**
     * Every sound effect for the stored alias is updated. Only the row whose id equals chooseId is
     * marked chosen. A null chooseId leaves all rows unchosen, since Long.equals(null) is false.
     * Each row is written in its own block, one after another.
     */
    public void updateChooseSoundEffect(Long chooseId) {
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<SoundEffectBeanRealm> realmQuery = mRealm.d(SoundEffectBeanRealm.class);
        realmQuery.b("alias", UserInfoPrefs.getAlias());
        RealmResults<SoundEffectBeanRealm> result = realmQuery.b();
        if (result.size() > 0) {
            for (SoundEffectBeanRealm effect : result) {
                mRealm.a();
                effect.setIsChoose(effect.getId().equals(chooseId));
                mRealm.p();
            }
        }
        destroyUtil();
    }

    public void updateFriendDesc(final String accountId, final String friendId, final String desc) {
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<MemberBeanRealm> realmQuery = realm.d(MemberBeanRealm.class);
            realmQuery.b("accountId", accountId);
            realmQuery.b("friendId", friendId);
            RealmResults<MemberBeanRealm> results = realmQuery.b();
            for (MemberBeanRealm result : results.b()) {
                result.setFriendDesc(desc);
            }
        }, this::destroyUtil);
    }

    public void updateFriendDisturb(String accountId, String friendId, boolean disturb) {
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<MemberBeanRealm> realmQuery = realm.d(MemberBeanRealm.class);
            realmQuery.b("accountId", accountId);
            realmQuery.b("friendId", friendId);
            RealmResults<MemberBeanRealm> results = realmQuery.b();
            for (MemberBeanRealm result : results.b()) {
                result.setDisturb(disturb);
            }
        }, this::destroyUtil);
    }

    /**
     * Synchronous update of isFriend and friendRemark. The instance is always closed in finally.
     */
    public void updateFriendInfoByFriendId(String aliasId, String friendId, String remark, boolean isFriend) {
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<MemberBeanRealm> realmQuery = mRealm.d(MemberBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("friendId", friendId);
            RealmResults<MemberBeanRealm> results = realmQuery.b();
            for (MemberBeanRealm beanRealm : results.b()) {
                beanRealm.setIsFriend(isFriend);
                beanRealm.setFriendRemark(remark);
            }
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Despite the name, this updates message rows matched on partnerId, not member rows.
     */
    public void updateFriendRemarkByFriendId(String aliasId, String friendId, String remark) {
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("partnerId", friendId);
            RealmResults<MessageBeanRealm> results = realmQuery.b();
            for (MessageBeanRealm result : results.b()) {
                result.setFriendRemark(remark);
            }
        }, this::destroyUtil);
    }

    public void updateGroupAvatarAndGroupId(final String aliasId, final String groupId, final String avatarUrl) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(groupId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("groupId", groupId);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            for (ChatBeanRealm result : results.b()) {
                result.setGroupAvatarUrl(avatarUrl);
            }
        });
    }

    public void updateGroupNameByGroupId(final String aliasId, final String groupId, final String groupName) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(groupId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("groupId", groupId);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            for (ChatBeanRealm result : results.b()) {
                result.setGroupName(groupName);
            }
        });
    }

    /**
     * accountId is not checked. Every member row for the account that meets the friendId condition
     * receives isFriend.
     */
    public void updateIsFriend(final String accountId, final boolean isFriend) {
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<MemberBeanRealm> realmQuery = realm.d(MemberBeanRealm.class);
            realmQuery.b("accountId", accountId);
            realmQuery.b("friendId");
            RealmResults<MemberBeanRealm> results = realmQuery.b();
            for (MemberBeanRealm result : results.b()) {
                result.setIsFriend(isFriend);
            }
        }, this::destroyUtil);
    }

    public void updateIsFriendByFriendId(String aliasId, String friendId, boolean isFriend) {
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<MemberBeanRealm> realmQuery = mRealm.d(MemberBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("friendId", friendId);
            RealmResults<MemberBeanRealm> results = realmQuery.b();
            for (MemberBeanRealm beanRealm : results.b()) {
                beanRealm.setIsFriend(isFriend);
            }
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
        } finally {
            destroyUtil();
        }
    }

    public void updateIsReadByCodeAndPartnerId(String aliasId, int code, boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (code == -1) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.a("code", code);
            realmQuery.a("isRead", isRead);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            for (ChatBeanRealm chatBeanRealm : results.b()) {
                chatBeanRealm.setIsRead(isRead);
            }
        });
    }

    /**
     * friendId is compared against the member's partnerId field.
     */
    public void updateIsTopping(String accountId, String friendId, int isTopping) {
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<MemberBeanRealm> realmQuery = mRealm.d(MemberBeanRealm.class);
            realmQuery.b("accountId", accountId);
            realmQuery.b("partnerId", friendId);
            RealmResults<MemberBeanRealm> results = realmQuery.b();
            for (MemberBeanRealm realmObject : results.b()) {
                realmObject.setIsTopping(isTopping);
            }
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
        } finally {
            destroyUtil();
        }
    }

    public void updateIsToppingByPartnerId(String aliasId, String partnerId, int isTopping) {
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("partnerId", partnerId);
            RealmResults<MessageBeanRealm> results = realmQuery.b();
            for (MessageBeanRealm beanRealm : results.b()) {
                beanRealm.setIsTopping(isTopping);
            }
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
        } finally {
            destroyUtil();
        }
    }

    public void updateMemberFriendRemarkByFriendId(String aliasId, String from, String remark) {
        if (StringUtils.isEmpty(from)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<MemberBeanRealm> realmQuery = realm.d(MemberBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("friendId", from);
            RealmResults<MemberBeanRealm> results = realmQuery.b();
            for (MemberBeanRealm result : results.b()) {
                result.setFriendRemark(remark);
            }
        }, this::destroyUtil);
    }

    public void updateMessageByMessageIdAndIsDisturb(String aliasId, String messageId, boolean isDisturb) {
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("messageId", messageId);
            RealmResults<MessageBeanRealm> results = realmQuery.b();
            for (MessageBeanRealm msg : results.b()) {
                msg.setDisturb(isDisturb);
            }
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
        } finally {
            destroyUtil();
        }
    }

    public void updateMessageByMessageIdAndIsListen(String aliasId, String messageId, boolean isListen) {
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("messageId", messageId);
            RealmResults<MessageBeanRealm> results = realmQuery.b();
            for (MessageBeanRealm msg : results.b()) {
                msg.setIsListen(isListen);
            }
        }, this::destroyUtil);
    }

    public void updateMessageByPartnerIdAndIsRead(String aliasId, String partnerId, boolean isRead) {
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("partnerId", partnerId);
            RealmResults<MessageBeanRealm> results = realmQuery.b();
            for (MessageBeanRealm msg : results.b()) {
                msg.setIsRead(isRead);
            }
        }, this::destroyUtil);
    }

    public void updateMessageByPartnerIdAndIsSeeAt(String aliasId, String partnerId, boolean isRead) {
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("partnerId", partnerId);
            RealmResults<MessageBeanRealm> results = realmQuery.b();
            for (MessageBeanRealm msg : results.b()) {
                msg.setIsSeeAt(isRead);
            }
        }, this::destroyUtil);
    }

    public void updateMessageByPartnerIdAndUnreadCount(String aliasId, String partnerId, int unreadCount) {
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("partnerId", partnerId);
            RealmResults<MessageBeanRealm> results = realmQuery.b();
            for (MessageBeanRealm msg : results.b()) {
                msg.setUnreadCount(unreadCount);
            }
        }, this::destroyUtil);
    }

    /**
     * isSee is written to both isSeeAt and isRead. Each detached copy is written back individually
     * inside the block.
     */
    public void updateMessageInfo(String aliasId, String windowId, boolean isException, boolean isSee, int unreadCount) {
        if (StringUtils.isEmpty(windowId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.d(MessageBeanRealm.class);
            realmQuery.b("accountId", aliasId);
            realmQuery.b("windowId", windowId);
            RealmResults<MessageBeanRealm> results = realmQuery.b();
            for (MessageBeanRealm msg : mRealm.a(results)) {
                msg.setIsSeeAt(isSee);
                msg.setIsRead(isSee);
                msg.setUnreadCount(unreadCount);
                mRealm.b(msg);
            }
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.p();
            }
        }
    }

    public void updatePartnerDisturb(String accountId, String partnerId, boolean disturb) {
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<MemberBeanRealm> realmQuery = realm.d(MemberBeanRealm.class);
            realmQuery.b("accountId", accountId);
            realmQuery.b("partnerId", partnerId);
            RealmResults<MemberBeanRealm> results = realmQuery.b();
            for (MemberBeanRealm realmObject : results.b()) {
                realmObject.setDisturb(disturb);
            }
        }, this::destroyUtil);
    }

    /**
     * The first isClosed check runs even when accountId turns out to be empty. When no row exists,
     * a new one is created, and its account id comes from the stored alias, not from accountId.
     * Otherwise every matching row receives the type.
     */
    public boolean updateRedPacketCover(String accountId, int type) {
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        if (StringUtils.isEmpty(accountId)) {
            return false;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<RedPacketCoverRealm> realmQuery = mRealm.d(RedPacketCoverRealm.class);
            realmQuery.b("accountId", accountId);
            RealmResults<RedPacketCoverRealm> beans = realmQuery.b();
            if (beans.size() == 0) {
                RedPacketCoverRealm bean = new RedPacketCoverRealm();
                bean.setType(type);
                bean.setAccountId(UserInfoPrefs.getAlias());
                mRealm.b(bean);
            } else {
                for (RedPacketCoverRealm bean : beans.b()) {
                    bean.setType(type);
                }
            }
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
            return false;
        } finally {
            destroyUtil();
        }
        return true;
    }

    /**
     * With no row, a new one starts now and ends one calendar month later. An existing row that
     * has not expired is extended by one month from its current end date. An expired row gets now
     * plus one month. A new row's account id comes from the stored alias, not from accountId.
     */
    public boolean updateVip(String accountId, int vipLevel) {
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        if (StringUtils.isEmpty(accountId)) {
            return false;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        try {
            mRealm.a();
            RealmQuery<VipRealm> realmQuery = mRealm.d(VipRealm.class);
            realmQuery.b("accountId", accountId);
            RealmResults<VipRealm> beans = realmQuery.b();
            if (beans.size() == 0) {
                VipRealm bean = new VipRealm();
                bean.setVipLevel(vipLevel);
                bean.setAccountId(UserInfoPrefs.getAlias());
                bean.setStartDate(DateUtils.currentMillis());
                bean.setEndDate(DateUtils.shiftTime(bean.getStartDate(), 1, DurationUnit.MONTH));
                mRealm.b(bean);
            } else {
                for (VipRealm bean : beans.b()) {
                    if (bean.getEndDate() >= DateUtils.currentMillis()) {
                        // For example, if the end date is 10 days away, the new end is that date
                        // plus one month, so the remaining days are kept.
                        bean.setEndDate(DateUtils.shiftTime(bean.getEndDate(), 1, DurationUnit.MONTH));
                    } else {
                        bean.setEndDate(DateUtils.shiftTime(DateUtils.currentMillis(), 1, DurationUnit.MONTH));
                    }
                    bean.setVipLevel(vipLevel);
                }
            }
            mRealm.p();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.b();
            }
            return false;
        } finally {
            destroyUtil();
        }
        return true;
    }

    public void deleteChat(String accountId, String groupId) {
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        if (StringUtils.isEmpty(groupId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.d(ChatBeanRealm.class);
            realmQuery.b("accountId", accountId);
            realmQuery.b("groupId", groupId);
            realmQuery.a(1000L);
            RealmResults<ChatBeanRealm> results = realmQuery.b();
            results.c();
        });
    }

    public int queryChatByAliasAndFriendId(String aliasId, String partnerId, String isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.b("isRead", isRead);
        realmQuery.e("id");
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return result.size();
    }

    /**
     * The boolean named isTopping is matched against the isRead field.
     */
    public List<ChatBeanRealm> queryChatByAliasAndPartnerIdCode(String aliasId, String partnerId, int code, boolean isTopping) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.d(ChatBeanRealm.class);
        realmQuery.b("accountId", aliasId);
        realmQuery.b("partnerId", partnerId);
        realmQuery.a("isRead", isTopping);
        realmQuery.a("code", code);
        realmQuery.e("id");
        RealmResults<ChatBeanRealm> result = realmQuery.b();
        return new ArrayList<>(mRealm.a(result));
    }

    /**
     * Seven-argument overload. Member rows are matched by friendId equal to "from", and all five
     * fields are overwritten, including with null values.
     */
    public void updateFriendInfoByFriendId(String accountId, String from, String friendRemark, String avatarUrl,
                                           String nickName, boolean isFriend, boolean disturb) {
        if (StringUtils.isEmpty(from)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.E();
        }

        mRealmAsyncTask = mRealm.a(realm -> {
            RealmQuery<MemberBeanRealm> realmQuery = realm.d(MemberBeanRealm.class);
            realmQuery.b("accountId", accountId);
            realmQuery.b("friendId", from);
            RealmResults<MemberBeanRealm> results = realmQuery.b();
            for (MemberBeanRealm result : results.b()) {
                result.setFriendRemark(friendRemark);
                result.setAvatarUrl(avatarUrl);
                result.setNickName(nickName);
                result.setIsFriend(isFriend);
                result.setDisturb(disturb);
            }
        }, this::destroyUtil);
    }
}
