/*
 * Defines the speech service: init starts it and reports readiness, speech writes text in a
 * language to a named file in a directory and answers through the callback, and shutdown releases
 * it.
 */
package com.zenvafen.helper.tts;

import android.content.Context;

import java.util.Map;

/**
 * Writes spoken text to an MP3 file.
 */
public interface TextToSpeechService {

    interface SpeechCallback extends Tts.TtsSpeechCallback {
    }

    void init(Context context, Tts.OnInitListener listener);

    boolean isAlwaysMicrosoftLanguage(String languageCode);

    void shutdown();

    void speech(Map<String, String> apisKeys, String text, String languageCode, String destinationDirectory,
                String filename, SpeechCallback speechCallback);
}
