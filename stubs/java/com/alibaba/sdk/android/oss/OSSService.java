/*
 * Stand-in for Aliyun OSS v1's storage service: no cloud; a bucket is a folder under the app's
 * files dir (oss/<bucket>/), and an upload copies the file there under its object key.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;

import java.io.File;

public class OSSService {

    private final File root;

    public OSSService(Context context) {
        root = new File(context.getApplicationContext().getFilesDir(), "oss");
    }

    public OSSBucket getOssBucket(String bucketName) {
        return new OSSBucket(bucketName);
    }

    public OSSFile getOssFile(OSSBucket bucket, String objectKey) {
        return new OSSFile(new File(root, bucket.getBucketName()), objectKey);
    }
}
