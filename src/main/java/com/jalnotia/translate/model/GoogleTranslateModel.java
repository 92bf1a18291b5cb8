/*
 * Gson target for a translations array, each element mapped to TranslationGoogleModel.
 */
package com.jalnotia.translate.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoogleTranslateModel {
    @SerializedName("translations")
    public List<TranslationGoogleModel> translations;
}
