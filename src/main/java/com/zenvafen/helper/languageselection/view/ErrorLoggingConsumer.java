/*
 * A stateless shared consumer that passes each Throwable to the fragment's static handleError.
 */
package com.zenvafen.helper.languageselection.view;

import io.reactivex.functions.Consumer;

public final class ErrorLoggingConsumer implements Consumer<Throwable> {

    public static final ErrorLoggingConsumer INSTANCE = new ErrorLoggingConsumer();

    /**
     * Private, so INSTANCE is the one copy that callers share.
     */
    private ErrorLoggingConsumer() {}

    @Override
    public void accept(final Throwable error) throws Exception {
        LanguageSelectionFragment.handleError(error);
    }
}
