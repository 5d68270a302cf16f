/*
 * Handles a tap on a music row. It records the track as the choose view's current one and plays it
 * at once if its file is already downloaded. Otherwise it starts a download whose events reach a
 * DownloadProgressListener through a DownloadForwardListener. Before downloading it stops any
 * playing media and checks network, free space, a non-empty URL and that the save path stays
 * inside the music directory, showing a message and returning at the first failed check.
 */
package app.music.list;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.download.DownloadManager;
import app.download.DownloadTask;

import app.resource.request.MusicItem;

import com.aliyun.common.utils.CommonUtil;
import com.aliyun.common.utils.StorageUtils;
import com.aliyun.common.utils.ToastUtil;
import com.calralio.videomusicchoose.music.MusicChooseView;

import java.io.File;
import java.io.IOException;

public class MusicPlayHandler implements MusicAdapter.ItemListener {
    public final MusicChooseView chooseView;

    public MusicPlayHandler(MusicChooseView view) {
        chooseView = view;
    }

    public void playMusic(int position, FlaggedValue<MusicItem> slot) {
        MusicItem item = slot.value;
        chooseView.currentMusic = item;
        chooseView.playingPosition = position;
        // Current music and position are set first, so they record the tap even when a later check
        // stops the download.
        if (slot.downloaded) {
            MusicChooseView.startPlayback(chooseView, item, position);
            return;
        }
        MediaPlayer mediaPlayer = chooseView.mediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            chooseView.mediaPlayer.stop();
        }
        MusicLoader loader = chooseView.loader;
        DownloadProgressListener listener = new DownloadProgressListener(this, slot, position);
        if (!CommonUtil.hasNetwork(loader.context)) {
            ToastUtil.showToast(loader.context, 2131820924);
            return;
        }
        long freeSize = CommonUtil.SDFreeSize();
        // A free size under 10000000 ends the attempt with a message before any task is made.
        if (freeSize < 10000000L) {
            Toast.makeText(loader.context, 2131820925, Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("===Download Music URL", "====" + item.url);
        String url = item.url;
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(loader.context, "Playback address is empty");
            return;
        }
        DownloadTask task = new DownloadTask();
        task.url = url;
        task.originalUrl = item.url;
        task.fileName = item.name;
        task.type = 0;
        task.extra = item.size;
        String musicDir = StorageUtils.getFilesDirectory(loader.context) + "/music/";
        String savePath = musicDir + item.name;
        // The file name comes from the item, so a name such as ../x that resolves outside the
        // music directory is refused.
        if (!isInside(new File(musicDir), new File(savePath))) {
            Log.e("MusicLoader", "invalid music file name: " + item.name);
            ToastUtil.showToast(loader.context, 2131820918);
            return;
        }
        task.savePath = savePath;
        task.cover = item.cover;
        task.priority = 5;
        DownloadTask downloadModel = DownloadManager.getInstance().prepareTask(task, url);
        if (downloadModel == null) {
            Log.e("MusicLoader", "model is null");
            return;
        }
        // No second task starts for an id and path already downloading, so repeated taps do not
        // start a second download and the new listener is not attached.
        if (!DownloadManager.getInstance().isDownloading(downloadModel.id, downloadModel.savePath)) {
            DownloadManager.getInstance().startTask(downloadModel.id, new DownloadForwardListener(loader,
                    listener, downloadModel));
        }
    }

    /**
     * Compares canonical paths with a trailing separator, so a directory named music matches only
     * its children and not a sibling such as music2. An IOException counts as outside.
     */
    private static boolean isInside(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
