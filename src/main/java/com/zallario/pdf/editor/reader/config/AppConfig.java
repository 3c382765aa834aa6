package com.zallario.pdf.editor.reader.config;

/**
 * The remote configuration as Gson reads it: the latest version code and the free-use limits,
 * each per 24 hours. A field missing from the JSON stays 0.
 */
public class AppConfig {
    private int appVersion;
    private int newDocumentLimit;
    private int newPageLimit;
    private int newScanLimit;
    private int newSignatureLimit;
    private int newPictureLimit;

    public int getAppVersion() {
        return appVersion;
    }

    public int getNewDocumentLimit() {
        return newDocumentLimit;
    }

    public int getNewPageLimit() {
        return newPageLimit;
    }

    public int getNewScanLimit() {
        return newScanLimit;
    }

    public int getNewSignatureLimit() {
        return newSignatureLimit;
    }

    public int getNewPictureLimit() {
        return newPictureLimit;
    }
}
