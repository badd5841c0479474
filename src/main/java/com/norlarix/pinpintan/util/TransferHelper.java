/*
 * Uploads files to Alibaba Cloud OSS using temporary STS credentials. createDownloader builds the
 * client, and createRequest builds a put request for a Uri with a content type and an expiry.
 * executeSync sends that request and blocks until it completes, reporting success as a boolean.
 * executeSync needs a client from the first method and a request from the second.
 */
package com.norlarix.pinpintan.util;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class TransferHelper {
    public static OSS createDownloader(Context context, String accessKeyId, String accessKeySecret, String securityToken, String endpoint) {
        // Every request is signed with the given key pair and security token.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        // Connection and socket timeouts are 15 seconds each, at most 9 requests run at once, and
        // a failed request is retried up to 2 more times.
        clientConfiguration.setConnectionTimeout(15 * 1000);
        clientConfiguration.setSocketTimeout(15 * 1000);
        clientConfiguration.setMaxConcurrentRequest(9);
        clientConfiguration.setMaxErrorRetry(2);
        // The system property pinpintan.server (host:port) sends uploads there, bucket in the path.
        String server = System.getProperty("pinpintan.server");
        if (StringUtils.isNotEmpty(server)) {
            // The configured host replaces the endpoint over plain HTTP, and path-style access
            // puts the bucket in the URL path rather than the host name.
            endpoint = "http://" + server;
            clientConfiguration.setPathStyleAccessEnable(true);
        }
        return new OSSClient(context, endpoint, credentialProvider, clientConfiguration);
    }

    public static PutObjectRequest createRequest(String bucketName, String objectKey, Uri uri, String contentType) {
        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, uri);
        ObjectMetadata metaData = new ObjectMetadata();
        metaData.setContentType(contentType);
        // The expiry comes from DateUtils formatting a time shifted by 30 DAY units with this
        // pattern, which is then parsed back into a Date.
        metaData.setExpirationTime(DateUtils.parseDate(DateUtils.formatShiftedTime(30L, DurationUnit.DAY, "yyyy-MM-dd HH:mm:ss")));
        request.setMetadata(metaData);
        return request;
    }

    public static boolean executeSync(OSS ossClient, PutObjectRequest request) {
        // A one-element array lets the anonymous callback write a result the method can read; it
        // starts false, so an upload that never reaches onSuccess reports failure.
        final boolean[] result = {false};
        // asyncPutObject returns a task, and waitUntilFinished on it blocks the calling thread
        // until the upload ends, turning the async put into a synchronous call.
        ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result1) {
                        result[0] = true;
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        result[0] = false;
                    }
                })
                .waitUntilFinished();
        return result[0];
    }
}
