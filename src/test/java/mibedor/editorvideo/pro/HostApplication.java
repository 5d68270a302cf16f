package mibedor.editorvideo.pro;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.FileDownloadMessageStation;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.BaseFileServiceUIGuard;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.Collection;

import app.download.DownloadManager;

/**
 * The app as the host runs it in tests: Robolectric connects a bound service only when it is handed the
 * service's binder, as Android would, so FileDownloader's download service (a separate process on a device) is handed over before the
 * app starts. Service and app share one process here, so the app takes back the message flow each new
 * service takes over. Each test's app starts as a new process would: without the download manager and
 * the downloader's service binding of the app before it, and with an empty message station: the station
 * hands listener callbacks to the main looper one batch at a time (disposingList) and sends no other batch
 * until that one has run, but Robolectric drops the looper's messages after each test, so a batch sent as
 * a test ends never runs and every later test's callbacks would wait in waitingQueue for good.
 */
public class HostApplication extends MutiApplication {
    @Override
    public void onCreate() {
        // Cleared before super.onCreate(), which starts from these fields as it finds them.
        DownloadManager.instance = null;
        DownloadManager.taskStore = null;
        DownloadManager.appContext = null;
        Class<FileDownloadService.SeparateProcessService> type = FileDownloadService.SeparateProcessService.class;
        FileDownloadService service = Robolectric.setupService(type);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, type), service.onBind(new Intent()));
        // Comes after setupService, because the service just created took over the message flow; a
        // fresh gate hands it back to the app.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        super.onCreate();
        try {
            Field handler = FileDownloadServiceProxy.class.getDeclaredField("handler");
            Field bound = BaseFileServiceUIGuard.class.getDeclaredField("service");
            handler.setAccessible(true);
            bound.setAccessible(true);
            // Nulling the guard's service leaves the proxy unbound, so it binds again instead of
            // keeping a binding from an earlier app.
            bound.set(handler.get(FileDownloadServiceProxy.getImpl()), null);
            FileDownloadMessageStation station = FileDownloadMessageStation.getImpl();
            Field lock = FileDownloadMessageStation.class.getDeclaredField("queueLock");
            Field waiting = FileDownloadMessageStation.class.getDeclaredField("waitingQueue");
            Field disposing = FileDownloadMessageStation.class.getDeclaredField("disposingList");
            AccessibleObject.setAccessible(new Field[] {lock, waiting, disposing}, true);
            // Both queues are cleared under the station's own lock, so a batch queued from another
            // thread is never left half-cleared.
            synchronized (lock.get(station)) {
                ((Collection<?>) waiting.get(station)).clear();
                ((Collection<?>) disposing.get(station)).clear();
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or removed private field fails app creation outright instead of letting
            // state carry into the next test.
            throw new IllegalStateException(e);
        }
    }
}
