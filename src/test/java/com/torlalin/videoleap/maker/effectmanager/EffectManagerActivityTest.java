/*
 * Opens the effect manager with a key_tab extra of 2. It checks the title, the four tabs and the
 * second tab's label, and that the tab layout and view pager both start on index 2.
 */
package com.torlalin.videoleap.maker.effectmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EffectManagerActivityTest {

    @Test
    public void opensOnTheAskedTabUnderTheSharedActionBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EffectManagerActivity.class).putExtra("key_tab", 2);
        EffectManagerActivity activity = Robolectric.buildActivity(EffectManagerActivity.class, intent).setup().get();
        assertEquals("Effect manager", activity.titleView.getText().toString());
        assertEquals(4, activity.tabLayout.getTabCount());
        assertEquals("Captions", activity.tabLayout.getTabAt(1).getText().toString());
        assertEquals(2, activity.tabLayout.getSelectedTabPosition());
        assertEquals(2, activity.viewPager.getCurrentItem());
        // performClick runs the handler synchronously, so isFinishing already reflects the back
        // button.
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
