/*
 * A view receives its presenter of type T through setPresenter.
 */
package com.zallario.pdf.editor.reader;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
