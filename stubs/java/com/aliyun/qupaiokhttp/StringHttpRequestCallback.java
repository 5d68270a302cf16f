/*
 * Stand-in for the qupai okhttp wrapper's text answer callback (Aliyun short-video SDK, not served here).
 * Both methods run on the main thread.
 */
package com.aliyun.qupaiokhttp;

public abstract class StringHttpRequestCallback {
    /** The body of a 2xx answer. */
    public abstract void onSuccess(String response);

    /** errorCode is the HTTP status, or -1 when no answer came. */
    public abstract void onFailure(int errorCode, String msg);
}
