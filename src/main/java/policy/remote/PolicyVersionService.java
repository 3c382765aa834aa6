/*
 * Retrofit endpoint that fetches the server's current policy version as an Rx stream.
 */
package policy.remote;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface PolicyVersionService {
    @GET("version")
    Observable<PolicyVersionResponse> getCurrentPolicyVersion();
}
