/** Stand-in for HMS ML Kit's com.huawei.hms.mlsdk.card.icr.MLIcrAnalyzerSetting (the kit is not served). */
package com.huawei.hms.mlsdk.card.icr;

/**
 * What an ID-card analyzer looks for: the side of the card.
 */
public class MLIcrAnalyzerSetting {

    private final String sideType;

    private MLIcrAnalyzerSetting(String sideType) {
        this.sideType = sideType;
    }

    public String getSideType() {
        return sideType;
    }

    /**
     * Builds a setting.
     */
    public static class Factory {

        private String sideType;

        public Factory setSideType(String sideType) {
            this.sideType = sideType;
            return this;
        }

        public MLIcrAnalyzerSetting create() {
            return new MLIcrAnalyzerSetting(sideType);
        }
    }
}
