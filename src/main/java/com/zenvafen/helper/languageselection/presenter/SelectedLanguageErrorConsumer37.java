package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * Stateless, so INSTANCE is shared; each Throwable is cast and sent to the static
 * onSelectedItemsError handler.
 */
public final class SelectedLanguageErrorConsumer37 implements Consumer {
    public static final SelectedLanguageErrorConsumer37 INSTANCE = new SelectedLanguageErrorConsumer37();

    private SelectedLanguageErrorConsumer37() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onSelectedItemsError((Throwable) obj);
    }
}
