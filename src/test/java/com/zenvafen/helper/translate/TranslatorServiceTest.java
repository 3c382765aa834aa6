/*
 * Tests TranslatorService's routing among local Google, Microsoft, Naver and Priridex servers
 * built from one WordTable, then calls each provider's client directly. setUp starts the servers,
 * points each service at its server through a system property and fills the key map; tearDown
 * clears the properties and stops the servers. Callback results are awaited by running the main
 * looper in await, and tests read server request counts to tell which provider handled a pair. The
 * class-level hook runs once, before any setUp, so that Retrofit delivers callbacks on the main
 * thread as on a device.
 */
package com.zenvafen.helper.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenvafen.helper.talkaoapi.PriridexAPIHelper;
import com.zenvafen.helper.translate.google.GoogleTranslateService;
import com.zenvafen.helper.translate.microsoft.MicrosoftTranslatorServiceV3;
import com.zenvafen.helper.translate.naver.NaverTranslateService;
import com.zenvafen.helper.translate.priridex.PriridexApiV1;
import com.zenvafen.talkaoapi.PriridexApiClient;
import com.zenvafen.talkaoapi.exceptions.PriridexApiRateException;
import com.zenvafen.talkaoapi.exceptions.PriridexApiTranslationError;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Retrofit;

import translation.server.GoogleTranslateServer;
import translation.server.MicrosoftTranslatorServer;
import translation.server.NaverTranslateServer;
import translation.server.PriridexApiServer;
import translation.server.WordTable;

