/*
 * Stand-in for Aliyun OSS v1's OSSException: why an upload failed.
 */
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {

    public OSSException(String message, Throwable cause) {
        super(message, cause);
    }
}
