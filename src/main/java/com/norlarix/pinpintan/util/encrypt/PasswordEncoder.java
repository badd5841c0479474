/*
 * Turns a pay password into the 32-character lowercase hex MD5 of its UTF-8 bytes, or into an
 * empty string when the password is null.
 */
package com.norlarix.pinpintan.util.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 支付密码加密 Pay password encoder.
 * The pay password never leaves the device in plain text: every request that carries it
 * (set, check, pay, withdraw) sends the lowercase hex MD5 of the entered digits instead.
 */
public class PasswordEncoder {

    /**
     * 加密支付密码
     *
     * @param password 明文密码
     * @return String 32位小写MD5，密码为null时返回空串
     */
    public static String encode(String password) {
        if (password == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask makes the byte unsigned so %02x always prints two digits; for example
                // byte -1 becomes ff and 10 becomes 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java runtime ships MD5.
            throw new IllegalStateException(e);
        }
    }
}
