/*
 * Retrofit interface for Bing with two calls: a form-encoded POST that fetches an OAuth access
 * token, and a GET that sends text for translation.
 */
package com.jalnotia.translate.restful;

import com.jalnotia.translate.model.AccessTokenBingModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BingService {
    @FormUrlEncoded
    @POST("/v2/OAuth2-13")
    Call<AccessTokenBingModel> getTokenBing(
            @Field("grant_type") String grantType,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("scope") String scope);

    @GET
    Call<ResponseBody> getTranslateBing(@Url String url, @Header("Authorization") String header, @Query("text") String textTranslate, @Query("to") String langTo, @Query("from") String langFrom, @Query("contentType") String content);
}
