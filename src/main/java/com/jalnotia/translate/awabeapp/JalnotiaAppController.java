/*
 * Runs as the background step of the inherited task. It downloads the apps list with OkHttp and
 * turns the JSON body into the answer's data, or returns null on any failure.
 */
package com.jalnotia.translate.awabeapp;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnotia.translate.model.WebserviceMess;
import com.jalnotia.translate.restful.ServerDataController;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the apps list (message id 0) as JSON; the answer's data is an ArrayList of AppEntry, and
 * the handler gets a null obj when the fetch fails.
 */
public class JalnotiaAppController extends ServerDataController {

    /**
     * Read once when the class loads, from the urlListApp system property, falling back to a local
     * address.
     */
    private static String urlListApp = System.getProperty("urlListApp", "http://localhost:8080/apps");

    public JalnotiaAppController(Context context, Handler handler, WebserviceMess reqMessage) {
        super(context, handler, reqMessage);
    }

    @Override
    protected WebserviceMess doInBackground(Void... params) {
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(urlListApp).build()).execute();
            // A status outside the success range yields null, as does any exception below.
            if (!response.isSuccessful()) {
                return null;
            }
            WebserviceMess result = new WebserviceMess();
            // The request's message id is carried over so the receiver can tell which request this
            // answers.
            result.setMessId(reqMessage.getMessId());
            // The TypeToken keeps the generic element type, so Gson builds AppEntry objects rather
            // than maps.
            result.setData(new Gson().<ArrayList<AppEntry>>fromJson(response.body().string(),
                    new TypeToken<ArrayList<AppEntry>>() {
                    }.getType()));
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
