/*
 * Maps array resource names to int ids under type byte 0x03, indexed 0 to 4 alphabetically.
 */
package com.norlarix.pinpintan;

public final class R$array {
  public static final int conversation = 0x7f030000;
  public static final int google_colors = 0x7f030001;
  public static final int in_colors_light = 0x7f030002;
  public static final int messages_array = 0x7f030003;
  public static final int progress_colors_light = 0x7f030004;

  private R$array() {}
}
