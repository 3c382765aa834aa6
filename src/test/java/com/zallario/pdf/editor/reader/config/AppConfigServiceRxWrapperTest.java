/*
 * Checks how AppConfigServiceRxWrapper fills PrefUtil's config from two download sources, using a
 * local AppConfigServer whose base URL reaches the client through a system property. The single
 * test runs three phases in order. First a stopped server, so neither source answers. Then a
 * server that serves only the second (CUBENODE) path. Then a server that serves a custom file on
 * the first (S3) path. tearDown stops whichever server is current and clears the property, so a
 * later test never sees a dead URL.
 */
package com.zallario.pdf.editor.reader.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zallario.pdf.editor.reader.util.PrefUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appconfig.server.AppConfigServer;

@RunWith(RobolectricTestRunner.class)
public class AppConfigServiceRxWrapperTest {
    /**
     * Holds the most recently started server, so tearDown can stop it even when an assertion fails
     * midway.
     */
    private AppConfigServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty(AppConfigClientParameters.SERVER_PROPERTY);
    }

    /** One test, in order: PrefUtil's config is static and nothing resets it. */
    @Test
    public void configComesFromThePrimaryOrElseTheSecondSource() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrefUtil prefUtil = new PrefUtil(context);
        AppConfigServiceRxWrapper wrapper = new AppConfigServiceRxWrapper(
                new AppConfigServiceImpl(AppConfigClientParameters.S3_PARAMS, AppConfigClientParameters.CUBENODE_PARAMS),
                prefUtil);
        // The config lives in a static field for the whole process: this test starts from none,
        // whatever ran before it.
        prefUtil.setAppConfig(new AppConfig());
        // setAppConfig above still leaves a config object in the static field. Nulling the field
        // by reflection is what makes the first phase start with no config at all.
        java.lang.reflect.Field appConfig = PrefUtil.class.getDeclaredField("appConfig");
        appConfig.setAccessible(true);
        appConfig.set(null, null);

        // No source answers: an error, and the limits stay 0.
        server = new AppConfigServer(AppConfigServer.DEFAULT_CONFIG_FILE, 0);
        // Stopping right away keeps a base URL for a port that nothing listens on, so both sources
        // fail to connect.
        server.stop();
        System.setProperty(AppConfigClientParameters.SERVER_PROPERTY, server.getBaseUrl());
        // Completable.blockingGet returns the terminating Throwable instead of throwing it, so a
        // non-null result means the download failed.
        assertNotNull(wrapper.downloadAppConfigIfNeeded().blockingGet(10, TimeUnit.SECONDS));
        assertFalse(prefUtil.isAppConfigReady());
        assertFalse(prefUtil.isFreeNewDocumentAvailable(context));

        // Only the second source answers.
        server = new AppConfigServer(AppConfigServer.DEFAULT_CONFIG_FILE, 0,
                AppConfigClientParameters.CUBENODE_PARAMS.getPath());
        System.setProperty(AppConfigClientParameters.SERVER_PROPERTY, server.getBaseUrl());
        // A null result means the completable finished without error, here with only the second
        // path answering.
        assertNull(wrapper.downloadAppConfigIfNeeded().blockingGet(10, TimeUnit.SECONDS));
        assertTrue(prefUtil.isAppConfigReady());
        // The server's default file gives appVersion 1 and limits that allow both free document
        // and free picture use.
        assertEquals(1, prefUtil.getAppConfig().getAppVersion());
        assertTrue(prefUtil.isFreeNewDocumentAvailable(context));
        assertTrue(prefUtil.isFreeAddPictureAvailable(context));
        server.stop();

        // The primary answers, and a newer config replaces the limits.
        File config = File.createTempFile("app_config", ".json");
        // appVersion 7 with newPictureLimit 0: once this config is taken, free picture use must
        // report unavailable.
        Files.write(config.toPath(), "{ \"appVersion\": 7, \"newPictureLimit\": 0 }".getBytes());
        // Serves the file only on the primary (S3) path.
        server = new AppConfigServer(config, 0, AppConfigClientParameters.S3_PARAMS.getPath());
        System.setProperty(AppConfigClientParameters.SERVER_PROPERTY, server.getBaseUrl());
        assertNull(wrapper.downloadAppConfigIfNeeded().blockingGet(10, TimeUnit.SECONDS));
        assertEquals(7, prefUtil.getAppConfig().getAppVersion());
        assertFalse(prefUtil.isFreeAddPictureAvailable(context));
        config.delete();
    }
}
