/*
 * Tests downloading a paster group. Apply fetches the group's detail JSON, then its files, and
 * counts them in downloadingCount. The group is marked downloaded only after its last file. On any
 * failure the remaining tasks are cancelled and the group is freed for another try. ResourceServer
 * reads its slow and failing sets on each request, so a test can change them between taps.
 */
package com.torlalin.videoleap.maker.effectmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.aliyun.svideo.sdk.external.struct.form.ResourceForm;

import java.util.Arrays;
import java.util.List;

import app.effect.mv.DownloadItem;
import app.effect.mv.PasterAdapter;

@RunWith(RobolectricTestRunner.class)
public class MorePasterActivityTest {
    @Rule
    public final ResourceServer server = new ResourceServer();

    static PasterAdapter.PasterViewHolder row(MorePasterActivity activity) {
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1000, 2000);
        return (PasterAdapter.PasterViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void downloadFetchesTheDetailAndItsFiles() throws Exception {
        // Delaying one file by a second keeps the group downloading long enough to see the count
        // at 1.
        server.slow.add("/shortvideo/paster/files/paster1_b.dat");
        MorePasterActivity activity = Robolectric.buildActivity(MorePasterActivity.class).setup().get();
        assertTrue(ResourceServer.await(() -> activity.adapter.getItemCount() == 1));
        row(activity).applyButton.performClick();
        // The group is downloaded only with its last file; each file frees its share of the count.
        assertTrue(ResourceServer.await(() -> activity.downloadingCount == 1));
        assertFalse(activity.adapter.items.get(0).downloaded);
        assertTrue(ResourceServer.await(() -> activity.adapter.items.get(0).downloaded));
        assertEquals(0, activity.downloadingCount);
        assertTrue(server.requested.contains("/shortvideo/paster/detail/401.json"));
        assertTrue(server.requested.contains("/shortvideo/paster/files/paster1_b.dat"));
        assertEquals("Apply", row(activity).applyButton.getText().toString());

        // A list that moves another group into the first row shows that group there.
        List<ResourceForm> other = activity.requestHolder.manager.readList("[{\"id\": 1, \"name\": \"Stars\"}]", ResourceForm.class);
        // The new group takes the first row as downloaded, and the original item moves to the
        // second row.
        activity.adapter.updateList(Arrays.asList(new DownloadItem<>(other.get(0), true), activity.adapter.items.get(0)));
        assertEquals("Stars", row(activity).titleView.getText().toString());
    }

    @Test
    public void aFailedRequestOrFileFreesTheGroupForARetry() throws Exception {
        // With the detail failing, the first tap stops before any file is requested.
        server.failing.add("/shortvideo/paster/detail/401.json");
        server.failing.add("/shortvideo/paster/files/paster1_a.dat");
        MorePasterActivity activity = Robolectric.buildActivity(MorePasterActivity.class).setup().get();
        assertTrue(ResourceServer.await(() -> activity.adapter.getItemCount() == 1));
        row(activity).applyButton.performClick();
        assertTrue(ResourceServer.await(() -> ShadowToast.shownToastCount() == 1));
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // The failed group is removed from selectedItems, so the next tap can start it again.
        assertTrue(activity.selectedItems.isEmpty());

        // The detail now loads but paster1_a still fails, so this time the failure happens among
        // the files.
        server.failing.remove("/shortvideo/paster/detail/401.json");
        row(activity).applyButton.performClick();
        assertTrue(ResourceServer.await(() -> ShadowToast.shownToastCount() == 2));
        // One failed file cancels its siblings and frees the group.
        assertTrue(activity.downloadTasks.isEmpty());
        assertEquals(0, activity.downloadingCount);
        assertTrue(activity.selectedItems.isEmpty());
        assertFalse(activity.adapter.items.get(0).downloading);

        // With nothing failing, the third tap completes, and the count is back to 0.
        server.failing.clear();
        row(activity).applyButton.performClick();
        assertTrue(ResourceServer.await(() -> activity.adapter.items.get(0).downloaded));
        assertEquals(0, activity.downloadingCount);
    }
}
