/*
 * Lists the device's videos whose bucket display name matches a fixed bucket, newest first, with a
 * thumbnail, title and resolution in each row and a banner ad underneath. onCreate wires the views
 * and adapter, sets the bucket and starts loader 1. The LoaderManager then calls onCreateLoader
 * for the MediaStore query and hands the result to onLoadFinished, which puts it into
 * VideoAdapter; onDestroy frees the ad view.
 */
package videoeditor.myvideo;


import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.listeners.VideoItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class MyVideo extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    public ListView listView;
    public ImageButton backButton;

    /**
     * Read by onCreateLoader as its only selection argument, so it has to be assigned before the
     * loader is started.
     */
    public String bucketName;
    public VideoAdapter adapter;

    public AdView adView;

    /**
     * swapCursor gives the adapter the new cursor without closing the old one, leaving closing to
     * the loader that owns it.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);
    }

    /** The loader's cursor is about to close, so the adapter lets go of it. */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }

    /** Creates loader id 1: the videos of the bucket, newest first. */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The bucket name is bound to the ? placeholder instead of being pasted into the selection
        // text.
        String[] selectionArgs = {bucketName};
        Uri contentUri = MediaStore.Video.Media.getContentUri("external");
        return new CursorLoader(this, contentUri, null, "bucket_display_name=?", selectionArgs, "date_added DESC");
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

        bucketName = "videocapcut";

        listView = findViewById(R.id.video_list);
        adapter = new VideoAdapter(MyVideo.this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new VideoItemClickListener(this));

        // start (or reattach to) the loader that lists the videos of the bucket
        // After a configuration change, loader id 1 may already exist; reusing it avoids querying
        // again.
        LoaderManager.getInstance(this).initLoader(1, null, this);

        try {
            adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();

        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // adView stays null when the AdView constructor threw in onCreate, so the check is needed.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Maps the _display_name and resolution columns onto the title and detail text views and adds
     * a Glide thumbnail; it holds no cursor until the loader delivers one.
     */
    public class VideoAdapter extends SimpleCursorAdapter {

        public VideoAdapter(Context context) {
            super(context, R.layout.video_item, null, new String[]{"_display_name", "resolution"}, new int[]{R.id.txtTitle, R.id.txtDetail}, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            ImageView imageView = view.findViewById(R.id.imgPhotoVideoThumb);
            // The CursorLoader is given a null projection, so every column, including _data with
            // the file path, is present.
            String path = cursor.getString(cursor.getColumnIndex("_data"));
            RequestManager requestManager = Glide.with(context);
            if (requestManager != null) {
                requestManager.load(path).into(imageView);
                super.bindView(view, context, cursor);
                return;
            }
            throw null;
        }

        /**
         * Returns the first column of the row at position and leaves the cursor moved there; with
         * no cursor, an empty one, or position at or past the count it returns 0, e.g. count 3 and
         * position 3 gives 0.
         */
        @Override
        public long getItemId(int position) {
            Cursor cursor = mCursor;
            if (cursor == null || cursor.getCount() == 0 || position >= cursor.getCount()) {
                return 0;
            }
            cursor.moveToPosition(position);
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
