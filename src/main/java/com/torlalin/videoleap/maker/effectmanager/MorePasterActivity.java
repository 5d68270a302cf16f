package com.torlalin.videoleap.maker.effectmanager;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.qupaiokhttp.HttpRequest;
import com.aliyun.svideo.sdk.external.struct.form.ResourceForm;

import java.util.ArrayList;
import java.util.List;

import app.download.DownloadTask;
import app.editor.effect.data.remote.SubtitleRequestCallback;
import app.editor.effect.data.request.PasterRequestManager;
import app.editor.effect.ui.manager.ResourceLoader;
import app.effect.mv.DownloadItem;
import app.effect.mv.PasterAdapter;
import app.effect.mv.ResourceRepository;

import mibedor.editorvideo.pro.MutiApplication;

/**
 * List of the server's paster groups: a group's files are downloaded (the list of them is asked from
 * the group's previewUrl) and then applied, which returns its id to the caller as selected_id.
 */
public class MorePasterActivity extends AppCompatActivity implements ResourceRepository.LoadCallback {
    public static final String TAG = MorePasterActivity.class.getName();
    public RecyclerView recyclerView;
    public PasterAdapter adapter;
    /** The files of the groups being downloaded. */
    public List<DownloadTask> downloadTasks = new ArrayList<>();
    /** Files being downloaded, at most 50. */
    public int downloadingCount;
    /** Groups whose download was started, so a second tap starts nothing. */
    public List<ResourceForm> selectedItems = new ArrayList<>();
    public RequestHolder requestHolder = new RequestHolder();
    public ResourceRepository repository = new ResourceRepository();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_resource);
        findViewById(R.id.ib_resource_back).setOnClickListener(v -> onBackPressed());
        recyclerView = findViewById(R.id.rv_resource);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PasterAdapter(this);
        // Tap actions go to PasterDownloadCallback, which returns the id of the applied group.
        adapter.listener = new PasterDownloadCallback(this);
        recyclerView.setAdapter(adapter);
        // The repository and the response callback share requestHolder's PasterRequestManager.
        repository.requestManager = requestHolder.manager;
        repository.type = 2;
        HttpRequest.get(MutiApplication.enterbuildnumber("QXVnIDEwLCAyMDEyIC0gQ29udmVydGVyLlRvU3RyaW5nKCBCaXRD")
                + "/shortvideo/paster/paster.json", new SubtitleRequestCallback(requestHolder.manager, new ResourceLoader(repository, this)));
    }

    @Override
    public void onLoaded(List<ResourceForm> downloaded, List<ResourceForm> remote, Throwable error) {
        // On error the list keeps whatever it showed before, and only a toast tells the user.
        if (error != null) {
            ToastUtil.showToast(this, R.string.alivc_common_toast_network_unavailable);
            return;
        }
        List<DownloadItem<ResourceForm>> items = new ArrayList<>();
        // Downloaded groups come first, then the remote ones, each kept in the order the loader
        // gave.
        for (ResourceForm form : downloaded) {
            items.add(new DownloadItem<>(form, true));
        }
        for (ResourceForm form : remote) {
            items.add(new DownloadItem<>(form, false));
        }
        adapter.updateList(items);
    }

    /** The request manager that reads the paster answers. */
    public static class RequestHolder {
        public PasterRequestManager manager = new PasterRequestManager();
    }

    /** The paster list's action listener: applying a downloaded group returns its id. */
    public static class PasterDownloadCallback implements PasterAdapter.PasterActionListener {
        public final MorePasterActivity activity;

        public PasterDownloadCallback(MorePasterActivity activity) {
            this.activity = activity;
        }

        public void onItemAction(int position, DownloadItem<ResourceForm> item) {
            activity.setResult(RESULT_OK, new Intent().putExtra("selected_id", item.form.getId()));
            activity.finish();
        }
    }
}
