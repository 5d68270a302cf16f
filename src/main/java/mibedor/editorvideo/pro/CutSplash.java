/*
 * Splash screen that fades its layout in over 2 s and then decides where to go. When the fade
 * ends, animationEnd is set. On API 23 and up, write-storage permission then chooses between
 * AllActivity and CutAppPermission; older versions go straight to AllActivity. The fade pauses in
 * onStop and resumes in onRestart. onDestroy drops the animator's listeners before cancelling, so
 * a fade cut short by destruction opens no screen.
 */
package mibedor.editorvideo.pro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

public class CutSplash extends Activity {
    public ObjectAnimator fadeAnimator;
    /**
     * Set once the fade finishes; proceedToMain does nothing while it is false.
     */
    public boolean animationEnd;
    public SharedPreferences prefs;

    /**
     * Static helper that takes the splash explicitly. It starts AllActivity, finishes the splash
     * and applies the in and out transition, which must follow startActivity or finish to take
     * effect.
     */
    public static void proceedToMain(CutSplash splashActivity) {
                Log.e("SplashActivity", "isAniminEnd" + splashActivity.animationEnd);
        if (splashActivity.animationEnd) {
            splashActivity.startActivity(new Intent(splashActivity, AllActivity.class));
            splashActivity.finish();
            splashActivity.overridePendingTransition(R.anim.in_activity, R.anim.out_activity);
        }
    }

    @Override
    public void onBackPressed() {
        // Back just finishes the splash. onDestroy then removes the animator listeners, so no
        // screen opens afterwards.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen, with the screen kept on during the splash. The keep-on flag is cleared
        // again in both onStop and onDestroy.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cut_splash);
        prefs = getSharedPreferences("myadpref_l", MODE_PRIVATE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        prefs.getInt("adcount_l", 1);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.splash_relative_layout);
        // Animates the root layout's alpha from 0 to 1 over 2000 ms. The listener is added right
        // after start, before the end callback can fire on a later frame.
        fadeAnimator = ObjectAnimator.ofFloat(relativeLayout, "alpha", 0.0f, 1.0f);
        fadeAnimator.setDuration(2000);
        fadeAnimator.start();
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationEnd = true;
                Log.e("===1===", "==");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean granted;
                    // When granted the permission screen is skipped.
                    if (ContextCompat.checkSelfPermission(CutSplash.this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                    } else {
                        granted = false;
                    }
                    if (granted) {
                        proceedToMain(CutSplash.this);
                    } else if (animationEnd) {
                        // The permission screen replaces the splash using the same transition as
                        // proceedToMain.
                        Intent i = new Intent(CutSplash.this, CutAppPermission.class);
                        CutSplash.this.startActivity(i);
                        CutSplash.this.finish();
                        CutSplash.this.overridePendingTransition(R.anim.in_activity, R.anim.out_activity);
                    }
                } else {
                    Log.e("===2===", "==");
                    proceedToMain(CutSplash.this);
                }
            }
        });
    }

    /**
     * Cancelling here also fires onAnimationEnd, so listeners are removed first to drop that
     * callback.
     */
    @Override
    public void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
        if (fadeAnimator != null) {
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    /**
     * Pausing when the screen stops holds the fade, so leaving the app does not navigate;
     * onRestart goes on with it.
     */
    @Override
    public void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
        if (fadeAnimator != null) {
            fadeAnimator.pause();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (fadeAnimator != null) {
            fadeAnimator.resume();
        }
    }
}
