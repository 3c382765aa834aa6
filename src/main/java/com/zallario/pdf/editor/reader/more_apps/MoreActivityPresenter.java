/*
 * Relays each click to the view with no state or checks: close leads to view.close, the converter
 * click leads to view.launchPdfConverter, and start does nothing.
 */
package com.zallario.pdf.editor.reader.more_apps;

public class MoreActivityPresenter implements MoreActivityContract.Presenter {

    private MoreActivityContract.View view;

    public MoreActivityPresenter(MoreActivityContract.View view) {
        this.view = view;
    }


    @Override
    public void start() {

    }

    @Override
    public void onClickedClose() {
        view.close();
    }

    @Override
    public void onClickedPdfConverter() {
        view.launchPdfConverter();
    }

}
