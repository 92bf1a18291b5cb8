package com.jalnotia.translate.restful;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.jalnotia.translate.R;
import com.jalnotia.translate.model.ResultTranslateGoogleModel;
import com.jalnotia.translate.model.TranslateEntry;
import com.jalnotia.translate.model.WebserviceMess;

import retrofit2.Response;

/**
 * Runs a request off the main thread and hands the handler a message whose obj is the answer.
 * Message id 1 translates a TranslateEntry's word through the Google service; the answer's data
 * is the translated text, or null when the request failed.
 */
public class ServerDataController extends AsyncTask<Void, Void, WebserviceMess> {
    private final Context context;
    protected final WebserviceMess reqMessage;
    private final Handler handler;

    public ServerDataController(Context context, Handler handler, WebserviceMess reqMessage) {
        this.context = context;
        this.handler = handler;
        this.reqMessage = reqMessage;
    }

    @Override
    protected WebserviceMess doInBackground(Void... params) {
        WebserviceMess result = new WebserviceMess();
        result.setMessId(reqMessage.getMessId());
        TranslateEntry entry = (TranslateEntry) reqMessage.getData();
        try {
            Response<ResultTranslateGoogleModel> response = RestfulClient.getClientGoogle().getTranslatedGoogleText(
                    context.getString(R.string.google_api_key), entry.getFrom(), entry.getTo(), entry.getWord()).execute();
            if (response.isSuccessful()) {
                result.setData(response.body().googleTranslateModel.translations.get(0).translatedText);
            }
        } catch (Exception e) {
            // No answer, or not in the expected shape: data stays null.
        }
        return result;
    }

    @Override
    protected void onPostExecute(WebserviceMess result) {
        Message msg = handler.obtainMessage();
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
