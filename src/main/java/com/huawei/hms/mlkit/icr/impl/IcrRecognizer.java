package com.huawei.hms.mlkit.icr.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.huawei.hms.ml.common.card.icr.IcrDetectorOptionsParcel;

/**
 * IcrRecognizer class
 */
public class IcrRecognizer {
    private IcrEngineDelegate engine = null;

    /**
     * this method load icr so files
     * @param context device context
     * @throws RemoteException exception occurs when so file not found in jar
     */
    public void load(Context context) throws RemoteException {
            // Each load creates a fresh delegate; a failed initialize becomes a RemoteException.
            engine = new IcrEngineDelegate();
            if (!engine.initialize(context)) {
                throw new RemoteException("Load so failed.");
            }
    }


    /**
     * method recognize with icr parcel data
     */
    public IcrResult recognize(Bitmap bitmap, IcrDetectorOptionsParcel options, boolean isAllBlock) {
        if (bitmap == null) {
            return new IcrResult();
        }
        // Without options, country type 1 and the front side are used. sideType must equal "FRONT"
        // exactly, and any other value means the back.
        int country = 1;
        boolean isFront = true;
        if (options != null) {
            country = CountryCodeMapper.getCountryType(options.countryCode);
            isFront = "FRONT".equals(options.sideType);
        }
        // Requires load to have run, since engine is null until then.
        return engine.recognize(bitmap, country, isFront, isAllBlock);
    }


    /**
     * method to unload model
     */
    public boolean unload() throws RemoteException {
        // Any nonzero code, including -1 when no model was loaded, becomes a RemoteException.
        int retCode = engine.unloadModel();
        if (retCode != 0) {
            throw new RemoteException("Unload icr Model failed.");
        }
        return true;
    }
}
