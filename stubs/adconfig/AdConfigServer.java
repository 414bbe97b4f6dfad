package adconfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad-config server (the ad service's server, not rebuilt here): listens on
 * localhost and answers every POST with the JSON of its settings file, read anew for each
 * request, so an edit of the file changes the next answer.
 *
 * Run: java stubs/adconfig/AdConfigServer.java [port, 8080] [settings, stubs/adconfig/ad-config.json]
 */
public final class AdConfigServer {
    /** Each request received, as "path body", oldest first. */
    public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    private AdConfigServer() {
    }

    public static HttpServer start(int port, final Path settings) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String request = exchange.getRequestURI().getPath() + " "
                        + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                received.add(request);
                System.out.println(exchange.getRequestMethod() + " " + request);
                if (!"POST".equals(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(405, -1);
                    exchange.close();
                    return;
                }
                byte[] answer = Files.readAllBytes(settings);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream body = exchange.getResponseBody()) {
                    body.write(answer);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path settings = Paths.get(args.length > 1 ? args[1] : "stubs/adconfig/ad-config.json");
        start(port, settings);
        System.out.println("Ad-config stand-in on http://localhost:" + port + "/, answering with " + settings);
    }
}
