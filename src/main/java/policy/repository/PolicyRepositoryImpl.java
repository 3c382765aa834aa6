/*
 * Tracks whether the user has agreed to the current policy version by keeping that version and an
 * agreement flag in preferences. updatePolicyVersion is the entry point: it loads the stored
 * version, seeding it from an asset JSON file on first run. If a network is reported, it also
 * fetches the remote version through Retrofit, and a higher remote number replaces the stored
 * version and clears agreement. The resulting flag reaches PolicyListener on the main thread.
 * agree() sets the flag, and saveNewPolicyVersion keeps the two keys in step by resetting
 * agreement whenever the version is written.
 */
package policy.repository;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;

import es.dmoral.prefs.Prefs;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.OkHttpClient;

import policy.remote.PolicyVersionResponse;
import policy.remote.PolicyVersionService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PolicyRepositoryImpl implements PolicyRepository {
    /**
     * Preference key holding the current policy version as Gson JSON; its absence marks a first
     * run in loadLocalPolicy.
     */
    private final String CURRENT_POLICY_VERSION_KEY = "CURRENT_POLICY_VERSION";
    /**
     * Preference key for whether the user accepted the version stored under
     * CURRENT_POLICY_VERSION_KEY; it is reset to false whenever that version is written.
     */
    private final String AGREE_TO_CURRENT_POLICY_VERSION_KEY = "AGREE_TO_CURRENT_POLICY_VERSION";

    private PolicyVersionService policyVersionService;
    private Prefs prefs;
    private Context context;
    private Gson gson;

    /**
     * Private so that instances come from createPolicyRepository, which builds the Retrofit
     * service and shares one Gson between Retrofit and the local JSON handling.
     */
    private PolicyRepositoryImpl(
            final Context context,
            final PolicyVersionService policyVersionService,
            final Prefs prefs,
            final Gson gson
    ) {
        this.context = context;
        this.policyVersionService = policyVersionService;
        this.prefs = prefs;
        this.gson = gson;
    }

    public static PolicyRepository createPolicyRepository(
            final Context context,
            final String baseUrl) {

        final Gson gson = new Gson();
        final Prefs prefs = Prefs.with(context);
        final OkHttpClient okHttpClient = new OkHttpClient();

        // baseUrl is combined with the relative "version" path of PolicyVersionService, and the
        // RxJava2 adapter lets that method return an Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        PolicyVersionService policyService = retrofit.create(PolicyVersionService.class);

        return new PolicyRepositoryImpl(
                context,
                policyService,
                prefs,
                gson);
    }

    /**
     * Writes a false default when the key is absent, so the read that follows always finds a
     * stored value.
     */
    private boolean hasAgreedToCurrentPolicyVersion() {
        if (!prefs.contains(AGREE_TO_CURRENT_POLICY_VERSION_KEY)) {
            prefs.writeBoolean(AGREE_TO_CURRENT_POLICY_VERSION_KEY, false);
        }
        return prefs.readBoolean(AGREE_TO_CURRENT_POLICY_VERSION_KEY);
    }

    /**
     * Only checks that an active network is reported, not that the server is reachable; a failed
     * request still ends in PolicyListener.onError.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }

    /**
     * Emits the stored version, or on first run parses the asset file and stores it, which also
     * sets agreement to false. It runs on the io scheduler because it may read an asset.
     */
    private Observable<PolicyVersionResponse> loadLocalPolicy(String fileName) {
        return Observable.fromCallable(() -> {
            PolicyVersionResponse policyVersionResponse;
            if (!prefs.contains(CURRENT_POLICY_VERSION_KEY)) {
                String version = readFromFile(context, fileName);
                policyVersionResponse = gson.fromJson(version, PolicyVersionResponse.class);
                saveNewPolicyVersion(policyVersionResponse);
            } else {
                policyVersionResponse = gson.fromJson(prefs.read(CURRENT_POLICY_VERSION_KEY), PolicyVersionResponse.class);
            }
            return policyVersionResponse;
        }).subscribeOn(Schedulers.io());
    }

    // Read errors are swallowed; whatever was read so far is returned.
    private String readFromFile(Context ctx, String fileName) {
        StringBuilder ret = new StringBuilder();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;

        try {
            inputStream = ctx.getResources().getAssets().open(fileName, AssetManager.ACCESS_RANDOM);
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);

            String receiveString;
            // readLine drops line terminators, so a multi-line JSON asset is joined into one line,
            // which Gson still parses.
            while ((receiveString = bufferedReader.readLine()) != null) {
                ret.append(receiveString);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        return ret.toString();
    }

    /**
     * Returns the raw asset text, read off the main thread and delivered on it.
     */
    @Override
    public Observable<String> getDefaultPolicy(final String fileName) {
        return Observable.fromCallable(() -> readFromFile(context, fileName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void updatePolicyVersion(final String fileName, PolicyListener policyListener) {
        // Offline, the decision rests only on stored state, so the local version is loaded and the
        // stored flag is emitted unchanged.
        if (!isNetworkAvailable()) {
            loadLocalPolicy(fileName)
                    .map(policyVersionResponse -> hasAgreedToCurrentPolicyVersion())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean hasAgreed) {
                            policyListener.onAgreementUpdated(hasAgreed);
                        }

                        @Override
                        public void onError(Throwable e) {
                            policyListener.onError();
                        }

                        @Override
                        public void onComplete() { }
                    });
        } else {
            // Online, the local version is compared with the remote one; updateRemotePolicy
            // already delivers on the main thread, so no observeOn is added here.
            loadLocalPolicy(fileName)
                    .flatMap(this::updateRemotePolicy)
                    .subscribe(new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean hasAgreed) {
                            policyListener.onAgreementUpdated(hasAgreed);
                        }

                        @Override
                        public void onError(Throwable e) {
                            policyListener.onError();
                        }

                        @Override
                        public void onComplete() { }
                    });
        }
    }

    /**
     * Public so callers can compare any version with the server; the request runs on io and the
     * flag arrives on the main thread.
     */
    @Override
    public Observable<Boolean> updateRemotePolicy(final PolicyVersionResponse localPolicyResponse) {
        return policyVersionService.getCurrentPolicyVersion()
                .flatMap(remotePolicyResponse -> updateAgreePolicyVersion(localPolicyResponse, remotePolicyResponse))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every version write also clears agreement, so the user has to accept each newly stored
     * version.
     */
    private void saveNewPolicyVersion(final PolicyVersionResponse policyVersionResponse) {
        prefs.write(CURRENT_POLICY_VERSION_KEY, gson.toJson(policyVersionResponse));
        prefs.writeBoolean(AGREE_TO_CURRENT_POLICY_VERSION_KEY, false);
    }

    private Observable<Boolean> updateAgreePolicyVersion(PolicyVersionResponse localPolicyResponse,
                                                         PolicyVersionResponse remotePolicyResponse) {
        // Example: stored 2 and remote 3 saves version 3 and emits false; stored 3 and remote 3
        // leaves preferences alone and emits the stored flag. A remote number lower than the
        // stored one is ignored.
        if (localPolicyResponse.getNumber() < remotePolicyResponse.getNumber()) {
            saveNewPolicyVersion(remotePolicyResponse);
        }
        return Observable.just(hasAgreedToCurrentPolicyVersion());
    }

    @Override
    public Completable agree() {
        // Marks the currently stored version as agreed; the write happens only when the
        // Completable is subscribed.
        return Completable.fromAction(() -> prefs.writeBoolean(AGREE_TO_CURRENT_POLICY_VERSION_KEY, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
