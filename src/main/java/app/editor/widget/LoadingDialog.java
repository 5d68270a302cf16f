/*
 * Full-width dialog that cannot be cancelled, pinned to the top of the screen, with a spinning
 * loading image. onCreate, which Dialog runs on the first show, inflates the layout and starts the
 * spin. show restarts the spin and dismiss stops it, so a reused dialog spins again each time it
 * is shown.
 */
package app.editor.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.torlalin.videoleap.maker.R;

public class LoadingDialog extends Dialog {

    /**
     * Window height in pixels; 0 means the full display height.
     */
    public final int height;
    public Context context;
    public ImageView loadingImage;

    public LoadingDialog(Context context, int height){
        super(context, R.style.LoadingDialog);
        this.context = context;
        this.height = height;
    }

    public final void startRotation() {
        // One turn every 800 ms at constant speed around the image's center, repeated without end.
        RotateAnimation rotate = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatMode(Animation.RESTART);
        rotate.setRepeatCount(Animation.INFINITE);
        // Does not start when an animation is already attached, so the calls from onCreate and
        // from show during the first show do not stack. dismiss clears the animation, so the next
        // show starts it again.
        if (loadingImage.getAnimation()== null) {
            loadingImage.startAnimation(rotate);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // If the dialog has never been shown, onCreate has not run and the image is still null.
        if (loadingImage != null) {
            loadingImage.clearAnimation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(context).inflate(R.layout.alivc_editor_crop_loading_dialog, null, false);
        loadingImage = (ImageView)v.findViewById(R.id.loading_image);
        loadingImage.setImageResource(R.drawable.ic_loading_video_filter);
        // 开始动画
        startRotation();
        // 加载布局文件
        setContentView(v);

        Window dialogWindow = getWindow();
        // Width is the full display width, and height is the given value or the full display
        // height when it is 0.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        lp.width = metric.widthPixels;
        if (height == 0) {
            lp.height = metric.heightPixels;
        } else {
            lp.height = height;
        }
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);
        // Back presses do not close the dialog; only dismiss does.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        if (loadingImage != null) {
            startRotation();
        }
    }
}
