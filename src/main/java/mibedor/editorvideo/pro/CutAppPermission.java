/*
 * Consent screen shown before storage access, with terms text holding two tappable links. On
 * accept, API 23 and up ask for read and write external storage together. When both are already
 * held, or the request succeeds, AllActivity opens and this screen finishes; cancel or a denial
 * finishes without opening it. The accept handler and onRequestPermissionsResult share request
 * code 28, which ties the result back to this request.
 */
package mibedor.editorvideo.pro;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class CutAppPermission extends Activity {
    public Button grantButton;
    public Button cancelButton;
    public TextView termsView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cut_app_permission);
        termsView = (TextView) findViewById(R.id.textView);
        // The span offsets below index this exact text: 32 to 48 is "Terms of Service" and 53 to
        // 67 is "Privacy Policy". Any change to the wording means recomputing them.
        SpannableString str = new SpannableString("By Proceeding, you agree to the Terms of Service and Privacy Policy ");
        // Each span opens its page through a VIEW intent.
        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent in = new Intent("android.intent.action.VIEW");
                in.setData(Uri.parse("https://policy.example/terms"));
                startActivity(in);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent in = new Intent("android.intent.action.VIEW");
                in.setData(Uri.parse("https://policy.example/privacy"));
                startActivity(in);
            }
        };
        str.setSpan(termsSpan, 32, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(privacySpan, 53, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsView.setText(str);
        // LinkMovementMethod makes the spans respond to taps; without it the text would be inert.
        termsView.setMovementMethod(LinkMovementMethod.getInstance());
        grantButton = (Button) findViewById(R.id.accept_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        grantButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Below API 23 permissions are granted at install, so the main screen opens at once
                // there, as it does when both are already granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permissions=new String []{"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};
                    int readStorage = ContextCompat.checkSelfPermission(CutAppPermission.this, permissions[0]);
                    int writeStorage = ContextCompat.checkSelfPermission(CutAppPermission.this, permissions[1]);
                    // If either permission is missing, both are requested and the handler returns.
                    // Navigation then waits for onRequestPermissionsResult.
                    if (readStorage != PackageManager.PERMISSION_GRANTED || writeStorage != PackageManager.PERMISSION_GRANTED)
                    {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(CutAppPermission.this, permissions[0]))
                            ActivityCompat.requestPermissions(CutAppPermission.this, permissions, 28);
                        else
                            ActivityCompat.requestPermissions(CutAppPermission.this, permissions, 28);
                        return;
                    }
                }
                // finish removes this screen, so back from AllActivity does not return here.
                startActivity(new Intent(CutAppPermission.this, AllActivity.class));
                finish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int rqstCode, String[] permissions, int[] grantResults) {
        // Ignores other request codes and an empty result array, which the platform delivers when
        // a request is interrupted.
        if (rqstCode == 28 && grantResults.length > 0)
        {
            // Only the first entry, read storage, is checked.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                startActivity(new Intent(CutAppPermission.this, AllActivity.class));
                finish();
            }
            else
            {
                // A denial shows a short toast and closes the screen without opening AllActivity.
                Toast.makeText(CutAppPermission.this, R.string.not_granted, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
