/*
 * Size units from bytes up to gigabytes, declared in ascending order.
 */
package com.norlarix.pinpintan.util;

public enum FileSizeUnit {
    // 文件大小单位
    BYTE,
    KB,
    MB,
    GB;
}
