package mibedor.editorvideo.pro;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmokeTest {
    @Test
    public void resources() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("Video Editor Pro", c.getString(2131820575));
        assertEquals("Video Editor Pro", c.getString(com.alibaba.sdk.android.oss_android_sdk.R.string.app_name));
    }
}
