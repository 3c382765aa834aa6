/*
 * Calls a remote translation HTTP API through Retrofit and exposes translating and rating a
 * translation as RxJava types. Each subscription builds a fresh OkHttp client and Retrofit
 * endpoint carrying the caller's key, then runs the request synchronously. A successful status
 * becomes success, and any other status becomes an error whose cause holds the code and message.
 * Nothing is shared between calls except the default base URL.
 */
package com.zenvafen.helper.translate.priridex;

import com.zenvafen.helper.talkaoapi.PriridexAPIHelper;
import com.zenvafen.helper.translate.priridex.entities.TranslationResult;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PriridexApiV1 {
    private static final String API_BASE_URL = "https://staging.translate-api.example/api/auth/";

    private static OkHttpClient createAuthorizationHeader(final String apiKey) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
            .addInterceptor(logging);
        // Every outgoing request is rebuilt with the key as the Authorization header and a JSON
        // Accept header. header() replaces any value already set, and the method and body are
        // carried over unchanged.
        httpClient.addInterceptor(chain -> {
            Request original = chain.request();

            Request.Builder requestBuilder = original.newBuilder()
                    .header("Authorization", apiKey)
                    .header("Accept", "application/json")
                    .method(original.method(), original.body());

            Request request = requestBuilder.build();
            return chain.proceed(request);
        });

        return httpClient.build();
    }

    private static PriridexApiV1Endpoints createPriridexApiV1Endpoint(String baseUrl, String apiKey) {
        OkHttpClient client = createAuthorizationHeader(apiKey);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(PriridexAPIHelper.SERVER_PROPERTY, baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(PriridexApiV1Endpoints.class);
    }


    public Completable rateTranslation(final String ticket, final int rate, final String apiKey) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                // execute() blocks the thread that subscribes, so callers must subscribe off the
                // Android main thread; an IOException thrown here reaches the subscriber through
                // onError.
                Response<Void> response = createPriridexApiV1Endpoint(API_BASE_URL, apiKey).rateTranslation(ticket, rate).execute();
                if (response.isSuccessful()) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception("Error al puntuar la traducción con ticket: " + ticket + " (" + rate + ")", new Exception(response.code() + ": " + response.message())));
                }
            }
        });
    }


    public Single<TranslationResult> translate(final String languageSource, final String languageTarget, final String text, final String apiKey) {
        return Single.create(new SingleOnSubscribe<TranslationResult>() {
            @Override
            public void subscribe(SingleEmitter<TranslationResult> emitter) throws Exception {
                Response<TranslationResult> response = createPriridexApiV1Endpoint(API_BASE_URL, apiKey)
                        .translate(languageSource, languageTarget, text).execute();
                if (response.isSuccessful()) {
                    // If a successful response has no body, body() is null and RxJava 2 reports a
                    // NullPointerException to the subscriber instead of a success.
                    emitter.onSuccess(response.body());
                } else {
                    emitter.onError(new Exception("Error al solicitar la traducción [" + languageSource + " -> " + languageTarget + "]: " + text, new Exception(response.code() + ": " + response.message())));
                }
            }
        });
    }
}
