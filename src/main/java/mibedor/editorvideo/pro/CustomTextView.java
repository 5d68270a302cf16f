/*
 * Text view that applies a font from the app's assets, with the asset path given by the first
 * attribute of the CustomTextView styleable.
 */
package mibedor.editorvideo.pro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {

    /**
     * Instances built in code have no attributes, so no custom font is loaded.
     */
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTypeface(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadTypeface(context, attrs);
    }

    /**
     * Reads the asset path at index 0 and loads it. If loading throws, the error is logged and the
     * default typeface stays. The TypedArray is recycled on both paths.
     */
    public final void loadTypeface(Context context, AttributeSet attrs) {
        Typeface tf;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        String str = a.getString(0);
        try {
            tf = Typeface.createFromAsset(context.getAssets(), str);
        } catch (Exception e) {
            Log.e("TextView", "Could not get typeface: " + e.getMessage());
            a.recycle();
            return;
        }
        setTypeface(tf);
        a.recycle();
    }
}
