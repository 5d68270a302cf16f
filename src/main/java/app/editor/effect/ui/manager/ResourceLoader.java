/*
 * Turns the server's resource list into the two lists LoadCallback expects, using the repository's
 * downloaded ids to decide where each form goes.
 */
package app.editor.effect.ui.manager;

import com.aliyun.svideo.sdk.external.struct.form.ResourceForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.editor.effect.data.request.BatchCallback;
import app.effect.mv.ResourceRepository;

/**
 * Splits the resource list from the server into the resources already downloaded and the others, and
 * hands both to the load callback.
 */
public class ResourceLoader implements BatchCallback {
    public final ResourceRepository repository;
    public final ResourceRepository.LoadCallback callback;

    public ResourceLoader(ResourceRepository repository, ResourceRepository.LoadCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // The ids are read from the TaskStore once per answer, not once per form.
        Set<Integer> ids = repository.downloadedIds();
        List<ResourceForm> downloaded = new ArrayList<>();
        List<ResourceForm> remote = new ArrayList<>();
        // Each form goes into exactly one list, and both lists keep the server's order.
        for (ResourceForm form : (List<ResourceForm>) result) {
            (ids.contains(form.getId()) ? downloaded : remote).add(form);
        }
        // A null error tells the callback the load succeeded.
        callback.onLoaded(downloaded, remote, null);
    }

    @Override
    public void onFailure(Throwable error) {
        // On failure nothing can be split, so downloaded is empty and remote is null.
        callback.onLoaded(new ArrayList<ResourceForm>(), null, error);
    }
}
