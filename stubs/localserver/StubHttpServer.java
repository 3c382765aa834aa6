/*
 * Shared part of the replacement servers (policy, app config, the translation servers, Microsoft speech, the Play API, the
 * iLovePDF API), whose originals can't be had here: an HTTP server on 127.0.0.1 that hands each request, with its query, form, multipart or
 * JSON-object fields and uploaded files read, to the server's own handler, one request at a time.
 */
package localserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class StubHttpServer {
    protected static final Gson GSON = new Gson();

    private final HttpServer server;
    private int requests;

    protected StubHttpServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            synchronized (this) {
                requests++;
                Request request = new Request(exchange);
                try {
                    handle(request);
                } catch (RuntimeException e) {
                    request.reply(500, "{\"error\":\"" + e + "\"}");
                }
                byte[] body = request.data != null ? request.data : request.answer.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", request.contentType);
                exchange.sendResponseHeaders(request.status, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    /** Sets the request's answer; an answer not set is 404. */
    protected abstract void handle(Request request);

    /** The server's root URL; it ends with "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** How many requests the server has had. */
    public synchronized int getRequestCount() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    protected static class Request {
        public final String method;
        public final String path;
        public final String body;
        /** The body as sent. */
        public final byte[] bytes;
        private final HttpExchange exchange;
        private final Map<String, String> fields = new HashMap<>();
        private final Map<String, byte[]> files = new HashMap<>();
        private int status = 404;
        private String answer = "{\"error\":\"Not found\"}";
        private byte[] data;
        private String contentType = "application/json; charset=utf-8";

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            bytes = exchange.getRequestBody().readAllBytes();
            body = new String(bytes, StandardCharsets.UTF_8);
            parse(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9));
            } else if (type.startsWith("application/json") && body.trim().startsWith("{")) {
                Map<?, ?> json = GSON.fromJson(body, Map.class);
                json.forEach((key, value) -> fields.put(String.valueOf(key),
                        value instanceof Double && (Double) value % 1 == 0
                                ? String.valueOf(((Double) value).intValue()) : String.valueOf(value)));
            }
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }

        /** Each part of a multipart body: a file part (one with a filename) to files, the rest to fields. */
        private void parseMultipart(String boundary) {
            String all = new String(bytes, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(boundary))) {
                int start = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (start < 0 || !name.find() || !part.endsWith("\r\n")) {
                    continue;
                }
                String content = part.substring(start + 4, part.length() - 2);
                if (part.substring(0, start).contains("filename=")) {
                    files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A query, form, multipart or JSON field; null when the request has none of that name. */
        public String field(String name) {
            return fields.get(name);
        }

        /** An uploaded file's bytes; null when the request has no file of that name. */
        public byte[] file(String name) {
            return files.get(name);
        }

        public void reply(int status, Object json) {
            this.status = status;
            this.answer = json instanceof String ? (String) json : GSON.toJson(json);
        }

        public void replyText(int status, String text) {
            reply(status, text);
            contentType = "text/plain; charset=utf-8";
        }

        public void replyBytes(int status, byte[] data, String contentType) {
            this.status = status;
            this.data = data;
            this.contentType = contentType;
        }
    }
}
