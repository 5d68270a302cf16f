/*
 * Process-wide setup that runs before any screen. The vidcutcap native library loads with the
 * class. MultiDex is installed and the ad SDK is initialized as the base context attaches.
 * onCreate then sets up faceunity from the v3.bundle asset and AuthPack.get(), configures
 * FileDownloader and registers AlivcSdkCore.
 */
package mibedor.editorvideo.pro;

import androidx.multidex.MultiDex;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import authpack.data.AuthPack;

import common.media.beauty.face.unity.FaceUnityHolder;
import app.download.DownloadManager;

import com.aliyun.sys.AlivcSdkCore;
import com.facebook.ads.AudienceNetworkAds;
import com.faceunity.wrapper.faceunity;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;

import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;

public class MutiApplication extends Application {

    /**
     * Implemented in the native library loaded below; it is not called in this class.
     */
    public native static String enterbuildnumber(String str);

    static {
        System.loadLibrary("vidcutcap");
    }
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before any class from a secondary dex is needed.
        MultiDex.install(this);
        AudienceNetworkAds.initialize(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FaceUnityHolder.getInstance();
        try {
            InputStream assetsV3 = getAssets().open("v3.bundle");
            // The buffer is sized by available() and filled by a single read, whose count is only
            // logged.
            byte[] bytesV3 = new byte[assetsV3.available()];
            int count = assetsV3.read(bytesV3);
            assetsV3.close();
            faceunity.fuSetup(bytesV3, null, AuthPack.get());
            Log.e("FaceUnityManager", "fuSetup v3 len " + count);
            Log.e("FaceUnityManager", "fuGetVersion:" + faceunity.fuGetVersion());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The DownloadManager instance serves as the lock while its shared appContext is set.
        // FileDownloader is initialized inside it with 15 s connect and read timeouts and no
        // proxy.
        synchronized (DownloadManager.getInstance()) {
            DownloadManager.appContext = this;
            FileDownloader.init(this,
                    new DownloadMgrInitialParams.InitCustomMaker()
                            .connectionCreator(new FileDownloadUrlConnection
                                    .Creator(new FileDownloadUrlConnection
                                    .Configuration()
                                    .connectTimeout(15_000)
                                    .readTimeout(15_000)
                                    .proxy(Proxy.NO_PROXY))));
        }
        Log.e("=====","1");
        // Registered with the application context, then the log level is set to debug.
        AlivcSdkCore.register(getApplicationContext());
        AlivcSdkCore.setLogLevel(AlivcSdkCore.AlivcLogLevel.AlivcLogDebug);
    }

}
