/* Stand-in for the PSPDFKit SDK (not served): a media playback state to restore (shell). */
package com.pspdfkit.internal;

public interface PendingState {
    int getPageIndex();

    int getObjectNumber();

    boolean isPaused();

    int getPosition();
}
