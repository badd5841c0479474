/*
 * Reads and writes the local Realm store of chat entries, per-window message rows, members,
 * accounts, sound effects, red-packet cover, VIP and search records; nearly every query is
 * filtered by one account id. Each method first reopens the default Realm into the shared mRealm
 * field if an earlier call closed it. It then either runs a synchronous transaction on the calling
 * thread or hands the work to executeTransactionAsync, which runs it on a background Realm. Reads
 * mostly return detached copies from copyFromRealm, so results stay usable after destroyUtil
 * closes and compacts. Methods differ in teardown: some close in finally, some in the async
 * success callback, many not at all.
 */
package com.norlarix.pinpintan.model.realm;

import com.norlarix.pinpintan.R;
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
 * A Realm instance is confined to the thread that opened it. Each ChatDaoUtil must therefore be
 * used only on the thread that created it, or on the thread that last reopened mRealm. The async
 * success callbacks also run on that thread, which needs a Looper for them to be delivered.
 */
public class ChatDaoUtil {

    /**
     * Shared by every method and replaced with a fresh default instance whenever it is found
     * closed. A closed instance is therefore a normal state between calls, not an error.
     */
    private Realm mRealm;
    /**
     * Each async call overwrites this field, so only the most recently started task is kept.
     * destroyUtil does not cancel it, so a write still pending when the instance is torn down is
     * not lost.
     */
    private RealmAsyncTask mRealmAsyncTask;

    /**
     * Opens the default instance on the constructing thread; every later call must come from that
     * thread until the instance is closed and reopened.
     */
    public ChatDaoUtil() {
        mRealm = Realm.getDefaultInstance();
    }

