/*
 * Shows caption resources in a two-column grid, with back and effects buttons in its own header
 * and an ad banner below. Each onStart sends an HTTP GET for the subtitle list. The response
 * handler gets the repository's request manager and a ResourceLoader wrapping the LoadCallback
 * defined there, which fills the adapter and resets selectedMap. The static downloadResources
 * queues one download task per paster of a chosen resource and one per given font, sharing a task
 * list and a progress array with every listener it creates.
 */
package com.torlalin.videoleap.maker.effectmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadManager;
import app.download.DownloadTask;
import app.editor.effect.data.request.PasterRequestManager;
import app.editor.effect.data.remote.SubtitleRequestCallback;
import app.effect.mv.CaptionAdapter;
import app.effect.mv.DownloadItem;
import app.editor.effect.ui.manager.FontDownloadListener;
import app.editor.effect.ui.manager.PasterDownloadListener;
import app.editor.effect.ui.manager.ResourceLoader;
import app.effect.mv.ResourceRepository;

import com.aliyun.common.utils.CommonUtil;
import com.aliyun.qupaiokhttp.HttpRequest;
import com.aliyun.svideo.sdk.external.struct.form.FontForm;
import com.aliyun.svideo.sdk.external.struct.form.PasterForm;
import com.aliyun.svideo.sdk.external.struct.form.ResourceForm;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import mibedor.editorvideo.pro.MutiApplication;

public class MoreCaptionActivity extends AppCompatActivity implements CaptionAdapter.Listener, View.OnClickListener{
    public static final String TAG = MoreCaptionActivity.class.getName();
    /**
     * If set, it is cancelled with interruption in onDestroy and the reference dropped.
     */
    public AsyncTask<Void, Void, List<DownloadItem<ResourceForm>>> loadTask;
    public List<DownloadItem<ResourceForm>> captionItems = new ArrayList<>();
    public ResourceRepository resourceRepository = new ResourceRepository();
    public ImageButton backButton;
    public ImageButton effectsButton;
    public RecyclerView recyclerView;
    public CaptionAdapter captionAdapter;
    public TextView titleView;
    public String title = "Fonts & Subtitles";
    /**
     * Stays null until the first load result arrives; each later load replaces it with an empty
     * table.
     */
    public Hashtable<Integer, Boolean> selectedMap = null;
    public Map<Integer, Integer> indexMap = new HashMap<>();
    public AdView adView;

    @Override
    public void onBackPressed() {
        // The result is set before dispatching the back action, which finishes the activity.
        setResult(RESULT_CANCELED, new Intent());
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Compared by identity against the buttons found in onCreate.
        if (view == backButton) {
            onBackPressed();
        } else if (view == effectsButton) {
            Intent intent = new Intent(this, EffectManagerActivity.class);
            // EffectManagerActivity reads this extra and selects the tab at index 1, its second
            // tab.
            intent.putExtra("key_tab", 1);
            startActivity(intent);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_caption);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(this.title);
        backButton = (ImageButton) findViewById(R.id.ib_back);
        backButton.setOnClickListener(this);
        effectsButton = (ImageButton) findViewById(R.id.ib_effects);
        effectsButton.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_caption);
        captionAdapter = new CaptionAdapter(captionItems, this);
        recyclerView.setAdapter(captionAdapter);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        captionAdapter.listener = this;

        // Any exception while building or loading the banner is swallowed, leaving the screen
        // without an ad.
        try {
            adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

            LinearLayout adContainer = (LinearLayout) findViewById(R.id.ll_banner_caption);
            adContainer.addView(adView);

            adView.loadAd();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.loadTask != null) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The list request is sent on every start, including each return from EffectManagerActivity,
     * so the grid is rebuilt each time.
     */
    @Override
    public void onStart() {
        super.onStart();
        ResourceRepository.LoadCallback loadCallback = new ResourceRepository.LoadCallback() {
            @Override
            public void onLoaded(List<ResourceForm> downloaded, List<ResourceForm> remote, Throwable throwable) {
                List<DownloadItem<ResourceForm>> downloadedItems = new ArrayList<>();
                List<DownloadItem<ResourceForm>> allItems = new ArrayList<>();
                // downloaded must not be null, because it is iterated without a check, while
                // remote may be null.
                for (ResourceForm form: downloaded) {
                    DownloadItem<ResourceForm> item = new DownloadItem<>(form, true);
                    downloadedItems.add(item);
                }
                captionAdapter.setItems(downloadedItems);

                if (remote != null) for (ResourceForm form: remote) {
                    // Remote forms are flagged false and downloaded ones true; with 5 remote and 3
                    // downloaded forms, positions 0 to 4 are remote and 5 to 7 are downloaded.
                    DownloadItem<ResourceForm> item = new DownloadItem<>(form, false);
                    allItems.add(item);
                }

                // Remote entries come first and downloaded entries follow; this combined list
                // replaces the downloaded-only list set just before.
                allItems.addAll(downloadedItems);
                captionAdapter.setItems(allItems);

                // Sized to the combined item count and empty, so any earlier selections are
                // discarded on each load.
                selectedMap = new Hashtable<>(allItems.size());


            }
        };
        // Requests the subtitle resource list from the server
        PasterRequestManager requestManager = resourceRepository.requestManager;
        ResourceLoader resourceLoader = new ResourceLoader(resourceRepository, loadCallback);
        // The loader is built before this check; a repository without a request manager throws
        // NullPointerException here and no request is sent.
        if (requestManager == null) {
            throw null;
        }
        // The base URL is the value MutiApplication.enterbuildnumber returns for a fixed string,
        // with the subtitle JSON path appended.
        HttpRequest.get(MutiApplication.enterbuildnumber("QXVnIDEwLCAyMDEyIC0gQ29udmVydGVyLlRvU3RyaW5nKCBCaXRD")
                + "/shortvideo/subtitle/subtitle.json", new SubtitleRequestCallback(requestManager, resourceLoader));
    }

