package videoeditor.myvideo;

import a.i.a.g;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppConstants;
import app.listeners.VideoItemClickListener;

import b.c.a.c_2;
import b.c.a.n;
import b.c.a.r;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.lang.reflect.Modifier;

/**
 * Lists the device's videos from one media bucket, newest first, and shows a banner ad under the
 * list.
 */
public class MyVideo extends AppCompatActivity implements a.o.a.a_2.a_3<Cursor> {

    public ListView listView;
    public ImageButton backButton;

    public String bucketName;
    public VideoAdapter adapter;

    public AdView adView;

    /**
     * Receives the cursor produced by loader id 1 and hands it to the adapter, so the list shows
     * the new query result.
     */
    public void l(Cursor cursor) {
        adapter.g(cursor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);


        backButton = findViewById(R.id.backBtn_b);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getIntent();

        // Only videos whose bucket_display_name equals this value are listed.
        bucketName = "videocapcut";

        listView = findViewById(R.id.video_list);
        adapter = new VideoAdapter(MyVideo.this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new VideoItemClickListener(this));

        // start (or reattach to) the loader that lists the videos of the bucket
        a.o.a.b_2 loaderManager = (a.o.a.b_2) getSupportLoaderManager();
        // Starting a loader while another is being created is rejected rather than nesting.
        if (loaderManager.b_4.c) {
            throw new IllegalStateException("Called while creating a loader");
        }
        // Loader bookkeeping is not synchronized, so it must run on the main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("initLoader must be called on the main thread");
        }
        // After a configuration change, loader id 1 may already exist; reusing it avoids querying
        // again.
        a.o.a.b_2.a_2 info = loaderManager.b_4.b.e(1, null);
        if (info == null) {
            a.o.a.b_2.a_2 newInfo;
            try {
                // The creating flag is cleared in finally, so a failed creation does not block
                // later loaders.
                loaderManager.b_4.c = true;
                String[] selectionArgs = {bucketName};
                Uri contentUri = MediaStore.Video.Media.getContentUri("external");
                // A null projection returns every column; rows are ordered by date_added, newest
                // first.
                a.o.b.b_2 loader = new a.o.b.b_2(this, contentUri, null, "bucket_display_name=?", selectionArgs, "date_added DESC");
                // A non-static member class would hold its outer instance and outlive it inside
                // the loader.
                if (loader.getClass().isMemberClass() && !Modifier.isStatic(loader.getClass().getModifiers())) {
                    String message = "Object returned from onCreateLoader must not be a non-static inner member class: " + loader;
                    throw new IllegalArgumentException(message);
                }
                newInfo = new a.o.a.b_2.a_2<>(1, null, loader, null);
                loaderManager.b_4.b.g(1, newInfo);
            } finally {
                loaderManager.b_4.c = false;
            }
            // Starts the new loader or reattaches to the existing one, with this activity
            // receiving its results.
            newInfo.l(loaderManager.a_4, this);
        } else {
            info.l(loaderManager.a_4, this);
        }

        try {
            String bannerAdId = AppConstants.bannerAdId;
            adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();

        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // The ad view is released before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public class VideoAdapter extends g {

        public VideoAdapter(Context context) {
            // The display name and resolution columns fill the title and detail text views of each
            // row.
            super(context, R.layout.video_item, null, new String[]{"_display_name", "resolution"}, new int[]{R.id.txtTitle, R.id.txtDetail}, 2);
        }

        @Override
        public void d(View view, Context context, Cursor cursor) {
            ImageView imageView = view.findViewById(R.id.imgPhotoVideoThumb);
            // The file path in _data is the source for the thumbnail loaded into the image view.
            String string = cursor.getString(cursor.getColumnIndex("_data"));
            r requestManager = c_2.d(context);
            if (requestManager != null) {
                n requestBuilder = new n(requestManager.a_4, requestManager, Drawable.class, requestManager.b_4);
                requestBuilder.h_2 = string;
                requestBuilder.k = true;
                requestBuilder.d(imageView);
                super.d(view, context, cursor);
                return;
            }
            throw null;
        }

        @Override
        public long getItemId(int i) {
            Cursor cursor = c;
            // Returns 0 when there is no cursor, it is empty, or the position is past its end.
            if (cursor == null || cursor.getCount() == 0 || i >= cursor.getCount()) {
                return 0;
            }
            cursor.moveToPosition(i);
            // Uses the first column of the row at that position as the item id.
            return cursor.getLong(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
