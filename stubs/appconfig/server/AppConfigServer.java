/*
 * Replacement of the two app-config servers (S3 and CubeNode), which can't be had here: on
 * 127.0.0.1 it answers GET /<path> with the JSON of a data file (stubs/appconfig/server/app_config.json
 * unless another file is given), read anew on every request, for each path it is given (both
 * sources' paths unless told otherwise). Anything else gets 404. Set the system property
 * AppConfigClientParameters.SERVER_PROPERTY to getBaseUrl() to point the app at it.
 */
package appconfig.server;

import com.zallario.pdf.editor.reader.config.AppConfigClientParameters;

import java.io.File;
import java.io.IOException;

import localserver.DataFileServer;

public class AppConfigServer extends DataFileServer {
    public static final File DEFAULT_CONFIG_FILE = new File("stubs/appconfig/server/app_config.json");

    public AppConfigServer(File configFile, int port) throws IOException {
        this(configFile, port, AppConfigClientParameters.S3_PARAMS.getPath(),
                AppConfigClientParameters.CUBENODE_PARAMS.getPath());
    }

    public AppConfigServer(File configFile, int port, String... paths) throws IOException {
        super(configFile, port, paths);
    }
}
