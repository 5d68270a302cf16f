/*
 * Settings screen that shows the save location and four action cards: rate, share, more apps and
 * privacy policy. onCreate builds the shown path from external storage plus the
 * mediacut_folder_name string and sets the title. Each card gets its own listener, while the back
 * button goes through the activity's onClick. Every card starts an outside activity inside a try
 * block, so a missing handler is swallowed.
 */
package mibedor.editorvideo.pro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public class CutAppSettings extends Activity implements View.OnClickListener {
    /**
     * Simple class name, used as the log tag.
     */
    public static final String TAG = CutAppSettings.class.getSimpleName();
    public TextView titleView;
    public String savedPath;
    public CardView rateCard;
    public TextView pathView;
    public CardView shareCard;
    public CardView moreAppsCard;
    public CardView policyCard;
    public ImageButton backButton;

    @Override
    public void onClick(View view) {
        // Only the back button is routed here; the cards have their own listeners.
        if (view == backButton)
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "== app settings=");
        setContentView(R.layout.cut_app_settings);
        // The path is only displayed, not created or checked. It is built separately from the
        // export folder that AllActivity creates.
        savedPath = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.mediacut_folder_name);
        titleView = (TextView) findViewById(R.id.cutvideo_text);
        titleView.setText(R.string.settings);
        backButton = (ImageButton) findViewById(R.id.cutvideo_back_buton);
        backButton.setOnClickListener(this);
        pathView = (TextView) findViewById(R.id.cutvideo_settings_saved_path);
        pathView.setText("Saved path:- " + savedPath);
        rateCard = (CardView) findViewById(R.id.cutvideo_rate_card);
        // The rate and more-apps cards both open the same store page URI.
        rateCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    Uri uri = Uri
                            .parse("market://details?id=mibedor.editorvideo.pro");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
        shareCard = (CardView) findViewById(R.id.share_card);
        shareCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                try {
                    // Plain-text share sheet whose message ends in a store link built from
                    // getPackageName, so the link follows the installed package name.
                    // createChooser shows the app picker every time.
                    Intent intent = new Intent(
                            android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT,
                            "Try this awesome application "
                                    + getResources().getString(R.string.app_name)
                                    + " .click the link to download now http://play.google.com/store/apps/details?id="
                                    + getPackageName());
                    startActivity(Intent.createChooser(intent, "Share using"));
                } catch (Exception e) {

                }
            }
        });
        moreAppsCard = (CardView) findViewById(R.id.more_apps_card);
        moreAppsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    Uri uri = Uri
                            .parse("market://details?id=mibedor.editorvideo.pro");
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        policyCard = (CardView) findViewById(R.id.policy_card);
        // Opens the privacy policy page, the same address the consent screen links to.
        policyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    Intent in = new Intent(
                            "android.intent.action.VIEW");
                    in.setData(Uri
                            .parse("https://policy.example/privacy"));
                    startActivity(in);
                } catch (Exception e) {
                }
            }
        });
    }
}
