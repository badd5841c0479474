/** Stand-in for JPush's cn.jpush.android.api.CustomMessage: a custom (in-app) message; the code uses it as a type only. */
package cn.jpush.android.api;

/**
 * A custom (in-app) message. The code only passes it on and logs it.
 */
public class CustomMessage {
}
