package com.zenvafen.helper.languageselection.presenter;

import io.reactivex.functions.Consumer;

/**
 * Stateless error consumer shared through INSTANCE; every Throwable is routed to the static
 * onRecentLanguagesError handler.
 */
public final class RecentLanguagesErrorConsumer implements Consumer {
    public static final RecentLanguagesErrorConsumer INSTANCE = new RecentLanguagesErrorConsumer();

    private RecentLanguagesErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LanguageSelectionPresenter.onRecentLanguagesError((Throwable) obj);
    }
}
