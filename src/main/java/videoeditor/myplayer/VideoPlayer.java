/*
 * Plays one saved video file, whose path comes from the "video_path" intent extra, and shows its
 * path, size, resolution, duration and extension under the player. onCreate wires every button to
 * onClick, which branches on the clicked view: delete asks for confirmation, shows a spinner and
 * hands deleteTask to TaskRunner, while the share buttons build a FileProvider content URI and
 * send an ACTION_SEND intent. A targeted share whose app is missing stores a code in shareTarget
 * and calls showShareDialog, which reads that code to pick the store page to open. progressDialog
 * is created in onClick and dismissed by deleteTask's callbacks, and the lifecycle methods pause,
 * resume and release the player and destroy the ads.
 */
package videoeditor.myplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

import app.listeners.BackDialogDismissListener;
import app.listeners.BackDialogConfirmListener;
import app.scheduler.TaskCallback;
import app.scheduler.TaskRunner;

import java.io.File;

import mibedor.editorvideo.pro.AllActivity;
import mibedor.editorvideo.pro.R;

/**
 * Created and shown only through an intent that carries the "video_path" string extra; the same
 * path feeds the player, the metadata reader, the file-size lookup, deletion and every share
 * intent.
 */
public class VideoPlayer extends Activity implements View.OnClickListener {
    /**
     * Absolute file path read once in onCreate; it is never reassigned, so deleteTask and the
     * share branches all act on the file that was opened.
     */
    public String videoPath;
    public VideoView videoView;

    public ImageButton backButton;
    public ImageButton shareButton;
    public ImageButton deleteButton;
    public TextView shareLabel;

    public TextView savedToText;

    public NativeAd nativeAd;

    /**
     * Stays null until the delete confirmation is accepted; deleteTask's callbacks null-check it
     * before dismissing.
     */
    public ProgressDialog progressDialog = null;
    public Handler handler = new Handler();

    public InterstitialAd interstitialAd;

    public TextView sizeText;
    public TextView infoText;
    public TextView pathText;

    public ImageButton youtubeButton;
    public ImageButton whatsappButton;
    public ImageButton facebookButton;
    public ImageButton instagramButton;

    /**
     * Written by onClick just before showShareDialog is called; any other value sends the store
     * dialog to this app's own listing.
     */
    public int shareTarget; // 1=youtube 2=facebook 3=instagram 4=whatsapp

