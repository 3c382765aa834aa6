package com.sellevex.mediacion.core;

/**
 * Told when a shown full-screen ad is closed.
 */
public interface ShowedAdListener {

    void onAdClosed();
}
