/*
 * The shared part of the replacement servers: on 127.0.0.1 it answers GET /<path>, for each path
 * it is given, with the JSON of a data file read anew on every request. Anything else gets 404.
 */
package localserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class DataFileServer {
    private final HttpServer server;

    public DataFileServer(File dataFile, int port, String... paths) throws IOException {
        List<String> served = Arrays.asList(paths);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = new byte[0];
            int status = 404;
            if ("GET".equals(exchange.getRequestMethod())
                    && served.contains(exchange.getRequestURI().getPath().substring(1))) {
                body = Files.readAllBytes(dataFile.toPath());
                status = 200;
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The server's base URL; it ends with "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
