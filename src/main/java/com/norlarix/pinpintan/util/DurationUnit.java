/*
 * Time units that pick the divisor in ConvertUtils.convertTime, where MSEC and MONTH get none.
 */
package com.norlarix.pinpintan.util;

public enum DurationUnit {
    MSEC,
    SEC,
    MIN,
    HOUR,
    DAY,
    MONTH;
}
