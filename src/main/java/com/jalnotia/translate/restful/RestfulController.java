/*
 * Static wrappers that queue Retrofit calls and report each result through the Handler the caller
 * passes in. Every callback sends a new Message: obj holds the parsed body on a 2xx response and
 * stays null on an HTTP error, a network failure or, for Bing, a body read error, so handlers must
 * null-check obj. getTokenBing picks one of three credential pairs at random, and
 * getTranlatedBingText takes the Authorization header value as its first argument. The argument
 * order differs between wrappers, so check each signature.
 */
package com.jalnotia.translate.restful;

import android.os.Handler;
import android.os.Message;

import com.jalnotia.translate.model.AccessTokenBingModel;
import com.jalnotia.translate.model.ResultTranslateGoogleModel;
import com.jalnotia.translate.model.YandexTranslateModel;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestfulController {
    /**
     * Form fields for the client-credentials token request; grantType and scope are sent unchanged
     * with whichever credential pair is chosen.
     */
    private static final String grantType = "client_credentials";
    private static final String clientId = "YOUR_CLIENT_ID_1";
    private static final String clientSecret = "YOUR_CLIENT_SECRET_1";
    private static final String scope = "http://api.microsofttranslator.com";

    private static final String clientId2 = "YOUR_CLIENT_ID_2";
    private static final String clientSecret2 = "YOUR_CLIENT_SECRET_2";

    private static final String clientId3 = "YOUR_CLIENT_ID_3";
    private static final String clientSecret3 = "YOUR_CLIENT_SECRET_3";
    private static final String contentType = "text/plain";

    /**
     * Here the handler is the first parameter, while the Yandex and Bing wrappers take it last.
     */
    public static void getTranlatedGoogleText(final Handler handler, String key, String langFrom, String langTo, String textTranslate) {
        GoogleService mService = RestfulClient.getClientGoogle();
        Call<ResultTranslateGoogleModel> call = mService.getTranslatedGoogleText(key, langFrom, langTo, textTranslate);
        call.enqueue(new Callback<ResultTranslateGoogleModel>() {

            @Override
            public void onResponse(Call<ResultTranslateGoogleModel> call, Response<ResultTranslateGoogleModel> response) {
                Message msg = new Message();
                if (response.isSuccessful()) {
                    msg.obj = response.body();
                }
                // Sent even on a non-2xx response, with obj left null.
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call<ResultTranslateGoogleModel> call, Throwable t) {
                Message msg = new Message();
                handler.sendMessage(msg);
            }
        });
    }

    public static void getTranlatedYandexText(String key, String textTranslate, String langTo, final Handler handler) {
        YandexService mService = RestfulClient.getClientYandex();
        // Only langTo is sent as the lang parameter; no source language is passed.
        Call<YandexTranslateModel> call = mService.getTranslateYandexText(key, textTranslate, langTo);
        call.enqueue(new Callback<YandexTranslateModel>() {

            @Override
            public void onResponse(Call<YandexTranslateModel> call, Response<YandexTranslateModel> response) {
                Message msg = new Message();
                if (response.isSuccessful()) {
                    msg.obj = response.body();
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call<YandexTranslateModel> call, Throwable t) {
                Message msg = new Message();
                handler.sendMessage(msg);
            }
        });
    }


    /**
     * Returns a uniform int in the inclusive range [lowRange, highRange], or 0 without drawing
     * when both bounds are 0. For random(0, 2), Math.random() * 3 lies in [0, 3), and the cast
     * truncates it to 0, 1 or 2. The two checks clamp the result to the bounds.
     */
    public static int random(int lowRange, int highRange) {
        int toReturn = 0;
        if (lowRange != 0 || highRange != 0) {
            // Discard a time-dependent number of values before drawing
            for (int i = 0; i < (System.currentTimeMillis() % 100L); i++) {
                Math.random();
            }
            toReturn = (int) (Math.random() * (highRange - lowRange + 1) + lowRange);
            if (toReturn > highRange)
                toReturn = highRange;
            if (toReturn < lowRange)
                toReturn = lowRange;
        }
        return toReturn;
    }

    public static void getTokenBing(final Handler handler) {
        BingService mService = RestfulClient.getClientTokenBing();
        // 0 selects the second pair, 1 the third pair, and 2 the first pair.
        int ran = random(0, 2);
        Call<AccessTokenBingModel> call;
        if (ran == 0) {
            call = mService.getTokenBing(grantType, clientId2, clientSecret2, scope);
        } else if (ran == 1) {
            call = mService.getTokenBing(grantType, clientId3, clientSecret3, scope);
        } else {
            call = mService.getTokenBing(grantType, clientId, clientSecret, scope);
        }
        call.enqueue(new Callback<AccessTokenBingModel>() {

            @Override
            public void onResponse(Call<AccessTokenBingModel> call, Response<AccessTokenBingModel> response) {
                Message msg = new Message();
                if (response.isSuccessful()) {
                    msg.obj = response.body();
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call<AccessTokenBingModel> call, Throwable t) {
                Message msg = new Message();
                handler.sendMessage(msg);
            }
        });
    }

    public static void getTranlatedBingText(String header, String textTranslate, String langTo, String langFrom, final Handler handler) {
        BingService mService = RestfulClient.getClientBing();
        // The full baseUrlBing is the request URL, and content type is always text/plain.
        Call<ResponseBody> call = mService.getTranslateBing(RestfulClient.baseUrlBing, header, textTranslate, langTo, langFrom, contentType);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Message msg = new Message();
                if (response.isSuccessful()) {
                    try {
                        // The raw response body is read as a string, since this call has no Gson
                        // model; if reading throws IOException, obj stays null.
                        msg.obj = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure the handler still gets a message, with obj left null.
                Message msg = new Message();
                handler.sendMessage(msg);
            }
        });
    }


}
