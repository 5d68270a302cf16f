/*
 * Holds an optional reporter and forwards events to it. Each send returns the reporter's result,
 * or -500013 when no reporter is set. destroy releases the reporter and clears the field.
 */
package com.aliyun.log.reporter;

import com.alivc.conan.event.AlivcEventReporter;

import base.util.common.log.LogUtils;

import java.util.HashMap;

public class ReporterWrapper {

    public AlivcEventReporter reporter;

    /**
     * The type that sendDefaultEvent uses; sendEvent takes its own type and ignores this field.
     */
    public int eventType;

    /**
     * 发送事件
     * @param eventType 事件类型
     * @param value key-value值，描述该事件详情
     * @return 发送结果，reporter 为空时返回 -500013
     */
    public int sendEvent(int eventType, HashMap<String, String> value) {
        if (reporter == null) {
            return -500013;
        } else {
            int sendResult = reporter.sendEvent(eventType, value);
            LogUtils.logWithValue("sendEvent result is ", sendResult, "AlivcReporter");
            return sendResult;
        }
    }

    // 使用默认事件类型发送
    public int sendDefaultEvent(HashMap<String, String> value) {
        if (reporter == null) {
            return -500013;
        } else {
            int sendResult = reporter.sendEvent(eventType , value);
            LogUtils.logWithValue("sendEvent result is ", sendResult, "AlivcReporter");
            return sendResult;
        }
    }

    /**
     * Yields 0 instead of an id while no reporter is assigned or after destroy.
     */
    public long getReporterId() {
        if (reporter != null) {
            return reporter.getEventReporterId();
        }
        return 0;
    }

    public void destroy() {
        if (reporter != null) {
            reporter.destory();
            // Clearing the field makes a second destroy a no-op and sends return -500013.
            reporter = null;
        }
    }
}
