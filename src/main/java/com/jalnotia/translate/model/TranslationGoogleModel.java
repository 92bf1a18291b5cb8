/*
 * Gson target for one translation entry, read from its translatedText field.
 */
package com.jalnotia.translate.model;

import com.google.gson.annotations.SerializedName;

public class TranslationGoogleModel {
    @SerializedName("translatedText")
    public String translatedText;
}
