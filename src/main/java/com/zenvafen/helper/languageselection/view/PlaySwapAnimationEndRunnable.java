/*
 * A runnable that asks the fragment to play its swap animation with an end action fixed at
 * construction.
 */
package com.zenvafen.helper.languageselection.view;

public final class PlaySwapAnimationEndRunnable implements Runnable {

    private final LanguageSelectionFragment fragment;
    private final Runnable endAction;

    public PlaySwapAnimationEndRunnable(
            final LanguageSelectionFragment fragment,
            final Runnable endAction) {
        super();
        this.fragment = fragment;
        this.endAction = endAction;
    }

    @Override
    public void run() {
        // endAction is only passed on, and this method never runs it itself.
        this.fragment.playSwapAnimationWithEnd(this.endAction);
    }
}
