/*
 * Schedules file downloads on FileDownloader under a concurrency cap. prepareTask registers a
 * DownloadTask under an id derived from url and path and saves it through TaskStore. startTask
 * then either runs it and adds it to runningTasks, or queues it in waitingTasks once maxRunning
 * tasks are running. Each id has a TaskDispatchListener from listenerPool that relays library
 * events to TaskCallbacks and, on pause, completion or error, comes back here to drop the task
 * from runningTasks and start the queue head. init must run, directly or through appContext,
 * before the scheduling methods use the store, lists and pool it creates.
 */
package app.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.common.utils.StringUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import okhttp3.Headers;

public class DownloadManager {
    public static DownloadManager instance;
    public static Context appContext;
    /**
     * Shared by all instances; while it is null and appContext is set, the constructor,
     * getInstance and getTaskStore each trigger init.
     */
    public static TaskStore taskStore;
    public DownloadConfig settings;
    public int retryCount;
    /**
     * Maps ids from FileDownloadUtils.generateId to tasks; entries are added by prepareTask and
     * removed per id by removeTask.
     */
    public SparseArray<DownloadTask> tasksById;
    public Headers headers;
    //请求头
    public Map<String, String> headerMap;

    // 调度管理
    public ListenerPool listenerPool;
    /**
     * FIFO of tasks that arrived while the cap was reached; TaskDispatchListener.startNext polls
     * its head under this manager's lock.
     */
    public Queue<DownloadTask> waitingTasks;
    /**
     * Its size compared with settings.maxRunning decides whether startTask runs a task now or
     * queues it.
     */
    public List<DownloadTask> runningTasks;

    public DownloadManager() {
        tasksById = new SparseArray<>();
        if (null == taskStore && null != appContext) {
            init(appContext);
        }
    }

