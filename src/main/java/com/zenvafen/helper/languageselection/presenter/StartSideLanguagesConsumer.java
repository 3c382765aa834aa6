/*
 * RxJava consumer that forwards each emission, cast to a raw List, to the bound presenter's
 * onStartLanguageList; a non-List emission throws ClassCastException.
 */
package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class StartSideLanguagesConsumer implements Consumer {
    private final LanguageSelectionPresenter presenter;

    public StartSideLanguagesConsumer(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.onStartLanguageList((List) obj);
    }
}
