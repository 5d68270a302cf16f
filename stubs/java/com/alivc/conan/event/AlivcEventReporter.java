/*
 * Stand-in for the log-service SDK's event reporter (not served by any registry here): a plain client that
 * writes each event to the device log and keeps the lines it sent, instead of uploading them.
 */
package com.alivc.conan.event;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlivcEventReporter {
    /** Event type of the once-per-process start event. */
    public static final int ONCE_EVENT = 1000;
    public static long nextId = 1;

    public final AlivcEventReporterConfig config;
    public final long id = nextId++;
    public final List<String> sent = new ArrayList<>();
    public String sdkVersion;
    public String buildId;

    public AlivcEventReporter(AlivcEventReporterConfig config) {
        this.config = config;
    }

    public void setSDKVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setBuildIdCommitIdString(String buildId) {
        this.buildId = buildId;
    }

    public void sendOnceEvent() {
        sendEvent(ONCE_EVENT, new HashMap<String, String>());
    }

    /** Returns 0 once the event is written. */
    public int sendEvent(int eventType, HashMap<String, String> values) {
        String line = config.applicationName + " " + sdkVersion + " " + eventType + " " + values;
        sent.add(line);
        Log.i("AlivcConan", line);
        return 0;
    }

    public long getEventReporterId() {
        return id;
    }

    public void destory() {
        sent.clear();
    }
}
