package com.norlarix.pinpintan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 图片上传请求: the OSS upload request the avatar and moments screens send.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferHelperTest {

    @Test
    public void uploadRequestCarriesFileTypeAndThirtyDayExpiry() throws Exception {
        Uri file = Uri.parse("file:///sdcard/DCIM/1700000000000.jpg");
        long before = System.currentTimeMillis();

        PutObjectRequest request = TransferHelper.createRequest("bucket", "moments/1.jpg", file, "image/jpeg");

        assertEquals("bucket", request.getBucketName());
        assertEquals("moments/1.jpg", request.getObjectKey());
        assertEquals(file, request.getUploadUri());
        assertEquals("image/jpeg", request.getMetadata().getContentType());
        long expiry = request.getMetadata().getExpirationTime().getTime();
        long thirtyDays = 30L * 24 * 60 * 60 * 1000;
        assertTrue(Math.abs(expiry - (before + thirtyDays)) < 60 * 1000);
    }
}
