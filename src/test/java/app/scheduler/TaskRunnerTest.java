/*
 * Robolectric tests that TaskRunner runs a Job on its own thread, delivers success or failure on
 * the main looper, and delivers nothing after cancel. Each Job blocks in doInBackground until
 * finish() releases it, so cancel is sure to come while the work is pending. finish() then waits
 * for the work to run and drains the main looper until an outcome appears or about a second has
 * passed.
 */
package app.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** TaskRunner runs work on a scheduler thread and hands the outcome to the main thread. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    /** Runs the given work and records the outcome and the thread it arrived on. */
    static class Job extends TaskCallback {
        /**
         * Opened by finish(), so the test decides when the work may end.
         */
        final CountDownLatch release = new CountDownLatch(1);
        /**
         * Counted down after release, showing doInBackground ran even when the job was cancelled.
         */
        final CountDownLatch ran = new CountDownLatch(1);
        final RuntimeException failure;
        Object result;
        Throwable error;
        boolean onMain;
        boolean cancelCalled;

        Job(RuntimeException failure) {
            this.failure = failure;
        }

        @Override public Object doInBackground() {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            ran.countDown();
            if (failure != null) {
                throw failure;
            }
            // The worker thread's name, which the first test expects to begin with TaskScheduler.
            return Thread.currentThread().getName();
        }
        /**
         * onMain records whether delivery came on the main looper.
         */
        @Override public void onSuccess(Object r) { result = r; onMain = Looper.myLooper() == Looper.getMainLooper(); }
        @Override public void onFail(Throwable t) { error = t; onMain = Looper.myLooper() == Looper.getMainLooper(); }
        @Override public void onCancel() { cancelCalled = true; }
    }

    private static void finish(Job job) throws InterruptedException {
        job.release.countDown();
        assertTrue(job.ran.await(5, TimeUnit.SECONDS));
        // Up to 50 rounds of 20 ms; each round drains the looper, because delivery is posted to
        // the paused main looper.
        for (int i = 0; i < 50 && job.result == null && job.error == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resultArrivesOnMainThread() throws Exception {
        Job job = new Job(null);
        TaskRunner.execute(job);
        finish(job);
        assertTrue(((String) job.result).startsWith("TaskScheduler"));
        assertTrue(job.onMain);
    }

    @Test
    public void failureArrivesThroughOnFail() throws Exception {
        RuntimeException boom = new RuntimeException("boom");
        Job job = new Job(boom);
        TaskRunner.execute(job);
        finish(job);
        assertSame(boom, job.error);
        assertTrue(job.onMain);
    }

    @Test
    public void cancelDropsTheResult() throws Exception {
        Job job = new Job(null);
        TaskRunner.execute(job);
        // Cancelled while doInBackground still waits: onCancel runs, no result arrives and onMain
        // stays false, since neither outcome method ran.
        TaskRunner.cancel(job);
        finish(job);
        assertTrue(job.cancelCalled);
        assertEquals(null, job.result);
        assertFalse(job.onMain);
    }
}
