/*
 * Runs ID card recognition on a still bitmap and reports the outcome to the MLCnIcrCapture
 * singleton. analyzeBitmap wraps the bitmap in an MLFrame and hands it asynchronously to the
 * shared analyzer from MLCnIcrCaptureFactory. The success and failure listeners each build an
 * MLCnIcrCaptureResult, set status 0 or -1, store the result and then call onCardDectected, in
 * that order. Each listener path ends in exactly one onCardDectected call, and the input bitmap
 * serves as the card image whenever the analyzer supplies none. If no analyzer is available, the
 * problem is only logged and no listener runs.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.card.icr.MLIcrAnalyzer;
import com.huawei.hms.mlsdk.card.icr.MLIdCard;
import com.huawei.hms.mlsdk.common.MLFrame;

public class StaticImageProcessor {

    /**
     * Keeps the input bitmap so that even a failed analysis hands back the image that was tried.
     */
    private static class AnalyzeFailureCallback implements OnFailureListener {
        private Bitmap bitmap;

        public AnalyzeFailureCallback(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onFailure(Exception exc) {
            // On analyzer failure the result carries only the input image, with status -1 set
            // before the result is stored and onCardDectected is called.
            MLCnIcrCaptureResult mLCnIcrCaptureResult = new MLCnIcrCaptureResult();
            mLCnIcrCaptureResult.cardBitmap = this.bitmap;
            MLCnIcrCapture.getInstance().setStatus(-1);
            MLCnIcrCapture.getInstance().setResult(mLCnIcrCaptureResult);
            MLCnIcrCapture.getInstance().onCardDectected();
        }
    }

    /**
     * Copies the recognized fields into a capture result and decides the status from which card
     * side is expected.
     */
    private static class AnalyzeSuccessCallback implements OnSuccessListener<MLIdCard> {
        private Bitmap bitmap;

        public AnalyzeSuccessCallback(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void onSuccess(MLIdCard mLIdCard) {
            // Only return code 0 has its fields copied; any other code falls through to the
            // failure-style result below, which carries only the input bitmap.
            if (mLIdCard.getRetCode() == 0) {
                MLCnIcrCaptureResult mLCnIcrCaptureResult = new MLCnIcrCaptureResult();
                mLCnIcrCaptureResult.name = mLIdCard.getName();
                mLCnIcrCaptureResult.sex = mLIdCard.getSex();
                mLCnIcrCaptureResult.nation = mLIdCard.getNation();
                mLCnIcrCaptureResult.birthday = mLIdCard.getBirthday();
                mLCnIcrCaptureResult.address = mLIdCard.getAddress();
                mLCnIcrCaptureResult.idNum = mLIdCard.getIdNum();
                mLCnIcrCaptureResult.authority = mLIdCard.getAuthority();
                mLCnIcrCaptureResult.validDate = mLIdCard.getValidDate();
                mLCnIcrCaptureResult.sideType = mLIdCard.getSideType();
                // The analyzer's own card image is preferred; the input bitmap is used only when
                // the analyzer returns none.
                if (mLIdCard.getCardBitmap() != null) {
                    mLCnIcrCaptureResult.cardBitmap = mLIdCard.getCardBitmap();
                } else {
                    mLCnIcrCaptureResult.cardBitmap = this.bitmap;
                }
                // Status starts at 0 and is lowered to -1 by the side checks. A front capture with
                // idNum and name set but sex empty ends at -1; a back capture with a non-empty
                // validDate stays at 0.
                MLCnIcrCapture.getInstance().setStatus(0);
                // Front side needs id number, name and sex; back side needs the validity date
                if (MLCnIcrCapture.getInstance().isFront()) {
                    String idNum = mLCnIcrCaptureResult.idNum;
                    if (idNum == null || TextUtils.isEmpty(idNum)) {
                        MLCnIcrCapture.getInstance().setStatus(-1);
                    } else {
                        String name = mLCnIcrCaptureResult.name;
                        if (name == null || TextUtils.isEmpty(name)) {
                            MLCnIcrCapture.getInstance().setStatus(-1);
                        } else {
                            String sex = mLCnIcrCaptureResult.sex;
                            if (sex == null || TextUtils.isEmpty(sex)) {
                                MLCnIcrCapture.getInstance().setStatus(-1);
                            }
                        }
                    }
                } else if (!MLCnIcrCapture.getInstance().isFront()) {
                    // For the back side only validDate is checked; the front-side fields are not
                    // required here.
                    String validDate = mLCnIcrCaptureResult.validDate;
                    if (validDate == null || TextUtils.isEmpty(validDate)) {
                        MLCnIcrCapture.getInstance().setStatus(-1);
                    }
                }
                MLCnIcrCapture.getInstance().setResult(mLCnIcrCaptureResult);
                MLCnIcrCapture.getInstance().onCardDectected();
                return;
            }
            // Non-zero return code: the result gets just the input bitmap and status -1, like the
            // failure listener.
            MLCnIcrCaptureResult mLCnIcrCaptureResult2 = new MLCnIcrCaptureResult();
            mLCnIcrCaptureResult2.cardBitmap = this.bitmap;
            MLCnIcrCapture.getInstance().setStatus(-1);
            MLCnIcrCapture.getInstance().setResult(mLCnIcrCaptureResult2);
            MLCnIcrCapture.getInstance().onCardDectected();
        }
    }

    public void analyzeBitmap(Bitmap bitmap) {
        MLFrame fromBitmap = MLFrame.fromBitmap(bitmap);
        MLCnIcrCapture.getInstance().isFront();
        // The analyzer comes from the factory and can be null; in that case only an error is
        // logged and MLCnIcrCapture is never notified.
        MLIcrAnalyzer detector = MLCnIcrCaptureFactory.getDetector();
        if (detector != null) {
            // Analysis runs asynchronously, so analyzeBitmap returns at once and the outcome
            // arrives later through one of the two listeners.
            Task<MLIdCard> asyncAnalyseFrame = detector.asyncAnalyseFrame(fromBitmap);
            asyncAnalyseFrame.addOnSuccessListener(new AnalyzeSuccessCallback(bitmap));
            asyncAnalyseFrame.addOnFailureListener(new AnalyzeFailureCallback(bitmap));
            return;
        }
        SmartLog.e("StaticImageProcessor", "Get icr Analyzer failed");
    }
}
