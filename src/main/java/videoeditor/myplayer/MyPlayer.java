/*
 * Plays one saved video whose file path arrives in the launching Intent, shows its size,
 * resolution, duration and extension, and lets the user share or delete it. onCreate reads the
 * path, starts playback, reads the metadata and routes every button to the single onClick
 * dispatcher, then starts loading a native ad into a container. Share buttons send the file
 * through a FileProvider URI; when a target app is missing, onClick stores a code in targetApp,
 * and showInstallDialog reads it to pick a store page. Deletion asks for confirmation, shows
 * progressDialog, then hands deleteCallback to TaskRunner, whose result callbacks dismiss that
 * dialog and close the screen.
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
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

import app.scheduler.TaskCallback;
import app.scheduler.TaskRunner;

import java.io.File;

import videoeditor.myvideo.MyVideo;

public class MyPlayer extends Activity implements View.OnClickListener {

    /**
     * Code for the store page that showInstallDialog opens: 1, 2, 3 and 4 are set by the youtube,
     * facebook, instagram and whatsapp branches of onClick, and any other value, including the
     * initial 0, opens this app's own page.
     */
    public int targetApp;

    /**
     * Kept as a field so the listener's onAdLoaded can render this same instance and onDestroy can
     * destroy it.
     */
    public NativeAd nativeAd;
    /**
     * Stays null until the user confirms a delete; each deleteCallback result method checks it for
     * null and for isShowing before dismissing.
     */
    public ProgressDialog progressDialog = null;
    public ImageButton backButton,deleteButton,instagramButton,facebookButton,whatsappButton,youtubeButton,shareButton;
    public TextView pathText, sizeText, extensionText, shareLabel;
    public TextView savedToText;
    public VideoView videoView;
    /**
     * Read once in onCreate from the "video_path" extra, then used for playback, metadata, the
     * size and extension labels, every share intent and the delete task.
     */
    public String videoPath;

    /**
     * Converts using the system display density and truncates toward zero, e.g. 320 dp at density
     * 2.75 gives 880 px.
     */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }


    public boolean isPackageInstalled(String packagename)
    {
        // The lookup throws NameNotFoundException when no package has that name, so the return
        // value comes only from whether the call throws.
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
    public final void showInstallDialog()
    {
        // Builds the "get the app" dialog; its Update button reads targetApp at click time, so
        // callers must set targetApp before the user presses it.
        final Dialog dialog = new Dialog(MyPlayer.this,R.style.Dialog_Update);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.update_dailog);
        WindowManager.LayoutParams in = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        in.copyFrom(window.getAttributes());
        // Screens at least 720 px wide get a fixed 320 dp dialog; narrower ones fill the width
        // instead.
        if (Resources.getSystem().getDisplayMetrics().widthPixels >= 720)
        {
            in.width = dpToPx(320);
        }
        else
        {
            in.width = WindowManager.LayoutParams.MATCH_PARENT;
            // horizontalMargin is a fraction of the screen width rather than pixels, so 8 dp is
            // divided by the width, e.g. 12 px on a 480 px screen gives 0.025.
            in.horizontalMargin = dpToPx(8) / (float) Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        in.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(in);
        TextView dialogUpdateCancel = dialog.findViewById(R.id.dialogUpdateCancel);
        TextView dialogUpdate = dialog.findViewById(R.id.dialogUpdate);

        dialogUpdateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no app able to handle market URIs this throws; the dialog then just closes.
                try {
                    // Each branch opens the market page for the app whose button set this code;
                    // the else branch covers every other value.
                    if(targetApp == 1)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.youtube"));
                        startActivity(intent);
                        dialog.dismiss();

                    }
                    else if(targetApp == 2)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.facebook.katana"));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                    else if(targetApp == 3)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.instagram.android"));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                    else if(targetApp == 4)
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp"));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                    else
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                } catch (ActivityNotFoundException e) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

    }


    @Override
    public void onBackPressed() {
        // Playback is paused before asking, and the cancel button below only closes the dialog
        // without resuming it.
        if (videoView != null) {
            videoView.pause();
        }

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.update_dailog1234);
        // With cancel disabled, the back key cannot dismiss the dialog, so the user must pick one
        // of its two buttons.
        dialog.setCancelable(false);
        WindowManager.LayoutParams in = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        in.copyFrom(window.getAttributes());
        if (Resources.getSystem().getDisplayMetrics().widthPixels >= 720)
        {
            in.width = dpToPx(320);
        }
        else
        {
            in.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        in.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Only width and height were adjusted above; gravity centres the dialog horizontally
        // within the window.
        in.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(in);
        TextView dialogUpdateCancel = dialog.findViewById(R.id.dialogUpdateCancel);
        TextView dialogUpdate = dialog.findViewById(R.id.dialogUpdate);
        dialogUpdateCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {

                dialog.dismiss();


            }
        });
        dialogUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this confirm button closes the activity; the override never calls
                // super.onBackPressed, so the back key alone never finishes the screen.
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference against the fields set in onCreate, so a view that is
        // none of them does nothing.
        if(v == backButton){

            onBackPressed();
        }else if(v == deleteButton){

            // Pausing first keeps the video from playing behind the confirmation dialog.
            if (videoView != null) {
                videoView.pause();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.Dialog_Update);
            builder.setMessage("Are you sure you want to delete this video permanently ?");

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                    // The spinner is non-cancelable and stays up until one of deleteCallback's
                    // onSuccess, onFail or onCancel dismisses it.
                    progressDialog = new ProgressDialog(MyPlayer.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("Deleting Video...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The same deleteCallback instance is passed to TaskRunner.cancel in
                    // onDestroy.
                    TaskRunner.execute(deleteCallback);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();


        }else if(v == shareButton){

            File file = new File(videoPath);
            // The authority string has to match a provider the app declares for FileProvider to
            // build a content URI for this path.
            Uri uri = FileProvider.getUriForFile(MyPlayer.this, "mibedor.editorvideo.pro.provider", file);

            try {
                String application_link = getResources().getString(R.string.app_name) + " App Create Your Video By - https://play.google.com/store/apps/details?id=" +(getPackageName());
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("video/*");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, application_link);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // Read permission on the content URI is granted to whichever app the user picks in
                // the chooser.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)));
            } catch (Exception e) {}


        }else if(v == youtubeButton){

            // When the app is installed the share intent is pinned to its package; otherwise
            // targetApp is set before the dialog so its Update button opens the matching store
            // page.
            if(isPackageInstalled("com.google.android.youtube"))
            {
                try {
                    File file = new File(videoPath);
                    Uri uri = FileProvider.getUriForFile(MyPlayer.this, "mibedor.editorvideo.pro.provider", file);
                    String application_link = getResources().getString(R.string.app_name) + " App Create Your Short Video By - https://play.google.com/store/apps/details?id=" +(getPackageName());
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setPackage("com.google.android.youtube");
                    sharingIntent.setType("video/*");
                    // Unlike the other targeted shares, this one puts the promo link in the
                    // subject and the app name in EXTRA_TITLE.
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, application_link);
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TITLE, getResources().getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, application_link);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)));
                } catch (Exception e) {}
            }
            else
            {
                targetApp = 1;
                showInstallDialog();
            }


        }else if(v == whatsappButton){

            // Same flow as the branch above, pinned to a different package and using code 4 for
            // the store page.
            if(isPackageInstalled("com.whatsapp"))
            {
                try {
                    File file = new File(videoPath);
                    Uri uri = FileProvider.getUriForFile(MyPlayer.this, "mibedor.editorvideo.pro.provider", file);
                    String application_link = getResources().getString(R.string.app_name) + " App Create Your Short Video By - https://play.google.com/store/apps/details?id=" +(getPackageName());
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setPackage("com.whatsapp");
                    sharingIntent.setType("video/*");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, application_link);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)));
                } catch (Exception e) {}
            }
            else
            {
                targetApp = 4;
                showInstallDialog();
            }


        }else if(v == facebookButton){

            // Same flow pinned to another package, with code 2 for the store page.
            if(isPackageInstalled("com.facebook.katana"))
            {
                try {
                    File file = new File(videoPath);
                    Uri uri = FileProvider.getUriForFile(MyPlayer.this, "mibedor.editorvideo.pro.provider", file);
                    String application_link = getResources().getString(R.string.app_name) + " App Create Your Short Video By - https://play.google.com/store/apps/details?id=" +(getPackageName());
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setPackage("com.facebook.katana");
                    sharingIntent.setType("video/*");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, application_link);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)));
                } catch (Exception e) {}
            }
            else
            {
                targetApp = 2;
                showInstallDialog();
            }


        }else if(v == instagramButton){

            // Same flow pinned to another package, with code 3 for the store page.
            if(isPackageInstalled("com.instagram.android"))
            {
                try {
                    File file = new File(videoPath);
                    Uri uri = FileProvider.getUriForFile(MyPlayer.this, "mibedor.editorvideo.pro.provider", file);
                    String application_link = getResources().getString(R.string.app_name) + " App Create Your Short Video By - https://play.google.com/store/apps/details?id=" +(getPackageName());
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setPackage("com.instagram.android");
                    sharingIntent.setType("video/*");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, application_link);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)));
                } catch (Exception e) {}
            }
            else
            {
                targetApp = 3;
                showInstallDialog();
            }



        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myplayer);
        Log.e("My Video Player", "=My Video Player=");

        videoView = (VideoView) findViewById(R.id.video_player);
        shareLabel = (TextView)findViewById(R.id.textview_share);
        shareLabel.setText("Share");
        backButton = (ImageButton)findViewById(R.id.button_back);
        backButton.setOnClickListener(this);
        deleteButton = (ImageButton)findViewById(R.id.button_delete);
        deleteButton.setOnClickListener(this);
        savedToText = (TextView)findViewById(R.id.textview_savedto);
        shareButton = (ImageButton)findViewById(R.id.button_share);
        shareButton.setOnClickListener(this);

        // Everything below relies on this extra; a missing extra leaves videoPath null, which
        // reaches the player, File and the metadata retriever.
        videoPath = getIntent().getStringExtra("video_path");


        Log.e("file==","=="+videoPath);
        savedToText.setText("Saved to: "+videoPath);
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent(getString(2131820575), false);
        // The controller must be attached before setUrl and start so its controls drive this
        // playback.
        videoView.setVideoController(controller);
        videoView.setUrl(videoPath);
        videoView.start();

        pathText = (TextView)findViewById(R.id.textview_path);
        pathText.setText(videoPath);
        sizeText = (TextView)findViewById(R.id.textview_size);
        File file = new File(videoPath);
        extensionText = (TextView)findViewById(R.id.textview_extension);



        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        // Duration, width and height are all read from this one retriever, which is released
        // before the values are parsed and formatted.
        metaRetriever.setDataSource(videoPath);
        String time = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // A file that has no duration metadata gives null, shown as 0.
        long trackDuration = time == null ? 0 : Long.parseLong(time);
        String widthStr = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String heightStr = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        // The catch is there only because release may declare IOException; a failure there is
        // ignored since every value needed has already been read.
        try { metaRetriever.release(); } catch (java.io.IOException ignored) { }
        int millis = (int) trackDuration;
        // hours and minutes are whole counts of the total duration, not remainders, so minutes is
        // reduced modulo 60 when printed and seconds are taken from what is left after whole
        // minutes.
        int hours   = (millis / (1000*60*60));
        int minutes = (millis / (1000*60));
        // Example: 3,725,000 ms gives hours 1, minutes 62 and seconds (3,725,000 - 3,720,000) /
        // 1000 = 5, printed below as "01:02:05".
        int seconds = (millis-(minutes*60*1000))/1000;

        String timestring="";
        // Each part is zero-padded to two digits; hours are never reduced modulo 24, so a 100-hour
        // video prints "100".
        if(hours<10)
        {
            timestring+="0"+hours+":";
        }
        else
        {
            timestring+=hours+":";
        }
        if(minutes%60<10)
        {
            timestring+="0"+minutes%60+":";
        }
        else
        {
            timestring+=minutes%60+":";
        }
        if(seconds<10)
        {
            timestring+="0"+seconds;
        }
        else
        {
            timestring+=seconds;
        }


        // Missing width or height metadata, for example for an audio-only file, shows 0.
        sizeText.setText(formatFileSize(file.length())+" | "+(widthStr == null ? 0 : Integer.valueOf(widthStr))+"x"+(heightStr == null ? 0 : Integer.valueOf(heightStr)));
        // The second label holds the hh:mm:ss duration and the extension including its dot, e.g.
        // "00:00:05 | .mp4".
        extensionText.setText(timestring+" | "+getFileExtension(file));


        youtubeButton = (ImageButton)findViewById(R.id.button_youtube);
        youtubeButton.setOnClickListener(this);
        whatsappButton = (ImageButton)findViewById(R.id.button_whatsapp);
        whatsappButton.setOnClickListener(this);
        facebookButton = (ImageButton)findViewById(R.id.button_fb);
        facebookButton.setOnClickListener(this);
        instagramButton = (ImageButton)findViewById(R.id.button_instagram);
        instagramButton.setOnClickListener(this);
        shareButton = (ImageButton)findViewById(R.id.button_share);
        shareButton.setOnClickListener(this);





        try
        {
            // Ad loading starts after the player is running; the surrounding catch swallows any
            // setup exception so the player works without an ad.
            nativeAd = new NativeAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");

            NativeAdListener nativeAdListener = new NativeAdListener()
            {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError)
                {

                }
                @Override
                public void onAdLoaded(Ad ad){


                    // The ad is rendered only once it has loaded, into the llads container with a
                    // fixed 800 px height, since LinearLayout sizes are pixels.
                    NativeAdViewAttributes attributes = new NativeAdViewAttributes().setBackgroundColor(getApplicationContext().getResources().getColor(R.color.material_amber_3200354_45520));

                    View adView = NativeAdView.render(MyPlayer.this, nativeAd, attributes);
                    ((LinearLayout)findViewById(R.id.llads)).addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 800));

                }
                @Override
                public void onAdClicked(Ad ad)
                {

                }
                @Override
                public void onLoggingImpression(Ad ad)
                {

                }

            };
            // Caching all media before onAdLoaded is called lets the rendered view show its images
            // and video straight away.
            NativeAd.NativeLoadAdConfig cfg = nativeAd.buildLoadAdConfig()
                    .withAdListener(nativeAdListener)
                    .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                    .build();
            nativeAd.loadAd(cfg);
        }
        catch (Exception e)
        {

        }








    }

    @Override
    public void onDestroy() {
        // Cancels any delete still pending before the player and ad are released and the activity
        // is torn down.
        TaskRunner.cancel(deleteCallback);
        if (videoView != null) {
            videoView.release();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback follows the activity lifecycle; the null check covers a pause arriving before
        // onCreate assigned the view.
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(videoView != null) {
            // Resumes the player when the activity returns, matching the pause in onPause.
            videoView.resume();
        }
    }

    /**
     * This callback runs after the user confirms the delete in onClick. doInBackground returns
     * whether the file is gone, and only then does onSuccess open MyVideo.
     */
    public TaskCallback deleteCallback = new TaskCallback() {

        @Override
        public Object doInBackground() {
            // Deletes the file itself, then removes any MediaStore video row whose DATA column
            // equals the path so galleries drop the entry.
            File file = new File(videoPath);
            if(file.exists())
            {
                try
                {
                    file.delete();
                    Uri deleteUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    // The Images DATA constant names the same column as the video table's, so the
                    // selection matches on the file path.
                    getContentResolver().delete(deleteUri, MediaStore.Images.Media.DATA + "=?", new String[]{videoPath});
                } catch (Exception e) {}
            }
            // Returns a Boolean that is true whenever the file is absent afterwards, including
            // when it never existed; exceptions from the deletes are swallowed, so the result
            // rests on this check alone.
            return !file.exists();
        }

        @Override
        public void onCancel() {
            // Each result method repeats this dismiss so the spinner never outlives the activity
            // that finish closes.
            if(progressDialog!=null)
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
            Log.e("Error ", "=" + "cancel");
            finish();
        }

        @Override
        public void onFail(Throwable throwable) {
            if(progressDialog!=null)
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
            Log.e("Error ", "=" + throwable.getMessage());
            finish();
        }

        @Override
        public void onSuccess(Object result) {
            // A true result opens the MyVideo list with NEW_TASK and CLEAR_TOP, so an existing
            // copy of it on the stack is brought forward and the ones above it are cleared; false
            // only closes this screen.
            if((Boolean)result) {
                if(progressDialog!=null)
                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                Intent intent = new Intent(MyPlayer.this, MyVideo.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                if(progressDialog!=null)
                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                finish();
            }
        }
    };

    // Formats a byte count with decimal (SI) units and one decimal place.
    public static String formatFileSize(long bytes) {
        // The sign is kept apart so the unit steps below can work on the magnitude alone.
        String sign = bytes < 0 ? "-" : "";
        // Math.abs(Long.MIN_VALUE) stays negative, so that one value is clamped to Long.MAX_VALUE
        // to keep size non-negative.
        long size = bytes == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(bytes);
        if (size < 1000L) {
            // Below 1000 the original value is printed with its own sign, e.g. -5 gives "-5 B".
            return bytes + " B";
        }
        // The limit is 999950 rather than 1,000,000 because values from there up would round to
        // "1000.0" at one decimal; 999,949 bytes gives "999.9 kB", and 999,950 moves up to the
        // next unit.
        if (size < 999950L) {
            return String.format("%s%.1f kB", sign, size / 1000.0);
        }
        // Each step divides by 1000 and truncates, so size is then counted in the next unit;
        // 1,234,567 bytes becomes 1234, printed as "1.2 MB".
        size /= 1000L;
        if (size < 999950L) {
            return String.format("%s%.1f MB", sign, size / 1000.0);
        }
        size /= 1000L;
        if (size < 999950L) {
            return String.format("%s%.1f GB", sign, size / 1000.0);
        }
        size /= 1000L;
        if (size < 999950L) {
            return String.format("%s%.1f TB", sign, size / 1000.0);
        }
        size /= 1000L;
        if (size < 999950L) {
            return String.format("%s%.1f PB", sign, size / 1000.0);
        }
        // After four divisions size is counted in TB, so dividing by 1E6 gives EB; Long.MAX_VALUE
        // gives about 9.2 EB. String.format uses the default locale, so the decimal separator can
        // be a comma.
        return String.format("%s%.1f EB", sign, size / 1E6);
    }

    /**
     * Returns the name from its last dot onward, dot included, e.g. "clip.mp4" gives ".mp4"; a
     * null or missing file gives an empty string.
     */
    public static String getFileExtension(File file) {
        String extension = "";
        try {
            if (file != null && file.exists()) {
                String name = file.getName();
                // With no dot in the name lastIndexOf returns -1 and substring throws, which the
                // catch turns into an empty string.
                extension = name.substring(name.lastIndexOf("."));
            }
        } catch (Exception e) {
            extension = "";
        }

        return extension;
    }
}
