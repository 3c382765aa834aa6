package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * Stateless error consumer, so one INSTANCE suffices; each Throwable goes to the static
 * onSelectedRecentLanguagesError handler.
 */
public final class SelectedRecentLanguagesErrorConsumer implements Consumer {
    public static final SelectedRecentLanguagesErrorConsumer INSTANCE = new SelectedRecentLanguagesErrorConsumer();

    private SelectedRecentLanguagesErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onSelectedRecentLanguagesError((Throwable) obj);
    }
}
