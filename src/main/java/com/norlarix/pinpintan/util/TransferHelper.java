package com.norlarix.pinpintan.util;

import android.content.Context;
import android.net.Uri;

import b.a.a.a.a.a_2;
import b.a.a.a.a.b_2;
import b.a.a.a.a.c_2;

public class TransferHelper {
    /**
     * The credentials, endpoint and client settings are passed through unchanged; the numeric
     * settings include two values of 15 * 1000 = 15000.
     */
    public static c_2 createDownloader(Context context, String accessKeyId, String accessKeySecret, String securityToken, String endpoint) {
        b.a.a.a.a.h.f.g_2 credentialProvider = new b.a.a.a.a.h.f.g_2(accessKeyId, accessKeySecret, securityToken);
        a_2 clientConfiguration = new a_2();
        clientConfiguration.a(15 * 1000);
        clientConfiguration.d(15 * 1000);
        clientConfiguration.b(9);
        clientConfiguration.c(2);
        return new b.a.a.a.a.d_2(context, endpoint, credentialProvider, clientConfiguration);
    }

    public static b.a.a.a.a.k.e_2 createRequest(String bucketName, String objectKey, Uri uri, String contentType) {
        b.a.a.a.a.k.e_2 request = new b.a.a.a.a.k.e_2(bucketName, objectKey, uri);
        b.a.a.a.a.k.d_2 metaData = new b.a.a.a.a.k.d_2();
        metaData.a(contentType);
        // Metadata gets a date 30 days from now, formatted and then parsed back.
        metaData.a(DateUtils.parseDate(DateUtils.formatShiftedTime(30L, DurationUnit.DAY, "yyyy-MM-dd HH:mm:ss")));
        request.a(metaData);
        return request;
    }

    public static boolean executeSync(c_2 ossClient, b.a.a.a.a.k.e_2 request) {
        // A one-element array lets the anonymous callback write a result the method can read after
        // the call.
        final boolean[] result = {false};
        ossClient.a(request, new b.a.a.a.a.g.a_2<b.a.a.a.a.k.e_2, b.a.a.a.a.k.f_2>() {
                    @Override
                    public void a(b.a.a.a.a.k.e_2 request, b.a.a.a.a.k.f_2 result1) {
                        result[0] = true;
                    }

                    @Override
                    public void a(b.a.a.a.a.k.e_2 request, b_2 clientException, b.a.a.a.a.f_2 serviceException) {
                        result[0] = false;
                    }
                })
                .a();
        // Returns true only if the success callback ran before this line; otherwise false.
        return result[0];
    }
}
