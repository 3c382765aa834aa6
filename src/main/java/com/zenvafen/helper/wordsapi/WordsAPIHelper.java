package com.zenvafen.helper.wordsapi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import timber.log.Timber;

/**
 * Looks up the synonyms of an English word on WordsAPI (GET words/{word}/synonyms, the key in the
 * X-RapidAPI-Key header).
 */
public class WordsAPIHelper {

    private static final String API_BASE_URL = "https://wordsapiv1.p.rapidapi.com/";
    /**
     * A base URL ending in "/" that points this helper at another server, e.g. the local
     * replacement in stubs/.
     */
    public static final String SERVER_PROPERTY = "wordsapi.server";

    private interface WordsAPIService {

        @GET("words/{word}/synonyms")
        Call<SynonymsResponse> getSynonyms(@Header("X-RapidAPI-Key") String apiKey, @Path("word") String word);
    }

    private static class SynonymsResponse {
        private List<String> synonyms;
    }

    public interface GetSynonymCallback {
        void onSuccess(List<String> synonyms);

        void onFailed();
    }

    /** An answer with no synonyms is reported as a failure, as are refused and failed requests. */
    public void getSynonyms(String apiKey, String word, final GetSynonymCallback callback) {
        WordsAPIService service = new Retrofit.Builder()
                .baseUrl(System.getProperty(SERVER_PROPERTY, API_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WordsAPIService.class);
        service.getSynonyms(apiKey, word).enqueue(new Callback<SynonymsResponse>() {
            @Override
            public void onResponse(Call<SynonymsResponse> call, Response<SynonymsResponse> response) {
                SynonymsResponse body = response.body();
                if (response.isSuccessful() && body != null && body.synonyms != null && !body.synonyms.isEmpty()) {
                    callback.onSuccess(body.synonyms);
                } else {
                    Timber.d("failed: %d", response.code());
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<SynonymsResponse> call, Throwable t) {
                Timber.e(t, "failed");
                callback.onFailed();
            }
        });
    }
}
