/*
 * Retrofit interface with one GET to the Google translate v2 path; key, source, target and text
 * are sent as query parameters.
 */
package com.jalnotia.translate.restful;

import com.jalnotia.translate.model.ResultTranslateGoogleModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoogleService {
    @GET("/language/translate/v2")
    Call<ResultTranslateGoogleModel> getTranslatedGoogleText(@Query("key") String key, @Query("source") String langFrom, @Query("target") String langTo, @Query("q") String textTranslate);
}
