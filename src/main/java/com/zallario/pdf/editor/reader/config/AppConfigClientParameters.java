package com.zallario.pdf.editor.reader.config;

/**
 * Where one source of the app config lives: a server and the path of the config JSON on it.
 * The hosts are placeholders. The system property "appconfig.server" (a base URL ending in "/")
 * points both sources at another server, e.g. the local replacement in stubs/.
 */
public class AppConfigClientParameters {
    public static final String SERVER_PROPERTY = "appconfig.server";

    public static final AppConfigClientParameters S3_PARAMS =
            new AppConfigClientParameters("https://s3.example/", "pdf-reader-editor/app_config.json");
    public static final AppConfigClientParameters CUBENODE_PARAMS =
            new AppConfigClientParameters("https://cubenode.example/", "api/config/pdf-reader-editor");

    private final String server;
    private final String path;

    public AppConfigClientParameters(String server, String path) {
        this.server = server;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return System.getProperty(SERVER_PROPERTY, server) + path;
    }
}
