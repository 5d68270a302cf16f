/*
 * Robolectric tests of the chooser panel in the short-video editor screen. editor() starts the
 * activity with one media item, drains the main looper and returns its edit view, and animate()
 * moves the looper 400 ms on so panel animations end. Tests open a chooser with the music button
 * or showChooser. They check how the preview, bars, list, toolbar, playback and paint canvas
 * change, and how close puts them back.
 */
package app.editor.chooser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import app.ui.UiUtils;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.editor.model.clip.EditPageType;
import app.editor.model.clip.EditEffect;

import com.calralio.videoeditor.base.MediaInfo;
import com.torlalin.videoleap.maker.R;
import com.torlalin.videoleap.maker.ShortVideoEditActivity;
import com.torlalin.videoleap.maker.effects.audiomix.MusicChooser;
import com.torlalin.videoleap.maker.effects.control.BaseChooser;
import com.torlalin.videoleap.maker.view.ShortVideoEditView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import videokit.ui.media.MediaHolder;

@RunWith(RobolectricTestRunner.class)
public class ChooserPanelControllerTest {

    static ShortVideoEditView editor() {
        MediaInfo info = new MediaInfo();
        info.filePath = "/a.mp4";
        ArrayList<MediaInfo> list = new ArrayList<>();
        list.add(info);
        MediaHolder holder = new MediaHolder();
        holder.ratio = 2;
        Intent intent = new Intent().putExtra(ShortVideoEditActivity.EXTRA_HOLDER, holder).putExtra(ShortVideoEditActivity.EXTRA_MEDIA, list);
        ShortVideoEditView v = Robolectric.buildActivity(ShortVideoEditActivity.class, intent).setup().get().editView;
        // Runs posted layout and setup work so contentView has a size before the tests read it.
        shadowOf(Looper.getMainLooper()).idle();
        return v;
    }

    static void animate() {
        // The tests rely on the show and hide animations ending within these 400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void musicChooserShrinksPreviewMovesBarsAndCloseRestores() {
        ShortVideoEditView v = editor();
        ChooserPanelController p = v.panel;
        // Saves the size and the 44 dp top margin before opening, so the test can check the exact
        // restore.
        int w = p.contentView.getWidth(), h = p.contentView.getHeight(), top = UiUtils.dpToPx(v.getContext(), 44);
        v.findViewById(R.id.edit_music).performClick();
        // Opening pauses playback and marks it for restore at once, before the animation runs.
        assertTrue(v.pendingRestore);
        assertFalse(v.editor.isPlaying());
        animate();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) p.contentView.getLayoutParams();
        assertTrue(p.currentChooser instanceof MusicChooser);
        assertSame(v, p.currentChooser.getParent());
        // The preview shrinks by the panel's scale on both sides and moves to a 10 dp top margin.
        // The close view shares the same layout params object.
        assertEquals((int) (h * ChooserPanelController.scale), lp.height);
        assertEquals((int) (w * ChooserPanelController.scale), lp.width);
        assertEquals(UiUtils.dpToPx(v.getContext(), 10), lp.topMargin);
        assertSame(lp, p.closeView.getLayoutParams());
        // Both bars slide by the same negative offset, that is, upward.
        assertTrue(p.targetTranslation < 0);
        assertEquals(p.targetTranslation, p.topBar.getTranslationY(), 0);
        assertEquals(p.targetTranslation, p.bottomBar.getTranslationY(), 0);
        assertEquals(View.GONE, p.listContainer.getVisibility());
        assertEquals(View.GONE, p.toolbar.getVisibility());

        BaseChooser music = p.currentChooser;
        // Closing must detach the chooser and destroy its view. It restores the saved height and
        // margin, resets the bars and visibility, and resumes playback with restoreFlag set.
        p.closeView.performClick();
        animate();
        assertNull(p.currentChooser);
        assertNull(music.getParent());
        assertTrue(((MusicChooser) music).chooseView.destroyed);
        assertEquals(h, lp.height);
        assertEquals(top, lp.topMargin);
        assertEquals(0, p.topBar.getTranslationY(), 0);
        assertEquals(0, p.bottomBar.getTranslationY(), 0);
        assertEquals(View.VISIBLE, p.listContainer.getVisibility());
        assertEquals(View.VISIBLE, p.toolbar.getVisibility());
        assertTrue(v.editor.isPlaying() && v.restoreFlag);
        assertFalse(v.pendingRestore);
        assertEquals(View.VISIBLE, v.controlView.getVisibility());
    }

    @Test
    public void secondShowIsIgnoredWhileOneChooserIsOpen() {
        ShortVideoEditView v = editor();
        v.findViewById(R.id.edit_music).performClick();
        BaseChooser first = v.panel.currentChooser;
        // A chooser shown while another is open is dropped and never attached.
        BaseChooser second = new BaseChooser(v.getContext());
        v.panel.showChooser(second);
        animate();
        assertSame(first, v.panel.currentChooser);
        assertNull(second.getParent());
    }

    @Test
    public void paintPageMovesItsCanvasIntoTheShrunkPreview() {
        ShortVideoEditView v = editor();
        // With the paint page selected, opening a chooser moves the paint canvas into
        // canvasContainer and detaches it from its controller. The size is set to 5 dp converted
        // to pixels with rounding.
        v.selectedEffect = new EditEffect(EditPageType.PAINT.ordinal());
        v.panel.showChooser(new BaseChooser(v.getContext()));
        animate();
        assertSame(v.canvasContainer, v.canvasController.getCanvas().getParent());
        assertFalse(v.canvasController.attached);
        assertEquals(5 * v.getResources().getDisplayMetrics().density + 0.5f, v.canvasController.currentSize, 0);
    }
}
