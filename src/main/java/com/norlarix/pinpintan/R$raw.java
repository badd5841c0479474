/*
 * Holds identifiers for seven raw resources, 0x7f100000 to 0x7f100006 in name order; as
 * compile-time constants, their values are copied into the code that reads them.
 */
package com.norlarix.pinpintan;

public final class R$raw {
  public static final int blocks = 0x7f100000;

  public static final int crisp = 0x7f100001;

  public static final int cute = 0x7f100002;

  public static final int ethereal = 0x7f100003;

  public static final int notice_sound = 0x7f100004;

  public static final int playful = 0x7f100005;

  public static final int smart = 0x7f100006;

  private R$raw() {
  }
}
