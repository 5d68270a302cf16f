package app.effect.mv;

import com.aliyun.svideo.sdk.external.struct.form.ResourceForm;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.download.DownloadManager;
import app.download.DownloadTask;
import app.editor.effect.data.request.PasterRequestManager;

/**
 * Source of a resource list (captions by default): the request manager that reads the server's answer
 * and the download type whose finished files mark a resource as downloaded.
 */
public class ResourceRepository {
    /**
     * Reads the server's answer into the item classes.
     */
    public PasterRequestManager requestManager = new PasterRequestManager();
    /** Download type of the resource's files: 6 caption pasters, 2 pasters. */
    public int type = 6;

    /** Ids of the resources that have a finished file of this repository's type. */
    public Set<Integer> downloadedIds() {
        // A set, so a resource with many finished files appears once.
        Set<Integer> ids = new HashSet<>();
        // Reads every completed row on each call; only rows of this repository's type count.
        for (DownloadTask task : DownloadManager.getInstance().getTaskStore().findByStatus(DownloadTask.STATE_COMPLETED)) {
            if (task.type == type) {
                ids.add(task.resourceId);
            }
        }
        return ids;
    }

    /**
     * downloaded holds the listed resources already on this device and is never null; remote holds
     * the rest and is null when the list could not be had (then error says why).
     */
    public interface LoadCallback {
        void onLoaded(List<ResourceForm> downloaded, List<ResourceForm> remote, Throwable error);
    }
}
