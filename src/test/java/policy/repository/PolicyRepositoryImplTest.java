/*
 * Tests how PolicyRepositoryImpl tracks agreement to the policy version against a local
 * PolicyServer that serves a temporary copy of the default version file, which serverVersion
 * rewrites to change the remote number. update and agree wrap the repository's listener and
 * Completable forms, and awaitOnMain runs the main looper until a callback sets a value, so update
 * returns a Boolean, "error", or null on timeout. The stored version is read back from Prefs under
 * CURRENT_POLICY_VERSION.
 */
package policy.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import policy.server.PolicyServer;

@RunWith(RobolectricTestRunner.class)
public class PolicyRepositoryImplTest {
    /**
     * Name of the bundled version file, passed to every updatePolicyVersion call.
     */
    private static final String ASSET = "policy_version.json";

    private Context context;
    private File versionFile;
    private PolicyServer server;
    private PolicyRepository repository;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // A temporary copy lets each test rewrite the served version without touching the default
        // file; REPLACE_EXISTING is needed because createTempFile has already made the file.
        versionFile = File.createTempFile("version", ".json");
        Files.copy(PolicyServer.DEFAULT_VERSION_FILE.toPath(), versionFile.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        server = new PolicyServer(versionFile, 0);
        // The repository takes the server's base URL, so the server must be built first.
        repository = PolicyRepositoryImpl.createPolicyRepository(context, server.getBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        versionFile.delete();
    }

    @Test
    public void higherRemoteVersionClearsAgreementUntilAgreedAgain() throws Exception {
        assertEquals("first run: the bundled version is not agreed yet", Boolean.FALSE, update());
        agree();
        assertEquals(Boolean.TRUE, update());

        serverVersion(2);
        // Remote version 2 is higher than the agreed one, so agreement is cleared until agree runs
        // again.
        assertEquals("a newer version must be agreed again", Boolean.FALSE, update());
        agree();
        assertEquals(Boolean.TRUE, update());
        // Agreeing stores the new number, so the stored version now contains 2.
        assertTrue(storedVersion().contains("2"));

        serverVersion(1);
        // A lower remote number changes nothing: agreement holds and 2 stays stored.
        assertEquals("an older remote version keeps the agreement", Boolean.TRUE, update());
        assertTrue(storedVersion().contains("2"));
    }

    @Test
    public void withoutConnectionTheLocalVersionStands() throws Exception {
        update();
        agree();
        serverVersion(7);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline, so remote version 7 is never fetched.
        shadowOf(cm).setActiveNetworkInfo(null);

        AtomicReference<Boolean> onMain = new AtomicReference<>();
        assertEquals(Boolean.TRUE, awaitOnMain(result -> repository.updatePolicyVersion(ASSET, new PolicyRepository.PolicyListener() {
            @Override
            public void onAgreementUpdated(boolean hasAgreed) {
                onMain.set(android.os.Looper.getMainLooper().isCurrentThread());
                result.set(hasAgreed);
            }

            @Override
            public void onError() {
                result.set("error");
            }
        })));
        assertEquals("the listener runs on the main thread, as online", Boolean.TRUE, onMain.get());
        // The stored version stays at 1, the one agreed before going offline.
        assertTrue(storedVersion().contains("1"));
    }

    @Test
    public void unreachableServerReportsError() throws Exception {
        update();
        // The server is stopped after one successful update, so the next update reaches onError.
        server.stop();
        assertEquals("error", awaitOnMain(result ->
                repository.updatePolicyVersion(ASSET, listener(result))));
    }

    private Object update() throws Exception {
        return awaitOnMain(result -> repository.updatePolicyVersion(ASSET, listener(result)));
    }

    private void agree() throws Exception {
        // The result is set only when agree completes; if it fails, awaitOnMain times out with
        // null and the failure shows up only in later assertions.
        awaitOnMain(result -> repository.agree().subscribe(() -> result.set("agreed")));
    }

    private static PolicyRepository.PolicyListener listener(AtomicReference<Object> result) {
        return new PolicyRepository.PolicyListener() {
            @Override
            public void onAgreementUpdated(boolean hasAgreed) {
                result.set(hasAgreed);
            }

            @Override
            public void onError() {
                result.set("error");
            }
        };
    }

    private void serverVersion(int number) throws Exception {
        // Writes a JSON object with only the number field, which the running server serves on the
        // next request.
        Files.write(versionFile.toPath(), ("{ \"number\": " + number + " }").getBytes());
    }

    private String storedVersion() {
        return es.dmoral.prefs.Prefs.with(context).read("CURRENT_POLICY_VERSION");
    }

    /** Runs the call and idles the main looper until its callback has set the result. */
    private static Object awaitOnMain(java.util.function.Consumer<AtomicReference<Object>> call) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(result);
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        return result.get();
    }
}
