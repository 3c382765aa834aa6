/*
 * Pairs a local file name with the name the server assigned on upload; processAPI sends both for
 * each uploaded file, in upload order.
 */
package com.zallario.pdf.editor.reader.service;

class CustomFile {
    private String filename;
    private String serverFilename;


    public String getFilename() {
        return filename;
    }

    public String getServerFilename() {
        return serverFilename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setServerFilename(String serverFilename) {
        this.serverFilename = serverFilename;
    }
}
