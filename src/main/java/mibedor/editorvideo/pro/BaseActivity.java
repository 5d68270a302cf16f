/*
 * Base for AppCompat screens that turns on window content transitions. requestFeature runs before
 * super.onCreate because window features must be requested before any content is set.
 */
package mibedor.editorvideo.pro;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ColorHolder;
import app.dialog.ColorPalette;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        ColorPalette colors = ColorHolder.DEFAULT;
    }
}
