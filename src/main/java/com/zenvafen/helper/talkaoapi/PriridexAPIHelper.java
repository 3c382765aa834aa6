/*
 * Sends synonym, translation and rating requests as JSON POSTs and reports each outcome through a
 * small callback interface. Every call builds a fresh OkHttp client that attaches the given token,
 * wraps it in a Retrofit service, and enqueues the request asynchronously. The handlers turn
 * missing or empty bodies into failures, so each request ends in exactly one success or failure
 * callback.
 */
package com.zenvafen.helper.talkaoapi;

import com.zenvafen.helper.talkaoapi.model.input.RateBody;
import com.zenvafen.helper.talkaoapi.model.input.SynonymBody;
import com.zenvafen.helper.talkaoapi.model.input.TranslateBody;
import com.zenvafen.helper.talkaoapi.model.output.RateResponse;
import com.zenvafen.helper.talkaoapi.model.output.SynonymResponse;
import com.zenvafen.helper.talkaoapi.model.output.TranslateResponse;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import timber.log.Timber;

/**
 * Wraps the Priridex HTTP endpoints in callback style. Each public call builds its own client and
 * Retrofit instance with the given token.
 */
public class PriridexAPIHelper {

    /**
     * Used whenever the SERVER_PROPERTY system property is unset. The property is read again on
     * each request, so changing it affects later calls.
     */
    private static final String API_BASE_URL = "https://lexicon-service.example/api/auth/";
    /**
     * A base URL ending in "/api/auth/" that points this helper and PriridexApiV1 at another
     * server, e.g. the local replacement in stubs/.
     */
    public static final String SERVER_PROPERTY = "priridex.server";

    /**
     * Endpoint paths are relative and are appended to the base URL, which Retrofit requires to end
     * in a slash.
     */
    private interface PriridexAPIService {

        @POST("synonym")
        Call<SynonymResponse> getSynonyms(@Body SynonymBody body);

        @POST("translate")
        Call<TranslateResponse> translate(@Body TranslateBody body);

        @POST("rate_translation")
        Call<RateResponse> rate(@Body RateBody body);

    }

    /**
     * onSuccess gets only a non-empty list whose first entry is not the empty string. Any other
     * outcome, including a transport error, goes to onFailed without a cause.
     */
    public interface GetSynonymCallback {
        void onSuccess(List<String> synonyms);

        void onFailed();
    }

    public interface TranslateCallback {
        void onSuccess(String translation, String transliteration);

        void onFailed();
    }

    /**
     * Failure carries a Throwable: either the transport error itself or an Exception built from
     * the HTTP status code and message.
     */
    public interface RateCallback {
        void onSuccess();

        void onFailed(Throwable error);
    }

    /**
     * Interceptors run in the order added: body-level logging first, then the one that rewrites
     * each request. The token is sent exactly as given, with no scheme prefix.
     */
    private OkHttpClient createAuthorizationHeader(final String token) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor);
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // header() replaces any existing value of the same name. The original method and
                // body are kept so the POST payload survives the rebuild.
                Request request = original.newBuilder()
                        .header("Authorization", token)
                        .header("Accept", "application/json")
                        .method(original.method(), original.body())
                        .build();

                return chain.proceed(request);
            }
        });
        return httpClient.build();
    }

    private PriridexAPIService createService(String authToken) {
        final OkHttpClient client = createAuthorizationHeader(authToken);

        // The system property, if set, replaces the default base URL. Gson turns request bodies
        // into JSON and responses back into the model classes.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(SERVER_PROPERTY, API_BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(PriridexAPIService.class);
    }

    public void getSynonyms(String token, String language, String word, final GetSynonymCallback callback) {
        PriridexAPIService client = createService(token);
        SynonymBody body = new SynonymBody(language, word);
        Call<SynonymResponse> call = client.getSynonyms(body);
        call.enqueue(new Callback<SynonymResponse>() {
            @Override
            public void onResponse(Call<SynonymResponse> call, retrofit2.Response<SynonymResponse> response) {
                if (response.isSuccessful()) {
                    Timber.d("success");
                    SynonymResponse synonymResponse = response.body();
                    if (synonymResponse != null) {
                        List<String> synonyms = synonymResponse.getSynonym();
                        // A 2xx response with ["rapid", "quick"] succeeds, while [] or ["",
                        // "quick"] reports failure, which the synonyms helper treats as the signal
                        // to try its fallbacks.
                        if (synonyms != null && !synonyms.isEmpty() && !synonyms.get(0).equals("")) {
                            callback.onSuccess(synonyms);
                            return;
                        }
                    }
                }
                Timber.d("failed");
                callback.onFailed();
            }

            @Override
            public void onFailure(Call<SynonymResponse> call, Throwable t) {
                Timber.e(t, "failed");
                callback.onFailed();
            }
        });
    }

    public void translate(String token, String text, String sourceLanguage, String targetLanguage, final TranslateCallback callback) {
        PriridexAPIService client = createService(token);
        TranslateBody body = new TranslateBody(text, sourceLanguage, targetLanguage);
        Call<TranslateResponse> call = client.translate(body);
        call.enqueue(new Callback<TranslateResponse>() {
            @Override
            public void onResponse(Call<TranslateResponse> call, retrofit2.Response<TranslateResponse> response) {
                if (response.isSuccessful()) {
                    Timber.d("success");
                    TranslateResponse translateResponse = response.body();
                    if (translateResponse != null) {
                        String translatedText = translateResponse.getTranslatedText();
                        // A null transliteration becomes "", so onSuccess always receives a
                        // string.
                        String transliteration = translateResponse.getTransliteration() != null ?  translateResponse.getTransliteration() : "";
                        // Blank text counts as failure: "   " trims to length 0 and goes to
                        // onFailed even on a 2xx response.
                        if (translatedText != null && translatedText.trim().length() > 0) {
                            callback.onSuccess(translatedText, transliteration);
                            return;
                        }
                    }
                }
                Timber.d("failed");
                callback.onFailed();
            }

            @Override
            public void onFailure(Call<TranslateResponse> call, Throwable t) {
                Timber.e(t, "failed");
                callback.onFailed();
            }
        });
    }

    public void rate(String token, String originalText, String translatedText,
                     String originCode, String targetCode, int starNumber, final RateCallback callback) {
        PriridexAPIService client = createService(token);
        RateBody body = new RateBody(originalText, translatedText, originCode, targetCode, starNumber);
        Call<RateResponse> call = client.rate(body);
        call.enqueue(new Callback<RateResponse>() {
            @Override
            public void onResponse(Call<RateResponse> call, retrofit2.Response<RateResponse> response) {
                // Any 2xx status counts as success and the response body is not read.
                if (response.isSuccessful()) {
                    Timber.d("success");
                    callback.onSuccess();
                } else {
                    // A 401 response, for example, gives a message ending in "[401] -> " followed
                    // by the server's reason phrase.
                    callback.onFailed(new Exception("Error al actualizar la puntuaci\u00f3n: [" + response.code() + "] -> " + response.message()));
                }
            }

            @Override
            public void onFailure(Call<RateResponse> call, Throwable t) {
                Timber.e(t, "failed");
                callback.onFailed(t);
            }
        });
    }

}
