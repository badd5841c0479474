/*
 * Null and "" both count as empty; a string of spaces does not.
 */
package com.lf.tempcore.util;

public class StringUtils {

    /**
     * 判空
     */
    public static boolean isEmpty(String str) {
        return null == str || "".equals(str);
    }
}
