/*
 * Holds a single style resource ID as a constant; never instantiated.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

public final class R$style {
    public static final int mlkitIcrNoActionBar = 2131886916;

    private R$style() {
    }
}
