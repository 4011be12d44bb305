/*
 * Stand-in for Aliyun OSS v1's OSSFile: an upload copies the local file into the bucket's folder
 * under the object key on a background thread, reporting onProgress and then onSuccess; a missing
 * or unreadable file ends in onFailure.
 */
package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OSSFile {

    private final File bucketDir;
    private final String objectKey;
    private String uploadFilePath;

    public OSSFile(File bucketDir, String objectKey) {
        this.bucketDir = bucketDir;
        this.objectKey = objectKey;
    }

    /**
     * This stub keeps only the path: contentType is ignored, and a missing file does not throw
     * here but only fails later through onFailure. The real SDK sends the content type with the
     * upload.
     */
    public void setUploadFilePath(String path, String contentType) throws FileNotFoundException {
        this.uploadFilePath = path;
    }

    public void ResumableUploadInBackground(final SaveCallback callback) {
        new Thread("oss-upload") {
            @Override
            public void run() {
                upload(callback);
            }
        }.start();
    }

    private void upload(SaveCallback callback) {
        File source = uploadFilePath == null ? null : new File(uploadFilePath);
        if (source == null || !source.isFile() || !source.canRead()) {
            callback.onFailure(objectKey, new OSSException("file not found: " + uploadFilePath, null));
            return;
        }
        File target = new File(bucketDir, objectKey);
        int total = (int) source.length();
        InputStream in = null;
        OutputStream out = null;
        try {
            target.getParentFile().mkdirs();
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buf = new byte[64 * 1024];
            int done = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                callback.onProgress(objectKey, done, total);
            }
        } catch (IOException e) {
            callback.onFailure(objectKey, new OSSException(e.getMessage(), e));
            return;
        } finally {
            close(in);
            close(out);
        }
        callback.onSuccess(objectKey);
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
