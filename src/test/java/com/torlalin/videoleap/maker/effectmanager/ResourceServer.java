/*
 * Serves as both a JUnit rule and the MockWebServer's dispatcher. apply wraps each test: it routes
 * requests here, starts the server, publishes its base through a system property, fakes free
 * storage, and always shuts the server down. dispatch records each path, then maps it to a file
 * under stubs/server/files. await lets tests wait on background downloads by stepping the paused
 * main looper.
 */
package com.torlalin.videoleap.maker.effectmanager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The resource server stand-in for tests: serves stubs/server/files as serve.py does ({server} in .json
 * files becomes this server's base), answers 404 for the paths in failing and 1 s late for those in
 * slow, and sets the app's server address and free storage.
 */
public class ResourceServer extends Dispatcher implements TestRule {
    public final MockWebServer server = new MockWebServer();
    public final Set<String> failing = new HashSet<>();
    public final Set<String> slow = new HashSet<>();
    /**
     * dispatch runs on the server's threads while tests read this list, so a copy-on-write list
     * avoids concurrent modification.
     */
    public final List<String> requested = new CopyOnWriteArrayList<>();
    /**
     * Set in apply before the test runs; dispatch substitutes it into JSON bodies.
     */
    String base;

    /** Runs the server around each test. */
    @Override
    public Statement apply(final Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // The dispatcher is installed before start, so the very first request is already
                // routed here.
                server.setDispatcher(ResourceServer.this);
                server.start();
                // The trailing slash is removed so the app's absolute paths join without a doubled
                // slash.
                base = server.url("").toString().replaceAll("/$", "");
                System.setProperty("vidcutcap.server", base);
                ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
                try {
                    test.evaluate();
                } finally {
                    server.shutdown();
                }
            }
        };
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        // encodedPath drops the query string, so paged requests to one path share one file.
        String path = request.getRequestUrl().encodedPath();
        requested.add(path);
        File file = new File("stubs/server/files" + path);
        try {
            // A missing file also answers 404, so an unknown path looks to the app like a failed
            // download.
            if (failing.contains(path) || !file.isFile()) {
                return new MockResponse().setResponseCode(404);
            }
            byte[] body = Files.readAllBytes(file.toPath());
            if (path.endsWith(".json")) {
                // JSON bodies are decoded as UTF-8 and never delayed; the slow set affects only
                // other files.
                return new MockResponse().setBody(new String(body, "UTF-8").replace("{server}", base));
            }
            // A slow path holds its body back for one second.
            return new MockResponse().setBody(new Buffer().write(body)).setBodyDelay(slow.contains(path) ? 1 : 0, TimeUnit.SECONDS);
        } catch (Exception e) {
            // Any error while reading the file becomes a 500 response.
            return new MockResponse().setResponseCode(500);
        }
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Each round steps 20 ms of looper time, checks the condition, then sleeps 20 ms of real
        // time. Reaching the deadline returns false, so callers wrap the call in assertTrue.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
