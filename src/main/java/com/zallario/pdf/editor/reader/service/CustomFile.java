package com.zallario.pdf.editor.reader.service;

/**
 * Maps a local file name to the server-assigned name returned by upload.
 */
class CustomFile {
    private String filename;
    private String server_filename;


    public String getFilename() {
        return filename;
    }

    public String getServer_filename() {
        return server_filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setServer_filename(String server_filename) {
        this.server_filename = server_filename;
    }
}
