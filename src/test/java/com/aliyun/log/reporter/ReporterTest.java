/*
 * Robolectric test of the event-reporting wrapper and factory. A wrapper without a reporter, or
 * after destroy, returns -500013. The factory returns null for a null context. The first reporter
 * made after onceEventSent is cleared records one event on creation, and a later one records none.
 * With a reporter set, sendEvent and sendDefaultEvent return 0 and record lines ending in the
 * given or default type and the map.
 */
package com.aliyun.log.reporter;

import static org.junit.Assert.*;

import com.alivc.conan.event.AlivcEventReporter;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReporterTest {

    @Test
    public void sendsEventsAndRefusesWithoutAReporter() {
        HashMap<String, String> value = new HashMap<>();
        value.put("k", "v");
        ReporterWrapper wrapper = new ReporterWrapper();
        assertEquals(-500013, wrapper.sendEvent(3, value));
        assertNull(ReporterFactory.createReporter(null));
        // Clearing the static flag makes the next reporter send its one-time event whatever
        // earlier tests did.
        ReporterFactory.onceEventSent = false;
        AlivcEventReporter reporter = ReporterFactory.createReporter(RuntimeEnvironment.getApplication());
        assertEquals(1, reporter.sent.size());
        assertTrue(ReporterFactory.createReporter(RuntimeEnvironment.getApplication()).sent.isEmpty());
        wrapper.reporter = reporter;
        wrapper.eventType = 7;
        assertEquals(0, wrapper.sendEvent(3, value));
        assertEquals(0, wrapper.sendDefaultEvent(value));
        // Index 0 holds the creation event, so the two sends are at 1 and 2.
        assertTrue(reporter.sent.get(1).endsWith(" 3 {k=v}"));
        assertTrue(reporter.sent.get(2).endsWith(" 7 {k=v}"));
        wrapper.destroy();
        assertEquals(-500013, wrapper.sendDefaultEvent(value));
        assertEquals(0, wrapper.getReporterId());
    }
}
