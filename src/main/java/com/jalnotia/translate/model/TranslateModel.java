/*
 * Serializable value object for one source text, its Google, Yandex, Microsoft and user-supplied
 * translations, and favourite and delete flags. RealmController builds it from RealmTranslateModel
 * rows when reading, and copies its fields back into rows when saving or updating.
 */
package com.jalnotia.translate.model;

import com.jalnotia.translate.realm.RealmTranslateModel;

import java.io.Serializable;

public class TranslateModel implements Serializable {
    public String textTranslate;
    public String resultGoogleTranslate;
    public String resultYandexTranslate;
    public String resultMicrosoftTranslate;
    public String resultYourTranslate;
    public boolean isFavorite;
    public boolean isDelete;

    /**
     * Every string field starts as an empty string rather than null.
     */
    public TranslateModel() {
        textTranslate = "";
        isFavorite = false;
        isDelete = false;
        resultGoogleTranslate = "";
        resultMicrosoftTranslate = "";
        resultYandexTranslate = "";
        resultYourTranslate="";
    }

    /**
     * isDelete is not read from the row; each copy starts with it false.
     */
    public TranslateModel(RealmTranslateModel realmTranslateModel) {
        this.textTranslate= realmTranslateModel.getTextTranslate();
        this.isFavorite=realmTranslateModel.realmGet$isFavorite();
        this.isDelete=false;
        this.resultGoogleTranslate=realmTranslateModel.realmGet$resultGoogleTranslate();
        this.resultYandexTranslate=realmTranslateModel.realmGet$resultYandexTranslate();
        this.resultMicrosoftTranslate=realmTranslateModel.realmGet$resultMicrosoftTranslate();
        this.resultYourTranslate=realmTranslateModel.realmGet$resultYourTranslate();
    }

    /**
     * isDelete is not assigned here, so it keeps the field default false; resultYourTranslate
     * starts empty.
     */
    public TranslateModel(String textTranslate, String resultGoogleTranslate, String resultYandexTranslate, String resultMicrosoftTranslate) {
        this.resultGoogleTranslate = resultGoogleTranslate;
        this.resultYandexTranslate = resultYandexTranslate;
        this.resultMicrosoftTranslate = resultMicrosoftTranslate;
        this.resultYourTranslate="";
        this.textTranslate = textTranslate;
        this.isFavorite = false;

    }

    /**
     * The argument order is Yandex, Microsoft, then Google, unlike the four-string constructor.
     */
    public TranslateModel(String textTranslate, boolean isFavorite, String resultYandexTranslate, String resultMicrosoftTranslate, String resultGoogleTranslate) {
        this.resultGoogleTranslate = resultGoogleTranslate;
        this.resultYandexTranslate = resultYandexTranslate;
        this.resultMicrosoftTranslate = resultMicrosoftTranslate;
        this.resultYourTranslate="";
        this.textTranslate = textTranslate;
        this.isFavorite = isFavorite;
    }
}
