/*
 * Tests TextToSpeechServiceWithRobustTts, which the tests show speaking with the device engine
 * when the language is available and through a local Microsoft speech server otherwise, and then
 * the device-only TextToSpeechServiceImpl. setUp starts the speech server, points the Microsoft
 * service at it and the Tts engine at WavTextToSpeech through system properties, makes Locale.US
 * available to the shadow engine, and waits for init to report true. Each test calls speech into
 * the app's files/speech folder and checks the returned File, its MPEG frame header and the
 * server's list of spoken texts.
 */
package com.zenvafen.helper.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenvafen.helper.translate.LanguageHelper;
import com.zenvafen.helper.translate.microsoft.MicrosoftTranslatorServiceV3;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import microsoftspeech.server.MicrosoftSpeechServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import standin.tts.WavTextToSpeech;

/*
 * On a device Retrofit answers on the main thread, where the speech request that follows the token
 * must be made (loopj needs a looper); on the JVM it answers on OkHttp's threads. This class gets
 * a sandbox of its own (retrofit2 instrumented) in which Retrofit is loaded as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class TextToSpeechServiceWithRobustTtsTest {
    /**
     * Only microsoft_speech is needed; the map is immutable, so a test that wants a refused key
     * passes a map of its own.
     */
    private static final Map<String, String> KEYS = Map.of("microsoft_speech", "speech-key");

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The folder the service is told to write into and that the assertions look in.
     */
    private final String dir = new File(context.getFilesDir(), "speech").getPath();
    private MicrosoftSpeechServer server;
    private TextToSpeechService service;

    @BeforeClass
    public static void loadRetrofitAsOnADevice() {
        // The VM name reads Dalvik only while a Builder is made, and is restored before any test
        // runs.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new retrofit2.Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
    }

    @Before
    public void setUp() throws Exception {
        server = new MicrosoftSpeechServer(0, "speech-key");
        System.setProperty(MicrosoftTranslatorServiceV3.SPEECH_SERVER_PROPERTY, server.getBaseUrl());
        System.setProperty(Tts.ENGINE_PROPERTY, WavTextToSpeech.class.getName());
        // Only US English is available on the device, so es-ES counts as a language it lacks.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        service = new TextToSpeechServiceWithRobustTts(context, new LanguageHelper(context),
                new MicrosoftTranslatorServiceV3(context));
        AtomicReference<Object> ready = new AtomicReference<>();
        service.init(context, ready::set);
        // Asserting here makes every test start with an engine that has reported ready through the
        // callback.
        assertEquals(true, await(ready));
    }

    @After
    public void tearDown() {
        service.shutdown();
        server.stop();
        System.clearProperty(MicrosoftTranslatorServiceV3.SPEECH_SERVER_PROPERTY);
        System.clearProperty(Tts.ENGINE_PROPERTY);
    }

    @Test
    public void deviceSpeechIsSavedAsMp3AndTheWavRemoved() throws Exception {
        // A name without an extension gives hello.mp3, the intermediate WAV is deleted, and the
        // empty spoken list shows Microsoft was never asked.
        File mp3 = (File) speech(KEYS, "Hello there", "en_US", "hello");

        assertEquals(new File(dir, "hello.mp3"), mp3);
        assertMp3(mp3);
        assertFalse(new File(dir, "hello.wav").exists());
        assertTrue("the device spoke it", server.spoken.isEmpty());
    }

    @Test
    public void languageTheDeviceLacksFailsOverToMicrosoft() throws Exception {
        // Given "hola.wav", the service still writes hola.mp3, so the extension passed in is
        // replaced.
        File mp3 = (File) speech(KEYS, "Hola", "es-ES", "hola.wav");

        assertEquals(new File(dir, "hola.mp3"), mp3);
        assertMp3(mp3);
        assertEquals(List.of("Hola"), server.spoken);
    }

    @Test
    public void alwaysMicrosoftLanguageSkipsTheDeviceAndARefusedKeyIsAnError() throws Exception {
        // Catalan is made available on the device, yet isAlwaysMicrosoftLanguage accepts the
        // lower-case form "ca_es" and the request goes to Microsoft.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ca", "ES"));
        assertTrue(service.isAlwaysMicrosoftLanguage("ca_es"));

        // A refused key reaches onError, and the spoken list ends with one entry after two calls,
        // so the refused request recorded nothing.
        assertTrue(speech(Map.of("microsoft_speech", "unknown"), "Bon dia", "ca_ES", "bon") instanceof Throwable);
        assertMp3((File) speech(KEYS, "Bon dia", "ca_ES", "bon"));
        assertEquals(List.of("Bon dia"), server.spoken);
    }

    @Test
    public void deviceOnlyServiceConvertsThroughTheCallbackForm() throws Exception {
        // The service field is replaced, so tearDown shuts down this device-only service.
        service = new TextToSpeechServiceImpl();
        AtomicReference<Object> ready = new AtomicReference<>();
        service.init(context, ready::set);
        assertEquals(true, await(ready));

        assertMp3((File) speech(KEYS, "Hello", "en_US", "hello.mp3"));
        assertTrue(new File(dir, "hello.mp3").exists());
        // This service has no Microsoft fallback, so a language the device lacks comes back
        // through onError.
        assertTrue("a language the device lacks is an error", speech(KEYS, "Hola", "es-ES", "hola") instanceof Throwable);
    }

    private Object speech(Map<String, String> keys, String text, String language, String filename) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        service.speech(keys, text, language, dir, filename, new TextToSpeechService.SpeechCallback() {
            @Override
            public void onSuccess(File file) {
                result.set(file);
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }
        });
        return await(result);
    }

    private static void assertMp3(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        assertTrue(bytes.length > 100);
        // The first eleven bits must be set: for bytes FF FB, (0xFF << 8) | (0xFB & 0xE0) gives
        // 0xFF00 | 0xE0 = 0xFFE0, and the mask lets any version and layer bits through.
        assertEquals("an MPEG audio frame", 0xFFE0, ((bytes[0] & 0xFF) << 8 | bytes[1] & 0xE0));
    }

    private static Object await(AtomicReference<Object> result) throws Exception {
        // A ten-second deadline by wall clock with 5 ms sleeps; on timeout it returns null, which
        // makes the caller's cast, assertion or assertMp3 fail.
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        return result.get();
    }
}
