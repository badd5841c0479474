/*
 * Keeps the user's profile, chat state and settings in one SharedPreferences file named
 * "user_info", through static getters and setters keyed by string. Every method fetches the file
 * afresh from TempApplication's application context, so that instance has to exist before any
 * method here runs. Setters use apply(), which updates the in-memory copy at once and writes to
 * disk in the background, so a getter called right after already sees the new value. Getters fall
 * back to a default for keys never written: empty text, false for most flags, true for push and
 * message notice, 0 for gender.
 */
package com.lf.tempcore.storage;

import android.content.SharedPreferences;

import com.lf.tempcore.tempApplication.TempApplication;

public class UserInfoPrefs {

    /**
     * Records whether the user has a phone bound; isHavePhone reads it back and defaults to false.
     */
    public static void setHavePhone(boolean havePhone) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app; every method here
        // opens it the same way.
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("have_phone", havePhone);
        editor.apply();
    }


    /**
     * Stored under "have_wechat"; isHaveWechat reads the same key.
     */
    public static void setHaveWechat(boolean haveWechat) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("have_wechat", haveWechat);
        editor.apply();
    }

    /**
     * Returns "" when no partner id was saved or setChatPartnerId was given null.
     */
    public static String getChatPartnerId() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        // The key is upper case and must match setChatPartnerId exactly, since preference keys are
        // case-sensitive.
        return sp.getString("CHAT_PARTNER_ID", "");
    }

    /**
     * Flag read back by isChating; it stays stored across restarts until set to false again.
     */
    public static void setChating(boolean isChating) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_chating", isChating);
        editor.apply();
    }

    /**
     * Stored under "is_first" for isFirst to read.
     */
    public static void setFirst(boolean isFirst) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_first", isFirst);
        editor.apply();
    }

    /**
     * Defaults to false when "have_wechat" was never written.
     */
    public static boolean isHaveWechat() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getBoolean("have_wechat", false);
    }

    /**
     * Passing null removes "nick_name", after which getNickName returns "".
     */
    public static void setNickName(String nickName) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("nick_name", nickName);
        editor.apply();
    }

    public static void setInNewFriend(boolean isInNewFriend) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_in_new_friend", isInNewFriend);
        editor.apply();
    }

    /**
     * Writes "is_open_account", the key isOpenAccount reads.
     */
    public static void setOpenAccount(boolean accountIsOpen) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_open_account", accountIsOpen);
        editor.apply();
    }

    /**
     * Returns false until setFirst(true) has run, so a fresh install reads false here.
     */
    public static boolean isFirst() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getBoolean("is_first", false);
    }

    /**
     * True marks an open-account login; isLoginType returns this value, or false if never set.
     */
    public static void setLoginType(boolean openAccountLogin) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("login_type", openAccountLogin);
        editor.apply();
    }


    /**
     * Before the first call to this, isMessageNotice reports true.
     */
    public static void setMessageNotice(boolean notice) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("message_notice", notice);
        editor.apply();
    }
    /**
     * An account counts as not opened until setOpenAccount(true) runs.
     */
    public static boolean isOpenAccount() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getBoolean("is_open_account", false);
    }

    /**
     * Defaults to true, so push counts as enabled until setOpenPush(false) is stored.
     */
    public static boolean isOpenPush() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getBoolean("is_open_push", true);
    }


    public static boolean isLoginType() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getBoolean("login_type", false);
    }

    /**
     * Default true, like isOpenPush, so notices count as on until switched off.
     */
    public static boolean isMessageNotice() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getBoolean("message_notice", true);
    }

    public static String getNickName() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getString("nick_name", "");
    }

    /**
     * Reads "real_name" as written by setRealName; "" when absent.
     */
    public static String getRealName() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getString("real_name", "");
    }

    /**
     * Empty string, not null, when no token is saved, so test with isEmpty() rather than a null
     * check.
     */
    public static String getToken() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getString("token", "");
    }

    /**
     * The date comes back as the exact text setUpdateTipDate received; nothing is parsed here.
     */
    public static String getUpdateTipDate() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getString("update_date", "");
    }

    /**
     * Written under "CHAT_PARTNER_ID", the same upper-case key getChatPartnerId reads.
     */
    public static void setChatPartnerId(String partnerId) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("CHAT_PARTNER_ID", partnerId);
        editor.apply();
    }




    public static void setMerchantId(String merchantId) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("merchant_id", merchantId);
        editor.apply();
    }

    /**
     * Storing false here is what makes isOpenPush stop returning its default true.
     */
    public static void setOpenPush(boolean openPush) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_open_push", openPush);
        editor.apply();
    }

    /**
     * An empty string is kept as a value, while null removes "wallet_id".
     */
    public static void setWalletId(String walletId) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("wallet_id", walletId);
        editor.apply();
    }

    public static void setAlias(String alias) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("alias", alias);
        editor.apply();
    }

    /**
     * Falls back to a fixed default image address when no avatar was saved or it was cleared with
     * null.
     */
    public static String getAvatar() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getString("avatar", "https://oss.example/sys/register/pic/headInit.jpg");
    }

    /**
     * Key "CHAT_window_Id" uses mixed case; any reader must spell it exactly the same.
     */
    public static void setCurrentWindowId(String chatWindowId) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("CHAT_window_Id", chatWindowId);
        editor.apply();
    }

    /**
     * False until setHavePhone(true) is stored.
     */
    public static boolean isHavePhone() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getBoolean("have_phone", false);
    }

    /**
     * Returns "" when no ID card number is stored.
     */
    public static String getIdCard() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getString("id_card", "");
    }

    /**
     * Null removes "real_name", so getRealName then returns "".
     */
    public static void setRealName(String realName) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("real_name", realName);
        editor.apply();
    }

    /**
     * Reads "is_chating", the key setChating writes; false by default.
     */
    public static boolean isChating() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getBoolean("is_chating", false);
    }

    /**
     * For example setToken(null) removes "token", and getToken then returns "".
     */
    public static void setToken(String token) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("token", token);
        editor.apply();
    }

    public static void setUpdateTipDate(String date) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("update_date", date);
        editor.apply();
    }

    /**
     * Null removes "avatar", making getAvatar return its default address again.
     */
    public static void setAvatar(String avatar) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("avatar", avatar);
        editor.apply();
    }

    /**
     * Writes "is_audit", the key isRecordHidden reads.
     */
    public static void setAudit(boolean audit) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_audit", audit);
        editor.apply();
    }

    public static void setIdCard(String idCard) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("id_card", idCard);
        editor.apply();
    }

    /**
     * Flag behind isHaveAli, which defaults to false.
     */
    public static void setHaveAli(boolean isHaveAli) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_have_ali", isHaveAli);
        editor.apply();
    }

    /**
     * Flag behind isHavePayPassword, which defaults to false.
     */
    public static void setHavePayPassword(boolean isHavePayPassword) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_have_pay_password", isHavePayPassword);
        editor.apply();
    }

    /**
     * Kept as a string, so leading zeros or a plus sign survive.
     */
    public static void setServicePhone(String phone) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("service_phone", phone);
        editor.apply();
    }

    /**
     * Stored as a string under "service_qq"; null removes it.
     */
    public static void setServiceQq(String qq) {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("service_qq", qq);
        editor.apply();
    }

    /**
     * Returns "" until setAlias stores a non-null value.
     */
    public static String getAlias() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getString("alias", "");
    }

    /**
     * Returns 0 until an int is stored under "gender"; a non-int value there makes getInt throw
     * ClassCastException.
     */
    public static int getGender() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getInt("gender", 0);
    }

    /**
     * Reads "is_audit", set by setAudit; the primitive result is autoboxed, so the returned
     * Boolean is never null.
     */
    public static Boolean isRecordHidden() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getBoolean("is_audit", false);
    }

    public static boolean isHaveAli() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getBoolean("is_have_ali", false);
    }

    /**
     * False until setHavePayPassword(true) is stored.
     */
    public static boolean isHavePayPassword() {
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        return sp.getBoolean("is_have_pay_password", false);
    }

    /**
     * 绑定的手机号
     */
    public static void setPhone(String phone) {
        // Null removes "phone"; this key is separate from the "have_phone" flag, so setting one
        // leaves the other unchanged.
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("phone", phone);
        editor.apply();
    }

    /**
     * 个性签名
     */
    public static void setSignature(String signature) {
        // Saved under "signature"; an empty string is stored as is, while null removes the key.
        SharedPreferences sp = TempApplication.getInstance().getApplicationContext().getSharedPreferences("user_info", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("signature", signature);
        editor.apply();
    }
}
