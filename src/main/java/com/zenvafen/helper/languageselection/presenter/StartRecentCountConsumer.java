/*
 * RxJava consumer that casts each emitted value to Integer and passes it to the bound presenter's
 * onStartCount; a non-Integer emission throws ClassCastException.
 */
package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

public final class StartRecentCountConsumer implements Consumer {
    private final LanguageSelectionPresenter presenter;

    public StartRecentCountConsumer(LanguageSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.presenter.onStartCount((Integer) obj);
    }
}
