/*
 * Slides a chooser panel in from the bottom of a RelativeLayout and back out, while moving the top
 * and bottom bars up by one shared offset and shrinking the content view to make room. showChooser
 * reads margins and sizes into the public fields, animates the bars and the list container, runs
 * an ExpandAnimationListener from 1 down to the computed scale, and adds the chooser. hideChooser
 * runs the same steps in reverse, with a CollapseAnimationListener going from scale back to 1.
 * Both listeners read the fields and the static scale, so those must still hold the values set by
 * the last showChooser. Only one chooser is held at a time, in currentChooser.
 */
package app.editor.chooser;

import app.ui.UiUtils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import app.ui.anim.HideOnAnimationEnd;

import com.torlalin.videoleap.maker.R;
import com.torlalin.videoleap.maker.effects.audiomix.MusicChooser;
import com.torlalin.videoleap.maker.effects.control.BaseChooser;

/**
 * 负责播放器缩放动画
 */
public class ChooserPanelController {

    /**
     * Shrink factor both animation listeners use as the end point of the content resize.
     * showChooser overwrites it, so hideChooser grows back from whatever the last showChooser
     * chose, or from 0.6 if none has scaled yet.
     */
    public static float scale = 0.6f;
    public int topMargin;
    public RelativeLayout container;
    public ViewGroup listContainer;
    public View contentView;
    public View toolbar;
    public View closeView;

    /**
     * Lower bound for the bar shift. The bars move only when targetTranslation lies strictly
     * between this and 0: -498 moves them, while -1200, or any value of 0 or above, leaves them
     * still.
     */
    public int minTranslation = -1000;
    public View topBar;
    public View bottomBar;
    /**
     * Distance the content's top margin travels while scaling. For example, if the 10 dp value is
     * 30 px and topMargin is 50, this is 20.
     */
    public int topOffset;
    public int initialHeight;
    public int initialWidth;
    public int targetTranslation;
    public int containerHeight;
    public int chooserHeight;
    public int bottomMargin;
    /**
     * Non-null while a chooser is shown; both public methods test it so that show and hide stay
     * paired.
     */
    public BaseChooser currentChooser;

    public interface PanelListener {

    }

    /**
     * When set, this must be an EditViewCallback, because both animation listeners cast it to that
     * type on their last frame.
     */
    public PanelListener panelListener;

    public ChooserPanelController(RelativeLayout container, ViewGroup listContainer, View video, View toolbar, View close, View topBar, View bottomBar) {
        this.container = container;
        this.listContainer = listContainer;
        this.contentView = video;
        this.closeView = close;
        this.toolbar = toolbar;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
    }

