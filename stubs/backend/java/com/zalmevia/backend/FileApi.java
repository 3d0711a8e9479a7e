/*
 * Stand-in for the app's server, written for local runs and tests (not the real backend):
 * the image files that article entries name (news_img), served as they are.
 */
package com.zalmevia.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * GET /files/NAME answers the class-path resource files/NAME (stubs/backend/resources/files/), e.g.
 * http://127.0.0.1:PORT/files/news.png; 404 when there is no such file.
 */
class FileApi {

    static final String PREFIX = "/files/";

    static void register(HttpServer http) {
        http.createContext(PREFIX, FileApi::serve);
    }

    private static void serve(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(PREFIX.length());
        byte[] body = null;
        try (InputStream in = FileApi.class.getResourceAsStream("/files/" + name)) {
            if (in != null)
                body = BackendServer.readAll(in);
        }
        System.out.println("[backend] " + PREFIX + name + " -> " + (body == null ? 404 : 200));
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
