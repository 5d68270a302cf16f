package app.listeners;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import videoeditor.myplayer.MyPlayer;
import videoeditor.myvideo.MyVideo;

/**
 * Opens MyPlayer on the tapped row of the My videos list, passing the row's file path as
 * "video_path".
 */
public class VideoItemClickListener implements AdapterView.OnItemClickListener {

    public final MyVideo activity;

    public VideoItemClickListener(MyVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cursor adapter hands back its cursor moved to the tapped row.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, MyPlayer.class);
        // The cursor's projection must include _data, the file path handed over under the key
        // video_path.
        intent.putExtra("video_path", cursor.getString(cursor.getColumnIndex("_data")));
        activity.startActivity(intent);
    }
}
