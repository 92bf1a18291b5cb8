/*
 * Retrofit interface with one GET to the Yandex translate path, sending key, text and lang as
 * query parameters.
 */
package com.jalnotia.translate.restful;

import com.jalnotia.translate.model.YandexTranslateModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface YandexService {
    @GET("/api/v1.5/tr.json/translate")
    Call<YandexTranslateModel> getTranslateYandexText(@Query("key") String key, @Query("text") String text, @Query("lang") String lang);
}
