/*
 * Pairs the screen's view and presenter interfaces: the presenter receives the two user actions,
 * and the view carries out the matching close and store-launch steps.
 */
package com.zallario.pdf.editor.reader.more_apps;

import com.zallario.pdf.editor.reader.BasePresenter;
import com.zallario.pdf.editor.reader.BaseView;

public interface MoreActivityContract {

    interface View extends BaseView<Presenter> {

        void close();

        void launchPdfConverter();
    }

    interface Presenter extends BasePresenter {

        void onClickedClose();

        void onClickedPdfConverter();
    }
}
