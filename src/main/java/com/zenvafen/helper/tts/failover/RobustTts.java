package com.zenvafen.helper.tts.failover;

import android.content.Context;

import com.zenvafen.helper.tts.Tts;

import java.io.File;

/**
 * The device's speech engine, safe to call at any time: a request before the engine is ready, in a
 * language it lacks, or that it fails, reaches the listener as an error and is never thrown, so
 * the caller can fail over to another service.
 */
public class RobustTts {

    public interface OnInitListener {
        void initialized();
    }

    public interface Listener extends Tts.TtsSpeechCallback {
    }

    private final Context context;
    private final Tts tts = new Tts();
    private boolean initialized;

    public RobustTts(Context context) {
        this.context = context;
    }

    public void initialize(final OnInitListener listener) {
        tts.init(context, success -> {
            initialized = success;
            if (success) {
                listener.initialized();
            }
        });
    }

    public void saveSoundToFile(String text, String languageCode, File file, final Listener listener) {
        if (!initialized) {
            listener.onError(new IllegalStateException("El motor de voz no esta listo"));
            return;
        }
        tts.saveToFile(text, languageCode, file, listener);
    }

    public void shutdown() {
        initialized = false;
        tts.shutdown();
    }
}
