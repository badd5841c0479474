/** Stand-in for JPush's cn.jpush.android.api.JPushMessage: the result of an alias, tag or mobile-number operation; the code uses it as a type only. */
package cn.jpush.android.api;

/**
 * The result of an alias, tag or mobile-number operation. The code only passes it on and logs it.
 */
public class JPushMessage {
}
