/*
 * Sends one JSON body by POST and returns the answer's body as UTF-8 text, blocking the calling
 * thread until it is done. Any status other than 200, and any network failure, reaches the caller
 * as an IOException, and the connection is disconnected on every path. getInstance hands out one
 * shared, lazily created instance, though the constructor stays public.
 */
package com.telnevio.famousinindia.utils.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONStringer;

/**
 * Posts JSON to the ad-config server and returns the answer's body.
 */
public class HttpClient {
    /**
     * Used for both the connect and the read timeout; the read limit applies to each read, not to
     * the whole answer.
     */
    private static final int TIMEOUT_MILLIS = 15000;
    private static HttpClient instance;

    public HttpClient() {
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public String post(String url, JSONStringer body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Other 2xx codes such as 204 also throw here, and an error body is never read.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, read);
                }
                return answer.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }
}
