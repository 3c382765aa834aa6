/*
 * Notified by PDFHandler when a remote PDF operation ends in success or failure.
 */
package com.zallario.pdf.editor.reader.service;

public interface IPDFCallback {
    void onSuccess();
    void onFailure();
}
