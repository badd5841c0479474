/** Stand-in for HMS ML Kit's com.huawei.hms.mlsdk.card.icr.MLIcrAnalyzer: ID-card recognition needs Huawei's on-device model, which is not here. */
package com.huawei.hms.mlsdk.card.icr;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

/**
 * An ID-card analyzer without its recognition model: every analysis fails, saying why.
 */
public class MLIcrAnalyzer {

    private final MLIcrAnalyzerSetting setting;

    public MLIcrAnalyzer(MLIcrAnalyzerSetting setting) {
        this.setting = setting;
    }

    /**
     * A task that fails: no recognition model is installed to read the card.
     */
    public Task<MLIdCard> asyncAnalyseFrame(MLFrame frame) {
        // This always fails, unlike ML Kit's analyzer, which resolves with the fields read from
        // the card.
        return Tasks.fromException(new IllegalStateException("ID card recognition (side "
                + setting.getSideType() + ") needs the HMS ML Kit card model, which is not installed"));
    }

    /** Nothing runs between analyses, so there is nothing to stop. */
    public void stop() throws IOException {
    }
}