    /**
     * Converts dp to pixels using the system display density, not the activity's context; with
     * density 2.0, dp(320) gives 640 and dp(8) gives 16. The cast truncates, so a density of 1.5
     * turns dp(7) (10.5) into 10.
     */
    public static int dp(int val) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return (int) (val * dm.density);
    }

    /**
     * NameNotFoundException means the package is not installed and is the only outcome treated as
     * false.
     */
    public boolean isAppInstalled(String packageName) {
        // getPackageInfo either returns or throws, so reaching the next line means the package is
        // installed.
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    public final void showShareDialog() {
        final Dialog dialog = new Dialog(VideoPlayer.this, R.style.FullHeightDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.view_share_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());

        // Wide screens get a fixed 320 dp dialog; narrower ones fill the width with a small
        // margin.
        int scWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        if (scWidth >= 720) {
            layoutParams.width = dp(320);
        } else {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // horizontalMargin is a fraction of the screen width, not pixels, so the 8 dp value is
            // divided by the width; at 480 px wide and density 1.5 this is 12 / 480 = 0.025.
            layoutParams.horizontalMargin = dp(8) / (float) scWidth;
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The edited copy of the window attributes only takes effect once it is set back on the
        // window.
        window.setAttributes(layoutParams);

        final TextView cancelButton = (TextView) dialog.findViewById(R.id.cat_dialog_btn_cancel);
        final TextView confirmButton = (TextView) dialog.findViewById(R.id.cat_dialog_btn_confirm);

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no app able to handle market URIs this throws; the dialog then just closes.
                try {
                    // Each branch dismisses the dialog only after startActivity returns, so a
                    // failed launch falls through to the catch, which dismisses it as well.
                    if (shareTarget == 1) {
                        Intent play_store_youtube_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.youtube"));
                        startActivity(play_store_youtube_intent);
                        dialog.dismiss();
                    } else if (shareTarget == 2) {
                        Intent play_store_fb_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.facebook.katana"));
                        startActivity(play_store_fb_intent);
                        dialog.dismiss();
                    } else if (shareTarget == 3) {
                        Intent play_store_ig_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.instagram.android"));
                        startActivity(play_store_ig_intent);
                        dialog.dismiss();
                    } else if (shareTarget == 4) {
                        Intent play_store_whatsapp_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"));
                        startActivity(play_store_whatsapp_intent);
                        dialog.dismiss();
                    } else {
                        Intent play_store_vs_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(play_store_vs_intent);
                        dialog.dismiss();
                    }
                } catch (ActivityNotFoundException e) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }


    /**
     * Pauses playback first so the video does not keep running behind the confirmation dialog;
     * what the two buttons then do is left to the listener classes, which receive this activity
     * and the dialog.
     */
    @Override
    public void onBackPressed() {
        if (videoView != null) {
            videoView.pause();
        }

        final Dialog dialog = new Dialog(VideoPlayer.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.view_back_dialog);
        // Non-cancelable, so the back key and outside taps cannot close it; only the two buttons
        // can.
        dialog.setCancelable(false);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());

        int scWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        // Same width rule as showShareDialog, but without the horizontal margin and centred
        // horizontally.
        if (scWidth >= 720) {
            layoutParams.width = dp(320);
        } else {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        window.setAttributes(layoutParams);

        final TextView cancelButton = (TextView) dialog.findViewById(R.id.cat_dialog_btn_cancel);
        final TextView confirmButton = (TextView) dialog.findViewById(R.id.cat_dialog_btn_confirm);

        cancelButton.setOnClickListener(new BackDialogDismissListener(this, dialog));
        confirmButton.setOnClickListener(new BackDialogConfirmListener(this, dialog));

        dialog.show();
    }

    /**
     * Compares the clicked view by identity with the stored button fields, so only views saved in
     * those fields and registered in onCreate reach a branch; any other view does nothing.
     */
    @Override
    public void onClick(View view) {

        if (view == backButton) {
            onBackPressed();
        } else if (view == deleteButton) {
            if (videoView != null) {
                // Playback is paused before the confirmation appears so it does not run under the
                // dialogs.
                videoView.pause();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.FullHeightDialog);
            builder.setMessage("Are you sure you want to delete this video permanently ?");

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss(); //dismiss the dialog
                    // The spinner is non-cancelable and stays up until a deleteTask callback
                    // dismisses it, which keeps the user from acting while the file is being
                    // removed.
                    progressDialog = new ProgressDialog(VideoPlayer.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("Deleting Video...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The spinner must already be showing here, because deleteTask's callbacks
                    // dismiss whatever dialog is in progressDialog at the time they run.
                    TaskRunner.execute(deleteTask);
                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        } else if (view == shareButton) {
            // FileProvider.getUriForFile maps the file to a content URI under the given authority,
            // which has to match a provider declared in the manifest, and it throws for a file
            // outside that provider's configured paths. Unlike the targeted branches below, this
            // call sits outside the try block.
            Uri uri = FileProvider.getUriForFile(VideoPlayer.this,
                    "mibedor.editorvideo.pro.provider",
                    new File(videoPath));

            try {
                String shareMessage = getResources().getString(R.string.app_name) + " App Create Your Video By - https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI
                // without holding storage permission itself.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_app_text)));
            } catch (Exception ignored) {
            }
        } else if (view == youtubeButton) {
            // Installed: share straight to that package. Not installed: set shareTarget and offer
            // its store page through showShareDialog.
            if (isAppInstalled("com.google.android.youtube")) {
                try {
                    Uri uri = FileProvider.getUriForFile(VideoPlayer.this, "mibedor.editorvideo.pro.provider", new File(videoPath));
                    String shareMessage = getResources().getString(R.string.app_name) + " App Create Your Short Video By - https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // setPackage limits the intent to this one app, so the chooser only lists that
                    // app's activities.
                    shareIntent.setPackage("com.google.android.youtube");
                    shareIntent.setType("video/*");
                    // This branch puts the promo message in EXTRA_SUBJECT and the app name in
                    // EXTRA_TITLE; the other targeted branches use the app name as the subject.
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareMessage);
                    shareIntent.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_app_text)));
                } catch (Exception ignored) {
                }
            } else {
                // Code 1 makes showShareDialog open the store page for the package checked above;
                // the other branches set 4, 2 and 3 for their own packages.
                shareTarget = 1;
                showShareDialog();
            }
        } else if (view == whatsappButton) {
            if (isAppInstalled("com.whatsapp")) {
                try {
                    Uri uri = FileProvider.getUriForFile(VideoPlayer.this, "mibedor.editorvideo.pro.provider", new File(videoPath));
                    String shareMessage = getResources().getString(R.string.app_name) + " App Create Your Short Video By - https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_app_text)));
                } catch (Exception ignored) {
                }
            } else {
                shareTarget = 4;
                showShareDialog();
            }
        } else if (view == facebookButton) {
            if (isAppInstalled("com.facebook.katana")) {
                try {
                    Uri uri = FileProvider.getUriForFile(VideoPlayer.this, "mibedor.editorvideo.pro.provider", new File(videoPath));
                    String shareMessage = getResources().getString(R.string.app_name) + " App Create Your Short Video By - https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.facebook.katana");
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_app_text)));
                } catch (Exception ignored) {
                }
            } else {
                shareTarget = 2;
                showShareDialog();
            }
        } else if (view == instagramButton) {
            if (isAppInstalled("com.instagram.android")) {
                try {
                    Uri uri = FileProvider.getUriForFile(VideoPlayer.this, "mibedor.editorvideo.pro.provider", new File(videoPath));
                    String shareMessage = getResources().getString(R.string.app_name) + " App Create Your Short Video By - https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.instagram.android");
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_app_text)));
                } catch (Exception ignored) {
                }
            } else {
                shareTarget = 3;
                showShareDialog();
            }
        }
    }

    public Runnable dismissProgressTask = new Runnable() {
        @Override
        public void run() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            handler.removeCallbacks(dismissProgressTask);
        }
    };

    /**
     * doInBackground returns whether the file is gone. MediaStore errors are swallowed, and a
     * missing file is skipped.
     */
    public TaskCallback deleteTask = new TaskCallback() {
        @Override
        public Object doInBackground() {
            // Runs as the TaskRunner work step. Deleting the file comes before removing its
            // MediaStore row, and that row is matched by its DATA column equal to videoPath.
            File file = new File(videoPath);
            if (file.exists()) {
                try {
                    file.delete();
                    Uri deleteUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    getContentResolver().delete(deleteUri, MediaStore.MediaColumns.DATA + "=?", new String[]{videoPath});

                } catch (Exception ignored) {
                }
            }

            // The result reflects the file system, not the MediaStore delete, so a row removal
            // that fails still reports true when the file itself is gone.
            return !file.exists();
        }


        @Override
        public void onSuccess(Object result) {
            // The Boolean cast relies on doInBackground always returning a Boolean. Both outcomes
            // dismiss the spinner, open AllActivity with NEW_TASK and CLEAR_TOP, and finish this
            // screen.
            if ((Boolean) result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Intent intent = new Intent(VideoPlayer.this,
                        AllActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Intent intent = new Intent(VideoPlayer.this,
                        AllActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onFail(Throwable throwable) {
            // An exception from the task closes this screen without navigating to AllActivity,
            // unlike onSuccess.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            Log.e("Error ", "=" + throwable.getMessage());
            finish();
        }

        @Override
        public void onCancel() {
            // A cancelled task, for example via the TaskRunner.cancel call in onDestroy, also only
            // dismisses the spinner and finishes.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            Log.e("Error ", "= cancel");
            finish();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or each lookup returns null
        // and the next setter throws.
        setContentView(R.layout.play_videos);
        Log.e("My Created Player", "=My Created Player=");
        videoView = (VideoView) findViewById(R.id.video_view);
        shareLabel = (TextView) findViewById(R.id.shareLabel);
        shareLabel.setText("Share");
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        deleteButton = (ImageButton) findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(this);
        savedToText = (TextView) findViewById(R.id.savedInText);
        shareButton = (ImageButton) findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);

        Intent i = getIntent();
        // If the extra is missing, videoPath is null; the label below then shows "null", and new
        // File(videoPath) further down throws NullPointerException.
        videoPath = i.getStringExtra("video_path");
        Log.e("file==", "==" + videoPath);

        savedToText.setText("Saved to: " + videoPath);

        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.loadAd();

        // Set the controller.
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent(getString(2131820575), false);
        // The controller has to be attached before setUrl and start so that its playback controls
        // track this player.
        videoView.setVideoController(controller);
        // Set the url path.
        videoView.setUrl(videoPath);

        // Start to play.
        videoView.start();
        pathText = (TextView) findViewById(R.id.folder_name);
        pathText.setText(videoPath);
        sizeText = (TextView) findViewById(R.id.folder_size);
        final File file = new File(videoPath);

        // File.length returns 0 for a missing file, so a bad path shows "0 B" here rather than
        // failing.
        long videoFileSize = file.length();

        infoText = (TextView) findViewById(R.id.folder_items);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoPath);
        // extractMetadata returns null when the key is missing; a file with no duration or video
        // track then shows 0. setDataSource throws for a path it cannot open, which is not caught
        // in onCreate.
        String durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String widthText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String heightText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        // Duration is in milliseconds, and width and height in pixels, as decimal strings.
        long videoDuration = durationText == null ? 0 : Long.parseLong(durationText);
        int width = widthText == null ? 0 : Integer.valueOf(widthText);
        int height = heightText == null ? 0 : Integer.valueOf(heightText);
        try { mediaMetadataRetriever.release(); } catch (java.io.IOException ignored) { }

        // The cast to int wraps for durations longer than Integer.MAX_VALUE ms, roughly 24.8 days.
        int durationMs = (int) videoDuration;
        // Example with 3,725,000 ms: hours = 1, totalMinutes = 62, seconds = (3,725,000 −
        // 3,720,000) / 1000 = 5, and 62 % 60 = 2, giving "01:02:05". Hours are not reduced modulo
        // anything, so 100 hours or more prints three or more digits.
        int hours = durationMs / 3600000;
        int totalMinutes = durationMs / 60000;
        // Subtracting whole minutes leaves the 0–59 seconds part; any leftover milliseconds are
        // truncated away.
        int seconds = (durationMs - totalMinutes * 60 * 1000) / 1000;
        String finalTimerString = (hours < 10 ? "0" : "") + hours + ":";
        String minutesString = (totalMinutes % 60 < 10 ? "0" : "") + (totalMinutes % 60);
        finalTimerString = finalTimerString + minutesString + ":";
        finalTimerString = seconds < 10 ? finalTimerString + "0" + seconds : finalTimerString + seconds;

        // Human-readable size with SI (base 1000) units
        String sign = videoFileSize < 0L ? "-" : "";
        // Math.abs(Long.MIN_VALUE) stays negative, so that single value is clamped to
        // Long.MAX_VALUE to keep the comparisons below positive.
        long absSize = videoFileSize == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(videoFileSize);
        String sizeString;
        if (absSize < 1000L) {
            // Below 1000 the raw signed value is printed, so the sign string is not needed in this
            // branch.
            sizeString = videoFileSize + " B";
        } else if (absSize < 999950L) {
            sizeString = String.format("%s%.1f kB", sign, absSize / 1000.0);
        } else {
            // Each larger unit first drops three digits by integer division and then applies the
            // same 999,950 cut-off; for example 1,234,567 bytes gives kiloBytes = 1234, and 1234 /
            // 1000.0 prints "1.2 MB".
            long kiloBytes = absSize / 1000L;
            if (kiloBytes < 999950L) {
                sizeString = String.format("%s%.1f MB", sign, kiloBytes / 1000.0);
            } else {
                long megaBytes = kiloBytes / 1000L;
                if (megaBytes < 999950L) {
                    sizeString = String.format("%s%.1f GB", sign, megaBytes / 1000.0);
                } else {
                    long gigaBytes = megaBytes / 1000L;
                    if (gigaBytes < 999950L) {
                        sizeString = String.format("%s%.1f TB", sign, gigaBytes / 1000.0);
                    } else {
                        long teraBytes = gigaBytes / 1000L;
                        // At the exabyte step the terabyte count is divided by 1E06 instead of
                        // shifting once more, which reaches the largest long value.
                        sizeString = teraBytes < 999950L ? String.format("%s%.1f PB", sign, teraBytes / 1000.0)
                                : String.format("%s%.1f EB", sign, teraBytes / 1E06);
                    }
                }
            }
        }
        // Width and height are 0 here when the metadata lacked them, so the label reads "… | 0x0".
        sizeText.setText(sizeString + " | " + width + "x" + height);
        String extension = "";

        try {

            if (file.exists()) {
                extension = file.getName();

                // "clip.mp4" yields ".mp4". A name with no dot makes lastIndexOf return −1,
                // substring(−1) throws, and the catch leaves extension empty.
                extension = extension.substring(extension.lastIndexOf("."));
            }
        } catch (Exception e) {
        }


        infoText.setText(finalTimerString + " | " + extension);

        youtubeButton = (ImageButton) findViewById(R.id.btn_youtube);
        youtubeButton.setOnClickListener(this);
        whatsappButton = (ImageButton) findViewById(R.id.btn_whatsapp);
        whatsappButton.setOnClickListener(this);
        facebookButton = (ImageButton) findViewById(R.id.btn_facebook);
        facebookButton.setOnClickListener(this);
        instagramButton = (ImageButton) findViewById(R.id.btn_instagram);
        instagramButton.setOnClickListener(this);
        // The share button was already found and wired earlier in onCreate; this repeat binds the
        // same view to the same listener again.
        shareButton = (ImageButton) findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);

        // Any exception from creating or loading the native ad is swallowed, so the screen still
        // works without it.
        try {
            nativeAd = new NativeAd(VideoPlayer.this, "YOUR_NATIVE_PLACEMENT_ID");

            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Runs when the ad loads: it renders a template view with the app's background
                    // colour and appends it to the R.id.nativeAd container at full width and a
                    // fixed 800 px height.
                    NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes().setBackgroundColor(getApplicationContext().getResources().getColor(R.color.fbColor));

                    View adView = NativeAdView.render(VideoPlayer.this, nativeAd, viewAttributes);
                    LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.nativeAd);

                    nativeAdContainer.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            // MediaCacheFlag.ALL asks the ad library to pre-cache the ad's media before reporting
            // it as loaded.
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                            .build());
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onDestroy() {

        // Both ad objects are destroyed here so they stop their work once the activity goes away.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        // Cancelling through TaskRunner here lets deleteTask end through its onCancel callback
        // instead of running its success path against a destroyed activity.
        TaskRunner.cancel(deleteTask);
        if (videoView != null) {
            // Releasing the player frees its decoder and surface; this happens before
            // super.onDestroy.
            videoView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Playback follows the activity lifecycle: it pauses whenever the screen leaves the
        // foreground.
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            // Playback resumes on every return to the foreground, including right after onCreate
            // has already started it.
            videoView.resume();
        }
    }
}
