/*
 * Replacement of the policy server, which can't be had here: on 127.0.0.1 it answers
 * GET <base>version with the JSON of a data file ({ "number": N }, stubs/policy/server/version.json
 * unless another file is given), read anew on every request. Anything else gets 404.
 */
package policy.server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class PolicyServer {
    public static final File DEFAULT_VERSION_FILE = new File("stubs/policy/server/version.json");

    private final HttpServer server;

    public PolicyServer(File versionFile, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = new byte[0];
            int status = 404;
            if ("GET".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().equals("/version")) {
                body = Files.readAllBytes(versionFile.toPath());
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

    /** The base URL to hand to PolicyRepositoryImpl.createPolicyRepository; it ends with "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

}
