/*
 * Holds one plural-string resource identifier at entry index zero; the private constructor blocks
 * instantiation.
 */
package com.norlarix.pinpintan;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0f0000;

  private R$plurals() {
  }
}