    public static DownloadManager getInstance() {
        // A new manager is also built when the store is still missing but a context is known, so
        // initialisation is attempted again on the next call; the check repeats inside the class
        // lock so two threads don't both construct.
        if (null == instance || (null == taskStore && null != appContext)) {
            synchronized (DownloadManager.class) {
                if (null == instance || (null == taskStore && null != appContext)) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }


    /**
     * 进行数据的初始化
     */
    public final void init(Context context) {
        File filesDir = StorageUtils.getFilesDirectory(context);
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        ConfigBuilder builder = new ConfigBuilder(context);
        // Allows up to 50 downloads at once before startTask starts queuing.
        builder.maxRunning = 50;
        builder.extraHeaders = new HashMap<String, String>();
        builder.dbVersion = 1; //数据库版本
        builder.upgradeCallback = null;
        builder.savePath = filesDir.getAbsolutePath();
        // Once the shared store exists, this call only creates the directory and a builder that is
        // then unused.
        if (taskStore == null) {
            DownloadConfig config = new DownloadConfig(builder);
            //进行数据的初始化
            synchronized (this) {
                // Binding is skipped when the download service is already connected.
                if (!FileDownloader.getImpl().isServiceConnected()) {
                    FileDownloader.getImpl().bindService();
                }
                FileDownloadLog.NEED_LOG = true;
                this.settings = config;
                this.headerMap = settings.headers;
                taskStore = new TaskStore(config.context, config.dbVersion, headerMap,
                        config.upgradeCallback);
                this.runningTasks = new ArrayList<>();
                this.listenerPool = new ListenerPool();
                this.retryCount = settings.retryCount;
                this.headers = settings.okHttpHeaders;
                if (!StringUtils.isEmpty(settings.savePath)) {
                    FileDownloadUtils.setDefaultSaveRootPath(settings.savePath);
                }
                this.waitingTasks = new LinkedList<>();
                this.runningTasks = Collections.synchronizedList(new ArrayList<>());
                // Publishes this object as the singleton, so a manager created with new also
                // becomes the one getInstance returns.
                instance = this;
            }
        }
    }

    public TaskStore getTaskStore() {
        if (null == taskStore && null != appContext) {
            init(appContext);
        }
        return taskStore;
    }

    public DownloadTask getTask(int taskId) {
        // Returns null for an empty map as well as for an unknown id.
        if (null == tasksById || tasksById.size() <= 0) {
            return null;
        }

        return tasksById.get(taskId);
    }

    /**
     * 准备下载任务
     * @param task 下载任务，未设置文件路径时使用默认路径
     * @param url 下载地址
     * @return 下载地址为空时返回null
     */
    public DownloadTask prepareTask(DownloadTask task, String url) {
        String path = task.savePath;

        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // With no save path set, FileDownloadUtils picks the default file path for the url under
        // the root path set in init.
        if (TextUtils.isEmpty(path)) {
            path = TextUtils.isEmpty(url) ? null :
                    FileDownloadUtils.getDefaultSaveFilePath(url);
            task.savePath = path;
        }
        // The id depends on both url and path, so one url saved to two paths gives two tasks, and
        // preparing the same pair again replaces the earlier map entry.
        int newId = FileDownloadUtils.generateId(url, path);
        task.id = newId;
        tasksById.put(newId, task);
        task.baseTask = FileDownloader.getImpl().create(url).setPath(path).setListener(listenerPool.getListener(newId));
        taskStore.save(task);
        return task;
    }

    /**
     * 给任务添加回调
     */
    public void addListener(int taskId, TaskCallback callback) {
        TaskDispatchListener listener = listenerPool.getListener(taskId);
        // A callback already registered for this id is not added twice.
        if (!listener.callbacks.contains(callback)) {
            listener.callbacks.add(callback);
        }
    }

    /**
     * 取消任务：等待中的移出队列，运行中的暂停
     */
    public void cancel(BaseDownloadTask task) {
        // Uses the library task's id, so it matches a DownloadTask only when that id came from the
        // same url and path.
        pauseTask(task.getId());
    }

    /**
     * 删除任务
     * @param taskId
     */
    public void removeTask(int taskId) {
        // Nothing is paused or removed unless the store reports the deletion; otherwise only an
        // error is logged.
        if (taskStore.deleteTask(taskId)) {
            // Pausing first lets the waiting-queue path or the library's paused event start the
            // next queued task before both lists and the id map are purged.
            pauseTask(taskId);
            removeRunning(taskId);
            removeWaiting(taskId);
            try {
                tasksById.remove(taskId);
            } catch (Exception e) {

            }
        } else {
            Log.e("d", "delete failure");
        }
    }

    /**
     * 判断Id对应的下载任务是否在下载中，也包括等待
     */
    public boolean isDownloading(final int id, final String path) {
        // Pending counts as downloading; paused, completed, error and other statuses give false.
        final byte status = FileDownloader.getImpl().getStatus(id, path);
        return status == FileDownloadStatus.connected
                || status == FileDownloadStatus.progress
                || status == FileDownloadStatus.pending;
    }

    /**
     * 暂停任务
     */
    public synchronized void pauseTask(int id) {
        // A probe task holding only the id is used for the queue lookup.
        DownloadTask task = new DownloadTask();
        task.id = id;
        if (waitingTasks.contains(task)) {
            // 等待中的任务直接移出队列并回调暂停
            TaskDispatchListener listener = listenerPool.getListener(id);
            // Must come before notifyPaused, whose startNext polls the queue head; otherwise this
            // same task could be polled and started again.
            removeWaiting(id);
            listener.notifyPaused(
                    id,
                    FileDownloader.getImpl().getSoFar(id),
                    FileDownloader.getImpl().getTotal(id)
            );
        } else {
            // A running task is paused in the library, whose paused event reaches the listener and
            // frees the slot.
            FileDownloader.getImpl().pause(id);
        }
    }


    /**
     * 根据ID删除运行中的
     */
    public synchronized void removeRunning(int id) {
        // Stops at the first task with this id.
        for (Iterator<DownloadTask> it = runningTasks.iterator(); it.hasNext(); ) {
            DownloadTask task = it.next();
            if (task != null
                    && task.id == id) {
                try {
                    it.remove();
                } catch (Exception e) {
                }
                break;
            }
        }
    }

    /**
     * 根据ID删除等待中的
     */
    public synchronized void removeWaiting(int id) {
        for (Iterator<DownloadTask> it = waitingTasks.iterator(); it.hasNext(); ) {
            DownloadTask task = it.next();
            if (task != null
                    && task.id == id) {
                try {
                    it.remove();
                } catch (Exception e) {
                }

                break;
            }
        }
    }

    /**
     * 开始任务
     */
    public void startTask(int taskId, TaskCallback callback) {
        DownloadTask task = getTask(taskId);
        if (task != null) {
            TaskDispatchListener listener = listenerPool.getListener(taskId);
            // A null callback only starts the task, as startNext does for queued ones.
            if (callback != null && !listener.callbacks.contains(callback)) {
                listener.callbacks.add(callback);
            }

            // Example: with maxRunning 50 and 50 running, a 51st call queues the task and only
            // notifies start; it runs when a running one completes, fails or pauses.
            if (runningTasks.size() >= this.settings.maxRunning) {
                // 加入等待队列
                if (!waitingTasks.contains(task)) {
                    waitingTasks.offer(task);
                }
                listener.notifyStarted(taskId);
            } else {
                runningTasks.add(task);

                //添加运行时的请求头
                BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(task.url)
                        .setPath(task.savePath)
                        .setCallbackProgressTimes(100)
                        .setAutoRetryTimes(retryCount)
                        .setListener(listener);
                // Copies every header from the config's built Headers onto this request.
                for (int i = 0; i < this.headers.size(); i++) {
                    baseDownloadTask.addHeader(headers.name(i), headers.value(i));
                }
                baseDownloadTask.start();
            }
        } else {
            Log.e("d", "Task does not exist!");
        }
    }
}
