/*
 * RxJava consumer that casts each emission to a raw List and forwards it to the bound presenter's
 * onStartRecent; the element types are not checked here.
 */
package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class StartRecentLanguagesConsumer implements Consumer {
    private final LanguageSelectionPresenter presenter;

    public StartRecentLanguagesConsumer(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.onStartRecent((List) obj);
    }
}
