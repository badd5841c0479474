/*
 * Holds identifiers for ten XML resources, entry indexes 0 through 9 under the 0x7f14 upper half,
 * in name order. The five standalone_badge names share a stem and so sit together at indexes 5 to
 * 9, the bare name first.
 */
package com.norlarix.pinpintan;

public final class R$xml {
  public static final int bga_photo_picker_file_paths = 0x7f140000;

  public static final int file_paths = 0x7f140001;

  public static final int keyboard_number = 0x7f140002;

  public static final int nav_states = 0x7f140003;

  public static final int network_security_config = 0x7f140004;

  public static final int standalone_badge = 0x7f140005;

  public static final int standalone_badge_gravity_bottom_end = 0x7f140006;

  public static final int standalone_badge_gravity_bottom_start = 0x7f140007;

  public static final int standalone_badge_gravity_top_start = 0x7f140008;

  public static final int standalone_badge_offset = 0x7f140009;

  private R$xml() {
  }
}
