/*
 * Captures a failure callback together with its exception so the report can run later as a
 * Runnable; run passes both to FilesUtil.notifyConversionFailure.
 */
package com.zenvafen.helper;

public final class FilesUtilFailureRunnable implements Runnable {
    private final FilesUtil.FailureConversionCallback callback;
    private final Exception exception;

    public FilesUtilFailureRunnable(FilesUtil.FailureConversionCallback callback, Exception exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public final void run() {
        FilesUtil.notifyConversionFailure(callback, exception);
    }
}
