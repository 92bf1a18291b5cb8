/*
 * Top-level Gson target whose data field holds the GoogleTranslateModel with the translations.
 */
package com.jalnotia.translate.model;

import com.google.gson.annotations.SerializedName;

public class ResultTranslateGoogleModel {
    @SerializedName("data")
    public GoogleTranslateModel googleTranslateModel;
}
