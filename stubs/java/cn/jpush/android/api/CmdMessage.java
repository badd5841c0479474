/** Stand-in for JPush's cn.jpush.android.api.CmdMessage: the result of a client command; the code uses it as a type only. */
package cn.jpush.android.api;

/**
 * The result of a client command. The code only passes it on and logs it.
 */
public class CmdMessage {
}
