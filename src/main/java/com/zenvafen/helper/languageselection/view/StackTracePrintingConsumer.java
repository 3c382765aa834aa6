/*
 * A stateless shared consumer that prints the stack trace of each received Throwable to standard
 * error.
 */
package com.zenvafen.helper.languageselection.view;

import io.reactivex.functions.Consumer;

public final class StackTracePrintingConsumer implements Consumer<Throwable> {

    public static final StackTracePrintingConsumer INSTANCE = new StackTracePrintingConsumer();

    /**
     * Private, so INSTANCE is the only copy.
     */
    private StackTracePrintingConsumer() {}

    @Override
    public void accept(final Throwable e) {
        e.printStackTrace();
    }
}