    /**
     * 隐藏选择器
     */
    public void hideChooser() {
        // Nothing is shown, so there is nothing to reverse.
        if (currentChooser == null) {
            return;
        }
        UiUtils.slideIn(toolbar);
        toolbar.setVisibility(View.VISIBLE);
        if (currentChooser.shouldHideListContainer()) {
            // Slides the list container from one of its own heights above back into place, undoing
            // the upward slide done in showChooser.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0);
            translateAnimation.setDuration(250);
            listContainer.startAnimation(translateAnimation);
            //外部布局重新显示
            listContainer.setVisibility(View.VISIBLE);
            // showChooser made the children unclickable so they could not be hit while hidden;
            // this makes them clickable again.
            int childCount = listContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = listContainer.getChildAt(i);
                child.setClickable(true);
            }
        }
        // Uses the same range test as showChooser, so the bars are moved back only if they were
        // moved out.
        if (minTranslation < targetTranslation && targetTranslation < 0) {
            ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topBar, "translationY", targetTranslation, 0);
            topAnimator.setDuration(250);
            topAnimator.start();
        }
        if (minTranslation < targetTranslation && targetTranslation < 0) {
            ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY", targetTranslation, 0);
            bottomAnimator.setDuration(250);
            bottomAnimator.start();
        }
        if (currentChooser.shouldScaleContent()) {
            // Runs from the scale stored by the last showChooser back to full size; the listener
            // resets the size and top margin on each frame.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(scale,1);
            valueAnimator.setDuration(250);
            valueAnimator.addUpdateListener(new CollapseAnimationListener(this));
            valueAnimator.start();
        }
        //选择器退出动画
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1);
        translateAnimation.setDuration(250);
        currentChooser.startAnimation(translateAnimation);
        //视图后退
        BaseChooser chooser = currentChooser;
        // The chooser is detached right after its slide-out starts. onRemove follows, and
        // currentChooser is cleared last so showChooser will accept a new chooser.
        ViewParent parent = chooser.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(chooser);
        }
        chooser.onRemove();
        currentChooser = null;
    }

    /**
     * 显示选择器
     */
    public void showChooser(BaseChooser chooser) {
        // A chooser is already showing, so hideChooser must run first.
        if (currentChooser != null) {
            return;
        }
        ViewGroup.LayoutParams localLayoutParams = topBar.getLayoutParams();
        toolbar.setVisibility(View.GONE);
        // The bar shift is based on the top bar's bottom margin. The aliyun_margin_44 dimension is
        // the fallback when the bar's params carry no margins.
        if (localLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) localLayoutParams;
            bottomMargin = marginLayoutParams.bottomMargin;
        } else {
            bottomMargin = container.getContext().getResources().getDimensionPixelSize(R.dimen.aliyun_margin_44);
        }
        ViewGroup.LayoutParams verticalLayoutParams = contentView.getLayoutParams();
        if (verticalLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) verticalLayoutParams;
            topMargin = p.topMargin;
        } else {
            topMargin = 0;
        }
        // Sizes are read here, so the views must already be laid out; both listeners scale from
        // these captured values.
        containerHeight = container.getHeight();
        initialWidth = contentView.getWidth();
        initialHeight = contentView.getHeight();
        chooserHeight = chooser.getCalculateHeight();

        topOffset = (int) Math.abs(UiUtils.dpToPx(container.getContext(), 10) - topMargin);
        // Example, if UiUtils.dpToPx returns 30: bottomMargin 132 and chooserHeight 600 give
        // 132 - 30 - 600 = -498, so both bars move up 498 px.
        targetTranslation = bottomMargin - UiUtils.dpToPx(container.getContext(), 10) - chooserHeight;
        if (minTranslation < targetTranslation && targetTranslation < 0) {
            ObjectAnimator topAnimator = ObjectAnimator.ofFloat(topBar, "translationY", 0, targetTranslation);
            topAnimator.setDuration(250);
            topAnimator.start();
        }

        if (minTranslation < targetTranslation && targetTranslation < 0) {
            ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY", 0, targetTranslation);
            bottomAnimator.setDuration(250);
            bottomAnimator.start();
        }

        if (currentChooser == chooser) {
            return;
        }
        //外部布局消失
        if (chooser.shouldHideListContainer()) {
            TranslateAnimation translateAnimation2 = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f);
            translateAnimation2.setDuration(250);
            translateAnimation2.setAnimationListener(new HideOnAnimationEnd(listContainer));
            listContainer.startAnimation(translateAnimation2);
            int childCount = listContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = listContainer.getChildAt(i);
                child.setClickable(false);
            }
        }
        //视图缩小
        if(chooser.shouldScaleContent()) {
            // Room left above the chooser, divided by the content height. For example, if the 20
            // dp value is 60 px, then containerHeight 1800, chooserHeight 600 and initialHeight
            // 1500 give 1140 / 1500 = 0.76. With initialHeight 1200 the result is 0.95, which
            // meets the cap.
            float scale = (containerHeight - chooserHeight - UiUtils.dpToPx(container.getContext(),20)) / (float) initialHeight;
            if (scale >= 0.95f) {
                scale = 0.95f;
            }
            // Stored before the animator starts, so ExpandAnimationListener can find its last
            // frame by equality with this value and hideChooser can reverse from it.
            ChooserPanelController.scale = scale;
            //视图缩小动画
            ValueAnimator va = ValueAnimator.ofFloat(1, scale);
            va.setDuration(250);
            va.addUpdateListener(new ExpandAnimationListener(this));
            va.start();
        }
        //选择器进入动画
        RelativeLayout.LayoutParams layoutParams = null;
        // A MusicChooser fills the container's height and other choosers wrap their content; both
        // are aligned to the container's bottom edge.
        if (chooser instanceof MusicChooser) {
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        container.addView(chooser, layoutParams);
        UiUtils.slideIn(chooser);
        currentChooser = chooser;
    }
}
