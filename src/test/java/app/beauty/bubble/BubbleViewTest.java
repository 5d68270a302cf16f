package app.beauty.bubble;

import static org.junit.Assert.*;

import app.ui.UiUtils;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
// Real text metrics need native graphics, a sandbox of its own, where the app's native library
// (already loaded by the other sandbox) cannot load again: a plain application here.
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleViewTest {

    @Test
    public void sizesItselfFromItsTextAndDrawsIt() {
        Context context = RuntimeEnvironment.getApplication();
        BubbleOptions options = new BubbleOptions(context);
        BubbleView small = new BubbleView(options, "1");
        BubbleView wide = new BubbleView(options, "a much longer bubble text than one digit");
        // Unspecified specs let each bubble size itself from its text.
        small.measure(0, 0);
        wide.measure(0, 0);
        int min = UiUtils.dpToPx(context, 36);
        // A one-digit text gets the 36 dp minimum width, and the height is 1.2 times that.
        assertEquals(min, small.getMeasuredWidth());
        assertEquals((int) (min * 1.2f), small.getMeasuredHeight());
        assertTrue(wide.getMeasuredWidth() > min);
        // Drawing into a bitmap of the measured size must not throw.
        wide.draw(new Canvas(Bitmap.createBitmap(wide.getMeasuredWidth(), wide.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
    }
}
