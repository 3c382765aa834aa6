/*
 * A presenter exposes only start(), which takes no arguments and returns nothing.
 */
package com.zallario.pdf.editor.reader;

public interface BasePresenter {

    void start();
}
