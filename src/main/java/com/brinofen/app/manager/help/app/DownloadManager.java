/*
 * Runs the same download-then-install flow as AppDownloadManager, with the same preference key
 * strings, so the two classes share one stored download id and APK path. startDownloadNewestApp
 * clears the folder, saves the path and queues the download. DownloadCompleteReceiver installs the
 * file once its id completes. isYetDownloadNoInstall reports a saved APK with no pending id. The
 * class name shadows android.app.DownloadManager, so the system service is always written with its
 * full name.
 */
package com.brinofen.app.manager.help.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.brinofen.app.R;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;

import java.io.File;

/**
 * 下载管理
 */
public class DownloadManager {

    /**
     * 使用系统DownloadManager直接下载
     */
    public static void startDownloadNewestApp(Context context, String url, String versionName) {
        // A null service skips the request entirely, leaving the stored id and path untouched.
        android.app.DownloadManager downloadManager = (android.app.DownloadManager) context
                                                           .getSystemService(Context.DOWNLOAD_SERVICE);

        if (downloadManager != null) {
            Uri mDownloadUri = Uri.parse(url);
            android.app.DownloadManager.Request mRequest = new android.app.DownloadManager.Request(
                                                                   mDownloadUri);
            // Wi-Fi or mobile data may carry the download.
            mRequest.setAllowedNetworkTypes(android.app.DownloadManager.Request.NETWORK_WIFI
                                            | android.app.DownloadManager.Request.NETWORK_MOBILE);
            mRequest.setTitle(context.getString(R.string.app_download_notify_tip));
            // When the URL has no known extension the MIME type is null.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(url));
            mRequest.setMimeType(mimeType);
            mRequest.setVisibleInDownloadsUi(true);
            mRequest.setShowRunningNotification(true);
            mRequest.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE);
            // createDestDestinationPath runs before enqueue, so old APKs are removed and PATH is
            // written first.
            mRequest.setDestinationUri(Uri.fromFile(createDestDestinationPath(context, versionName)));
            long mId = downloadManager.enqueue(mRequest);
            // The receiver matches completion broadcasts against this id.
            SharedPreferencesUtil.put(context, DOWNLOAD_ID, mId);
        }
    }

    /**
     * 清空旧的安装包，并返回新安装包的保存文件
     */
    public static File createDestDestinationPath(Context context, String versionName) {
        // Example: versionName "3.0" maps to <external storage>/download/zintao/zintao3.0.apk.
        String downloadDir = Environment.getExternalStorageDirectory() + File.separator + "download"
                             + File.separator + "zintao" + File.separator;
        File destDir = new File(downloadDir);

        // All existing files in the folder are removed, then mkdirs creates the folder if needed.
        deleteYetDownloadApk(destDir);
        destDir.mkdirs();

        String apkFileName = "zintao" + versionName + ".apk";
        String filePath = downloadDir + apkFileName;
        File destFile = new File(filePath);
        destFile.deleteOnExit();

        // The saved path is what the receiver installs and what isYetDownloadNoInstall checks.
        SharedPreferencesUtil.put(context, PATH, filePath);
        return destFile;
    }

    /**
     * Deletes only direct children; a null listing or a failed delete is ignored.
     */
    private static void deleteYetDownloadApk(File file) {
        if (file.exists()) {
            File[] childs = file.listFiles();
            if (childs != null) {
                for (File child : childs) {
                    if (child != null) {
                        child.delete();
                    }
                }
            }
        }
    }

    /**
     * These strings equal the keys in AppDownloadManager, so either class sees data written by the
     * other.
     */
    private static final String DOWNLOAD_ID = "download_id";
    private static final String PATH = "path";

    /**
     * 广播监听下载完成
     */
    public static class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                // -1 differs from the Long.MIN_VALUE default below, so a broadcast with no id
                // matches nothing.
                long completeDownloadId = intent.getLongExtra(
                        android.app.DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                long yesterDownloadId = (Long) SharedPreferencesUtil.get(context, DOWNLOAD_ID,
                        Long.MIN_VALUE);
                if (completeDownloadId == yesterDownloadId) {
                    // 完成之后，需要删除存储的数据，便于下次重新安装
                    final String destPath = (String) SharedPreferencesUtil.get(context, PATH, "");
                    if (!TextUtils.isEmpty(destPath)) {
                        DownloadManager.installApk(context, destPath);
                    }
                    // Removing the id marks the download as finished for isYetDownloadNoInstall,
                    // whether or not a path existed.
                    SharedPreferencesUtil.remove(context, DOWNLOAD_ID);
                }
            }
        }
    }

    /**
     * 判断下载已经下载的apk是否需要安装
     */
    public static boolean isYetDownloadNoInstall(Context context, String versionName) {
        final String destPath = getDestDestinationPath(context);
        final long downloadId = (Long) SharedPreferencesUtil.get(context, DOWNLOAD_ID, Long.MIN_VALUE);
        File apkFile = new File(destPath);
        // True only when no id is stored, a path is saved, it contains versionName as a substring
        // and the file exists; e.g. "zintao3.0.apk" with "3.0" and no id gives true.
        if (downloadId == Long.MIN_VALUE && !TextUtils.isEmpty(destPath)
                && destPath.contains(versionName) && apkFile.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the path last written by createDestDestinationPath in either class.
     */
    public static String getDestDestinationPath(Context context) {
        return (String) SharedPreferencesUtil.get(context, PATH, "");
    }

    /**
     * 安装app
     */
    public static void installApk(Context context, String destPath) {
        File destFile = new File(destPath);
        if (destFile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The URI comes from AppDownloadManager.installUri, which picks a FileProvider or file
            // URI by API level.
            intent.setDataAndType(AppDownloadManager.installUri(context, destFile), "application/vnd.android.package-archive");
            // The read grant lets the installer open a content URI, and NEW_TASK allows starting
            // from a receiver context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }
    }

}
