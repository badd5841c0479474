/*
 * Stateless static helpers used across the app. They cover null-tolerant parsing of numbers from
 * any object, and emptiness checks in which the literal text "null" also counts as empty. They
 * also cover input checks for passwords, codes and phone numbers, masking of card, phone and ID
 * numbers for display, and clipboard and installed-app lookups. A bank-name to icon mapping and QR
 * code detection in images through the HMS scan kit complete the set. The numeric parsers and the
 * money formatter build on isEmpty(String), so a "null" string parses to zero.
 */
package com.norlarix.pinpintan.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.norlarix.pinpintan.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * 字符串数字转int
     *
     * @param object
     * @return
     */
    public static int toInt(Object object) {
        if (null == object) {
            return 0;
        } else if (isEmpty(object.toString())) {
            return 0;
        } else {
            // Parsing through double truncates toward zero: "3.9" gives 3 and "-2.5" gives -2,
            // while non-numeric text throws NumberFormatException.
            return (int) Double.parseDouble(object.toString());
        }
    }

    /**
     * 字符串数字转long
     *
     * @param object
     * @return
     */
    public static long toLong(Object object) {
        if (null == object) {
            return 0L;
        } else if (isEmpty(object.toString())) {
            return 0L;
        } else {
            // Unlike toInt, a decimal string such as "3.9" throws NumberFormatException here.
            return Long.valueOf(object.toString());
        }
    }

    /**
     * 格式化两位数字
     *
     * @param param
     * @return
     */
    public static String formatNumber(int param) {
        // Pads to at least two digits: 5 gives "05", and 123 stays "123".
        return String.format("%02d", param);
    }


    /**
     * list集合判空
     *
     * @param list
     * @return
     */

    public static boolean isEmpty(List list) {
        boolean result;
        if (list == null || list.size() == 0) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * list集合判不空
     *
     * @param list
     * @return
     */
    public static boolean isNotEmpty(List list) {
        return !isEmpty(list);
    }

    /**
     * 字符串数字转double
     *
     * @param object
     * @return
     */
    public static double toDouble(Object object) {
        if (null == object) {
            return 0.00;
        } else if (isEmpty(object.toString())) {
            return 0.00;
        } else {
            // null, "" and "null" give 0.0; other non-numeric text throws NumberFormatException.
            return Double.valueOf(object.toString());
        }
    }

    /**
     * 字符串数字转float
     *
     * @param object
     * @return
     */
    public static float toFloat(Object object) {
        if (null == object) {
            return 0f;
        } else if (isEmpty(object.toString())) {
            return 0f;
        } else {
            return Float.valueOf(object.toString());
        }
    }

    /**
     * 字符串判空
     *
     * @param string
     * @return
     */
    public static boolean isEmpty(String string) {
        // The literal text "null" counts as empty, as it does when a null reference has been
        // turned into a string by concatenation.
        return (string == null || "".equals(string)) || "null".equals(string);
    }


    /**
     * 验证密码
     *
     * @param string
     * @return
     */
    public static boolean isEmptyOrSixDigits(String string) {
        // Empty input passes; otherwise the string must be exactly six ASCII digits. For example,
        // "012345" is true, while "12345a" and "1234567" are false.
        if (isEmpty(string)) return true;
        return !isDigitsOnly(string) || string.length() != 6 ? false : true;
    }

    /**
     * 验证银行卡和手机号
     *
     * @param string 是否为纯数字
     * @return
     */
    public static boolean isDigitsOnly(String string) {
        // Accepts only ASCII '0' to '9', scanning from the end. An empty string returns true, and
        // null throws.
        final int sz = string.length();
        for (int i = sz; --i >= 0; ) {
            if (string.charAt(i) < '0' || string.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * 字符串不为空
     *
     * @param string
     * @return
     */
    public static boolean isNotEmpty(String string) {
        return !isEmpty(string);
    }


    public static boolean isValidCode(String str) {
        // Checks length only, so "abc123" passes and "12345" fails.
        return !isEmpty(str) && str.length() == 6;
    }

    /**
     * 拼接字符串
     *
     * @param param
     * @return
     */
    public static String concat(Object... param) {
        if (param.length == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        // StringBuffer.append writes "null" for a null element.
        for (Object s : param) {
            sb.append(s);
        }
        return sb.toString();
    }


    /**
     * 拼接传递参数
     *
     * @param object
     * @return
     */
    public static String valueOf(Object object) {
        // Returns "" for null, where String.valueOf would return "null".
        if (null == object) {
            return "";
        } else {
            return object.toString();
        }
    }

    /**
     * 格式化小数
     *
     * @param object
     * @return
     */
    public static String formatMoney(String object) {
        if (isEmpty(object)) {
            return "0.00";
        } else {
            // toFloat parses first, so "3.5" gives "3.50" and non-numeric text throws.
            // String.format uses the default locale, so the decimal separator can be a comma.
            return String.format("%.2f", toFloat(object));
        }
    }


    /**
     * 检查单个文件图片是否有二维码
     *
     * @param context
     * @param file
     * @return
     */
    public static boolean hasQrCodeInFile(Context context, String file) {
        Bitmap bitmap;
        HmsScanAnalyzerOptions options;
        HmsScan[] results;
        boolean isQrCodeImg = false;
        try {
            // decodeFile returns null for an unreadable path; the calls below then fail, and the
            // catch reports false.
            bitmap = BitmapFactory.decodeFile(file);
            options = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(0).setPhotoMode(true).create();
            results = ScanUtil.detectForHmsDector(context, MLFrame.fromBitmap(bitmap), options);
            // The decoded bitmap is recycled once the scan returns, and any non-empty result array
            // makes the answer true.
            bitmap.recycle();
            if (null != results && results.length > 0) {
                isQrCodeImg = true;
            }
        } catch (Exception e) {
            isQrCodeImg = false;
        }
        return isQrCodeImg;
    }

    public static boolean isUrl(String url) {
        if (url == null || "".equals(url)) {
            return false;
        }
        // matches() requires the whole string to fit the pattern, so a URL embedded in other text
        // fails; null or empty returns false before any compiling.
        String regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";//设置正则表达式
        Pattern pat = Pattern.compile(regex.trim());//比對
        Matcher mat = pat.matcher(url);
        return mat.matches();//判断是否匹配
    }

    /**
     * 检查字符传是否相等，包括null
     *
     * @param a
     * @param b
     * @return
     */
    public static boolean isEqual(String a, String b) {
        // Two nulls are equal; one null and one non-null are not.
        return a == b || (null != a && a.equals(b));
    }

    /**
     * 复制内容到剪贴板
     *
     * @param content
     */
    public static void copyToClipboard(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The app name serves as the clip label.
        ClipData clipData = ClipData.newPlainText(context.getString(R.string.app_name), content);
        if (null == cm) return;
        cm.setPrimaryClip(clipData);
    }

    //核对字符串是否包含
    public static boolean contains(String data, String key) {
        if (null == data) {
            return false;
        } else {
            // A null key throws NullPointerException from String.contains.
            return data.contains(key);
        }
    }


    //检查是否安装了指定应用
    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // Any lookup that does not throw NameNotFoundException counts as installed.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 给银行图标赋值
     *
     * @param bankName
     * @return
     */
    public static int getBankIcon(String bankName) {
        // Falls back to the generic recharge icon when nothing matches. Checks run in the order
        // below, and the first substring hit wins; a null bankName throws.
        int resId = R.mipmap.ic_recharge;
        if (bankName.contains("工商银行")) {
            resId = R.mipmap.ic_bank_gongshang;
        } else if (bankName.contains("中国银行")) {
            resId = R.mipmap.ic_bank_zhongguo;
        } else if (bankName.contains("建设银行")) {
            resId = R.mipmap.ic_bank_jianshe;
        } else if (bankName.contains("农业银行")) {
            resId = R.mipmap.ic_bank_nongye;
        } else if (bankName.contains("光大银行")) {
            resId = R.mipmap.ic_bank_guangda;
        } else if (bankName.contains("平安银行")) {
            resId = R.mipmap.ic_bank_pingan;
        } else if (bankName.contains("招商银行")) {
            resId = R.mipmap.ic_bank_zhaoshang;
        } else if (bankName.contains("华夏银行")) {
            resId = R.mipmap.ic_bank_huaxia;
        } else if (bankName.contains("中信银行")) {
            resId = R.mipmap.ic_bank_zhongxin;
        } else if (bankName.contains("广发银行")) {
            resId = R.mipmap.ic_bank_guangfa;
        } else if (bankName.contains("交通银行")) {
            resId = R.mipmap.ic_bank_jiaotong;
        } else if (bankName.contains("兴业银行")) {
            resId = R.mipmap.ic_bank_xingye;
        } else if (bankName.contains("浦发银行")) {
            resId = R.mipmap.ic_bank_pufa;
        } else if (bankName.contains("深圳发展银行")) {
            resId = R.mipmap.ic_bank_shenzhen;
        } else if (bankName.contains("邮政储蓄银行")) {
            resId = R.mipmap.ic_bank_youzheng;
        }

        return resId;
    }


    /**
     * 将字符串中间的部分用*替代
     *
     * @param s    需要转换的字符串
     * @param last 保留后面几位字符
     * @return
     */
    public static String lastChars(String s, int last) {
        // Keeps the last characters and stars the rest: "13812345678" with last 4 gives
        // "*******5678". If last is at or above the length, the text comes back unchanged; zero or
        // less stars everything; null or empty is returned as is.
        if (TextUtils.isEmpty(s)) {
            return s;
        }

        int length = s.length();

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (i >= (length - last)) {
                builder.append(s.charAt(i));
            } else {
                builder.append("*");
            }
        }
        return builder.toString();
    }

    /**
     * 银行卡号隐藏中间10位数字为*
     *
     * @param cardID
     * @return
     */
    public static String maskCardNumber(String cardID) {
        // Needs 4 digits, 10 digits and 4 word characters in a row, and the 10 become five stars.
        // An 18-digit 622202123456789012 becomes 6222*****9012. With 19 digits the first 18 match
        // and the last stays, so 6222021234567890123 gives 6222*****90123; shorter numbers come
        // back unchanged.
        cardID = cardID.replaceAll("(\\d{4})\\d{10}(\\w{4})", "$1*****$2");
        return cardID;
    }

    /**
     * 中间位数字为*
     *
     * @param number
     * @param last    保留后面几位
     * @return
     */
    public static String formatCardNo(String number, int last) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }

        int length = number.length();
        // Short numbers get a 14-character prefix so the mask looks like a full card. For example,
        // "1234" with last 4 becomes "**** **** ****1234" and then "**************1234", since the
        // spaces are starred too.
        if (length <= 7) {
            number = concat("**** **** ****", number);
        }

        length = number.length();


        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (i >= (length - last)) {
                builder.append(number.charAt(i));
            } else {
                builder.append("*");
            }
        }
        return builder.toString();
    }

    /**
     * 身份证号隐藏中间部分为*，保留前后各4位
     *
     * @param idCard
     * @return
     */
    public static String hideIdCard(String idCard) {
        if (isEmpty(idCard) || idCard.length() <= 8) {
            return idCard;
        }
        // The greedy middle leaves exactly the last four characters, and the middle always becomes
        // ten stars whatever its length: "110101199003071234" gives "1101**********1234".
        return idCard.replaceAll("(\\w{4})\\w*(\\w{4})", "$1**********$2");
    }

    /**
     * 取首个字符（如银行名称首字）
     *
     * @param text
     * @return
     */
    public static String firstCharOf(String text) {
        // Returns "" for null, "" or "null", otherwise the first char.
        return isEmpty(text) ? "" : text.substring(0, 1);
    }

    /**
     * 格式化 fee rate --> %.2f
     *
     * @param rate
     * @return
     */
    public static String formatPrice(float rate) {
        // Rounds to two decimals in the default locale, e.g. 0.6f gives "0.60".
        return String.format("%.2f", rate);
    }

    /**
     * 手机号码校验
     *
     * @return
     */
    public static boolean isPhoneNumber(String str) {
        // Checks length only, so any 11 characters pass, digits or not.
        return !isEmpty(str) && str.length() == 11;
    }


    public static String insertDashes(String input) {
        StringBuilder modifiedString = new StringBuilder(input);
        int offset = 1; // 由于每次插入连字符后字符串的长度会增加，所以需要偏移量
        // Inserts a dash after input positions 2 and 6, with offset counting the dashes already
        // added. "13812345678" becomes "138-1234-5678" and "12345" becomes "123-45". A 7-character
        // input ends with a dash: "1234567" gives "123-4567-".
        for (int i = 0; i < input.length(); i++) {
            if (i == 2 || i == 6) {
                modifiedString.insert(i + offset, "-");
                offset++;
            }
        }
        return modifiedString.toString();
    }

    //验证是否有二维码图片
    public static boolean hasQrCodeInBitmap(Context context, Bitmap bitmap) {

        if (bitmap == null) {
            return false;
        }
        HmsScanAnalyzerOptions options;
        HmsScan[] results;
        boolean isQrCodeImg = false;
        try {
            options = new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(0).setPhotoMode(true).create();
            results = ScanUtil.detectForHmsDector(context, MLFrame.fromBitmap(bitmap), options);
            // Once the scan returns, the caller's bitmap is recycled here and can no longer be
            // drawn, whatever the result.
            bitmap.recycle();
            if (null != results && results.length > 0) {
                isQrCodeImg = true;
            }
        } catch (Exception e) {
            isQrCodeImg = false;
        }
        return isQrCodeImg;


    }
}
