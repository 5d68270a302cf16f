package com.torlalin.videoleap.maker.effectmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
        MorePasterActivity activity = Robolectric.buildActivity(MorePasterActivity.class).setup().get();
        assertTrue(ResourceServer.await(() -> activity.adapter.getItemCount() == 1));
        row(activity).applyButton.performClick();
        assertTrue(ResourceServer.await(() -> activity.adapter.items.get(0).downloaded));
        assertTrue(server.requested.contains("/shortvideo/paster/detail/401.json"));
        assertTrue(ResourceServer.await(() -> server.requested.contains("/shortvideo/paster/files/paster1_b.dat")));
        assertEquals("Apply", row(activity).applyButton.getText().toString());
    }

    @Test
    public void aFailedFileCancelsItsSiblings() throws Exception {
        server.failing.add("/shortvideo/paster/files/paster1_a.dat");
        MorePasterActivity activity = Robolectric.buildActivity(MorePasterActivity.class).setup().get();
        assertTrue(ResourceServer.await(() -> activity.adapter.getItemCount() == 1));
        row(activity).applyButton.performClick();
        assertTrue(ResourceServer.await(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(activity.downloadTasks.isEmpty());
    }
}
