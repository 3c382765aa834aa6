/*
 * Replacement of the two app-config servers (S3 and CubeNode), which can't be had here: on
 * 127.0.0.1 it answers GET /<path> with the JSON of a data file (stubs/appconfig/server/app_config.json
 * unless another file is given), read anew on every request, for each path it is given (both
 * sources' paths unless told otherwise). Anything else gets 404. Set the system property
 * AppConfigClientParameters.SERVER_PROPERTY to getBaseUrl() to point the app at it.
 */
package appconfig.server;

import com.sun.net.httpserver.HttpServer;
import com.zallario.pdf.editor.reader.config.AppConfigClientParameters;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class AppConfigServer {
    public static final File DEFAULT_CONFIG_FILE = new File("stubs/appconfig/server/app_config.json");

    private final HttpServer server;

    public AppConfigServer(File configFile, int port) throws IOException {
        this(configFile, port, AppConfigClientParameters.S3_PARAMS.getPath(),
                AppConfigClientParameters.CUBENODE_PARAMS.getPath());
    }

    public AppConfigServer(File configFile, int port, String... paths) throws IOException {
        List<String> served = Arrays.asList(paths);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = new byte[0];
            int status = 404;
            if ("GET".equals(exchange.getRequestMethod())
                    && served.contains(exchange.getRequestURI().getPath().substring(1))) {
                body = Files.readAllBytes(configFile.toPath());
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

    /** The base URL for AppConfigClientParameters.SERVER_PROPERTY; it ends with "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
