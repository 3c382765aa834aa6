/*
 * Tests SynonymsHelperImpl's synonym search against local Priridex, WordsAPI, Microsoft and Google
 * servers built from one WordTable. setUp starts the servers, points each helper at its server
 * through a system property and fills the key map that searchSynonyms receives; tearDown clears
 * those properties and stops the servers. Tests read each server's request count to tell which
 * provider answered. The callback form is awaited by idling the main looper in search, while the
 * Rx form is read with blockingGet or test().await().
 */
package com.zenvafen.helper.synonyms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenvafen.helper.talkaoapi.PriridexAPIHelper;
import com.zenvafen.helper.translate.LanguageHelper;
import com.zenvafen.helper.translate.TranslatorService;
import com.zenvafen.helper.translate.google.GoogleTranslateService;
import com.zenvafen.helper.translate.microsoft.MicrosoftTranslatorServiceV3;
import com.zenvafen.helper.translate.naver.NaverTranslateService;
import com.zenvafen.helper.wordsapi.WordsAPIHelper;
import com.zenvafen.talkaoapi.PriridexApiClient;
import com.zenvafen.talkaoapi.exceptions.PriridexApiSynonymsError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import translation.server.GoogleTranslateServer;
import translation.server.MicrosoftTranslatorServer;
import translation.server.PriridexApiServer;
import translation.server.WordTable;
import translation.server.WordsApiServer;

@RunWith(RobolectricTestRunner.class)
public class SynonymsHelperImplTest {
    /**
     * Provider keys by name, handed to every searchSynonyms call; a test overwrites one entry
     * before searching to make that provider refuse.
     */
    private final Map<String, String> keys = new HashMap<>();
    private PriridexApiServer priridex;
    private WordsApiServer wordsApi;
    private MicrosoftTranslatorServer microsoft;
    private GoogleTranslateServer google;
    private SynonymsHelper synonyms;

    @Before
    public void setUp() throws Exception {
        WordTable table = new WordTable(WordTable.DEFAULT_FILE);
        // The Priridex and WordsAPI servers are given the same synonyms file, and each server is
        // built with the key that setUp later puts in the map.
        priridex = new PriridexApiServer(table, PriridexApiServer.DEFAULT_SYNONYMS_FILE, 0, "priridex-key");
        wordsApi = new WordsApiServer(PriridexApiServer.DEFAULT_SYNONYMS_FILE, 0, "words-key");
        microsoft = new MicrosoftTranslatorServer(table, 0, "microsoft-key");
        google = new GoogleTranslateServer(table, 0, "google-key");
        // Only the Priridex helper's URL gets "api/auth/" appended to the server's base URL; the
        // other three take the base URL as it is.
        System.setProperty(PriridexAPIHelper.SERVER_PROPERTY, priridex.getBaseUrl() + "api/auth/");
        System.setProperty(WordsAPIHelper.SERVER_PROPERTY, wordsApi.getBaseUrl());
        System.setProperty(MicrosoftTranslatorServiceV3.SERVER_PROPERTY, microsoft.getBaseUrl());
        System.setProperty(GoogleTranslateService.SERVER_PROPERTY, google.getBaseUrl());
        // These values match the keys the servers were built with, so every provider accepts them
        // until a test replaces one.
        keys.put("priridex", "priridex-key");
        keys.put("words_api", "words-key");
        keys.put("microsoft", "microsoft-key");
        keys.put("google", "google-key");

        Context context = RuntimeEnvironment.getApplication();
        LanguageHelper languageHelper = new LanguageHelper(context);
        // One client is shared by the TranslatorService and the synonyms helper, built from the
        // key and the server's domain rather than its base URL.
        PriridexApiClient priridexClient = new PriridexApiClient("priridex-key", priridex.getDomain());
        synonyms = new SynonymsHelperImpl(
                new TranslatorService(context, languageHelper, new MicrosoftTranslatorServiceV3(context),
                        new GoogleTranslateService(), new NaverTranslateService(), priridexClient),
                languageHelper, new WordsAPIHelper(), new PriridexAPIHelper(), priridexClient);
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so clearing them keeps this test's server URLs from
        // reaching the next test.
        for (String property : new String[]{PriridexAPIHelper.SERVER_PROPERTY, WordsAPIHelper.SERVER_PROPERTY,
                MicrosoftTranslatorServiceV3.SERVER_PROPERTY, GoogleTranslateService.SERVER_PROPERTY}) {
            System.clearProperty(property);
        }
        priridex.stop();
        wordsApi.stop();
        microsoft.stop();
        google.stop();
    }

    @Test
    public void priridexAnswersFirst() throws Exception {
        // The zero WordsAPI count shows Priridex's answer ended the search without a second
        // provider being asked.
        assertEquals(List.of("enorme", "amplio", "vasto"), search("grande", "es", false));
        assertEquals(0, wordsApi.getRequestCount());

        // Spaces around the word don't stop the Rx form, unlike the inner space in
        // priridexRxFailsOnSpacesBeforeAskingAndOnARefusedKey.
        assertEquals(List.of("contento", "alegre", "dichoso"),
                synonyms.searchSynonymsWithPriridex(" feliz ", "es").blockingGet());
    }

    @Test
    public void refusedPriridexKeySendsEnglishWordsToWordsApi() throws Exception {
        // Priridex refuses a key it doesn't know, and the English word then reaches WordsAPI
        // exactly once.
        keys.put("priridex", "unknown");

        assertEquals(List.of("glad", "cheerful", "joyful"), search("happy", "en", false));
        assertEquals(1, wordsApi.getRequestCount());
    }

    @Test
    public void otherWordsPriridexLacksGoThroughEnglishAndBack() throws Exception {
        // petit -> small; WordsAPI's synonyms of small come back through French (the table has
        // none of them, so they stay as they are)
        assertEquals(List.of("little", "tiny", "minor"), search("petit", "fr", true));
        assertEquals(1, wordsApi.getRequestCount());
        // At least two Microsoft requests: one brings petit into English and one or more bring the
        // synonyms back into French.
        assertTrue(microsoft.getRequestCount() >= 2);
    }

    @Test
    public void priridexRxFailsOnSpacesBeforeAskingAndOnARefusedKey() throws Exception {
        synonyms.searchSynonymsWithPriridex("two words", "en").test().await().assertError(Exception.class);
        // The Priridex count stays at zero, so the two-word input fails before any request is
        // sent.
        assertEquals(0, priridex.getRequestCount());

        // Every dependency but the client is null, so the Rx form needs only the client; the
        // refused key arrives as PriridexApiSynonymsError.
        new SynonymsHelperImpl(null, null, null, null, new PriridexApiClient("unknown", priridex.getDomain()))
                .searchSynonymsWithPriridex("happy", "en").test().await().assertError(PriridexApiSynonymsError.class);
    }

    /**
     * Polls up to 1000 times, idling the main looper and sleeping 10 ms each round, so about ten
     * seconds; it returns null when no result came, which then fails the caller's assertEquals
     * instead of hanging.
     */
    private List<?> search(String word, String language, boolean nonEnglish) throws Exception {
        AtomicReference<List<String>> result = new AtomicReference<>();
        synonyms.searchSynonyms(keys, word, language, nonEnglish, false, result::set);
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return result.get();
    }
}