/** Retrofit instrumented: a sandbox of this class's own, whose Retrofit is set up below. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class TranslatorServiceTest {
    /**
     * Set by the listeners on failure: await stops on any non-null value, so a failure needs a
     * non-null marker that cannot be mistaken for a Translation.
     */
    private static final String FAILED = "failed";

    private GoogleTranslateServer google;
    private MicrosoftTranslatorServer microsoft;
    private NaverTranslateServer naver;
    private PriridexApiServer priridex;
    private MicrosoftTranslatorServiceV3 microsoftService;
    private TranslatorService translator;
    /**
     * Naver takes two entries, client id and secret; the Priridex key is not in this map but is
     * given to PriridexApiClient directly.
     */
    private final Map<String, String> keys = new HashMap<>();

    /**
     * On a device Retrofit calls back on the main thread, where the services go on with loopj,
     * which needs a Looper. Retrofit chooses so only when it sees Android's VM: it is told so while
     * it chooses, after OkHttp has chosen as on the JVM.
     */
    @BeforeClass
    public static void retrofitCallsBackOnTheMainThread() {
        // If OkHttp's platform were first chosen while the name reads Dalvik, OkHttp would take
        // the Android path on the JVM.
        okhttp3.internal.platform.Platform.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        // Restored at once, so that nothing loaded later in the JVM sees the Dalvik name.
        System.setProperty("java.vm.name", vm);
    }

    @Before
    public void setUp() throws Exception {
        WordTable table = new WordTable(WordTable.DEFAULT_FILE);
        google = new GoogleTranslateServer(table, 0, "google-key");
        microsoft = new MicrosoftTranslatorServer(table, 0, "microsoft-key");
        naver = new NaverTranslateServer(table, 0, "naver-id", "naver-secret");
        priridex = new PriridexApiServer(table, PriridexApiServer.DEFAULT_SYNONYMS_FILE, 0, "priridex-key");
        System.setProperty(GoogleTranslateService.SERVER_PROPERTY, google.getBaseUrl());
        System.setProperty(MicrosoftTranslatorServiceV3.SERVER_PROPERTY, microsoft.getBaseUrl());
        System.setProperty(NaverTranslateService.SERVER_PROPERTY, naver.getBaseUrl());
        // Only the Priridex helper's URL gets "api/auth/" appended; the other services take the
        // base URL as it is.
        System.setProperty(PriridexAPIHelper.SERVER_PROPERTY, priridex.getBaseUrl() + "api/auth/");
        keys.put("google", "google-key");
        keys.put("microsoft", "microsoft-key");
        keys.put("naver_client_id", "naver-id");
        keys.put("naver_secret_key", "naver-secret");

        Context context = RuntimeEnvironment.getApplication();
        // Kept in a field because microsoftDetectsTheLanguageInEachForm calls this same instance
        // directly, besides the TranslatorService that wraps it.
        microsoftService = new MicrosoftTranslatorServiceV3(context);
        translator = new TranslatorService(context, new LanguageHelper(context), microsoftService,
                new GoogleTranslateService(), new NaverTranslateService(),
                new PriridexApiClient("priridex-key", priridex.getDomain()));
    }

    @After
    public void tearDown() {
        for (String property : new String[]{GoogleTranslateService.SERVER_PROPERTY,
                MicrosoftTranslatorServiceV3.SERVER_PROPERTY, NaverTranslateService.SERVER_PROPERTY,
                PriridexAPIHelper.SERVER_PROPERTY}) {
            System.clearProperty(property);
        }
        google.stop();
        microsoft.stop();
        naver.stop();
        priridex.stop();
    }

    /** Waits, running the main looper, for what a callback puts in result. */
    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms, about ten seconds;
        // returns null if nothing arrived, so the caller's assertion or cast fails rather than
        // hanging.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return result.get();
    }

    /** The Translation the listener gets, or FAILED. */
    private Object translate(boolean detect, String from, String to, String text) throws InterruptedException {
        // The listener writes either the Translation or FAILED into the reference, so the result
        // is never null once a callback has run.
        AtomicReference<Object> result = new AtomicReference<>();
        translator.translate(keys, detect, false, from, to, text, new Translator.TranslatorListener() {
            @Override
            public void onSuccess(Translation translation) {
                result.set(translation);
            }

            @Override
            public void onFailure() {
                result.set(FAILED);
            }
        });
        return await(result);
    }

    @Test
    public void microsoftPairIsTranslatedLineByLineWithTransliteration() throws Exception {
        // Each line is translated on its own and the line break is kept, giving "Bonjour\nmon
        // ami".
        Translation translation = (Translation) translate(false, "en", "fr", "Hello\nmy friend");

        assertEquals("Bonjour\nmon ami", translation.getToText());
        // The transliteration keeps the first line's break, and the two-word line adds nothing
        // after it.
        assertEquals("only the one-word line asks for a transliteration", "Bonjour\n", translation.getTransliteration());
        assertEquals(0, google.getRequestCount());
    }

    @Test
    public void spanishToEnglishGoesToGoogleAsPlainText() throws Exception {
        // The locale form with a region, es_ES, is accepted; Microsoft's zero count shows the pair
        // went to Google.
        Translation translation = (Translation) translate(false, "es_ES", "en", "No\nHola amigo");

        assertEquals("Don't\nHello friend", translation.getToText());
        assertEquals(0, microsoft.getRequestCount());
    }

    @Test
    public void koreanPairNaverLacksIsPivotedThroughEnglish() throws Exception {
        // Exactly one Naver request and no Google request are made for this pair.
        Translation translation = (Translation) translate(false, "pt", "ko", "Olá amigo");

        assertEquals("안녕하세요 친구", translation.getToText());
        assertEquals(1, naver.getRequestCount());
        assertEquals(0, google.getRequestCount());
    }

    @Test
    public void refusingProviderFallsBackOnceThenFails() throws Exception {
        // Both keys are wrong: Microsoft refuses first, Google is tried once, and the listener
        // gets onFailure.
        keys.put("google", "wrong");
        keys.put("microsoft", "wrong");
        assertEquals(FAILED, translate(false, "en", "fr", "Hello"));
        // A count of one shows a single fallback with no retry.
        assertEquals("Microsoft refused, then Google once", 1, google.getRequestCount());

        // Google's key is still wrong here, yet es to en succeeds once Microsoft's key is back.
        keys.put("microsoft", "microsoft-key");
        assertEquals("Hello friend", ((Translation) translate(false, "es", "en", "Hola amigo")).getToText());
        keys.put("naver_secret_key", "wrong");
        // Microsoft's key works at this point, yet ko to en fails with Naver's secret wrong and
        // Google's key still wrong.
        assertEquals("Naver falls back to Google alone", FAILED, translate(false, "ko", "en", "친구"));
    }

    @Test
    public void microsoftDetectsTheLanguageInEachForm() throws Exception {
        AtomicReference<Object> detected = new AtomicReference<>();
        microsoftService.detectLanguage("microsoft-key", "Bonjour mon ami", new MicrosoftTranslatorServiceV3.DetectLanguageCallback() {
            @Override
            public void onSuccess(String language) {
                detected.set(language);
            }

            @Override
            public void onFailed() {
                detected.set(FAILED);
            }
        });
        // The callback form reports "fr" through onSuccess; await runs the main looper until it
        // does.
        assertEquals("fr", await(detected));
        assertEquals("de", microsoftService.detectLanguageRx("microsoft-key", "Guten Morgen").blockingGet());
        // With detect true the source is left empty, and the Spanish text still comes out in
        // English.
        assertEquals("Hello friend", ((Translation) translate(true, "", "en", "Hola amigo")).getToText());

        MicrosoftTranslatorServiceV3 refused = new MicrosoftTranslatorServiceV3(RuntimeEnvironment.getApplication());
        // A fresh service with a wrong key gives exactly one error from the Rx form; awaitDone
        // stops waiting after ten seconds.
        assertEquals(1, refused.detectLanguageRx("wrong", "Hola").test().awaitDone(10, TimeUnit.SECONDS)
                .errorCount());
    }

    @Test
    public void priridexTranslatesAndRatesThroughEachClient() throws Exception {
        // The rate token from this translation is then rated through a second client with the same
        // key, and the server records 5 under that token.
        TranslationPriridex translation = translator.translateWithPriridex(null, "microsoft-key", true, null, "en", "Hola amigo").blockingGet();
        assertEquals("Hello friend", translation.getToText());
        new PriridexApiClient("priridex-key", priridex.getDomain()).rateTranslation(translation.getRateToken(), 5).blockingAwait();
        assertEquals(Integer.valueOf(5), priridex.getRating(translation.getRateToken()));

        PriridexApiV1 v1 = new PriridexApiV1();
        // The V1 client takes the key with each call rather than at construction, both for
        // translate and for rateTranslation.
        com.zenvafen.helper.translate.priridex.entities.TranslationResult v1Result = v1.translate("en", "es", "my house", "priridex-key").blockingGet();
        assertEquals("mi casa", v1Result.getTranslation());
        v1.rateTranslation(v1Result.getRateToken(), 3, "priridex-key").blockingAwait();
        assertEquals(Integer.valueOf(3), priridex.getRating(v1Result.getRateToken()));

        AtomicReference<Object> helperResult = new AtomicReference<>();
        new PriridexAPIHelper().translate("priridex-key", "Good night", "en", "ko", new PriridexAPIHelper.TranslateCallback() {
            @Override
            public void onSuccess(String translatedText, String transliteration) {
                // Text and transliteration are joined with "/", so one value carries both to the
                // assertion.
                helperResult.set(translatedText + "/" + transliteration);
            }

            @Override
            public void onFailed() {
                helperResult.set(FAILED);
            }
        });
        assertEquals("좋은 밤/Joheun bam", await(helperResult));
        AtomicReference<Object> rated = new AtomicReference<>();
        // This helper rates by source and translated text, and the server records the score under
        // the source text "Good night" rather than under a token.
        new PriridexAPIHelper().rate("priridex-key", "Good night", "좋은 밤", "en", "ko", 4, new PriridexAPIHelper.RateCallback() {
            @Override
            public void onSuccess() {
                rated.set("rated");
            }

            @Override
            public void onFailed(Throwable error) {
                rated.set(error);
            }
        });
        assertEquals("rated", await(rated));
        assertEquals(Integer.valueOf(4), priridex.getRating("Good night"));
    }

    @Test
    public void priridexRefusesUnknownKeyTicketAndRate() {
        // An unknown key fails translate with PriridexApiTranslationError, while an unknown token
        // fails rateTranslation with PriridexApiRateException.
        assertTrue(new PriridexApiClient("wrong", priridex.getDomain()).translate("en", "es", "cat").test()
                .errors().get(0) instanceof PriridexApiTranslationError);
        PriridexApiClient client = new PriridexApiClient("priridex-key", priridex.getDomain());
        assertTrue(client.rateTranslation("unknown", 5).test().errors().get(0) instanceof PriridexApiRateException);
        String ticket = client.translate("en", "es", "cat").blockingGet().getRateToken();
        // A real ticket rated 6 gives one error, where 3, 4 and 5 were accepted in
        // priridexTranslatesAndRatesThroughEachClient.
        assertEquals(1, client.rateTranslation(ticket, 6).test().errorCount());
    }
}
