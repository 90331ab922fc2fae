/*
 * Stand-in for the feedback server DialogRate posts to (its real address is not to be had; the code
 * names a placeholder host). A tiny HTTP server on 127.0.0.1 that answers every POST with 200 and
 * keeps what it got. Point the app at it with the system property
 * BaseApplication.FEEDBACK_SERVER_PROPERTY ("feedback.server") set to host:port.
 */
package com.ralrefen.openlauncher.util;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class FeedbackServer {
    /** One received request: its path and body. */
    public static class Post {
        public final String path;
        public final String body;

        Post(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final BlockingQueue<Post> posts = new LinkedBlockingQueue<>();

    /** Starts on a free port of 127.0.0.1. */
    public FeedbackServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = exchange.getRequestBody()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                }
                posts.add(new Post(exchange.getRequestURI().getPath(),
                        body.toString(StandardCharsets.UTF_8.name())));
                byte[] answer = "ok".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
        });
        server.start();
    }

    /** host:port to put in the feedback.server property. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** The next request received, waiting up to the given milliseconds; null if none came. */
    public Post take(long millis) throws InterruptedException {
        return posts.poll(millis, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        server.stop(0);
    }
}
