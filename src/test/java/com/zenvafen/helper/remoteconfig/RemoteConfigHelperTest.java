/*
 * Takes RemoteConfigHelper through its lifecycle in one test, because its singleton state persists
 * across calls. getInstance fails before init, init succeeds once after FirebaseApp is
 * initialised, and a second init throws. The test then checks that fetchAndActivate emits true and
 * that an unknown key reads as an empty string and as false.
 */
package com.zenvafen.helper.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.FirebaseApp;
import com.zallario.pdf.editor.reader.R;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigHelperTest {

    @Test
    public void initOnceThenFetchAndReadTheDefaults() {
        // Must run before init: until then there is no instance, so getInstance throws.
        assertThrows(RuntimeException.class, RemoteConfigHelper::getInstance);
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        RemoteConfigHelper.init(R.xml.remote_config_defaults, true);
        assertTrue(RemoteConfigHelper.isInitiated());
        assertThrows(RuntimeException.class, () -> RemoteConfigHelper.init(R.xml.remote_config_defaults, false));

        // test() subscribes at once; idling the looper lets the fetch result arrive before
        // assertValue.
        TestObserver<Boolean> fetched = RemoteConfigHelper.getInstance().fetchAndActivate().test();
        ShadowLooper.idleMainLooper();
        fetched.assertValue(true);

        // Unknown keys yield defaults, an empty string and false, instead of throwing.
        assertEquals("", RemoteConfigHelper.getInstance().getStringValue("unknown_key"));
        assertFalse(RemoteConfigHelper.getInstance().getBooleanValue("unknown_key"));
    }
}
