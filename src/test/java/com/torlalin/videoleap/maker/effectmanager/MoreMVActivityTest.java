/*
 * Loads two MV items from the rule's ResourceServer. A row tap opens a fragment tagged iMV. The
 * apply button first downloads both aspect files of the item; once the item is downloaded, the
 * same button returns its id as selected_id and finishes the activity. Without a network, the
 * button only shows a toast. row lays the RecyclerView out by hand before every lookup so a holder
 * exists after each adapter change.
 */
package com.torlalin.videoleap.maker.effectmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.effect.mv.MvAdapter;

@RunWith(RobolectricTestRunner.class)
public class MoreMVActivityTest {
    @Rule
    public final ResourceServer server = new ResourceServer();

    static MvAdapter.MvViewHolder row(MoreMVActivity activity, int position) {
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1000, 2000);
        return (MvAdapter.MvViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void downloadsEveryAspectThenApplies() throws Exception {
        MoreMVActivity activity = Robolectric.buildActivity(MoreMVActivity.class).setup().get();
        assertTrue(ResourceServer.await(() -> activity.adapter.getItemCount() == 2));
        assertEquals(301, activity.adapter.items.get(0).form.getId());
        // Before download the button shows the size and a download label; after it, the label
        // reads Apply.
        assertEquals("2 MB Download ", row(activity, 0).applyButton.getText().toString());

        row(activity, 0).itemView.performClick();
        assertTrue(ResourceServer.await(() -> activity.getSupportFragmentManager().findFragmentByTag("iMV") != null));

        row(activity, 0).applyButton.performClick();
        assertTrue(ResourceServer.await(() -> activity.adapter.items.get(0).downloaded));
        // One request per aspect file shows both were fetched before the item counted as
        // downloaded.
        assertTrue(server.requested.contains("/shortvideo/mv/files/mv1_9_16.dat"));
        assertTrue(server.requested.contains("/shortvideo/mv/files/mv1_1_1.dat"));
        assertEquals("Apply", row(activity, 0).applyButton.getText().toString());

        row(activity, 0).applyButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(301, shadowOf(activity).getResultIntent().getIntExtra("selected_id", 0));
    }

    @Test
    public void withoutNetworkNothingIsFetched() throws Exception {
        MoreMVActivity activity = Robolectric.buildActivity(MoreMVActivity.class).setup().get();
        assertTrue(ResourceServer.await(() -> activity.adapter.getItemCount() == 2));
        // The network is removed only after the list has loaded, so only the download attempt is
        // affected.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row(activity, 1).applyButton.performClick();
        assertEquals("Network unavailable", ShadowToast.getTextOfLatestToast());
        // Nothing was added to selected, so no download began for the row.
        assertTrue(activity.selected.isEmpty());
    }
}
