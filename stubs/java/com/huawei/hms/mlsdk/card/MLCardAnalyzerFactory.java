/** Stand-in for HMS ML Kit's com.huawei.hms.mlsdk.card.MLCardAnalyzerFactory (the kit is not served). */
package com.huawei.hms.mlsdk.card;

import com.huawei.hms.mlsdk.card.icr.MLIcrAnalyzer;
import com.huawei.hms.mlsdk.card.icr.MLIcrAnalyzerSetting;

/**
 * Makes card analyzers.
 */
public class MLCardAnalyzerFactory {

    private static final MLCardAnalyzerFactory INSTANCE = new MLCardAnalyzerFactory();

    private MLCardAnalyzerFactory() {
    }

    public static MLCardAnalyzerFactory getInstance() {
        return INSTANCE;
    }

    public MLIcrAnalyzer getIcrAnalyzer(MLIcrAnalyzerSetting setting) {
        return new MLIcrAnalyzer(setting);
    }
}
