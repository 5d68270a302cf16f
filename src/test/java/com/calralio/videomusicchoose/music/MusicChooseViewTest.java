/*
 * Runs the chooser view inside a real activity and points the app at a MockWebServer through a
 * system property. setUp also fakes ample free storage and gives every media source a 1000 ms
 * duration with no preparation delay, so playback can start. Helpers build JSON pages, poll the
 * paused main looper while network threads run, and wait for rows to be bound. Tests call the
 * adapter's play handler directly where they need inputs the list never shows. tearDown clears the
 * property and stops the server.
 */
package com.calralio.videomusicchoose.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadManager;
import app.music.list.FlaggedValue;
import app.music.list.MusicPlayHandler;
import app.resource.request.MusicItem;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The music chooser against a local server: paging, download then play, and the refused downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicChooseViewTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server.
     */
    final MockWebServer server = new MockWebServer();
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The trailing slash is stripped so the app can append its absolute paths without a
        // doubled slash.
        System.setProperty("vidcutcap.server", server.url("").toString().replaceAll("/$", ""));
        // Registers plenty of free blocks so the storage check passes;
        // refusesDownloadsItCannotMake resets this to make the check fail.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("vidcutcap.server");
        server.shutdown();
    }

    /**
     * Builds a JSON array of count objects that share url, size and duration and differ in name
     * and artist by index. For example, page(2, "", "Song") yields Song0/A0 and Song1/A1.
     */
    static String page(int count, String url, String name) {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            b.append(i == 0 ? "" : ",").append("{\"name\":\"").append(name).append(i).append("\",\"artist\":\"A")
                    .append(i).append("\",\"url\":\"").append(url).append("\",\"size\":\"1.2M\",\"duration\":75}");
        }
        return b.append("]").toString();
    }

    /**
     * Polls up to 1000 rounds. Each round advances the main looper clock 20 ms and sleeps 10 ms so
     * background threads can deliver. The closing assert fails the test if the condition never
     * held.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    /**
     * Each call builds a new activity, so a second call gives a fresh view with its own list,
     * which the second half of the download test relies on.
     */
    MusicChooseView open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MusicChooseView view = new MusicChooseView(activity);
        activity.setContentView(view);
        return view;
    }

    /**
     * A row exists only after data arrives and a layout pass binds it, so this waits before
     * returning the holder.
     */
    static RecyclerView.ViewHolder row(MusicChooseView view, int position) throws Exception {
        await(() -> view.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return view.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void loadsPagesUntilAShortOne() throws Exception {
        // The first page is full at 25 items, so the loader asks for more. The second page holds
        // only 3, which marks the end.
        server.enqueue(new MockResponse().setBody(page(25, "", "Song")));
        server.enqueue(new MockResponse().setBody(page(3, "", "More")));
        MusicChooseView view = open();
        await(() -> view.musicList.size() == 25);
        assertEquals("/shortvideo/music/music.json?page=1&limit=25", server.takeRequest().getPath());
        TextView title = row(view, 0).itemView.findViewById(2131362369);
        assertEquals("Song0", title.getText().toString());
        assertFalse(view.loader.reachedEnd);
        // Scrolling to the last row is what triggers the second page request.
        view.recyclerView.smoothScrollToPosition(24);
        await(() -> view.musicList.size() == 28);
        assertTrue(view.loader.reachedEnd);
        assertEquals("/shortvideo/music/music.json?page=2&limit=26", server.takeRequest().getPath());
        assertEquals(28, view.adapter.getItemCount());
        // Once the end is reached, a direct load call must send nothing. The sleep gives any stray
        // request time to reach the server before the count is checked.
        view.loader.loadOnlineMusic();
        Thread.sleep(100);
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void downloadsTappedRowThenPlaysItAndKnowsItLater() throws Exception {
        String url = server.url("/files/tune.mp3").toString();
        // Any .mp3 path gets 4096 zero bytes, and every other path gets a one-item page whose url
        // is that file.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().endsWith(".mp3") ? new MockResponse().setBody(new Buffer().write(new byte[4096]))
                        : new MockResponse().setBody(page(1, url, "Tune"));
            }
        });
        MusicChooseView view = open();
        await(() -> view.musicList.size() == 1);
        row(view, 0).itemView.performClick();
        // Playback starts only after the file is written, so waiting on isPlaying covers both
        // download and play.
        await(() -> view.mediaPlayer != null && view.mediaPlayer.isPlaying());
        File file = new File(view.currentMusic.localPath);
        assertEquals(4096, Files.size(file.toPath()));
        assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(view.mediaPlayer).getDataSource());
        assertTrue(view.musicList.get(0).downloaded);
        // A new list finds the file again and plays it without a second download.
        MusicChooseView again = open();
        await(() -> again.musicList.size() == 1);
        assertTrue(again.musicList.get(0).downloaded);
        int requests = server.getRequestCount();
        row(again, 0).itemView.performClick();
        // No wait is needed here: the already downloaded item is playing right after the click,
        // and the request count shows no second download.
        assertTrue(again.mediaPlayer.isPlaying());
        assertEquals(requests, server.getRequestCount());
    }

    @Test
    public void refusesDownloadsItCannotMake() throws Exception {
        server.enqueue(new MockResponse().setBody("[]"));
        MusicChooseView view = open();
        // The adapter's listener is cast to the play handler so items that never appear in the
        // list can be passed to playMusic.
        MusicPlayHandler handler = (MusicPlayHandler) view.adapter.listener;
        MusicItem item = new MusicItem();
        // A name that climbs out of the download folder must be refused with a toast.
        item.name = "../../escape";
        item.url = server.url("/files/x.mp3").toString();
        handler.playMusic(0, new FlaggedValue<>(item, false));
        assertEquals(app.getString(2131820918), ShadowToast.getTextOfLatestToast());
        item.name = "Tune";
        item.url = "";
        handler.playMusic(0, new FlaggedValue<>(item, false));
        assertEquals("Playback address is empty", ShadowToast.getTextOfLatestToast());
        item.url = server.url("/files/x.mp3").toString();
        // Resetting the StatFs shadow removes the registered free space, so the space check fails.
        ShadowStatFs.reset();
        handler.playMusic(0, new FlaggedValue<>(item, false));
        assertEquals(app.getString(2131820925), ShadowToast.getTextOfLatestToast());
        // With no active network, the next attempt is refused with yet another message.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        handler.playMusic(0, new FlaggedValue<>(item, false));
        assertEquals(app.getString(2131820924), ShadowToast.getTextOfLatestToast());
        // None of the four refusals queued a download task, and each showed exactly one toast.
        assertEquals(0, DownloadManager.getInstance().tasksById.size());
        assertEquals(4, ShadowToast.shownToastCount());
    }
}