    // Queues a download for every paster of the resource and for each given font
    public static void downloadResources(final MoreCaptionActivity activity, final DownloadItem<ResourceForm> downloadItem, final List<FontForm> fontForms, final int position) {
        // A null activity throws NullPointerException before any check or download.
        if (activity == null) {
            throw null;

        } else if (CommonUtil.SDFreeSize() < 10000000) {
            Toast.makeText(activity, R.string.clip_store_memory, Toast.LENGTH_SHORT).show();

        } else {
            ResourceForm resource = downloadItem.form;
            List<PasterForm> pasterForms = resource.getPasterList();
            List<DownloadTask> tasks = new ArrayList<>();
            // With no paster list, nothing is queued at all, fonts included.
            if (pasterForms != null) {
                // One progress slot per task across both loops; 3 pasters and 2 fonts give 5
                // slots. fontForms must not be null.
                int count = pasterForms.size() + fontForms.size();
                final int[] progress = new int[count];
                Log.e(TAG, "process size... " + count);
                for (PasterForm form: pasterForms) {
                    DownloadTask task = new DownloadTask();
                    task.type = 6;
                    // The resource-level fields are copied into every paster task, so tasks of one
                    // resource share name, icon, id and sort and differ only in the sub fields
                    // taken from each paster form.
                    task.name = resource.getName();
                    task.description = resource.getDescription();
                    task.icon = resource.getIcon();
                    task.isNew = resource.getIsNew();
                    task.resourceId = resource.getId();
                    task.level = resource.getLevel();
                    task.previewUrl = resource.getPreviewUrl();
                    task.sort = resource.getSort();

                    task.subName = form.getName();
                    task.subIcon = form.getIcon();
                    task.subId = form.getId();
                    task.url = form.getDownloadUrl();
                    task.md5 = form.getMD5();
                    task.subPreviewUrl = form.getPreviewUrl();
                    task.subSort = form.getSort();
                    task.subType = form.getType();
                    task.fontId = form.getFontId();
                    task.category = 1;
                    Log.e(TAG, "===URL===" + task.url);

                    // prepareTask returns the task to keep, and its id is used to register the
                    // listener.
                    task = DownloadManager.getInstance().prepareTask(task, task.url);
                    // startTask runs before tasks.add, so a task is not yet in the shared list
                    // when its download starts; the list keeps growing as the loops continue.
                    DownloadManager.getInstance().startTask(task.id, new PasterDownloadListener(activity, tasks, task, downloadItem, progress, pasterForms, form, position));
                    tasks.add(task);
                }

                // Font tasks follow the paster tasks in the shared list, and their listeners also
                // get the paster list and the same progress array.
                for (FontForm form: fontForms) {

                    DownloadTask task = new DownloadTask();
                    task.type = 1;
                    task.name = form.getName();
                    task.icon = form.getIcon();
                    // Font tasks take the font's own id as resourceId, while paster tasks use the
                    // parent resource's id.
                    task.resourceId = form.getId();
                    task.level = form.getLevel();
                    task.sort = form.getSort();

                    task.url = form.getUrl();
                    task.md5 = form.getMd5();
                    task.banner = form.getBanner();
                    task.category = 1;
                    Log.e(TAG, "===Font URL===" + task.url);

                    task = DownloadManager.getInstance().prepareTask(task, task.url);
                    DownloadManager.getInstance().startTask(task.id, new FontDownloadListener(activity, tasks, task, downloadItem, progress, fontForms, form, pasterForms, position));
                    tasks.add(task);
                }
            }
        }
    }


}
