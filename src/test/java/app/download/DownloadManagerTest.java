/*
 * Robolectric tests that run real HTTP downloads from a local MockWebServer through
 * DownloadManager. They check callbacks, file contents, stored task records and the limit on
 * running tasks. Each test makes tasks with task(), starts them with a Recorder, and waits with
 * await(), which drains the main looper and sleeps in turn so callbacks posted there arrive. The
 * server starts before each test and shuts down after it, and the FileDownloader service is
 * unbound.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.liulishuo.filedownloader.FileDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Real downloads from a local server through DownloadManager, FileDownloader and TaskStore. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;

    /** Records what a task reports. */
    static class Recorder extends TaskCallback {
        /**
         * Counts onPending calls; the first test only needs at least one.
         */
        int pending;
        String completedPath;
        @Override public void onPending(int id, long soFar, long total, int percent) { pending++; }
        @Override public void onProgress(int id, long soFar, long total, long speed, int percent) { }
        /**
         * await() stops polling once this is set.
         */
        @Override public void onCompleted(int id, String path) { completedPath = path; }
    }

    @Before
    public void setUp() throws Exception {
        // Serves each path's name as its body; a.bin answers slowly, missing.bin is not found.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body is the path without its leading slash, so /song.mp3 answers song.mp3,
                // which the first test compares with the saved file. a.bin is delayed 500 ms so it
                // is still running when b.bin is queued.
                return request.getPath().equals("/missing.bin") ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(request.getPath().substring(1))
                        .setBodyDelay(request.getPath().equals("/a.bin") ? 500 : 0, TimeUnit.MILLISECONDS);
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Releases the downloader's service binding so it does not carry into the next test.
        FileDownloader.getImpl().unBindService();
        server.shutdown();
    }

    private DownloadTask task(String name) {
        DownloadTask t = new DownloadTask();
        // url and originalUrl both point at the local server; the first test checks originalUrl in
        // the stored record.
        t.url = t.originalUrl = "http://127.0.0.1:" + server.getPort() + "/" + name;
        t.savePath = new File(app.getFilesDir(), name).getPath();
        // Uses the task prepareTask returns, whose id is what startTask takes.
        return DownloadManager.getInstance().prepareTask(t, t.url);
    }

    private static void await(Recorder r) throws InterruptedException {
        // Gives up after 15 s without failing itself; the assertions that follow then fail
        // instead.
        for (long end = System.currentTimeMillis() + 15000; r.completedPath == null && System.currentTimeMillis() < end; ) {
            // Runs callbacks posted to the paused main looper, then sleeps to give the download
            // threads time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void downloadReachesCallbacksAndIsFoundAfterRestart() throws Exception {
        DownloadTask t = task("song.mp3");
        Recorder r = new Recorder();
        DownloadManager.getInstance().startTask(t.id, r);
        await(r);

        assertEquals(t.savePath, r.completedPath);
        assertTrue(r.pending > 0);
        assertEquals("song.mp3", new String(Files.readAllBytes(new File(t.savePath).toPath()), "UTF-8"));
        // A new manager reads the record back from SQLite.
        DownloadManager.taskStore = null;
        List<DownloadTask> done = DownloadManager.getInstance().getTaskStore().findByStatus(DownloadTask.STATE_COMPLETED);
        assertEquals(1, done.size());
        assertEquals(t.originalUrl, done.get(0).originalUrl);
        assertEquals(t.savePath, done.get(0).savePath);
    }

    @Test
    public void tasksBeyondTheLimitWaitForARunningOne() throws Exception {
        DownloadManager dm = DownloadManager.getInstance();
        dm.settings.maxRunning = 1;
        DownloadTask a = task("a.bin");
        DownloadTask b = task("b.bin");
        Recorder ra = new Recorder();
        Recorder rb = new Recorder();
        dm.startTask(a.id, ra);
        dm.startTask(b.id, rb);
        // With maxRunning 1 and a.bin delayed, b is still waiting right after both starts.
        assertEquals(1, dm.runningTasks.size());
        assertTrue(dm.waitingTasks.contains(b));

        // Waiting on b is enough: b only runs after a finishes, so a's path is already set.
        await(rb);
        assertTrue(ra.completedPath != null);
        assertEquals(b.savePath, rb.completedPath);
        // The first request the server received is a.bin, showing that start order was kept.
        assertEquals("/a.bin", server.takeRequest().getPath());
        assertTrue(dm.waitingTasks.isEmpty());
    }

    @Test
    public void aFailedTaskFreesItsSlotForAWaitingOne() throws Exception {
        DownloadManager dm = DownloadManager.getInstance();
        dm.settings.maxRunning = 1;
        DownloadTask missing = task("missing.bin");
        DownloadTask b = task("b.bin");
        Recorder rb = new Recorder();
        // The 404 fails this task. b completing shows the failure freed the slot, and an empty
        // runningTasks shows that neither task is still counted.
        dm.startTask(missing.id, new Recorder());
        dm.startTask(b.id, rb);
        await(rb);
        assertEquals(b.savePath, rb.completedPath);
        assertTrue(dm.runningTasks.isEmpty());
    }
}
