/*
 * Gson target for a response with a numeric code, a lang string and a text array of translations.
 */
package com.jalnotia.translate.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YandexTranslateModel {
    @SerializedName("code")
    public int code;
    @SerializedName("lang")
    public String lang;
    @SerializedName("text")
    public List<String> translateTexts;

}
