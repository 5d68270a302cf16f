/*
 * Mutable bag of public settings for a bubble-style progress control: range and value, visibility
 * and interaction flags, colors, sizes, tick labels and drawables. The constructor reads the
 * Context to turn default dimensions from dp and sp into pixels, and copyFrom overwrites every
 * field from another instance so one set of settings can seed another.
 */
package app.beauty.bubble;

import app.ui.UiUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class BubbleOptions {
    public Context context;
    public int type = 0;

    /**
     * Nothing keeps minProgress below maxProgress or progress inside that range; callers must hold
     * that order themselves.
     */
    public float maxProgress = 100;
    public float minProgress = 0;
    public float progress = 0;

    public boolean showTip = false;
    public boolean showBubble = false;
    public boolean animated = false;
    public boolean enabled = true;
    public int orientation = 0;
    public boolean clickable = true;
    public boolean autoHide = false;
    /**
     * Colors are packed ARGB ints, parsed by Color.parseColor once per instance.
     */
    public int fillColor = Color.parseColor("#FF4081");
    public int textColor = Color.parseColor("#FFFFFF");
    /**
     * Holds pixels, not sp, because BubbleView passes it straight to Paint.setTextSize.
     */
    public int textSize;
    public View anchorView = null;
    public View targetView = null;
    public int horizontalPadding;
    public int verticalPadding;
    public int trackColor = Color.parseColor("#D7D7D7");
    public int progressColor = Color.parseColor("#FF4081");
    public boolean visible = true;
    public int tickCount = 5;
    public int stepSize = 1;
    public int cornerRadius;
    public int thumbColor = Color.parseColor("#FF4081");
    public boolean showMark = false;
    public boolean reverse = false;
    public Drawable thumbDrawable = null;
    public int tickTextSize;
    public int tickTextColor = Color.parseColor("#FF4081");
    public String startText = null;
    public String endText = null;
    public CharSequence[] tickLabels = null;
    public Typeface typeface = Typeface.DEFAULT;
    public int markColor = Color.parseColor("#FF4081");
    public int thumbSize;
    public Drawable background = null;
    public boolean mirror = false;

    /**
     * The context must be non-null, since its resources are read at once. The sp sizes round to
     * nearest by adding 0.5 before the int cast: a scaledDensity of 1.5 gives 19.5 + 0.5 = 20 px.
     */
    public BubbleOptions(Context context) {
        this.context = context;
        // 13sp converted to px
        textSize = (int) (context.getResources().getDisplayMetrics().scaledDensity * 13.0F + 0.5F);
        horizontalPadding = UiUtils.dpToPx(this.context, 2);
        verticalPadding = UiUtils.dpToPx(this.context, 2);
        cornerRadius = UiUtils.dpToPx(this.context, 10);
        // 13sp converted to px
        tickTextSize = (int) (this.context.getResources().getDisplayMetrics().scaledDensity * 13.0F + 0.5F);
        thumbSize = UiUtils.dpToPx(this.context, 14);

    }

    /**
     * Plain field assignment, so the context, views, drawables, typeface and tickLabels array end
     * up shared with other rather than duplicated. Returns this so it can be chained after a
     * constructor call; other must be non-null.
     */
    public BubbleOptions copyFrom(BubbleOptions other) {
        this.context = other.context;
        this.type = other.type;
        this.maxProgress = other.maxProgress;
        this.minProgress = other.minProgress;
        this.progress = other.progress;
        this.showTip = other.showTip;
        this.showBubble = other.showBubble;
        this.animated = other.animated;
        this.enabled = other.enabled;
        this.orientation = other.orientation;
        this.clickable = other.clickable;
        this.autoHide = other.autoHide;
        this.fillColor = other.fillColor;
        this.textColor = other.textColor;
        this.textSize = other.textSize;
        this.anchorView = other.anchorView;
        this.targetView = other.targetView;
        this.horizontalPadding = other.horizontalPadding;
        this.verticalPadding = other.verticalPadding;
        this.trackColor = other.trackColor;
        this.progressColor = other.progressColor;
        this.visible = other.visible;
        this.tickCount = other.tickCount;
        this.stepSize = other.stepSize;
        this.cornerRadius = other.cornerRadius;
        this.thumbColor = other.thumbColor;
        this.showMark = other.showMark;
        this.reverse = other.reverse;
        this.thumbDrawable = other.thumbDrawable;
        this.tickTextSize = other.tickTextSize;
        this.tickTextColor = other.tickTextColor;
        this.startText = other.startText;
        this.endText = other.endText;
        this.tickLabels = other.tickLabels;
        this.typeface = other.typeface;
        this.markColor = other.markColor;
        this.thumbSize =other.thumbSize;
        this.background = other.background;
        this.mirror = other.mirror;
        return this;
    }
}
