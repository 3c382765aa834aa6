/*
 * Wraps Android's TextToSpeech for file output. init builds the engine, from a class named by a
 * system property when one is set, and installs one progress listener. saveToFile sets the
 * language, stores the file and callback in a concurrent map under a random utterance id, and
 * queues the synthesis. The listener later removes the entry for that id and reports success with
 * the file, or an error, so each request is answered at most once. init must come before
 * saveToFile, and shutdown stops the engine.
 */
package com.zenvafen.helper.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Pair;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The device's speech engine (Android's TextToSpeech): starts it and writes spoken text to a WAV
 * file in a given language.
 */
public class Tts {
    /**
     * The system property naming a TextToSpeech subclass with a (Context, OnInitListener)
     * constructor to use instead of the device's default engine, e.g. the stand-in in stubs/.
     */
    public static final String ENGINE_PROPERTY = "tts.engine";

    public interface OnInitListener {
        void onInit(boolean success);
    }

    public interface TtsSpeechCallback {
        void onSuccess(File file);

        void onError(Throwable e);
    }

    /**
     * Holds requests still waiting on the engine, keyed by utterance id. The map is concurrent
     * because progress callbacks may arrive on a different thread from the caller.
     */
    private final Map<String, Pair<File, TtsSpeechCallback>> pending = new ConcurrentHashMap<>();
    private TextToSpeech textToSpeech;

    public void init(Context context, final OnInitListener listener) {
        // Only TextToSpeech.SUCCESS counts as a successful start; any other status reports false.
        TextToSpeech.OnInitListener engineListener = status -> listener.onInit(status == TextToSpeech.SUCCESS);
        try {
            String engine = System.getProperty(ENGINE_PROPERTY);
            // With no property set, the default engine is used. Otherwise the named class must
            // offer a public (Context, OnInitListener) constructor.
            textToSpeech = engine == null ? new TextToSpeech(context, engineListener)
                    : (TextToSpeech) Class.forName(engine)
                    .getConstructor(Context.class, TextToSpeech.OnInitListener.class)
                    .newInstance(context, engineListener);
        } catch (ReflectiveOperationException e) {
            // When the class cannot be found or built, failure is reported once, and on a first
            // init textToSpeech stays null so that saveToFile fails at once.
            listener.onInit(false);
            return;
        }
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // Uses remove rather than get, so a late or repeated event for the same id finds
                // nothing and the callback runs only once; ids not created here are ignored.
                Pair<File, TtsSpeechCallback> request = pending.remove(utteranceId);
                if (request != null) {
                    request.second.onSuccess(request.first);
                }
            }

            @Override
            public void onError(String utteranceId) {
                Pair<File, TtsSpeechCallback> request = pending.remove(utteranceId);
                if (request != null) {
                    request.second.onError(new Exception("El motor de voz no ha podido generar el audio"));
                }
            }
        });
    }

    /** Writes the text as WAV into the file; a language the engine lacks is reported as an error. */
    public void saveToFile(String text, String languageCode, File file, TtsSpeechCallback callback) {
        // The language is set on the shared engine for each request. A result below
        // LANG_AVAILABLE, meaning missing data or an unsupported language, is an error. The null
        // check covers calls before init or after an init that failed.
        if (textToSpeech == null
                || textToSpeech.setLanguage(Locale.forLanguageTag(languageCode)) < TextToSpeech.LANG_AVAILABLE) {
            callback.onError(new Exception("El motor de voz no tiene el idioma " + languageCode));
            return;
        }
        String utteranceId = UUID.randomUUID().toString();
        // The entry is stored before synthesis starts, so a listener event that arrives quickly
        // still finds it.
        pending.put(utteranceId, new Pair<>(file, callback));
        // If the engine refuses the request, the entry is removed. The removal check stops a
        // second error when the listener has already claimed this id.
        if (textToSpeech.synthesizeToFile(text, null, file, utteranceId) != TextToSpeech.SUCCESS
                && pending.remove(utteranceId) != null) {
            callback.onError(new Exception("El motor de voz ha rechazado el texto"));
        }
    }

    public void shutdown() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }
}
