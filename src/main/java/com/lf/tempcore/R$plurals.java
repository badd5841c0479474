/*
 * Holds one int ID constant; the private constructor blocks instantiation.
 */
package com.lf.tempcore;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131689472;

    private R$plurals() {
    }
}
