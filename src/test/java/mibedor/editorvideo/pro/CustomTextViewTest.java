/*
 * Builds three CustomTextViews under the app theme: one with no attributes, one whose fontPath
 * names a font asset, and one whose fontPath names no asset. A named font must replace the default
 * typeface, and an unknown path must leave the default in place.
 */
package mibedor.editorvideo.pro;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomTextViewTest {

    @Test
    public void loadsTheFontItsAttributeNamesAndKeepsTheDefaultWhenMissing() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        CustomTextView plain = new CustomTextView(context);
        CustomTextView font = new CustomTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fontPath, "fonts/DejaVuSansMono.ttf").build());
        CustomTextView missing = new CustomTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fontPath, "fonts/none.ttf").build());
        // Only inequality is checked, so this holds whatever default typeface the theme supplies.
        assertNotEquals(plain.getTypeface(), font.getTypeface());
        assertEquals(plain.getTypeface(), missing.getTypeface());
    }
}
