/*
 * Immutable capture setting built only through Factory, because the constructor is private. The
 * side cannot change after create, and each create call makes a new config.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import com.huawei.hms.ml.common.utils.KeepOriginal;

/**
 * Settings of a card capture: which side of the ID card is read.
 */
@KeepOriginal
public class MLCnIcrCaptureConfig {

    private final boolean front;

    private MLCnIcrCaptureConfig(boolean front) {
        this.front = front;
    }

    /**
     * @return true for the front side (name and number), false for the back (validity)
     */
    public boolean isFront() {
        return front;
    }

    /**
     * Builds a config; the front side unless set otherwise.
     */
    @KeepOriginal
    public static class Factory {

        /**
         * Defaults to true, so create() without setFront reads the front side.
         */
        private boolean front = true;

        /**
         * Returns this so calls chain, e.g. new Factory().setFront(false).create().
         */
        public Factory setFront(boolean front) {
            this.front = front;
            return this;
        }

        public MLCnIcrCaptureConfig create() {
            return new MLCnIcrCaptureConfig(front);
        }
    }
}
