/*
 * Places the cached logo image as a watermark, a tail watermark, or both on the editor. Sizes and
 * positions are given as fractions of the preview view's width and height, so the preview must be
 * laid out before run.
 */
package app.editor.tail;

import app.ui.UiUtils;

import com.aliyun.common.utils.StorageUtils;
import com.torlalin.videoleap.maker.R;
import com.torlalin.videoleap.maker.view.ShortVideoEditView;

/**
 * 水印任务类
 */
public class TailWatermarkTask implements Runnable {

    public final ShortVideoEditView view;

    public TailWatermarkTask(ShortVideoEditView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int outputWidth = view.videoParam.getOutputWidth();
        int outputHeight = view.videoParam.getOutputHeight();
        int logoWidth = UiUtils.dpToPx(view.getContext(), 30);
        int logoHeight = UiUtils.dpToPx(view.getContext(), 30);
        // A live bitmap's real size replaces the default of UiUtils.dpToPx(context, 30) on both
        // sides.
        if (view.watermarkBitmap != null && !view.watermarkBitmap.isRecycled()) {
            logoWidth = view.watermarkBitmap.getWidth();
            logoHeight = view.watermarkBitmap.getHeight();
        }
        float y = 0;
        // Tall outputs, where height over width is above 1.5 (for example 720x1280, about 1.78),
        // get a y offset that adds the 56 margin dimension. Other outputs, such as 720x720, get
        // logoHeight / 3 over the preview height. logoHeight/2 is integer division.
        if (((float)outputHeight/(float)outputWidth) > 1.5) {
            y = (logoHeight/2 + view.getContext().getResources().getDimensionPixelSize(R.dimen.aliyun_margin_56)) / 1.5f/view.previewView.getHeight();
        } else {
            y = (logoHeight / 1.5f / view.previewView.getHeight()) / 2;
        }
        if (view.hasWaterMark) {
            // The watermark is drawn at 40% of the logo's size. For example, a logo width of 90 on
            // a 1080-wide preview gives a width of 36/1080 and an x of (90 / 1.5 / 1080) / 2 =
            // 30/1080.
            view.editor.applyWaterMark(StorageUtils.getCacheDirectory(view.getContext()) + "/AliyunEditorDemo/tail/logo.png",  (logoWidth * 0.5f * 0.8f) / view.previewView.getWidth(), (logoHeight * 0.5f * 0.8f) / view.previewView.getHeight(), (logoWidth / 1.5f / view.previewView.getWidth()) / 2, y);
        }
        if (view.hasTailWaterMark) {
            // The tail watermark keeps the logo's full size, as a fraction of the preview, and is
            // centered at 0.5, 0.5.
            view.editor.addTailWaterMark(StorageUtils.getCacheDirectory(view.getContext()) + "/AliyunEditorDemo/tail/logo.png",(float)logoWidth / view.previewView.getWidth(),(float)logoHeight / view.previewView.getHeight(),0.5f,0.5f,2000000);
        }
    }
}
