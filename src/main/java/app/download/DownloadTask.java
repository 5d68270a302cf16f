package app.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * One download: where it comes from and goes to, the resource it belongs to and its state.
 * Two tasks are equal when their ids are.
 */
public class DownloadTask {
    /** Set to 5 once the file is complete. */
    public static final int STATE_COMPLETED = 5;

    /**
     * TaskStore keeps only some of these fields; the others come back empty after a restart.
     */
    public int id;
    public String url;
    public String originalUrl;
    public String downloadUrl;
    public String savePath;
    public String fileName;
    public int type;
    /**
     * Compared with STATE_COMPLETED when finished downloads are looked up.
     */
    public int state;
    public int priority;
    public String extra;
    public String cover;
    // 资源信息
    public int resourceId;
    public String name;
    public String description;
    public String icon;
    public int isNew;
    public int level;
    public String previewUrl;
    public int sort;
    public int category;
    public int resourceType;
    public String md5;
    public String banner;
    public int fontId;
    public String tag;
    public String key;
    public String previewPic;
    public String previewMp4;
    public int aspect;
    public long duration;
    // 子资源信息
    public int subId;
    public String subName;
    public String subIcon;
    public String subPreviewUrl;
    public int subSort;
    public int subType;
    /** The FileDownloader task made by prepareTask. */
    public BaseDownloadTask baseTask;

    @Override
    public boolean equals(Object o) {
        // Only id counts: two tasks with the same id but different urls or states are equal,
        // matching the TaskStore row key.
        return o instanceof DownloadTask && ((DownloadTask) o).id == id;
    }

    @Override
    public int hashCode() {
        // The id itself, consistent with equals.
        return id;
    }
}