    /**
     * Account rows are matched on their "alias" field, not "accountId" as in the other tables.
     * Every row with that alias is removed. An empty alias returns before anything is opened.
     */
    public void deleteAccount(String aliasId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        // Same guard as in every method: reopening here keeps calls working after an earlier
        // method closed the instance through destroyUtil.
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        // The lambda receives the background thread's own Realm and must query through that
        // parameter, not mRealm, because the shared instance belongs to the calling thread.
        // destroyUtil is passed as the success callback, so the instance is closed only after a
        // successful commit.
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<AccountBeanRealm> realmQuery = realm.where(AccountBeanRealm.class);
            realmQuery.equalTo("alias", aliasId);
            RealmResults<AccountBeanRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();
        }, this::destroyUtil);
    }

    /**
     * Removes chat entries of every account, not only the current one. No success callback is
     * given, so the instance stays open afterwards.
     */
    public void deleteAll() {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> realm.delete(ChatBeanRealm.class));
    }

    /**
     * Deletes every chat entry that shares the given object's accountId and windowId, not just
     * that one entry. If a window holds three entries, passing any one of them removes all three.
     * The getters are called inside the background transaction, so the object must still be
     * readable from that thread.
     */
    public void deleteChat(final ChatBeanRealm chatBeanRealm) {
        if (chatBeanRealm == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", chatBeanRealm.getAccountId());
            realmQuery.equalTo("windowId", chatBeanRealm.getWindowId());
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();
        });

    }

    /**
     * Clears both the chat and the message tables for the alias stored in UserInfoPrefs inside one
     * transaction, so either both tables lose the rows or neither does. Returns true after a
     * commit and false after a rollback. The instance is closed and compacted in both cases.
     */
    public boolean deleteChatAndMessage() {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
            // The alias is read from preferences at call time; if it is empty or null, the
            // equality matches whatever rows store that value.
            realmQuery.equalTo("accountId", UserInfoPrefs.getAlias());
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();

            RealmQuery<MessageBeanRealm> beanRealmRealmQuery = mRealm.where(MessageBeanRealm.class);
            beanRealmRealmQuery.equalTo("accountId", UserInfoPrefs.getAlias());
            RealmResults<MessageBeanRealm> messageBeanRealms = beanRealmRealmQuery.findAll();
            messageBeanRealms.deleteAllFromRealm();
            mRealm.commitTransaction();
        } catch (Exception e) {
            // cancelTransaction is only attempted on an open instance; calling it on a closed one
            // would itself throw inside the catch block.
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return false;
        } finally {
            destroyUtil();
        }
        return true;
    }

    /**
     * Removes every chat entry between the account and one partner. Either id being empty makes it
     * a no-op. The instance stays open because no callback is passed.
     */
    public void deleteChatByAliasAndFriendId(final String aliasId, final String partnerId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("partnerId", partnerId);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();
        });
    }

    /**
     * Same as the partner variant but keyed on groupId, so it clears one group's entries for the
     * account.
     */
    public void deleteChatByAliasAndGroupId(final String aliasId, final String groupId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(groupId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("groupId", groupId);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();
        });
    }

    /**
     * Narrows the partner delete to a single code, so entries of other codes with the same partner
     * survive.
     */
    public void deleteChatByAliasAndPartnerIdCode(final String aliasId, final String partnerId, final int code) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("partnerId", partnerId);
            realmQuery.equalTo("code", code);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();
        });
    }

    /**
     * Synchronous variant. The finally block closes the instance directly instead of calling
     * destroyUtil.
     */
    public void deleteChatByAliasAndWindowId(final String aliasId, final String windowId) {
        // Because the early returns come before the try block, an empty alias or windowId leaves
        // the instance exactly as it was. The direct close in finally also means no compaction
        // follows this delete.
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(windowId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("windowId", windowId);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        } finally {
            mRealm.close();
        }
    }

    /**
     * Removes the account's chat entries whose createTimeMillis lies in the inclusive range
     * 0..endDate. For example, endDate 5000 deletes an entry stamped 5000 but keeps one stamped
     * 5001. An endDate of -1 is treated as "no date chosen" and skips the call.
     */
    public void deleteChatByDate(final String aliasId, final long endDate) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (endDate == -1) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.between("createTimeMillis", 0L, endDate);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();
        });
    }

    /**
     * Synchronous counterpart of deleteChatByDate that also requires a groupId. It does not close
     * the instance, so the caller can run further queries on it.
     */
    public void deleteChatByDays(final String aliasId, final long endDate) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (endDate == -1) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.between("createTimeMillis", 0L, endDate);
            // Restricts the delete to group entries: rows with a null groupId, such as one-to-one
            // chats, are left in place.
            realmQuery.isNotNull("groupId");
            realmQuery.notEqualTo("groupId", (String) null);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        }
    }

    /**
     * Removes all entries of the account carrying this messageId. The finally block closes and
     * compacts whether the commit or the rollback path ran.
     */
    public void deleteChatByMessageId(String aliasId, String messageId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("messageId", messageId);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * There is no try block here. An exception from the query or the delete goes straight to the
     * caller, and neither cancelTransaction nor destroyUtil runs. Only a normal finish closes the
     * instance.
     */
    public void deleteChatByWindowId(String aliasId, String windowId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(windowId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealm.beginTransaction();
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("windowId", windowId);
        RealmResults<ChatBeanRealm> results = realmQuery.findAll();
        results.deleteAllFromRealm();
        mRealm.commitTransaction();
        destroyUtil();
    }

    /**
     * Keeps the message rows but blanks their data and remark and zeroes unreadCount. The rows
     * therefore stay listed with an empty preview. The instance closes only after the async commit
     * succeeds.
     */
    public void deleteGroupMessageByAliasAndPartnerId(final String aliasId, final String partnerId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("partnerId", partnerId);
            RealmResults<MessageBeanRealm> results = realmQuery.findAll();
            // Iterating a snapshot gives a fixed list while the loop changes the objects, so no
            // element shifts out of the live result mid-loop.
            for (MessageBeanRealm messageBeanRealm : results.createSnapshot()) {
                messageBeanRealm.setData("");
                messageBeanRealm.setRemark("");
                messageBeanRealm.setUnreadCount(0);
            }
        }, this::destroyUtil);
    }

    /**
     * Window-keyed version of the partner reset above: same three fields are cleared, the rows
     * themselves survive.
     */
    public void deleteGroupMessageByAliasAndWindowId(final String aliasId, final String windowId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(windowId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("windowId", windowId);
            RealmResults<MessageBeanRealm> results = realmQuery.findAll();
            for (MessageBeanRealm messageBeanRealm : results.createSnapshot()) {
                messageBeanRealm.setData("");
                messageBeanRealm.setRemark("");
                messageBeanRealm.setUnreadCount(0);
            }
        }, this::destroyUtil);
    }

    /**
     * Like deleteChat, this removes every message row sharing the given object's accountId and
     * windowId, not only the passed row.
     */
    public void deleteMessage(final MessageBeanRealm messageBeanRealm) {
        if (messageBeanRealm == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", messageBeanRealm.getAccountId());
            realmQuery.equalTo("windowId", messageBeanRealm.getWindowId());
            RealmResults<MessageBeanRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();
        }, this::destroyUtil);

    }

    /**
     * Deletes the message rows for one account and partner outright, unlike
     * deleteGroupMessageByAliasAndPartnerId, which only blanks them.
     */
    public void deleteMessageByAliasAndPartnerId(final String aliasId, final String partnerId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("partnerId", partnerId);
            RealmResults<MessageBeanRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();
        }, this::destroyUtil);

    }

    /**
     * Deletes the message rows of one window; both ids must be non-empty.
     */
    public void deleteMessageByAliasAndWindowId(final String aliasId, final String windowId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(windowId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("windowId", windowId);
            RealmResults<MessageBeanRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();
        }, this::destroyUtil);
    }

    /**
     * Inclusive range 0..endDate on message rows, run synchronously without closing. There is no
     * -1 check, but an endDate of -1 yields the empty range 0..-1, so nothing matches.
     */
    public void deleteMessageByDate(final String aliasId, final long endDate) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.between("createTimeMillis", 0L, endDate);
            RealmResults<MessageBeanRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        }
    }

    /**
     * Four OR branches each repeat the account and message conditions, so only entries with code
     * 1, 2, 100 or 101 are removed. An entry with that messageId and code 3 stays. The repetition
     * keeps every alternative limited to the one account and message.
     */
    public void deleteMessageChatByMessageId(final String aliasId, final String messageId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("messageId", messageId);
            realmQuery.equalTo("code", 1);
            realmQuery.or();
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("messageId", messageId);
            realmQuery.equalTo("code", 2);
            realmQuery.or();
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("messageId", messageId);
            realmQuery.equalTo("code", 100);
            realmQuery.or();
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("messageId", messageId);
            realmQuery.equalTo("code", 101);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();
        });
    }

    /**
     * Removes every red-packet cover row of the account; queryRedPacketCover then falls back to 0.
     */
    public void deleteRedPacketCover(String accountId) {
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<RedPacketCoverRealm> realmQuery = realm.where(RedPacketCoverRealm.class);
            realmQuery.equalTo("accountId", accountId);
            RealmResults<RedPacketCoverRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();
        }, this::destroyUtil);
    }

    /**
     * Matches both the account and the exact searchKey, so only that one stored search term is
     * removed.
     */
    public void deleteSearch(String accountId, String searchKey) {
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<BlindSearchRealm> realmQuery = realm.where(BlindSearchRealm.class);
            realmQuery.equalTo("accountId", accountId);
            realmQuery.equalTo("searchKey", searchKey);
            RealmResults<BlindSearchRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();
        }, this::destroyUtil);
    }

    /**
     * Removes the account's VIP rows; afterwards queryVip and queryVipStartDate take their failure
     * path and return 0.
     */
    public void deleteVip(String accountId) {
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<VipRealm> realmQuery = realm.where(VipRealm.class);
            realmQuery.equalTo("accountId", accountId);
            RealmResults<VipRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();
        }, this::destroyUtil);
    }

    /**
     * The instance is closed only if it is open. This lets the method be called more than once in
     * a row. A pending async write is left to finish: the synchronous methods call this as their
     * teardown, and cancelling there would drop a write an earlier call started. The final static
     * call receives the application-wide Realm configuration.
     */
    public void destroyUtil() {
        // The null check covers a field that was never assigned. The isClosed check keeps a
        // repeated close from reaching an instance already released.
        if (mRealm != null && !mRealm.isClosed()) {
            mRealm.close();
        }
        // Compaction runs after the close so this instance no longer holds the file. Its boolean
        // result is ignored, so a compaction blocked by another open instance fails without any
        // sign.
        Realm.compactRealm(TanApplication.getInstance().getRealmConfig());
    }

    /**
     * Hands out the shared instance as it stands, which may already be closed; a caller that
     * closes it forces the next method here to reopen.
     */
    public Realm getRealm() {
        return mRealm;
    }

    /**
     * Writes each sound effect through insertOrUpdate, so an effect whose primary key already
     * exists is overwritten rather than duplicated. The list is not checked for null, and an empty
     * list commits an empty transaction.
     */
    public void insert(final List<SoundEffectBeanRealm> soundEffects) {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            for (SoundEffectBeanRealm effect : soundEffects) {
                realm.insertOrUpdate(effect);
            }
        }, this::destroyUtil);
    }

    /**
     * Upserts the account on a background thread and closes the instance once the write succeeds.
     */
    public void insertAccount(final AccountBeanRealm accountBeanRealm) {
        if (accountBeanRealm == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> realm.insertOrUpdate(accountBeanRealm), this::destroyUtil);
    }

    /**
     * Skips the member whose partnerId equals the logged-in alias, so the user is never stored as
     * their own member. It then deletes every row with the same accountId and partnerId before
     * writing the new one. memberBean must not be null: its getters are called before any check.
     */
    public void insertMemberToDeduplicate(MemberBeanRealm memberBean) {
        if (StringUtils.isEqual(UserInfoPrefs.getAlias(), memberBean.getPartnerId())) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<MemberBeanRealm> memberBeanRealmRealmQuery = mRealm.where(MemberBeanRealm.class);
            memberBeanRealmRealmQuery.equalTo("accountId", memberBean.getAccountId());
            memberBeanRealmRealmQuery.equalTo("partnerId", memberBean.getPartnerId());
            RealmResults<MemberBeanRealm> memberBeanRealms = memberBeanRealmRealmQuery.findAll();
            memberBeanRealms.deleteAllFromRealm();
            // An empty ImportFlag array passes no flags, so the plain upsert by primary key
            // applies.
            mRealm.copyToRealmOrUpdate(memberBean, new ImportFlag[0]);
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            // Closing happens only on failure; after a successful commit the instance stays open
            // for the caller's next query.
            destroyUtil();
        }
    }

    /**
     * Upserts a batch of chat entries in one background transaction. An empty or null list, as
     * judged by StringUtils.isEmpty, starts no transaction. No success callback is passed, so the
     * instance stays open.
     */
    public void insertMultChat(final List<ChatBeanRealm> chatBeanRealms) {
        if (StringUtils.isEmpty(chatBeanRealms)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            for (ChatBeanRealm chatBeanRealm : chatBeanRealms) {
                realm.insertOrUpdate(chatBeanRealm);
            }
        });
    }

    /**
     * Synchronous upsert of one chat entry that returns true on commit and false on rollback; the
     * instance is closed and compacted afterwards either way.
     */
    public boolean insertOrUpdateChat(ChatBeanRealm chatBeanRealm) {
        if (chatBeanRealm == null) {
            return false;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            mRealm.copyToRealmOrUpdate(chatBeanRealm, new ImportFlag[0]);
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return false;
        } finally {
            destroyUtil();
        }
        return true;
    }

    /**
     * Runs synchronously on the calling thread, with the same upsert as insertOrUpdateChat. It
     * differs in returning nothing and leaving the instance open.
     */
    public void insertOrUpdateChatAsync(final ChatBeanRealm chatBeanRealm) {
        if (chatBeanRealm == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            mRealm.copyToRealmOrUpdate(chatBeanRealm, new ImportFlag[0]);
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        }
    }

    /**
     * Upserts the whole list in one transaction and reports success; the instance is left open so
     * a stream of incoming batches can reuse it.
     */
    public boolean insertOrUpdateChatSocket(List<ChatBeanRealm> beanRealms) {
        if (StringUtils.isEmpty(beanRealms)) {
            return false;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            mRealm.copyToRealmOrUpdate(beanRealms, new ImportFlag[0]);
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return false;
        }
        return true;
    }

    /**
     * Synchronous upsert of one member; returns false on a null member or a rolled-back write and
     * never closes the instance.
     */
    public boolean insertOrUpdateMember(MemberBeanRealm memberBean) {
        if (memberBean == null) {
            return false;
        }

        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            mRealm.insertOrUpdate(memberBean);
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return false;
        }
        return true;
    }

    /**
     * Background upsert of one member, closed on success through the callback.
     */
    public void insertOrUpdateMemberAsync(final MemberBeanRealm memberBean) {
        if (memberBean == null) {
            return;
        }

        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> realm.insertOrUpdate(memberBean), this::destroyUtil);
    }

    /**
     * The finally block makes the same static configuration call as destroyUtil but does not close
     * this instance.
     */
    public boolean insertOrUpdateMessage(final MessageBeanRealm messageBeanRealm) {
        // Returns false for a null row or a failed write and true after a commit. The instance is
        // deliberately left open, so the compaction attempt in finally runs while it still holds
        // the file.
        if (messageBeanRealm == null) {
            return false;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            mRealm.copyToRealmOrUpdate(messageBeanRealm, new ImportFlag[0]);
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return false;
        } finally {
            Realm.compactRealm(TanApplication.getInstance().getRealmConfig());
        }
        return true;
    }

    /**
     * Replaces the contents of one window: every message row of that account and window is
     * deleted, then the given row is inserted, all in one transaction. If the insert fails, the
     * delete is rolled back too. The instance stays open.
     */
    public boolean insertOrUpdateMessageDelete(MessageBeanRealm messageBeanRealm) {
        if (messageBeanRealm == null) {
            return false;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<MessageBeanRealm> messageBeanRealmRealmQuery = mRealm.where(MessageBeanRealm.class);
            messageBeanRealmRealmQuery.equalTo("accountId", messageBeanRealm.getAccountId());
            messageBeanRealmRealmQuery.equalTo("windowId", messageBeanRealm.getWindowId());
            RealmResults<MessageBeanRealm> memberBeanRealms = messageBeanRealmRealmQuery.findAll();
            memberBeanRealms.deleteAllFromRealm();

            mRealm.insertOrUpdate(messageBeanRealm);
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return false;
        }
        return true;
    }

    /**
     * Background upsert of a red-packet cover row, closed on success.
     */
    public void insertRedPacketCover(final RedPacketCoverRealm beanRealm) {
        if (beanRealm == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> realm.insertOrUpdate(beanRealm), this::destroyUtil);
    }

    /**
     * Background upsert of a search term, closed on success.
     */
    public void insertSearch(final BlindSearchRealm beanRealm) {
        if (beanRealm == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> realm.insertOrUpdate(beanRealm), this::destroyUtil);
    }

    /**
     * Background upsert of a VIP row, closed on success.
     */
    public void insertVip(final VipRealm beanRealm) {
        if (beanRealm == null) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> realm.insertOrUpdate(beanRealm), this::destroyUtil);
    }

    /**
     * Returns detached copies of every account row, regardless of owner. Any failure yields an
     * empty list. The read is wrapped in a transaction, and the instance is always closed
     * afterwards.
     */
    public List<AccountBeanRealm> queryAllAccount() {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<AccountBeanRealm> realmQuery = mRealm.where(AccountBeanRealm.class);
            RealmResults<AccountBeanRealm> result = realmQuery.findAll();
            mRealm.commitTransaction();
            // The return expression is evaluated before finally runs, so copyFromRealm reads the
            // results while the instance is still open and the copies survive the close.
            return new ArrayList<>(mRealm.copyFromRealm(result));
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return new ArrayList<>();
        } finally {
            destroyUtil();
        }
    }

    /**
     * Sound effects are filtered by the alias stored in preferences, not by a parameter; the
     * instance is left open.
     */
    public List<SoundEffectBeanRealm> queryAllByAlias() {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<SoundEffectBeanRealm> realmQuery = mRealm.where(SoundEffectBeanRealm.class);
        realmQuery.equalTo("alias", UserInfoPrefs.getAlias());
        RealmResults<SoundEffectBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * Every chat entry of every account, copied out with no sort applied; the instance stays open.
     */
    public List<ChatBeanRealm> queryAllChat() {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * Copies of the account's red-packet cover rows, or an empty list if the read fails; closed
     * afterwards.
     */
    public List<RedPacketCoverRealm> queryAllRedPacketCover(String accountId) {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<RedPacketCoverRealm> realmQuery = mRealm.where(RedPacketCoverRealm.class);
            realmQuery.equalTo("accountId", accountId);
            RealmResults<RedPacketCoverRealm> result = realmQuery.findAll();
            mRealm.commitTransaction();
            return new ArrayList<>(mRealm.copyFromRealm(result));
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return new ArrayList<>();
        } finally {
            destroyUtil();
        }
    }

    /**
     * Copies of the account's stored search terms, or an empty list on failure; closed afterwards.
     */
    public List<BlindSearchRealm> queryAllSearch(String accountId) {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<BlindSearchRealm> realmQuery = mRealm.where(BlindSearchRealm.class);
            realmQuery.equalTo("accountId", accountId);
            RealmResults<BlindSearchRealm> result = realmQuery.findAll();
            mRealm.commitTransaction();
            return new ArrayList<>(mRealm.copyFromRealm(result));
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return new ArrayList<>();
        } finally {
            destroyUtil();
        }
    }

    /**
     * Returns live RealmResults rather than copies. The caller must use them on this thread and
     * before anything closes the shared instance, or reading them throws. An empty alias returns
     * null, not an empty list.
     */
    public RealmResults<MessageBeanRealm> queryBaseMemberByAliasAndKeyword(String aliasId, String keyword) {
        if (StringUtils.isEmpty(aliasId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        if (StringUtils.isEmpty(keyword)) {
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            // Pinned rows (higher isTopping) come first; within each pin level the newest
            // createTime leads.
            realmQuery.sort("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
            return realmQuery.findAll();
        } else {
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            // contains is case-sensitive by default, so keyword "Ann" does not match a groupName
            // "ann". Each OR branch repeats the accountId filter so other accounts' rows cannot
            // match through a name alone.
            realmQuery.contains("groupName", keyword);
            realmQuery.or();
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.contains("userName", keyword);
            realmQuery.or();
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.contains("friendRemark", keyword);
            realmQuery.sort("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
            return realmQuery.findAll();
        }
    }

    /**
     * Copies of the account's entries with one code and read state, oldest id first; the instance
     * stays open.
     */
    public List<ChatBeanRealm> queryChatByAccountIdAndCodeIsRead(String aliasId, int code, boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("isRead", isRead);
        realmQuery.equalTo("code", code);
        realmQuery.sort("id");
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * All of the account's chat entries as copies, newest id first.
     */
    public List<ChatBeanRealm> queryChatByAlias(String aliasId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.sort("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * Counts matching entries by loading the result and taking its size. The sort plays no part in
     * the number. An empty alias counts as 0.
     */
    public int queryChatByAliasAndCodeIsRead(String aliasId, int code, boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("isRead", isRead);
        realmQuery.equalTo("code", code);
        realmQuery.sort("id");
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return result.size();
    }

    /**
     * All entries between the account and one partner, oldest id first; either id empty gives an
     * empty list.
     */
    public List<ChatBeanRealm> queryChatByAliasAndFriendId(String aliasId, String partnerId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.sort("id");
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * Entries whose "from" field equals the given sender, oldest id first.
     */
    public List<ChatBeanRealm> queryChatByAliasAndFrom(String aliasId, String from) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(from)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("from", from);
        realmQuery.sort("id");
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * One group's entries for the account, oldest id first.
     */
    public List<ChatBeanRealm> queryChatByAliasAndGroupId(String aliasId, String groupId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(groupId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("groupId", groupId);
        realmQuery.sort("id");
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * Entries of one group that a given member sent (matched on "from"), newest id first; all
     * three ids must be non-empty.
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
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("groupId", groupId);
        realmQuery.equalTo("from", partnerId);
        realmQuery.sort("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * Entries with one partner and one code, oldest id first.
     */
    public List<ChatBeanRealm> queryChatByAliasAndPartnerIdCode(String aliasId, String partnerId, int code) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.equalTo("code", code);
        realmQuery.sort("id");
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * Takes the newest `limit` entries and returns them oldest first. With ids 1..10 and limit 3,
     * the query yields 10, 9, 8, and the reverse turns that into 8, 9, 10. The list is a detached
     * copy.
     */
    public List<ChatBeanRealm> queryChatByAliasAndPartnerIdOnPage(String aliasId, String partnerId, int limit) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.sort("id", Sort.DESCENDING);
        realmQuery.limit(limit);
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        List<ChatBeanRealm> list = mRealm.copyFromRealm(result);
        // The descending sort is needed so the limit keeps the newest rows. This reverse restores
        // chronological order for display.
        Collections.reverse(list);
        return list;
    }

    /**
     * Finds the oldest entry (lowest id) with this partner whose toMembers contains toMember and
     * whose isSeeAt matches. It returns that entry's position in the partner's newest-first list.
     * With ids 1..10 and a match at id 7, the list is 10, 9, 8, 7, so the result is 3. Empty ids
     * or no match give -1.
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
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        // contains is a substring test, so a toMember of "12" also matches a toMembers value
        // holding "123".
        realmQuery.contains("toMembers", toMember);
        realmQuery.equalTo("isSeeAt", isSeeAt);
        realmQuery.sort("id");
        ChatBeanRealm chatBeanRealm = realmQuery.findFirst();
        if (chatBeanRealm == null) {
            return -1;
        }
        realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.sort("id", Sort.DESCENDING);
        AbstractList<ChatBeanRealm> result = realmQuery.findAll();
        return result.indexOf(chatBeanRealm);
    }

    /**
     * A code of -1 is treated as "no code" and returns an empty list; otherwise entries of that
     * code, oldest id first.
     */
    public List<ChatBeanRealm> queryChatByCode(String aliasId, int code) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (code == -1) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("code", code);
        realmQuery.sort("id");
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * All entries of the account with this messageId, oldest id first.
     */
    public List<ChatBeanRealm> queryChatByMessageId(String aliasId, String messageId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(messageId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("messageId", messageId);
        realmQuery.sort("id");
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * Two OR branches, each repeating account and partner, select entries whose code equals either
     * value. The result is sorted oldest id first.
     */
    public List<ChatBeanRealm> queryChatByPartnerIdAndCode(String aliasId, String partnerId, int code, int anotherCode) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.equalTo("code", code);
        realmQuery.or();
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.equalTo("code", anotherCode);
        realmQuery.sort("id", Sort.ASCENDING);
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * Searches one partner's entries for the key in data, friendRemark, remark or status
     * (case-sensitive substring), newest id first. Any empty argument gives an empty list.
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
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.contains("data", key);
        realmQuery.or();
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.contains("friendRemark", key);
        realmQuery.or();
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.contains("remark", key);
        realmQuery.or();
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.contains("status", key);
        realmQuery.sort("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * Entries of one window, oldest id first; either id empty gives an empty list.
     */
    public List<ChatBeanRealm> queryChatByWindowId(String aliasId, String windowId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(windowId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("windowId", windowId);
        realmQuery.sort("id");
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * Entries of one window with one code, oldest id first.
     */
    public List<ChatBeanRealm> queryChatByWindowIdAndCode(String aliasId, String windowId, int code) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(windowId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("windowId", windowId);
        realmQuery.equalTo("code", code);
        realmQuery.sort("id");
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * Number of entries between the account and a partner. The full result is loaded only to take
     * its size.
     */
    public int queryChatCountByAliasAndPartnerId(String aliasId, String partnerId) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.sort("id", Sort.ASCENDING);
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return result.size();
    }

    /**
     * Uses count(), so no rows are loaded. The long result is narrowed to int.
     */
    public int queryChatCountByIsRead(String aliasId, boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("isRead", isRead);
        return (int) realmQuery.count();
    }

    /**
     * How many of the account's entries carry this messageId; 0 when either id is empty.
     */
    public int queryChatCountByMessageId(String aliasId, String messageId) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (StringUtils.isEmpty(messageId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("messageId", messageId);
        realmQuery.sort("id");
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        if (result == null) {
            return 0;
        }
        return result.size();
    }

    /**
     * Counts one window's entries in the given read state without loading them.
     */
    public int queryChatCountByWindowIdAndIsRead(String aliasId, String windowId, boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (StringUtils.isEmpty(windowId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("windowId", windowId);
        realmQuery.equalTo("isRead", isRead);
        return (int) realmQuery.count();
    }

    /**
     * Newest-first counterpart of queryChatByAliasAndPartnerIdCode.
     */
    public List<ChatBeanRealm> queryChatDescByAliasAndPartnerIdCode(String aliasId, String partnerId, int code) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.equalTo("code", code);
        realmQuery.sort("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * Newest-first counterpart of queryChatByPartnerIdAndCode, matching either code.
     */
    public List<ChatBeanRealm> queryChatDescByPartnerIdAndCode(String aliasId, String partnerId, int code, int anotherCode) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.equalTo("code", code);
        realmQuery.or();
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.equalTo("code", anotherCode);
        realmQuery.sort("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * Newest-first key search like queryChatByPartnerIdAndKey. Its four fields are data, userName,
     * friendRemark and status, so remark is not searched here.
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
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.contains("data", key);
        realmQuery.or();
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.contains("userName", key);
        realmQuery.or();
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.contains("friendRemark", key);
        realmQuery.or();
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.contains("status", key);
        realmQuery.sort("id", Sort.DESCENDING);
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * Joins the messageIds of matching entries, oldest id first, with commas. Entries with ids a,
     * b and c give "a,b,c". An empty alias or no match gives "".
     */
    public String queryChatIds(String aliasId, int code, boolean isRead) {
        String messageIds = "";
        if (StringUtils.isEmpty(aliasId)) {
            return messageIds;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("code", code);
        realmQuery.equalTo("isRead", isRead);
        realmQuery.sort("id");
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        List<ChatBeanRealm> chatBeanRealms = new ArrayList<>(mRealm.copyFromRealm(result));
        // The rows are copied before this close, so the loop below reads detached objects and
        // needs no open instance.
        destroyUtil();
        for (ChatBeanRealm chatBeanRealm : chatBeanRealms) {
            if (StringUtils.isEmpty(messageIds)) {
                messageIds = chatBeanRealm.getMessageId();
            } else {
                messageIds = StringUtils.concat(messageIds, ",", chatBeanRealm.getMessageId());
            }
        }
        return messageIds;
    }

    /**
     * Gives the position of the first entry with this messageId and code within the account's
     * entries of that code, oldest id first. With code entries ids 4, 9 and 15 and the message on
     * id 9, the result is 1. An empty alias or a code of -1 returns -1.
     */
    public int queryChatIndexByCode(String aliasId, int code, String messageId) {
        if (StringUtils.isEmpty(aliasId)) {
            return -1;
        }
        if (code == -1) {
            return -1;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("code", code);
        realmQuery.sort("id");
        AbstractList<ChatBeanRealm> result = realmQuery.findAll();

        realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("messageId", messageId);
        realmQuery.equalTo("code", code);
        realmQuery.sort("id");
        ChatBeanRealm chatBeanRealm = realmQuery.findFirst();
        return result.indexOf(chatBeanRealm);
    }

    /**
     * Position of lastClickChat's message within the partner's newest-first list. lastClickChat
     * must not be null because its messageId is read directly. The second lookup is by account and
     * messageId only, not by partner.
     */
    public int queryChatIndexByFriendId(String aliasId, String partnerId, ChatBeanRealm lastClickChat) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.sort("id", Sort.DESCENDING);
        AbstractList<ChatBeanRealm> result = realmQuery.findAll();

        realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("messageId", lastClickChat.getMessageId());
        realmQuery.sort("id", Sort.DESCENDING);
        lastClickChat = realmQuery.findFirst();
        return result.indexOf(lastClickChat);
    }

    /**
     * Looks only at the last page of the partner's entries, oldest id first, and returns where
     * myLastMsgId sits inside it. With 50 entries and pageSize 20, the start is 30, and
     * subList(30, 49) covers positions 30 through 48. pageSize must not exceed the entry count, or
     * the start goes negative and subList throws.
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
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.sort("id", Sort.ASCENDING);
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        int index = result.size() - pageSize;
        List<ChatBeanRealm> list = result.subList(index, result.size() - 1);

        realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("messageId", myLastMsgId);
        ChatBeanRealm chatBeanRealm = realmQuery.findFirst();
        index = list.indexOf(chatBeanRealm);
        // The index is computed from the still-open results before this close, so closing here
        // does not affect the returned value.
        destroyUtil();

        return index;
    }

    /**
     * Returns the sound path of a row marked isChoose, or the bundled notice sound when none is
     * marked. If several rows are marked, the last one iterated wins. The query is not filtered by
     * alias. The instance is closed afterwards.
     */
    public int queryChooseSoundPath() {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        // default sound resource id
        int currMusic = R.raw.notice_sound;
        RealmQuery<SoundEffectBeanRealm> realmQuery = mRealm.where(SoundEffectBeanRealm.class);
        realmQuery.equalTo("isChoose", true);
        // load() blocks until the async query has finished, so the loop below sees complete
        // results just as a synchronous findAll would.
        RealmResults<SoundEffectBeanRealm> result = realmQuery.findAllAsync();
        result.load();
        for (SoundEffectBeanRealm realmObject : result) {
            currMusic = realmObject.getSoundPath();
        }
        destroyUtil();
        return currMusic;
    }

    /**
     * The account's message rows, pinned first and then newest createTime first, as copies.
     */
    public List<MessageBeanRealm> queryDescMessageByAlias(String aliasId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<MessageBeanRealm> realmQuery = mRealm.where(MessageBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.sort("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * Position of the entry with this messageId inside one window's entries of one code, oldest id
     * first. The messageId lookup is not limited to the window or code, so a match elsewhere gives
     * -1. windowId is not checked for emptiness.
     */
    public int queryIndexByCodeAndMessageId(String aliasId, String windowId, int code, String messageId) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (StringUtils.isEmpty(messageId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("windowId", windowId);
        realmQuery.equalTo("code", code);
        realmQuery.sort("id");
        AbstractList<ChatBeanRealm> result = realmQuery.findAll();

        realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("messageId", messageId);
        realmQuery.sort("id");
        ChatBeanRealm chatBeanRealm = realmQuery.findFirst();
        return result.indexOf(chatBeanRealm);
    }

    /**
     * Despite the ascending sort, returns the lowest-id match: the earliest entry with this
     * partner, code and isSeeNotice value. The result is a detached copy, or null when nothing
     * matches or an id is empty.
     */
    public ChatBeanRealm queryLastNoticeChat(String aliasId, String partnerId, int code, boolean isSeeNotice) {
        if (StringUtils.isEmpty(aliasId)) {
            return null;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.equalTo("code", code);
        realmQuery.equalTo("isSeeNotice", isSeeNotice);
        realmQuery.sort("id", Sort.ASCENDING);
        ChatBeanRealm realmObject = realmQuery.findFirst();
        if (realmObject == null) {
            return null;
        }
        return mRealm.copyFromRealm(realmObject);
    }

    /**
     * max returns null on an empty table, which is mapped to 0. The largest id is taken across all
     * accounts.
     */
    public Long queryMaxChatId() {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        Number realmNumber = mRealm.where(ChatBeanRealm.class).max("id");
        if (realmNumber == null) {
            return 0L;
        }
        return realmNumber.longValue();
    }

    /**
     * Reads the avatar from the member rows matching the partner; with several rows, the last one
     * iterated wins because no sort is applied. Either id empty gives "".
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

    /**
     * The account's members as copies, highest dataId first.
     */
    public List<MemberBeanRealm> queryMemberByAlias(String aliasId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<MemberBeanRealm> realmQuery = mRealm.where(MemberBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.sort("dataId", Sort.DESCENDING);
        RealmResults<MemberBeanRealm> memberResult = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(memberResult));
    }

    /**
     * Members of the account filtered on the isFriend flag, with no sort.
     */
    public List<MemberBeanRealm> queryMemberByAliasAndIsFriend(String aliasId, boolean isFriend) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        RealmQuery<MemberBeanRealm> realmQuery = mRealm.where(MemberBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("isFriend", isFriend);
        RealmResults<MemberBeanRealm> memberResult = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(memberResult));
    }

    /**
     * Copying counterpart of queryBaseMemberByAliasAndKeyword: same filter and order, but the
     * returned list stays readable after the instance closes.
     */
    public List<MessageBeanRealm> queryMemberByAliasAndKeyword(String aliasId, String keyword) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmResults<MessageBeanRealm> memberResult;
        if (StringUtils.isEmpty(keyword)) {
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.sort("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
            memberResult = realmQuery.findAll();
        } else {
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.contains("groupName", keyword);
            realmQuery.or();
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.contains("userName", keyword);
            realmQuery.or();
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.contains("friendRemark", keyword);
            Sort sort = Sort.DESCENDING;
            realmQuery.sort("isTopping", sort, "createTime", sort);
            memberResult = realmQuery.findAll();
        }
        return new ArrayList<>(mRealm.copyFromRealm(memberResult));
    }

    /**
     * Message rows of one window, newest first. Only windowId is checked for emptiness; aliasId is
     * used as given.
     */
    public List<MessageBeanRealm> queryMemberByAliasAndWindowId(String aliasId, String windowId) {
        if (StringUtils.isEmpty(windowId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        RealmQuery<MessageBeanRealm> realmQuery = mRealm.where(MessageBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("windowId", windowId);
        realmQuery.sort("createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> chatBeanResult = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(chatBeanResult));
    }

    /**
     * All of the account's message rows except those of one partner, newest createTime first.
     */
    public List<MessageBeanRealm> queryMemberByAliasExceptId(String aliasId, String partnerId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        RealmQuery<MessageBeanRealm> realmQuery = mRealm.where(MessageBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.notEqualTo("partnerId", partnerId);
        realmQuery.sort("createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> chatBeanResult = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(chatBeanResult));
    }

    /**
     * Selects the account's members whose friendId is not "", newest dataId first. Groups, whose
     * rows have no friendId, are among them: the member cache is filled from this list.
     */
    public List<MemberBeanRealm> queryMemberByFriend(String aliasId) {
        // Both checks return an empty list before any instance is opened.
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        RealmQuery<MemberBeanRealm> realmQuery = mRealm.where(MemberBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.notEqualTo("friendId", "");
        realmQuery.sort("dataId", Sort.DESCENDING);
        RealmResults<MemberBeanRealm> chatBeanResult = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(chatBeanResult));
    }

    /**
     * Reads inside a transaction and closes the instance in finally, so a caller chaining further
     * queries on this object will reopen it. Failure yields an empty list.
     */
    public List<MemberBeanRealm> queryMemberByFriendAlias(String aliasId, String friendId) {
        if (StringUtils.isEmpty(friendId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        List<MemberBeanRealm> beanRealms;
        try {
            mRealm.beginTransaction();
            RealmQuery<MemberBeanRealm> realmQuery = mRealm.where(MemberBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("friendId", friendId);
            realmQuery.sort("dataId", Sort.DESCENDING);
            RealmResults<MemberBeanRealm> chatBeanResult = realmQuery.findAll();
            beanRealms = mRealm.copyFromRealm(chatBeanResult);
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return new ArrayList<>();
        } finally {
            destroyUtil();
        }
        return beanRealms;
    }

    /**
     * Checks whether friendId belongs to any member flagged isFriend. The helper it calls leaves
     * the instance open, so this method closes it at the end. Either id empty gives false.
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
            mRealm = Realm.getDefaultInstance();
        }
        List<MemberBeanRealm> members = queryMemberByAliasAndIsFriend(aliasId, true);
        for (MemberBeanRealm member : members) {
            if (StringUtils.isEqual(friendId, member.getFriendId())) {
                result = true;
                break;
            }
        }
        destroyUtil();
        return result;
    }

    /**
     * groupId is compared with the number 0, so the field is numeric in MemberBeanRealm, unlike
     * the string groupId of chat entries.
     */
    public List<MemberBeanRealm> queryMemberByGroup(String aliasId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        RealmQuery<MemberBeanRealm> realmQuery = mRealm.where(MemberBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("groupId", Integer.valueOf(0));
        realmQuery.sort("dataId", Sort.DESCENDING);
        RealmResults<MemberBeanRealm> chatBeanResult = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(chatBeanResult));
    }

    /**
     * Members of the account with one partnerId, unsorted copies; only partnerId is checked for
     * emptiness.
     */
    public List<MemberBeanRealm> queryMemberByPartnerId(String aliasId, String partnerId) {
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<MemberBeanRealm> realmQuery = mRealm.where(MemberBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        RealmResults<MemberBeanRealm> memberResult = realmQuery.findAll();
        memberResult.load();
        return new ArrayList<>(mRealm.copyFromRealm(memberResult));
    }

    /**
     * Friend description from the partner's member rows; the last row iterated wins and "" covers
     * no match or empty ids.
     */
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

    /**
     * Nickname lookup done the same way as the description: last matching row wins, "" otherwise.
     */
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
     * Uses queryMemberByFriendAlias, which sorts by dataId descending, so the last row and thus
     * the returned remark belongs to the lowest dataId. With dataIds 9, 5 and 2, the remark of row
     * 2 is returned. That helper also closes the instance.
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

    /**
     * Same selection and order as queryDescMessageByAlias, returned as a detached list.
     */
    public List<MessageBeanRealm> queryMessageByAlias(String aliasId) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        RealmQuery<MessageBeanRealm> realmQuery = mRealm.where(MessageBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.sort("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> memberResult = realmQuery.findAll();
        List<MessageBeanRealm> list = new ArrayList<>(mRealm.copyFromRealm(memberResult));

        return list;

    }

    /**
     * Returns null rather than an empty list when from is empty, so callers must null-check.
     * Otherwise it gives message rows from that sender, newest first.
     */
    public List<MessageBeanRealm> queryMessageByAliasAndFrom(String aliasId, String from) {
        if (StringUtils.isEmpty(from)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        RealmQuery<MessageBeanRealm> realmQuery = mRealm.where(MessageBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("from", from);
        realmQuery.sort("createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> memberResult = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(memberResult));
    }

    /**
     * Also returns null for an empty partnerId; otherwise the partner's message rows, newest
     * first.
     */
    public List<MessageBeanRealm> queryMessageByAliasAndPartnerId(String aliasId, String partnerId) {
        if (StringUtils.isEmpty(partnerId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        RealmQuery<MessageBeanRealm> realmQuery = mRealm.where(MessageBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.sort("createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> memberResult = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(memberResult));
    }

    /**
     * The member row with the highest dataId for this friend, copied out, or null for no match, an
     * empty friendId or a failure. The instance is closed in finally.
     */
    public MemberBeanRealm queryOneMemberByFriendAlias(String aliasId, String friendId) {
        if (StringUtils.isEmpty(friendId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        MemberBeanRealm bean = null;
        try {
            mRealm.beginTransaction();
            RealmQuery<MemberBeanRealm> realmQuery = mRealm.where(MemberBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("friendId", friendId);
            realmQuery.sort("dataId", Sort.DESCENDING);
            MemberBeanRealm result = realmQuery.findFirst();
            if (result != null) {
                bean = mRealm.copyFromRealm(result);
            }
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return null;
        } finally {
            destroyUtil();
        }
        return bean;
    }

    /**
     * The newest message row of a window as a detached copy, or null when none exists or windowId
     * is empty.
     */
    public MessageBeanRealm queryOneMessageByAliasAndWindowId(String aliasId, String windowId) {
        if (StringUtils.isEmpty(windowId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        RealmQuery<MessageBeanRealm> realmQuery = mRealm.where(MessageBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("windowId", windowId);
        realmQuery.sort("createTime", Sort.DESCENDING);
        MessageBeanRealm msg = realmQuery.findFirst();
        if (msg == null) {
            return null;
        }
        return mRealm.copyFromRealm(msg);
    }

    /**
     * Reads the type of the account's first cover row. With no row, findFirst returns null, the
     * call on it throws, and the catch returns 0. The instance is closed either way.
     */
    public int queryRedPacketCover(String accountId) {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<RedPacketCoverRealm> realmQuery = mRealm.where(RedPacketCoverRealm.class);
            realmQuery.equalTo("accountId", accountId);
            int result = realmQuery.findFirst().getType();
            mRealm.commitTransaction();
            return result;
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return 0;
        } finally {
            destroyUtil();
        }
    }

    /**
     * Lowest-id entry with this messageId and code, copied; null for empty ids or no match.
     */
    public ChatBeanRealm querySingleChatByAliasAndCodeMessageId(String aliasId, int code, String messageId) {
        if (StringUtils.isEmpty(aliasId)) {
            return null;
        }
        if (StringUtils.isEmpty(messageId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("messageId", messageId);
        realmQuery.equalTo("code", code);
        realmQuery.sort("id");
        ChatBeanRealm realmObject = realmQuery.findFirst();
        if (realmObject == null) {
            return null;
        }
        return mRealm.copyFromRealm(realmObject);
    }

    /**
     * Lowest-id entry with this messageId regardless of code, copied; null when absent.
     */
    public ChatBeanRealm querySingleChatByMessageId(String aliasId, String messageId) {
        if (StringUtils.isEmpty(aliasId)) {
            return null;
        }
        if (StringUtils.isEmpty(messageId)) {
            return null;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("messageId", messageId);
        realmQuery.sort("id");
        ChatBeanRealm realmObject = realmQuery.findFirst();
        if (realmObject == null) {
            return null;
        }
        return mRealm.copyFromRealm(realmObject);
    }

    /**
     * Counts pinned rows (isTopping equal to 1) of the account. With a keyword, it counts only
     * pinned rows whose groupName, userName or friendRemark contains it. Each OR branch repeats
     * both the account and the pin condition.
     */
    public int queryTopMessageCount(String aliasId, String keyword) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        long count;
        if (StringUtils.isEmpty(keyword)) {
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("isTopping", 1);
            count = realmQuery.count();
        } else {
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.contains("groupName", keyword);
            realmQuery.equalTo("isTopping", 1);
            realmQuery.or();
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.contains("userName", keyword);
            realmQuery.equalTo("isTopping", 1);
            realmQuery.or();
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("isTopping", 1);
            realmQuery.contains("friendRemark", keyword);
            count = realmQuery.count();
        }
        return (int) count;
    }

    /**
     * Returns the stored VIP level while the end date has not yet passed, and 0 once it has. For
     * example, an end date one hour from now returns the level, and one an hour ago returns 0. A
     * missing row throws inside the try and also gives 0.
     */
    public int queryVip(String accountId) {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<VipRealm> realmQuery = mRealm.where(VipRealm.class);
            realmQuery.equalTo("accountId", accountId);
            VipRealm vipRealm = realmQuery.findFirst();
            int vipLevel;
            if (vipRealm.getEndDate() >= DateUtils.currentMillis()) {
                vipLevel = vipRealm.getVipLevel();
            } else {
                vipLevel = 0;
            }
            mRealm.commitTransaction();
            return vipLevel;
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return 0;
        } finally {
            destroyUtil();
        }
    }

    /**
     * dateType 1 returns the start date and 2 the end date. Any other value, a missing row or a
     * failure gives 0.
     */
    public long queryVipStartDate(String accountId, int dateType) {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<VipRealm> realmQuery = mRealm.where(VipRealm.class);
            realmQuery.equalTo("accountId", accountId);
            VipRealm vipRealm = realmQuery.findFirst();
            long results = 0;
            if (dateType == 1) {
                results = vipRealm.getStartDate();
            } else if (dateType == 2) {
                results = vipRealm.getEndDate();
            }
            mRealm.commitTransaction();
            return results;
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return 0;
        } finally {
            destroyUtil();
        }
    }

    /**
     * First deletes the account's message rows whose windowId is null or empty. It then walks
     * every remaining row's windowId and deletes rows of that window, skipping index 0 of the
     * newest-first list, so the newest row per window stays. All of this runs in one transaction
     * with no try block, and the instance is left open.
     */
    public void removeDuplicateData(String aliasId) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealm.beginTransaction();
        RealmQuery<MessageBeanRealm> realmQuery = mRealm.where(MessageBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.isNull("windowId");
        realmQuery.or();
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.isEmpty("windowId");
        realmQuery.findAll().deleteAllFromRealm();

        realmQuery = mRealm.where(MessageBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.sort("isTopping", Sort.DESCENDING, "createTime", Sort.DESCENDING);
        RealmResults<MessageBeanRealm> beanRealms = realmQuery.findAll();
        // The outer loop runs over detached copies, so deleting managed rows inside it cannot
        // disturb the list being iterated.
        List<MessageBeanRealm> messageBeans = mRealm.copyFromRealm(beanRealms);
        for (MessageBeanRealm msg : messageBeans) {
            realmQuery = mRealm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("windowId", msg.getWindowId());
            realmQuery.sort("createTime", Sort.DESCENDING);
            RealmResults<MessageBeanRealm> msgResult = realmQuery.findAll();
            for (int i = 0; i < msgResult.size(); i++) {
                if (i == 0) {
                    continue;
                }
                msgResult.deleteFromRealm(i);
            }
        }
        mRealm.commitTransaction();
    }

    /**
     * Sets token, avatar and nickname on every account row with this alias in the background. A
     * missing token skips the update, while a null avatar or nickname is written as given.
     */
    public void updateAccount(final String aliasId, final String token, final String avatarUrl, final String nickName) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(token)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<AccountBeanRealm> realmQuery = realm.where(AccountBeanRealm.class);
            realmQuery.equalTo("alias", aliasId);
            RealmResults<AccountBeanRealm> results = realmQuery.findAll();
            for (AccountBeanRealm bean : results.createSnapshot()) {
                bean.setToken(token);
                bean.setAvatar(avatarUrl);
                bean.setNickname(nickName);
            }
        }, this::destroyUtil);
    }

    /**
     * Sets the avatar on every chat entry sent by "from" for the account; the instance stays open.
     */
    public void updateChatAvatarByFriendId(String accountId, String from, String avatar) {
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        if (StringUtils.isEmpty(from)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", accountId);
            realmQuery.equalTo("from", from);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            for (ChatBeanRealm result : results.createSnapshot()) {
                result.setAvatarUrl(avatar);
            }
        });
    }

    /**
     * Writes the new friend remark onto every chat entry from that sender, with no close
     * afterwards.
     */
    public void updateChatFriendRemarkByFrom(String accountId, String from, String remark) {
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        if (StringUtils.isEmpty(from)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", accountId);
            realmQuery.equalTo("from", from);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            for (ChatBeanRealm result : results.createSnapshot()) {
                result.setFriendRemark(remark);
            }
        });
    }

    /**
     * Sets isListen on every entry with this messageId and closes on success.
     */
    public void updateChatIsListenByMessageId(String aliasId, String messageId, boolean isListen) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("messageId", messageId);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            for (ChatBeanRealm chatBeanRealm : results.createSnapshot()) {
                chatBeanRealm.setIsListen(isListen);
            }
        }, this::destroyUtil);
    }

    /**
     * Selects entries whose isRead equals the argument and sets them all to true. Passing false
     * marks the unread entries as read, while passing true rewrites entries that are already read.
     * The instance stays open.
     */
    public void updateChatIsReadByAliasAndPartnerIdCode(final String aliasId, final String partnerId, final int code, final boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("partnerId", partnerId);
            realmQuery.equalTo("code", code);
            realmQuery.equalTo("isRead", isRead);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            // The snapshot matters here because isRead is part of the query. On the live result,
            // each change would drop the row and shift the ones behind it.
            for (ChatBeanRealm chatBeanRealm : results.createSnapshot()) {
                chatBeanRealm.setIsRead(true);
            }
        });
    }

    /**
     * Moves every entry of one code from isReadOne to isRead synchronously, then closes and
     * compacts. A code of -1 is treated as "no code" and skips the call.
     */
    public void updateChatIsReadByCode(final String aliasId, final int code, boolean isReadOne, final boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (code == -1) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("code", code);
            realmQuery.equalTo("isRead", isReadOne);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            for (ChatBeanRealm chatBeanRealm : results.createSnapshot()) {
                chatBeanRealm.setIsRead(isRead);
            }
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (mRealm != null) {
                mRealm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Flips one partner's entries from the isReadOne state to isRead in the background; the
     * instance stays open.
     */
    public void updateChatIsReadByPartnerId(final String aliasId, final String partnerId, final boolean isReadOne, final boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("partnerId", partnerId);
            realmQuery.equalTo("isRead", isReadOne);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            for (ChatBeanRealm chatBeanRealm : results.createSnapshot()) {
                chatBeanRealm.setIsRead(isRead);
            }
        });
    }

    /**
     * Same selection and effect as updateChatIsReadByAliasAndPartnerIdCode: rows whose isRead
     * equals the argument end up true.
     */
    public void updateChatIsReadByPartnerIdAndCode(final String aliasId, final String partnerId, final int code, final boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("partnerId", partnerId);
            realmQuery.equalTo("code", code);
            realmQuery.equalTo("isRead", isRead);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            for (ChatBeanRealm chatBeanRealm : results.createSnapshot()) {
                chatBeanRealm.setIsRead(true);
            }
        });
    }

    /**
     * Synchronous window-scoped read-state change from isReadOne to isRead. It leaves the instance
     * open.
     */
    public void updateChatIsReadByWindowId(String aliasId, String windowId, boolean isReadOne, boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(windowId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("windowId", windowId);
            realmQuery.equalTo("isRead", isReadOne);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            for (ChatBeanRealm chatBeanRealm : results.createSnapshot()) {
                chatBeanRealm.setIsRead(isRead);
            }
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        }
    }

    /**
     * Sets isSave on every entry with this messageId; no callback, so the instance stays open.
     */
    public void updateChatIsSaveByMessageId(String aliasId, String messageId, boolean isSave) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("messageId", messageId);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            for (ChatBeanRealm chatBeanRealm : results.createSnapshot()) {
                chatBeanRealm.setIsSave(isSave);
            }
        });
    }

    /**
     * Only entries whose isSeeAt is still false are touched, so with isSeeAt true it marks pending
     * mentions of toMember as seen. toMember is a substring match on toMembers, and the instance
     * closes on success.
     */
    public void updateChatIsSeeAtByToMember(final String aliasId, final String toMember, final boolean isSeeAt) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(toMember)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.contains("toMembers", toMember);
            realmQuery.equalTo("isSeeAt", false);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            for (ChatBeanRealm chatBeanRealm : results.createSnapshot()) {
                chatBeanRealm.setIsSeeAt(isSeeAt);
            }
        }, this::destroyUtil);
    }

    /**
     * Updates both isFriend and the friend remark on every entry from that sender in one
     * background transaction.
     */
    public void updateChatRemarkByPartner(String accountId, String from, boolean isFriend, String friend) {
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        if (StringUtils.isEmpty(from)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", accountId);
            realmQuery.equalTo("from", from);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            for (ChatBeanRealm result : results.createSnapshot()) {
                result.setIsFriend(isFriend);
                result.setFriendRemark(friend);
            }
        });
    }

    /**
     * Marks the message as failed: success and sending cleared, error set, errorText stored.
     * Closes on success.
     */
    public void updateChatSendFailByMessageId(String aliasId, String messageId, String errorText) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("messageId", messageId);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            for (ChatBeanRealm chatBeanRealm : results.createSnapshot()) {
                chatBeanRealm.setIsSendSuccess(false);
                chatBeanRealm.setIsSendError(true);
                chatBeanRealm.setIsSending(false);
                chatBeanRealm.setSendErrorText(errorText);
            }
        }, this::destroyUtil);
    }

    /**
     * Marks the message as delivered: success set, error and sending cleared. The errorText
     * argument is still written to sendErrorText.
     */
    public void updateChatSendSuccessByMessageId(String aliasId, String messageId, String errorText) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("messageId", messageId);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            for (ChatBeanRealm chatBeanRealm : results.createSnapshot()) {
                chatBeanRealm.setIsSendSuccess(true);
                chatBeanRealm.setIsSendError(false);
                chatBeanRealm.setIsSending(false);
                chatBeanRealm.setSendErrorText(errorText);
            }
        }, this::destroyUtil);
    }

    /**
     * Sets status and showType together on every entry with this messageId; the instance stays
     * open.
     */
    public void updateChatStatusByMessageId(final String aliasId, final String messageId, final String status, final String showType) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("messageId", messageId);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            for (ChatBeanRealm chatBeanRealm : results.createSnapshot()) {
                chatBeanRealm.setStatus(status);
                chatBeanRealm.setShowType(showType);
            }
        });
    }

    /**
     * Sets isChoose true on the effect whose id equals chooseId and false on all others of the
     * current alias. Each effect gets its own transaction. With effects 1, 2 and 3 and chooseId 2,
     * only effect 2 ends chosen. A null chooseId clears every choice.
     */
    public void updateChooseSoundEffect(Long chooseId) {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<SoundEffectBeanRealm> realmQuery = mRealm.where(SoundEffectBeanRealm.class);
        realmQuery.equalTo("alias", UserInfoPrefs.getAlias());
        RealmResults<SoundEffectBeanRealm> result = realmQuery.findAll();
        if (result.size() > 0) {
            for (SoundEffectBeanRealm effect : result) {
                mRealm.beginTransaction();
                effect.setIsChoose(effect.getId().equals(chooseId));
                mRealm.commitTransaction();
            }
        }
        destroyUtil();
    }

    /**
     * Writes the description onto the account's member rows for friendId and closes on success.
     */
    public void updateFriendDesc(final String accountId, final String friendId, final String desc) {
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<MemberBeanRealm> realmQuery = realm.where(MemberBeanRealm.class);
            realmQuery.equalTo("accountId", accountId);
            realmQuery.equalTo("friendId", friendId);
            RealmResults<MemberBeanRealm> results = realmQuery.findAll();
            for (MemberBeanRealm result : results.createSnapshot()) {
                result.setFriendDesc(desc);
            }
        }, this::destroyUtil);
    }

    /**
     * Sets the disturb flag on member rows matched by friendId; compare updatePartnerDisturb,
     * which matches partnerId.
     */
    public void updateFriendDisturb(String accountId, String friendId, boolean disturb) {
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<MemberBeanRealm> realmQuery = realm.where(MemberBeanRealm.class);
            realmQuery.equalTo("accountId", accountId);
            realmQuery.equalTo("friendId", friendId);
            RealmResults<MemberBeanRealm> results = realmQuery.findAll();
            for (MemberBeanRealm result : results.createSnapshot()) {
                result.setDisturb(disturb);
            }
        }, this::destroyUtil);
    }

    /**
     * Synchronously sets isFriend and the remark on the friend's member rows, then closes and
     * compacts.
     */
    public void updateFriendInfoByFriendId(String aliasId, String friendId, String remark, boolean isFriend) {
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<MemberBeanRealm> realmQuery = mRealm.where(MemberBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("friendId", friendId);
            RealmResults<MemberBeanRealm> results = realmQuery.findAll();
            for (MemberBeanRealm beanRealm : results.createSnapshot()) {
                beanRealm.setIsFriend(isFriend);
                beanRealm.setFriendRemark(remark);
            }
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Updates the message table, not members: rows whose partnerId equals friendId get the new
     * remark.
     */
    public void updateFriendRemarkByFriendId(String aliasId, String friendId, String remark) {
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("partnerId", friendId);
            RealmResults<MessageBeanRealm> results = realmQuery.findAll();
            for (MessageBeanRealm result : results.createSnapshot()) {
                result.setFriendRemark(remark);
            }
        }, this::destroyUtil);
    }

    /**
     * Sets the group avatar on every chat entry of that group for the account; the instance stays
     * open.
     */
    public void updateGroupAvatarAndGroupId(final String aliasId, final String groupId, final String avatarUrl) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(groupId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("groupId", groupId);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            for (ChatBeanRealm result : results.createSnapshot()) {
                result.setGroupAvatarUrl(avatarUrl);
            }
        });
    }

    /**
     * Renames the group on all of its chat entries for the account, without closing.
     */
    public void updateGroupNameByGroupId(final String aliasId, final String groupId, final String groupName) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (StringUtils.isEmpty(groupId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("groupId", groupId);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            for (ChatBeanRealm result : results.createSnapshot()) {
                result.setGroupName(groupName);
            }
        });
    }

    /**
     * Applies one isFriend value to every member row of the account with a non-null friendId. This
     * is a bulk switch, not a per-friend change.
     */
    public void updateIsFriend(final String accountId, final boolean isFriend) {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<MemberBeanRealm> realmQuery = realm.where(MemberBeanRealm.class);
            realmQuery.equalTo("accountId", accountId);
            realmQuery.isNotNull("friendId");
            RealmResults<MemberBeanRealm> results = realmQuery.findAll();
            for (MemberBeanRealm result : results.createSnapshot()) {
                result.setIsFriend(isFriend);
            }
        }, this::destroyUtil);
    }

    /**
     * Synchronously sets isFriend on the friend's member rows and always closes.
     */
    public void updateIsFriendByFriendId(String aliasId, String friendId, boolean isFriend) {
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<MemberBeanRealm> realmQuery = mRealm.where(MemberBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("friendId", friendId);
            RealmResults<MemberBeanRealm> results = realmQuery.findAll();
            for (MemberBeanRealm beanRealm : results.createSnapshot()) {
                beanRealm.setIsFriend(isFriend);
            }
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Selects only entries in the opposite state (!isRead), so every row it touches actually
     * changes. With isRead true, the unread entries of that code become read. A code of -1 skips
     * the call.
     */
    public void updateIsReadByCodeAndPartnerId(String aliasId, int code, boolean isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return;
        }
        if (code == -1) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("code", code);
            realmQuery.equalTo("isRead", !isRead);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            for (ChatBeanRealm chatBeanRealm : results.createSnapshot()) {
                chatBeanRealm.setIsRead(isRead);
            }
        });
    }

    /**
     * The friendId argument is matched against the partnerId field of member rows.
     */
    public void updateIsTopping(String accountId, String friendId, int isTopping) {
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<MemberBeanRealm> realmQuery = mRealm.where(MemberBeanRealm.class);
            realmQuery.equalTo("accountId", accountId);
            realmQuery.equalTo("partnerId", friendId);
            RealmResults<MemberBeanRealm> results = realmQuery.findAll();
            for (MemberBeanRealm realmObject : results.createSnapshot()) {
                realmObject.setIsTopping(isTopping);
            }
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Pins or unpins the partner's message rows, which moves them within the isTopping-first
     * ordering used by the list queries.
     */
    public void updateIsToppingByPartnerId(String aliasId, String partnerId, int isTopping) {
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("partnerId", partnerId);
            RealmResults<MessageBeanRealm> results = realmQuery.findAll();
            for (MessageBeanRealm beanRealm : results.createSnapshot()) {
                beanRealm.setIsTopping(isTopping);
            }
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Updates the remark on member rows whose friendId equals "from", closing on success.
     */
    public void updateMemberFriendRemarkByFriendId(String aliasId, String from, String remark) {
        if (StringUtils.isEmpty(from)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<MemberBeanRealm> realmQuery = realm.where(MemberBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("friendId", from);
            RealmResults<MemberBeanRealm> results = realmQuery.findAll();
            for (MemberBeanRealm result : results.createSnapshot()) {
                result.setFriendRemark(remark);
            }
        }, this::destroyUtil);
    }

    /**
     * Sets the disturb flag on message rows with this messageId synchronously, then closes.
     */
    public void updateMessageByMessageIdAndIsDisturb(String aliasId, String messageId, boolean isDisturb) {
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("messageId", messageId);
            RealmResults<MessageBeanRealm> results = realmQuery.findAll();
            for (MessageBeanRealm msg : results.createSnapshot()) {
                msg.setDisturb(isDisturb);
            }
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Sets isListen on the account's message rows with this messageId; closes on success.
     */
    public void updateMessageByMessageIdAndIsListen(String aliasId, String messageId, boolean isListen) {
        if (StringUtils.isEmpty(messageId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("messageId", messageId);
            RealmResults<MessageBeanRealm> results = realmQuery.findAll();
            for (MessageBeanRealm msg : results.createSnapshot()) {
                msg.setIsListen(isListen);
            }
        }, this::destroyUtil);
    }

    /**
     * Sets isRead on all of the partner's message rows in the background.
     */
    public void updateMessageByPartnerIdAndIsRead(String aliasId, String partnerId, boolean isRead) {
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("partnerId", partnerId);
            RealmResults<MessageBeanRealm> results = realmQuery.findAll();
            for (MessageBeanRealm msg : results.createSnapshot()) {
                msg.setIsRead(isRead);
            }
        }, this::destroyUtil);
    }

    /**
     * Writes the boolean argument into isSeeAt, not isRead, on the partner's message rows.
     */
    public void updateMessageByPartnerIdAndIsSeeAt(String aliasId, String partnerId, boolean isRead) {
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("partnerId", partnerId);
            RealmResults<MessageBeanRealm> results = realmQuery.findAll();
            for (MessageBeanRealm msg : results.createSnapshot()) {
                msg.setIsSeeAt(isRead);
            }
        }, this::destroyUtil);
    }

    /**
     * Overwrites unreadCount on every message row of the partner; 0 clears the badge count.
     */
    public void updateMessageByPartnerIdAndUnreadCount(String aliasId, String partnerId, int unreadCount) {
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<MessageBeanRealm> realmQuery = realm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("partnerId", partnerId);
            RealmResults<MessageBeanRealm> results = realmQuery.findAll();
            for (MessageBeanRealm msg : results.createSnapshot()) {
                msg.setUnreadCount(unreadCount);
            }
        }, this::destroyUtil);
    }

    /**
     * Edits detached copies and writes each back with insertOrUpdate, which replaces the stored
     * row with the same primary key. isSee is written to both isSeeAt and isRead. The instance
     * stays open.
     */
    public void updateMessageInfo(String aliasId, String windowId, boolean isException, boolean isSee, int unreadCount) {
        if (StringUtils.isEmpty(windowId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<MessageBeanRealm> realmQuery = mRealm.where(MessageBeanRealm.class);
            realmQuery.equalTo("accountId", aliasId);
            realmQuery.equalTo("windowId", windowId);
            RealmResults<MessageBeanRealm> results = realmQuery.findAll();
            for (MessageBeanRealm msg : mRealm.copyFromRealm(results)) {
                msg.setIsSeeAt(isSee);
                msg.setIsRead(isSee);
                msg.setUnreadCount(unreadCount);
                mRealm.insertOrUpdate(msg);
            }
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.commitTransaction();
            }
        }
    }

    /**
     * Sets the disturb flag on member rows matched by partnerId and closes on success.
     */
    public void updatePartnerDisturb(String accountId, String partnerId, boolean disturb) {
        if (StringUtils.isEmpty(partnerId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<MemberBeanRealm> realmQuery = realm.where(MemberBeanRealm.class);
            realmQuery.equalTo("accountId", accountId);
            realmQuery.equalTo("partnerId", partnerId);
            RealmResults<MemberBeanRealm> results = realmQuery.findAll();
            for (MemberBeanRealm realmObject : results.createSnapshot()) {
                realmObject.setDisturb(disturb);
            }
        }, this::destroyUtil);
    }

    /**
     * Upserts the cover type: if the account has no row, a new one is inserted, otherwise every
     * existing row gets the new type. The new row's accountId comes from UserInfoPrefs.getAlias(),
     * not from the argument. Returns false for an empty accountId or a failure.
     */
    public boolean updateRedPacketCover(String accountId, int type) {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        if (StringUtils.isEmpty(accountId)) {
            return false;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<RedPacketCoverRealm> realmQuery = mRealm.where(RedPacketCoverRealm.class);
            realmQuery.equalTo("accountId", accountId);
            RealmResults<RedPacketCoverRealm> beans = realmQuery.findAll();
            if (beans.size() == 0) {
                RedPacketCoverRealm bean = new RedPacketCoverRealm();
                bean.setType(type);
                bean.setAccountId(UserInfoPrefs.getAlias());
                mRealm.insertOrUpdate(bean);
            } else {
                for (RedPacketCoverRealm bean : beans.createSnapshot()) {
                    bean.setType(type);
                }
            }
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return false;
        } finally {
            destroyUtil();
        }
        return true;
    }

    /**
     * Creating a row starts VIP now with an end one month later. An existing row still running is
     * extended from its current end, and an expired one restarts from now. For example, an end
     * date ten days ahead becomes one month after that end. Returns false for an empty id or a
     * failure.
     */
    public boolean updateVip(String accountId, int vipLevel) {
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        if (StringUtils.isEmpty(accountId)) {
            return false;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        try {
            mRealm.beginTransaction();
            RealmQuery<VipRealm> realmQuery = mRealm.where(VipRealm.class);
            realmQuery.equalTo("accountId", accountId);
            RealmResults<VipRealm> beans = realmQuery.findAll();
            if (beans.size() == 0) {
                VipRealm bean = new VipRealm();
                bean.setVipLevel(vipLevel);
                bean.setAccountId(UserInfoPrefs.getAlias());
                bean.setStartDate(DateUtils.currentMillis());
                // The new row's accountId comes from UserInfoPrefs.getAlias() rather than the
                // accountId argument, and the end is derived from the start just set.
                bean.setEndDate(DateUtils.shiftTime(bean.getStartDate(), 1, DurationUnit.MONTH));
                mRealm.insertOrUpdate(bean);
            } else {
                for (VipRealm bean : beans.createSnapshot()) {
                    if (bean.getEndDate() >= DateUtils.currentMillis()) {
                        bean.setEndDate(DateUtils.shiftTime(bean.getEndDate(), 1, DurationUnit.MONTH));
                    } else {
                        bean.setEndDate(DateUtils.shiftTime(DateUtils.currentMillis(), 1, DurationUnit.MONTH));
                    }
                    bean.setVipLevel(vipLevel);
                }
            }
            mRealm.commitTransaction();
        } catch (Exception e) {
            if (!mRealm.isClosed()) {
                mRealm.cancelTransaction();
            }
            return false;
        } finally {
            destroyUtil();
        }
        return true;
    }

    /**
     * Deletes at most 1000 of the group's entries per call, so larger histories need repeated
     * calls. The instance stays open afterwards.
     */
    public void deleteChat(String accountId, String groupId) {
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        if (StringUtils.isEmpty(groupId)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<ChatBeanRealm> realmQuery = realm.where(ChatBeanRealm.class);
            realmQuery.equalTo("accountId", accountId);
            realmQuery.equalTo("groupId", groupId);
            realmQuery.limit(1000L);
            RealmResults<ChatBeanRealm> results = realmQuery.findAll();
            results.deleteAllFromRealm();
        });
    }

    /**
     * The isRead string is parsed with Boolean.valueOf, so "true" in any letter case means true
     * and every other value, including null, means false. For example, "TRUE" counts read entries,
     * while "yes" counts unread ones.
     */
    public int queryChatByAliasAndFriendId(String aliasId, String partnerId, String isRead) {
        if (StringUtils.isEmpty(aliasId)) {
            return 0;
        }
        if (StringUtils.isEmpty(partnerId)) {
            return 0;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.equalTo("isRead", Boolean.valueOf(isRead));
        realmQuery.sort("id");
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return result.size();
    }

    /**
     * The isTopping argument is compared with the isRead field of chat entries. The result is the
     * partner's entries with that read state and code, oldest id first.
     */
    public List<ChatBeanRealm> queryChatByAliasAndPartnerIdCode(String aliasId, String partnerId, int code, boolean isTopping) {
        if (StringUtils.isEmpty(aliasId)) {
            return new ArrayList<>();
        }
        if (StringUtils.isEmpty(partnerId)) {
            return new ArrayList<>();
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        RealmQuery<ChatBeanRealm> realmQuery = mRealm.where(ChatBeanRealm.class);
        realmQuery.equalTo("accountId", aliasId);
        realmQuery.equalTo("partnerId", partnerId);
        realmQuery.equalTo("isRead", isTopping);
        realmQuery.equalTo("code", code);
        realmQuery.sort("id");
        RealmResults<ChatBeanRealm> result = realmQuery.findAll();
        return new ArrayList<>(mRealm.copyFromRealm(result));
    }

    /**
     * Overwrites remark, avatar, nickname, isFriend and disturb on every member row matched by
     * friendId in one background transaction. It closes on success.
     */
    public void updateFriendInfoByFriendId(String accountId, String from, String friendRemark, String avatarUrl,
                                           String nickName, boolean isFriend, boolean disturb) {
        if (StringUtils.isEmpty(from)) {
            return;
        }
        if (mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }

        mRealmAsyncTask = mRealm.executeTransactionAsync(realm -> {
            RealmQuery<MemberBeanRealm> realmQuery = realm.where(MemberBeanRealm.class);
            realmQuery.equalTo("accountId", accountId);
            realmQuery.equalTo("friendId", from);
            RealmResults<MemberBeanRealm> results = realmQuery.findAll();
            for (MemberBeanRealm result : results.createSnapshot()) {
                result.setFriendRemark(friendRemark);
                result.setAvatarUrl(avatarUrl);
                result.setNickName(nickName);
                result.setIsFriend(isFriend);
                result.setDisturb(disturb);
            }
        }, this::destroyUtil);
    }
}
