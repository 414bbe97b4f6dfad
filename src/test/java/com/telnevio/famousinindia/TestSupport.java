package com.telnevio.famousinindia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import adconfig.AdConfigServer;

import com.sun.net.httpserver.HttpServer;
import com.telnevio.famousinindia.utils.ApiConstants;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Starts the ad-config stand-in for a test and waits for the app's background work. */
final class TestSupport {
    static final Path SHIPPED_ANSWER = Paths.get("stubs/adconfig/ad-config.json");

    private TestSupport() {
    }

    /** Starts the ad-config stand-in on a free port, answering with the file, and points the app at it. */
    static HttpServer serve(Path answer) throws Exception {
        // Port 0 takes a free port, so servers left by earlier tests cannot clash.
        HttpServer server = AdConfigServer.start(0, answer);
        ApiConstants.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
        AdConfigServer.received.clear();
        return server;
    }

    static HttpServer serve(String answer) throws Exception {
        // Kept: the server rereads the file on each request.
        Path file = Files.createTempFile("answer", ".json");
        Files.writeString(file, answer);
        return serve(file);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 400 × 25 ms, about 10 s of real time.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("condition not met in time " + adconfig.AdConfigServer.received, condition.getAsBoolean());
    }

    /** The last request received on the path, or null. */
    static String request(String path) {
        // Iterating a synchronized list needs its lock while the server thread adds.
        synchronized (AdConfigServer.received) {
            for (int i = AdConfigServer.received.size() - 1; i >= 0; i--) {
                // The space ends the path: "ad" matches "/ad {...}", not "/ads {...}".
                if (AdConfigServer.received.get(i).startsWith("/" + path + " ")) {
                    return AdConfigServer.received.get(i);
                }
            }
        }
        return null;
    }
}
