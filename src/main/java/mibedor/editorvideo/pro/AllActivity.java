/*
 * Home screen that sends each card tap to another screen and shows two ads. onCreate creates the
 * export folder named by ExportConfig.outputDir. It then binds every card and the settings button
 * to the one onClick switch, and starts loading a native ad and an interstitial ad. The edit,
 * video, glitch and record branches start their screen first, then show the interstitial if it has
 * finished loading. onResume asks for a fresh interstitial each time the activity comes back. Back
 * opens a two-button exit dialog instead of closing the activity.
 */
package mibedor.editorvideo.pro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.dialog.DismissExitListener;
import app.dialog.MarketLinkListener;

import common.media.config.ExportConfig;
import common.media.util.click.ClickGuard;

import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.calralio.facerecorder.recorder.activity.ShortVideoRecordActivity;
import com.torlalin.videoleap.maker.MediaActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import java.io.File;

import mibedor.editorvideo.pro.quavoro.GlitchMediaActivity;

import videoeditor.myvideo.MyVideo;

public class AllActivity extends Activity implements View.OnClickListener {
    /**
     * View fields are filled by onCreate. nativeAdCard stays hidden until the native ad reports it
     * has loaded.
     */
    public CardView nativeAdCard;
    public NativeAd nativeAd;
    /**
     * Created in onCreate and reused across clicks. Each show is guarded by isAdLoaded and wrapped
     * in a try block, so an ad failure does not stop the screen change already started.
     */
    public InterstitialAd interstitialAd;
    public CardView videoCard;
    public CardView recordCard;
    public CardView myVideoCard;
    public CardView editCard;
    public CardView glitchCard;
    public CardView rateCard;
    public ImageButton settingsButton;
    /**
     * Export folder path with a trailing slash, set in the constructor from ExportConfig.outputDir
     * so it is ready when onCreate checks the directory.
     */
    public String outputDir;

    public AllActivity() {
        outputDir = ExportConfig.outputDir+"/";
    }

    /**
     * Used by both the edit and video cards. It opens MediaActivity with fixed extras plus crop
     * mode and quality from ExportConfig.VideoParams, then shows the interstitial if one is
     * loaded.
     */
    public final void openMediaActivity() {
        Intent intent = new Intent(AllActivity.this, MediaActivity.class);
        // The glitch branch in onClick sends this same set of keys and values to
        // GlitchMediaActivity.
        intent.putExtra("video_ratio", 3);
        intent.putExtra("crop_mode", ExportConfig.VideoParams.cropMode);
        intent.putExtra("video_quality", ExportConfig.VideoParams.quality);
        intent.putExtra("video_framerate", 25);
        intent.putExtra("video_gop", 125);
        intent.putExtra("video_bitrate", 0);
        intent.putExtra("entrance", "community");

        // The next screen is started before the ad is shown. Exceptions from the ad calls are
        // swallowed, so navigation goes ahead either way.
        startActivity(intent);
        try {
            if (interstitialAd.isAdLoaded())
                interstitialAd.show();
        } catch (Exception e) {
        }

    }

