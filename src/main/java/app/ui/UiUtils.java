package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.calralio.videoeditor.base.MediaInfo;
import com.torlalin.videoleap.maker.ShortVideoEditActivity;

import java.util.ArrayList;

import videokit.ui.media.MediaHolder;

/**
 * The app's shared view helpers: colour blending, dp conversion, the slide-in of editor panels and
 * the hand-over of picked media to the editor.
 */
public class UiUtils {

    /**
     * Blends two ARGB colours channel by channel: fraction 0 gives from, 1 gives to.
     */
    public static int blendColor(int from, int to, float fraction) {
        // Each channel is from + (to - from) * fraction, truncated: 0x00 to 0xFF at 0.5 gives 127
        // (0x7F). Fraction must stay within 0..1, or a channel can leave 0..255 and spill into its
        // neighbour.
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * fraction);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * fraction);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * fraction);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /** dp to px, rounded. */
    public static int dpToPx(Context context, float dp) {
        // E.g. 10 dp at density 2.75 is 27.5, rounded to 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Slides the view in from below its own height in 250 ms (the reverse of a chooser's exit). */
    public static void slideIn(View view) {
        // Y moves from one view height below its place up to its place; X stays put.
        TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(250);
        view.startAnimation(in);
    }

    /** Opens the editor on the transcoded media list with the picker's export settings. */
    public static void openEditor(Activity activity, MediaHolder holder, ArrayList<MediaInfo> list) {
        Intent intent = new Intent(activity, ShortVideoEditActivity.class);
        intent.putExtra(ShortVideoEditActivity.EXTRA_HOLDER, holder);
        intent.putExtra(ShortVideoEditActivity.EXTRA_MEDIA, list);
        activity.startActivity(intent);
    }
}
