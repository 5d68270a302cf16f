/*
 * Loads the caption list from the rule's ResourceServer, taps the first item to download its
 * pasters and font, then calls onStart again to see the list reload with a downloaded item.
 * Finally it checks the jump to the effect manager and the back button. All waits go through
 * ResourceServer.await, so the main looper keeps stepping while network threads finish.
 */
package com.torlalin.videoleap.maker.effectmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.effect.mv.DownloadItem;

@RunWith(RobolectricTestRunner.class)
public class MoreCaptionActivityTest {
    @Rule
    public final ResourceServer server = new ResourceServer();

    @Test
    public void listLoadsAndATapDownloadsPastersAndFonts() throws Exception {
        MoreCaptionActivity activity = Robolectric.buildActivity(MoreCaptionActivity.class).setup().get();
        assertTrue(ResourceServer.await(() -> activity.captionAdapter.getItemCount() == 2));
        DownloadItem<?> first = activity.captionAdapter.items.get(0);
        assertFalse(first.downloaded);
        // Measuring and laying out by hand makes the RecyclerView create holders; without this,
        // findViewHolderForAdapterPosition returns null.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1000, 2000);
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(ResourceServer.await(() -> first.downloaded));
        // requested records every path the server saw, so these checks show that both caption
        // files and the font were fetched.
        assertTrue(server.requested.contains("/shortvideo/subtitle/files/caption1.dat"));
        assertTrue(server.requested.contains("/shortvideo/subtitle/files/caption2.dat"));
        assertTrue(server.requested.contains("/shortvideo/subtitle/files/font1.ttf"));

        // On the next start the resource comes back downloaded, after the others.
        activity.onStart();
        assertTrue(ResourceServer.await(() -> activity.captionAdapter.items.get(1).downloaded));
        assertEquals(101, activity.captionAdapter.items.get(1).form.getId());

        activity.effectsButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EffectManagerActivity.class.getName(), next.getComponent().getClassName());
        // Tab 1 is the Captions tab, as EffectManagerActivityTest shows.
        assertEquals(1, next.getIntExtra("key_tab", 0));
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
