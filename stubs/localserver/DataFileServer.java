/*
 * The replacement servers that answer with a data file (policy, app config): on 127.0.0.1 it
 * answers GET /<path>, for each path it is given, with the JSON of a data file read anew on every
 * request. Anything else gets 404.
 */
package localserver;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class DataFileServer extends StubHttpServer {
    private final File dataFile;
    private final List<String> served;

    public DataFileServer(File dataFile, int port, String... paths) throws IOException {
        super(port);
        this.dataFile = dataFile;
        this.served = Arrays.asList(paths);
    }

    @Override
    protected void handle(Request request) {
        if ("GET".equals(request.method) && served.contains(request.path.substring(1))) {
            try {
                request.reply(200, new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
