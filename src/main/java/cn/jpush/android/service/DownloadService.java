/*
 * Runs downloads for push tasks as an Android IntentService and drives the notifications around
 * them. Each incoming intent carries a serialized DownloadTask. onHandleIntent validates it,
 * records it in the static downloadQueue, decides whether it is download-only, and passes it to
 * DownloadRunner with a CompletionCallback. The static helpers showResultNotification and
 * onDownloadFinished take the service instance and act on the outcome, while
 * updateProgressNotification and showCompletionNotification post ongoing and final notifications
 * through the NotificationManager set up in onCreate. The static block must run first, because it
 * fills the strings table that most members read and it creates the queue.
 */
package cn.jpush.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.DrawableIds;
import cn.jpush.android.data.AppDownloadTask;
import cn.jpush.android.data.DownloadTask;
import cn.jpush.android.data.PackageChecker;
import cn.jpush.android.data.TaskInstaller;
import cn.jpush.android.api.PushApi;
import cn.jpush.android.util.DownloadUtil;
import cn.jpush.android.util.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DownloadService extends IntentService {
    /**
     * Table of 22 constants, filled by the static block below and read throughout as intent extra
     * keys, an action, message texts and lookup names.
     */
    static final String[] strings;

    static {
        // Each pass transforms the current chunk character by character, interns the result and
        // stores it in the slot given by index. Step then picks the next slot, so slot 0 is filled
        // first through the default case and slot 21 last.
        String[] decoded = new String[22];
        String chunk = "";
        int step = -1;
        int index = 0;
        l1:
        while (true) {
            char[] chars = chunk.toCharArray();
            int len = chars.length;
            int pos;
            int again;
            if (len <= 1) {
                pos = 0;
                again = 1;
            } else {
                pos = 0;
                again = 0;
            }
            while (true) {
                if (again != 0) {
                    int k = pos;
                    while (true) {
                        char ch = chars[pos];
                        int key;
                        // The key for a character depends on its position modulo 5, giving a
                        // repeating five-value XOR key.
                        switch (k % 5) {
                            case 0:
                                key = 36;
                                break;
                            case 1:
                                key = 2;
                                break;
                            case 2:
                                key = 11;
                                break;
                            case 3:
                                key = 65;
                                break;
                            default:
                                key = 90;
                                break;
                        }
                        chars[pos] = (char) (ch ^ key);
                        k++;
                        // Only one character is transformed per entry here; the enclosing loop
                        // comes back until pos reaches len.
                        if (len != 0) {
                            break;
                        }
                        pos = len;
                    }
                    pos = k;
                    again = 0;
                    continue;
                }
                // Once every character of the chunk has been transformed, the value is stored and
                // step moves on to the next slot.
                if (len <= pos) {
                    String value = new String(chars).intern();
                    switch (step) {
                        case 0:
                            decoded[index] = value;
                            chunk = "";
                            step = 1;
                            index = 2;
                            break;
                        case 1:
                            decoded[index] = value;
                            chunk = "";
                            step = 2;
                            index = 3;
                            break;
                        case 2:
                            decoded[index] = value;
                            chunk = "";
                            step = 3;
                            index = 4;
                            break;
                        case 3:
                            decoded[index] = value;
                            chunk = "";
                            step = 4;
                            index = 5;
                            break;
                        case 4:
                            decoded[index] = value;
                            chunk = "";
                            step = 5;
                            index = 6;
                            break;
                        case 5:
                            decoded[index] = value;
                            chunk = "";
                            step = 6;
                            index = 7;
                            break;
                        case 6:
                            decoded[index] = value;
                            chunk = "";
                            step = 7;
                            index = 8;
                            break;
                        case 7:
                            decoded[index] = value;
                            chunk = "";
                            step = 8;
                            index = 9;
                            break;
                        case 8:
                            decoded[index] = value;
                            chunk = "";
                            step = 9;
                            index = 10;
                            break;
                        case 9:
                            decoded[index] = value;
                            chunk = "";
                            step = 10;
                            index = 11;
                            break;
                        case 10:
                            decoded[index] = value;
                            chunk = "";
                            step = 11;
                            index = 12;
                            break;
                        case 11:
                            decoded[index] = value;
                            chunk = "";
                            step = 12;
                            index = 13;
                            break;
                        case 12:
                            decoded[index] = value;
                            chunk = "";
                            step = 13;
                            index = 14;
                            break;
                        case 13:
                            decoded[index] = value;
                            index = 15;
                            chunk = "";
                            step = 14;
                            break;
                        case 14:
                            decoded[index] = value;
                            index = 16;
                            chunk = "";
                            step = 15;
                            break;
                        case 15:
                            decoded[index] = value;
                            index = 17;
                            chunk = "";
                            step = 16;
                            break;
                        case 16:
                            decoded[index] = value;
                            index = 18;
                            chunk = "";
                            step = 17;
                            break;
                        case 17:
                            decoded[index] = value;
                            index = 19;
                            chunk = "";
                            step = 18;
                            break;
                        case 18:
                            decoded[index] = value;
                            index = 20;
                            chunk = "";
                            step = 19;
                            break;
                        case 19:
                            decoded[index] = value;
                            index = 21;
                            chunk = "";
                            step = 20;
                            break;
                        // Last slot: the finished table and the shared queue are published here
                        // and the outer loop is left. These are the only assignments of both
                        // static fields.
                        case 20:
                            decoded[index] = value;
                            strings = decoded;
                            downloadQueue = new ConcurrentLinkedQueue<DownloadTask>();
                            break l1;
                        default:
                            decoded[index] = value;
                            chunk = "";
                            step = 0;
                            index = 1;
                            break;
                    }
                    break;
                }
                again = 1;
            }
        }
    }

    /**
     * Shared by every service instance and by the static helpers. ConcurrentLinkedQueue lets
     * callers on other threads poll and offer while the worker thread adds tasks.
     */
    public static ConcurrentLinkedQueue<DownloadTask> downloadQueue;
    /**
     * Static so one Bundle outlives individual service instances; it is created once in onCreate
     * and handed to every DownloadRunner.
     */
    private static Bundle bundle;
    NotificationManager notificationManager;
    private NotificationHelper helper;
    /**
     * Task of the intent currently being handled; each onHandleIntent call overwrites it.
     */
    DownloadTask task;
    /**
     * Built lazily by updateProgressNotification and then reused for every progress update of this
     * service instance.
     */
    private Notification notification;
    private RemoteViews remoteViews;
    Handler handler;
    /**
     * Ids for the custom progress layout. A value of 0 means not resolved, and onCreate looks them
     * up only while layoutId is still 0.
     */
    private Integer titleViewId = 0;
    private Integer progressViewId = 0;
    private Integer iconViewId = 0;
    private Integer progressTextViewId = 0;
    private Integer layoutId = 0;


    public DownloadService() {
        // The name given to IntentService names its worker thread. The strings table is ready
        // because the static block runs before any constructor.
        super(strings[21]);
        this.handler = new MessageHandler(this);
    }

    /**
     * Drains the queue and runs each task with installNow set through
     * ServiceInterface.executeTask, dropping it. The remaining tasks are offered back in their
     * original relative order.
     */
    public static void flushQueue(Context context) {
        int size = downloadQueue.size();
        new StringBuilder(strings[5]).append(size).toString();
        Logger2.debug();
        ArrayList<DownloadTask> keepTasks = new ArrayList<DownloadTask>();
        while (true) {
            DownloadTask task = downloadQueue.poll();
            if (task == null) {
                break;
            }
            if (task.installNow) {
                new StringBuilder(strings[4]).append(task.id).toString();
                Logger2.debug();
                ServiceInterface.executeTask(context, task);
                continue;
            } else {
                Logger2.verbose();
            }
            keepTasks.add(task);
        }
        // Re-queueing happens only after the drain, so a kept task is never polled a second time
        // in the same loop.
        for (DownloadTask task : keepTasks) {
            downloadQueue.offer(task);
        }
    }

    /**
     * Posts or refreshes the ongoing progress notification under id. Example: current 512 and
     * total 2048 give 512/2048*100 = 25 percent. With total 0 the float division yields NaN or
     * infinity, and the int cast turns NaN into 0 and positive infinity into Integer.MAX_VALUE.
     * The default text then gets no percentage because of the total > 0 check.
     */
    final void updateProgressNotification(DownloadTask task, int id, long current, long total) {
        // Created once per instance. The flag keeps it ongoing, and the empty intent only supplies
        // a contentIntent.
        if (this.notification == null) {
            this.notification = new Notification();
            this.notification.icon = android.R.drawable.stat_sys_download;
            this.notification.when = System.currentTimeMillis();
            this.notification.flags = Notification.FLAG_ONGOING_EVENT;
            this.notification.defaults = Notification.DEFAULT_LIGHTS;
            Intent intent = new Intent();
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            this.notification.contentIntent = pendingIntent;
        }
        String title = task.title;
        String progressText = strings[20];
        int percent = (int) ((((float) current) / ((float) total)) * 100.0f);
        if (total > 0) {
            progressText = new StringBuilder().append(progressText).append(percent).append("").toString();
        }
        // The custom layout is used only when onCreate resolved a positive layoutId; otherwise the
        // platform's standard title and text layout is filled.
        if (this.layoutId != null && this.layoutId > 0) {
            // Title and icon are set only when the RemoteViews is first built, so later calls for
            // another task change only the progress text and bar.
            if (this.remoteViews == null) {
                this.remoteViews = new RemoteViews(getPackageName(), this.layoutId);
                this.remoteViews.setTextViewText(this.titleViewId, title);
                this.remoteViews.setImageViewResource(this.iconViewId, DrawableIds.downloadIcon);
            }
            this.remoteViews.setTextViewText(this.progressTextViewId, new StringBuilder()
                    .append(percent)
                    .append("")
                    .toString());
            // The bar maximum is 100, matching the percent scale computed above.
            this.remoteViews.setProgressBar(this.progressViewId, 100, percent, false);
            this.notification.contentView = this.remoteViews;
        } else {
            Intent intent = new Intent();
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            this.notification.setLatestEventInfo(this, title, progressText, pendingIntent);
        }
        // Posting again under the same id replaces the earlier notification rather than adding
        // another.
        this.notificationManager.notify(id, this.notification);
    }

    /**
     * Posts the final notification for a task. For an APK task that is not download-only, the tap
     * intent goes to PushReceiver with the task attached, and statusText is set from isSuccess.
     * Otherwise DownloadUtil builds the intent. The success flag is also passed to
     * PushApi.buildNotification as deleteFile.
     */
    final void showCompletionNotification(DownloadTask task, boolean isDownloadOnly) {
        boolean deleteFile = task.isSuccess();
        Intent intent;
        boolean isDownloadTask = false;
        if (task.isApkTask() && !isDownloadOnly) {
            isDownloadTask = true;
            intent = new Intent();
            intent.putExtra(strings[0], task);
            intent.setClass(getApplicationContext(), PushReceiver.class);
            intent.setAction(strings[19]);
            task.statusText = task.isSuccess() ? strings[18] : strings[17];
        } else {
            intent = DownloadUtil.buildIntent(getApplicationContext(), task, false);
        }
        // Uses the 0 variant of getNotificationId, whereas onHandleIntent uses 1 for the progress
        // notification.
        int id = PushApi.getNotificationId(task, 0);
        Notification notification = PushApi.buildNotification(getApplicationContext(), id, intent, task, deleteFile, isDownloadTask);
        // buildNotification can return null. In that case nothing is posted and only an error is
        // logged.
        if (notification != null) {
            this.notificationManager.notify(id, notification);
        } else {
            Logger2.error();
        }
    }

    /**
     * Maps a result code to a notification. Code 0 and codes other than 1, 2 and 3 post nothing,
     * and local-file tasks never get one. Codes 2 and 3 use FLAG_INSISTENT, while code 1 uses
     * FLAG_ONGOING_EVENT instead.
     */
    static void showResultNotification(DownloadService service, int id, DownloadTask task, int resultCode) {
        if (resultCode == 0) {
            return;
        }
        if (!task.isLocalFile()) {
            int flags = Notification.FLAG_INSISTENT;
            String message;
            if (2 == resultCode) {
                message = strings[2];
            } else if (3 == resultCode) {
                message = strings[3];
            } else {
                if (1 != resultCode) {
                    return;
                }
                message = strings[1];
                flags = Notification.FLAG_ONGOING_EVENT;
            }
            String title = task.title;
            Intent intent = new Intent();
            // 可重试时，点击通知重新启动下载
            if (DownloadRunner.canRetry(resultCode)) {
                intent.setClass(service.getApplicationContext(), DownloadService.class);
                // The state is reset before the task is put into the extra, so the restart intent
                // carries it. The caller's task object is changed as well.
                task.downloadState = -1;
                intent.putExtra(strings[0], task);
            }
            Notification notification = new Notification();
            notification.icon = android.R.drawable.stat_sys_download_done;
            notification.when = System.currentTimeMillis();
            notification.flags = flags;
            // The pending intent targets this service. With FLAG_UPDATE_CURRENT, a later one with
            // the same request code and intent has its extras replaced.
            PendingIntent pendingIntent = PendingIntent.getService(service, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.setLatestEventInfo(service.getApplicationContext(), title, message, pendingIntent);
            service.notificationManager.notify(id, notification);
        }
    }

    /**
     * Routes a finished task. Local files go to DownloadUtil.handleLocalFile. APK tasks with a
     * file path are registered through TaskInstaller and then handled according to PackageChecker.
     * File downloads with a path get a completion notification, and anything else is only logged.
     */
    static void onDownloadFinished(DownloadService service, DownloadTask task) {
        if (task.isLocalFile()) {
            DownloadUtil.handleLocalFile(service.getApplicationContext(), task);
            return;
        }
        String filePath = task.getFilePath();
        if (task.isApkTask() && !TextUtils.isEmpty(filePath)) {
            AppDownloadTask apkTask = (AppDownloadTask) task;
            // strings[16] is the fallback when the task carries no extra info.
            String extra = apkTask.hasExtraInfo ? apkTask.extraInfo : strings[16];
            PackageInfo info = null;
            // A failure to read the archive is logged and treated like an unreadable package,
            // leaving packageName empty.
            try {
                info = service.getPackageManager().getPackageArchiveInfo(filePath, 16384);
            } catch (Exception e) {
                Logger2.logException();
            }
            String packageName;
            if (info != null) {
                packageName = info.packageName;
            } else {
                packageName = "";
            }
            // 读不到安装包的包名时，使用任务中的包名
            TaskInstaller.onDownloaded(service, task,
                    TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(apkTask.appPackageName) ? apkTask.appPackageName : packageName, extra);
            // When the check fails, the task's own flags decide between a completion notification
            // and opening the file, and both may happen. When it passes, only a download-only
            // completion notification is shown.
            if (!PackageChecker.check(apkTask.expectedPackage, apkTask.expectedVersionCode, service.getApplicationContext())) {
                if (apkTask.notifyOnComplete) {
                    service.showCompletionNotification(task, false);
                }
                if (apkTask.autoOpen) {
                    DownloadUtil.openFile(service.getApplicationContext(), filePath);
                }
                if (!apkTask.notifyOnComplete && !apkTask.autoOpen) {
                    Logger2.debug();
                }
                return;
            }
            service.showCompletionNotification(task, true);
        } else {
            if (task.isFileDownload() && !TextUtils.isEmpty(filePath)) {
                service.showCompletionNotification(task, false);
                return;
            }
            new StringBuilder(strings[15]).append(filePath).toString();
            Logger2.debug();
        }
    }

    /**
     * True while any task is queued, including tasks that flushQueue kept back.
     */
    public static boolean hasPendingDownloads() {
        int size = downloadQueue.size();

        return size > 0;
    }

    /**
     * Sets up the helper and manager and resolves the custom layout ids. If the lookup throws or
     * returns empty maps, the ids stay 0 and updateProgressNotification falls back to the standard
     * layout.
     */
    @Override
    public void onCreate() {
        Logger2.debug();
        super.onCreate();
        this.helper = new NotificationHelper(this, getApplicationContext());
        this.notificationManager = (NotificationManager) getSystemService(strings[7]);
        // Only the first instance creates the shared Bundle; later instances reuse it.
        if (bundle == null) {
            bundle = new Bundle();
        }
        try {
            // The ids are instance fields that start at 0, so each new service instance repeats
            // this lookup.
            if (this.layoutId == 0) {
                HashMap<String, Integer> layouts = PushApi.loadIds(strings[12], new String[]{
                        strings[9]
                });
                if (layouts.size() > 0) {
                    // The maps are read only when non-empty, and a key missing from a non-empty
                    // map assigns null.
                    this.layoutId = layouts.get(strings[9]);
                }
                HashMap<String, Integer> views = PushApi.loadIds(strings[13], new String[]{
                        strings[8],
                        strings[10],
                        strings[14],
                        strings[11]
                });
                if (views.size() > 0) {
                    this.titleViewId = views.get(strings[8]);
                    this.progressViewId = views.get(strings[10]);
                    this.iconViewId = views.get(strings[14]);
                    this.progressTextViewId = views.get(strings[11]);
                }
            }
        } catch (Exception e) {
            Logger2.logException();
        }
    }

    @Override
    public void onDestroy() {
        Logger2.debug();
        super.onDestroy();
    }

    /**
     * Runs on the IntentService worker thread, one intent at a time. It returns early for a
     * missing task, for an external storage state other than strings[6] (after sending message 0
     * to the helper), or for a paused task. Otherwise it may report code 1012, queues the task
     * once, works out isDownloadOnly and hands off to DownloadRunner.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Logger2.debug();
        long current = 0;
        long total = 0;
        boolean isDownloadOnly = false;
        this.task = (DownloadTask) intent.getSerializableExtra(strings[0]);
        if (this.task == null) {
            Logger2.warn();
            return;
        }
        if (!Environment.getExternalStorageState().equals(strings[6])) {
            Logger2.warn();
            this.helper.sendEmptyMessage(0);
            return;
        }
        if (this.task.paused) {
            Logger2.debug();
            return;
        }
        if (this.task.showStartNotice) {
            ServiceInterface.reportResult(this.task.id, 1012, this);
        }
        // contains relies on DownloadTask.equals, so whether a resent task counts as already
        // queued depends on that method.
        if (!downloadQueue.contains(this.task)) {
            downloadQueue.offer(this.task);
        }
        // Progress notifications use the 1 variant of getNotificationId.
        int id = PushApi.getNotificationId(this.task, 1);
        DownloadTask task = this.task;
        // 对本地文件无需确认包名
        if (task.isLocalFile()) {
            isDownloadOnly = true;
        } else {
            // An APK that already matches expectedPackage and expectedVersionCode, or a plain file
            // download, is handled as download-only. An APK that does not match first gets a
            // progress notification at 0 of 0, which the total > 0 check leaves without a
            // percentage.
            boolean match = false;
            if (task.isApkTask()) {
                AppDownloadTask apkTask = (AppDownloadTask) task;
                if (PackageChecker.check(apkTask.expectedPackage, apkTask.expectedVersionCode, this)) {
                    match = true;
                } else {
                    updateProgressNotification(task, id, current, total);
                }
            }
            if (match || task.isFileDownload()) {
                isDownloadOnly = true;
            }
        }
        // Lowers the worker thread's priority before the download so it competes less with the
        // app's other threads.
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
        // The CompletionCallback carries isDownloadOnly and the progress notification id, and 3000
        // is passed unchanged to DownloadRunner.
        new DownloadRunner(this, this.task, bundle, new CompletionCallback(this, isDownloadOnly, id),
                3000);
    }
}
