/*
 * Produces a spoken-audio file for a text and language, choosing between RobustTts and the
 * Microsoft translator service. Language codes are normalised first. Codes in a resource list
 * always go to Microsoft with an mp3 filename. Other codes are synthesised by RobustTts into a
 * wav, which is converted to mp3 on an I/O thread; the wav is then deleted and the result is
 * delivered on the main thread. If synthesis fails, the request falls back to Microsoft. Pending
 * conversions are tracked so shutdown can cancel them.
 */
package com.zenvafen.helper.tts;

import android.content.Context;

import com.zenvafen.helper.FilesUtil;
import com.zenvafen.helper.R;
import com.zenvafen.helper.translate.LanguageHelper;
import com.zenvafen.helper.translate.microsoft.MicrosoftTranslatorServiceV3;
import com.zenvafen.helper.tts.failover.RobustTts;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class TextToSpeechServiceWithRobustTts implements TextToSpeechService {
    public static final String EXTENSION_MP3 = ".mp3";
    public static final String EXTENSION_WAV = ".wav";
    
    private final Context mContext;
    private final LanguageHelper languageHelper;
    private final MicrosoftTranslatorServiceV3 microsoftTranslatorServiceV3;
    private final RobustTts mRobustTts;
    /**
     * Codes in the resource array must already be in normalised form, such as pt-BR, because
     * lookups compare formatted codes by exact string equality.
     */
    private final List<String> alwaysMicrosoftLanguages;
    /**
     * Holds the wav-to-mp3 conversions in flight; shutdown clears it, disposing them so their
     * observers receive nothing afterwards.
     */
    private final CompositeDisposable mDisposables;

    public TextToSpeechServiceWithRobustTts(final Context context, final LanguageHelper languageHelper, final MicrosoftTranslatorServiceV3 microsoftTranslatorServiceV3) {
        this.mContext = context;
        this.languageHelper = languageHelper;
        this.microsoftTranslatorServiceV3 = microsoftTranslatorServiceV3;
        this.mRobustTts = new RobustTts(context);
        this.alwaysMicrosoftLanguages = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.always_microsoft_speech_languages)));
        this.mDisposables = new CompositeDisposable();
    }

    @Override
    public void init(final Context context, final Tts.OnInitListener listener) {
        // The context argument is unused, and the listener is only ever told true, once RobustTts
        // reports it is initialised; no failure path reaches it from here.
        this.mRobustTts.initialize(new RobustTts.OnInitListener() {
            @Override
            public void initialized() {
                listener.onInit(true);
            }
        });
    }

    @Override
    public boolean isAlwaysMicrosoftLanguage(String languageCode) {
        String formattedLanguageCode = formatLanguageCode(languageCode);
        return this.alwaysMicrosoftLanguages.contains(formattedLanguageCode);
    }

    @Override
    public void shutdown() {
        this.mRobustTts.shutdown();
        // Clearing disposes pending conversions, and their doFinally still deletes the temporary
        // wav on disposal.
        this.mDisposables.clear();
    }

    @Override
    public void speech(final Map<String, String> apisKeys, final String text, final String languageCode, final String destinationDirectory, final String filename, final SpeechCallback speechCallback) {
        final String formattedLanguageCode = formatLanguageCode(languageCode);
        if (this.alwaysMicrosoftLanguages.contains(formattedLanguageCode)) {
            // A missing microsoft_speech entry passes a null key on to the Microsoft service.
            translateWithMicrosoft(apisKeys.get("microsoft_speech"), formattedLanguageCode, text, destinationDirectory, getMp3Filename(filename), speechCallback);
        } else {
            File file = FilesUtil.getFile(this.mContext, destinationDirectory, getWavFilename(filename));
            this.mRobustTts.saveSoundToFile(text, formattedLanguageCode, file, new RobustTts.Listener() {
                @Override
                public void onError(Throwable e) {
                    // Before falling back, a code equal to languageHelper.getIndonesianIn() is
                    // replaced by getIndonesianId(); every other formatted code is sent unchanged.
                    String language = formattedLanguageCode.equals(TextToSpeechServiceWithRobustTts.this.languageHelper.getIndonesianIn())
                            ? TextToSpeechServiceWithRobustTts.this.languageHelper.getIndonesianId() : formattedLanguageCode;
                    translateWithMicrosoft(apisKeys.get("microsoft_speech"), language, text, destinationDirectory, getMp3Filename(filename), speechCallback);
                }

                @Override
                public void onSuccess(final File file) {
                    // Conversion runs on an I/O thread and reports on the main thread. doFinally
                    // deletes the source wav whether conversion succeeds, fails or is disposed, so
                    // the wav never outlives the request.
                    mDisposables.add(FilesUtil.convertWavToMp3Rx(file)
                            .doFinally(new Action() {
                                @Override
                                public void run() throws Exception {
                                    file.delete();
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableSingleObserver<File>() {
                                @Override
                                public void onError(Throwable e) {
                                    speechCallback.onError(e);
                                }

                                @Override
                                public void onSuccess(File file) {
                                    speechCallback.onSuccess(file);
                                }
                            })
                    );
                }
            });
        }
    }

    private String formatLanguageCode(String languageCode) {
        // Normalises codes such as pt_br to pt-BR: underscores become hyphens, then the part after
        // the first hyphen is upper-cased and any further parts are dropped, so zh-hant-tw gives
        // zh-HANT.
        if (languageCode.contains("_")) {
            languageCode = languageCode.replace("_", "-");
        }
        if (languageCode.contains("-")) {
            String[] parts = languageCode.split("-");
            languageCode = parts[0] + "-" + parts[1].toUpperCase();
        }
        return languageCode;
    }

    private String getFilenameWithExtension(String filename, String desiredExt, String notDesiredExt) {
        // Examples with mp3 desired: song.mp3 stays as it is, song.wav becomes song.mp3, song
        // becomes song.mp3, and song.ogg becomes song.ogg.mp3; the checks are case-sensitive.
        if (filename.endsWith(desiredExt)) {
            return filename;
        } else if (filename.endsWith(notDesiredExt)) {
            String auxFilename = filename.substring(0, filename.length() - notDesiredExt.length());
            return auxFilename + desiredExt;
        } else {
            return filename + desiredExt;
        }
    }

    private String getMp3Filename(final String filename) {
        return getFilenameWithExtension(filename, EXTENSION_MP3, EXTENSION_WAV);
    }

    private String getWavFilename(final String filename) {
        return getFilenameWithExtension(filename, EXTENSION_WAV, EXTENSION_MP3);
    }

    /**
     * Wraps the caller's callback so Microsoft results reach it unchanged. This method is also the
     * fallback when RobustTts fails, so one request can end here after a failed first attempt.
     */
    private void translateWithMicrosoft(final String microsoftApiKey, final String languageCode, final String text, final String destinationDirectory, final String filename, final SpeechCallback speechCallback) {
        this.microsoftTranslatorServiceV3.speech(microsoftApiKey, languageCode, text, destinationDirectory, filename, new MicrosoftTranslatorServiceV3.SpeechCallback() {
            @Override
            public void onError(Throwable e) {
                speechCallback.onError(e);
            }

            @Override
            public void onSuccess(File audioFile) {
                speechCallback.onSuccess(audioFile);
            }
        });
    }
}