    @Override
    public void onBackPressed() {
        // Exit confirmation dialog. It is not cancelable, so back or an outside tap leaves it open
        // and only its two buttons act.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.exitpriv);
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        // Width comes from the system display metrics. On screens at least 720 px wide the dialog
        // is 320 dp, so density 2.0 gives 640 px; narrower screens use the full width.
        if (Resources.getSystem().getDisplayMetrics().widthPixels >= 720)
            params.width = (int) (320 * Resources.getSystem().getDisplayMetrics().density);
        else
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        TextView yesButton = (TextView) dialog.findViewById(R.id.Yes);
        TextView noButton = (TextView) dialog.findViewById(R.id.No);
        // Each listener receives this activity and the dialog.
        yesButton.setOnClickListener(new DismissExitListener(this, dialog));
        noButton.setOnClickListener(new MarketLinkListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // One handler for every wired view, keyed by view id; the default branch ignores any other
        // id. Each branch returns early when ClickGuard.isFastClick() reports true, which drops
        // repeated taps.
        switch (view.getId()) {
            default:
                return;
            case R.id.cutvideo_settings_buton:
                if (ClickGuard.isFastClick())
                    return;
                startActivity(new Intent(AllActivity.this, CutAppSettings.class));
                return;

            case R.id.rate_card:
                if (ClickGuard.isFastClick())
                    return;
                try {
                    // Opens the app's store page through a market URI. If no app handles it,
                    // startActivity throws ActivityNotFoundException, and the catch absorbs it.
                    Uri uri = Uri.parse("market://details?id=mibedor.editorvideo.pro");
                    Intent googlePlayIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(googlePlayIntent);
                } catch (Exception e) {
                }
                return;

            // The edit and video cards behave the same, both going through openMediaActivity.
            case R.id.edit_card:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                openMediaActivity();
                return;
            case R.id.video_card:
                if (ClickGuard.isFastClick())
                    return;
                openMediaActivity();
                return;

            case R.id.record_card:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Durations are in milliseconds: 60 * 1000 gives a 60 s maximum and 15 * 1000 a 15
                // s minimum. Video limits run from 4 s to 29 s, with the crop minimum also 29 s.
                // Camera, flash, quality, codec and crop mode come from ExportConfig. The entrance
                // string matches the one sent to the editors.
                ShortVideoRecordActivity.startRecord(this, new AliyunSnapVideoParam.Builder()
                        .setResolutionMode(3)
                        .setRatioMode(2)
                        .setRecordMode(2)
                        .setBeautyLevel(80)
                        .setBeautyStatus(false)
                        .setCameraType(ExportConfig.CameraParams.cameraType)
                        .setFlashType(ExportConfig.CameraParams.flashType)
                        .setNeedClip(true)
                        .setMaxDuration(60 * 1000)
                        .setMinDuration(15 * 1000)
                        .setVideoQuality(ExportConfig.CameraParams.quality)
                        .setGop(5)
                        .setVideoCodec(ExportConfig.CameraParams.videoCodec)
                        .setMinVideoDuration(4 * 1000)
                        .setMaxVideoDuration(29 * 1000)
                        .setMinCropDuration(29 * 1000)
                        .setFrameRate(25)
                        .setCropMode(ExportConfig.CropParams.cropMode)
                        .build(),"community");
                try {
                    if (interstitialAd.isAdLoaded())
                        interstitialAd.show();
                } catch (Exception e) {
                }
                return;

            case R.id.glitch_card:
                if (ClickGuard.isFastClick())
                    return;
                // Same extras as openMediaActivity, sent to GlitchMediaActivity, followed by the
                // same guarded interstitial show.
                Intent intent = new Intent(this, GlitchMediaActivity.class);
                intent.putExtra("video_ratio", 3);
                intent.putExtra("crop_mode", ExportConfig.VideoParams.cropMode);
                intent.putExtra("video_quality", ExportConfig.VideoParams.quality);
                intent.putExtra("video_framerate", 25);
                intent.putExtra("video_gop", 125);
                intent.putExtra("video_bitrate", 0);
                intent.putExtra("entrance", "community");
                startActivity(intent);
                try {
                    if (interstitialAd.isAdLoaded())
                        interstitialAd.show();
                } catch (Exception e) {
                }
                return;

            case R.id.myvideo_card:
                if (ClickGuard.isFastClick())
                    return;
                startActivity(new Intent(AllActivity.this, MyVideo.class));
                return;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cut_all);
        // Creates the output folder if it is absent. mkdirs also creates missing parents, and its
        // result is not checked.
        File directory = new File(outputDir);
        if (!directory.exists())
            directory.mkdirs();
        nativeAdCard = (CardView) findViewById(R.id.cutvideo_native_card);
        // Hidden until onAdLoaded runs, so a failed or slow ad leaves no empty card.
        nativeAdCard.setVisibility(View.GONE);
        recordCard = (CardView) findViewById(R.id.record_card);
        recordCard.setOnClickListener(this);
        videoCard = (CardView) findViewById(R.id.video_card);
        videoCard.setOnClickListener(this);
        myVideoCard = (CardView) findViewById(R.id.myvideo_card);
        myVideoCard.setOnClickListener(this);
        editCard = (CardView) findViewById(R.id.edit_card);
        editCard.setOnClickListener(this);
        glitchCard = (CardView) findViewById(R.id.glitch_card);
        glitchCard.setOnClickListener(this);
        rateCard = (CardView) findViewById(R.id.rate_card);
        rateCard.setOnClickListener(this);
        settingsButton = (ImageButton) findViewById(R.id.cutvideo_settings_buton);
        settingsButton.setOnClickListener(this);

        nativeAd = new NativeAd(this, "NATIVE_AD_PLACEMENT_ID");
        NativeAdListener nativeAdListener =
                new NativeAdListener() {
                    // Shows the card and renders the ad into native_ad_container at full width and
                    // a fixed height of 800 px.
                    public void onAdLoaded(Ad ad) {
                        nativeAdCard.setVisibility(View.VISIBLE);
                        View adView = NativeAdView.render(
                                AllActivity.this, nativeAd);
                        ((LinearLayout) findViewById(R.id.native_ad_container)).addView(adView,
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                 800));
                    }

                    public void onMediaDownloaded(Ad ad) {
                    }

                    public void onError(Ad ad, AdError adError) {
                        // On failure the card is hidden again.
                        nativeAdCard.setVisibility(View.GONE);
                    }
                    public void onAdClicked(Ad ad) {
                    }
                    public void onLoggingImpression(Ad ad) {
                    }
                };
        // Starts the asynchronous load with the listener attached and media caching set to ALL.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());

        // Loaded here and again in onResume. openMediaActivity and the record and glitch branches
        // show it only when isAdLoaded is true.
        interstitialAd = new InterstitialAd(this,"INTERSTITIAL_AD_PLACEMENT_ID");
        interstitialAd.loadAd();
    }

    @Override
    public void onDestroy() {
        // Releases the interstitial before teardown. The null check covers an onCreate that failed
        // before assigning it.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Requests another interstitial on every resume, including the first one right after
        // onCreate. Failures are ignored.
        try {
            interstitialAd.loadAd();
        } catch (Exception e) {
        }
        super.onResume();
    }
}
