/*
 * Captures a success callback together with the resulting File so the report can run later as a
 * Runnable; run passes both to FilesUtil.notifyConversionSuccess.
 */
package com.zenvafen.helper;

import java.io.File;

public final class FilesUtilSuccessRunnable implements Runnable {
    private final FilesUtil.SuccessConversionCallback callback;
    private final File file;

    public FilesUtilSuccessRunnable(FilesUtil.SuccessConversionCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public final void run() {
        FilesUtil.notifyConversionSuccess(callback, file);
    }
}
