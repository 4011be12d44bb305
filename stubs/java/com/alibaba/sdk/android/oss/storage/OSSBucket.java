/*
 * Stand-in for Aliyun OSS v1's OSSBucket: a bucket name (a folder of the local store of
 * OSSService).
 */
package com.alibaba.sdk.android.oss.storage;

public class OSSBucket {

    private final String bucketName;

    public OSSBucket(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }
}
