/*
 * Contract for reading the bundled policy text, syncing the stored policy version with a remote
 * one, and recording the user's agreement; results come back as Rx streams or through
 * PolicyListener callbacks.
 */
package policy.repository;

import io.reactivex.Completable;
import io.reactivex.Observable;

import policy.remote.PolicyVersionResponse;

public interface PolicyRepository {

    Observable<String> getDefaultPolicy(String fileName);

    void updatePolicyVersion(String fileName, PolicyListener policyListener);

    Observable<Boolean> updateRemotePolicy(PolicyVersionResponse policyVersionResponse);

    Completable agree();

    interface PolicyListener {
        void onAgreementUpdated(boolean hasAgreed);

        void onError();
    }
}
