package mibedor.editorvideo.pro;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;

/**
 * The app as the host runs it in tests: Robolectric connects a bound service only when it is handed the
 * service's binder, as Android would, so FileDownloader's download service is handed over before the
 * app starts.
 */
public class HostApplication extends MutiApplication {
    @Override
    public void onCreate() {
        Class<FileDownloadService.SharedMainProcessService> type = FileDownloadService.SharedMainProcessService.class;
        FileDownloadService service = Robolectric.setupService(type);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, type), service.onBind(new Intent()));
        super.onCreate();
    }
}
