/*
 * Turns a raw result map into typed fields. The constructor copies three entries of the map, then
 * splits the result string on '&' and picks four key=value pairs out of it, optionally stripping
 * one pair of surrounding double quotes from each value. After construction only getters are
 * exposed, and any field the input lacks stays null.
 */
package com.norlarix.pinpintan.model.wallet;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝返回绑定信息
 */
public class AuthResult {
    /**
     * 同步返回需要验证的信息
     */
    private String authCode;
    private String memo;
    private String result;
    /**
     * 同步返回的结果状态
     */
    private String resultStatus;
    /**
     * 请求结果码
     */
    private String resultCode;
    /**
     * 支付宝用户的账户ID
     */
    private String alipayOpenId;
    /**
     * 支付宝用户的userID
     */
    private String userId;

    /**
     * A null map leaves every field null. Keys are compared with TextUtils.equals, and entries
     * with any other key are ignored. For example, a result of auth_code="abc"&user_id=42 with
     * removeBrackets true gives authCode abc and userId 42, while resultCode and alipayOpenId stay
     * null.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }

        // Without a result entry there is nothing to split, so the four parsed fields stay null.
        if (result == null) {
            return;
        }

        String[] resultValue = result.split("&");

        // Segments are matched by prefix. A later segment with the same prefix overwrites an
        // earlier one, so the last occurrence wins.
        for (String value : resultValue) {
            if (value.startsWith("alipay_open_id")) {
                alipayOpenId = removeBrackets(getValue("alipay_open_id=", value), removeBrackets);
            } else if (value.startsWith("auth_code")) {
                authCode = removeBrackets(getValue("auth_code=", value), removeBrackets);
            } else if (value.startsWith("result_code")) {
                resultCode = removeBrackets(getValue("result_code=", value), removeBrackets);
            } else if (value.startsWith("user_id")) {
                userId = removeBrackets(getValue("user_id=", value), removeBrackets);
            }
        }
    }

    /**
     * Strips at most one leading and one trailing double quote and leaves inner quotes alone. Null
     * or empty input, or remove set to false, comes back unchanged, and a lone quote becomes the
     * empty string.
     */
    private String removeBrackets(String value, boolean remove) {
        if (remove && !TextUtils.isEmpty(value)) {
            if (value.startsWith("\"")) {
                value = value.replaceFirst("\"", "");
            }

            if (value.endsWith("\"")) {
                value = value.substring(0, value.length() - 1);
            }
        }
        return value;
    }


    /**
     * Returns everything after the header, and the header includes the '=' sign. The data must be
     * at least as long as the header, or substring throws StringIndexOutOfBoundsException; for
     * example, a bare 7-character user_id segment against the 8-character header "user_id="
     * throws.
     */
    private String getValue(String header, String data) {
        return data.substring(header.length(), data.length());
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }


    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }


    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }


    /**
     * @return the authCode
     */
    public String getAuthCode() {
        return authCode;
    }

    /**
     * @return the resultCode
     */
    public String getResultCode() {
        return resultCode;
    }

    /**
     * @return the alipayOpenId 支付宝open id
     */
    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    /**
     * @return the userId 支付宝用户user id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Only four fields are printed here; resultCode, alipayOpenId and userId are left out.
     */
    @Override
    public String toString() {
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={"
                + memo + "}; result={" + result + "}";
    }
}
