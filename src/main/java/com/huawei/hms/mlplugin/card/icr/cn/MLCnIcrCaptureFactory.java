/*
 * Eager singleton that configures the capture and builds analyzers. getDetector reads the side
 * from MLCnIcrCapture.getInstance(), so the config set there through getIcrCapture beforehand
 * decides whether it asks for FRONT or BACK. Calling getIcrCapture again with another config
 * changes the side of later analyzers.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.mlsdk.card.MLCardAnalyzerFactory;
import com.huawei.hms.mlsdk.card.icr.MLIcrAnalyzer;
import com.huawei.hms.mlsdk.card.icr.MLIcrAnalyzerSetting;

/**
 * Hands out the capture configured for one side of the card, and the analyzer that reads a still
 * image for it.
 */
@KeepOriginal
public class MLCnIcrCaptureFactory {

    private static final MLCnIcrCaptureFactory INSTANCE = new MLCnIcrCaptureFactory();

    private MLCnIcrCaptureFactory() {
    }

    public static MLCnIcrCaptureFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @return the capture singleton, set to the given config
     */
    public MLCnIcrCapture getIcrCapture(MLCnIcrCaptureConfig config) {
        MLCnIcrCapture capture = MLCnIcrCapture.getInstance();
        // The config is set before the capture is returned, so callers receive it already
        // configured.
        capture.setIcrCaptureConfig(config);
        return capture;
    }

    /**
     * @return an analyzer for the side the capture is set to
     */
    public static MLIcrAnalyzer getDetector() {
        // Maps isFront to the side strings that the analyzer setting takes: true gives FRONT,
        // false gives BACK.
        String sideType = MLCnIcrCapture.getInstance().isFront() ? "FRONT" : "BACK";
        // A new setting is built on every call, so each analyzer gets the side current at that
        // moment.
        MLIcrAnalyzerSetting setting = new MLIcrAnalyzerSetting.Factory().setSideType(sideType).create();
        return MLCardAnalyzerFactory.getInstance().getIcrAnalyzer(setting);
    }
}
