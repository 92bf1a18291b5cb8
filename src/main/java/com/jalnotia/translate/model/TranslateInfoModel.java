/*
 * Plain holder for a word and its four translations, either built directly or copied through the
 * accessors of a favourite or history Realm object. How isChecked and id are set depends on the
 * constructor used.
 */
package com.jalnotia.translate.model;

import com.jalnotia.translate.realm.RealmFavoriteModel;
import com.jalnotia.translate.realm.RealmHistoryModel;

public class TranslateInfoModel {
    public String word;
    public String googleTranslate;
    public String yandexTranslate;
    public String microsoftTranslate;
    public String yourTranslate;
    public boolean isChecked;
    public int id;

    /**
     * Starts unchecked, and id keeps its default of 0.
     */
    public TranslateInfoModel(String word, String googleTranslate,
                              String yandexTranslate,String microTranslate,String yourTranslate) {
        this.word = word;
        this.googleTranslate = googleTranslate;
        this.yandexTranslate = yandexTranslate;
        this.microsoftTranslate=microTranslate;
        this.yourTranslate=yourTranslate;
        isChecked = false;
    }
    /**
     * Copies the favourite's id, but isChecked stays at its default false.
     */
    public TranslateInfoModel(RealmFavoriteModel realmFavoriteModel){
        word=realmFavoriteModel.realmGet$word();
        googleTranslate=realmFavoriteModel.realmGet$googleTranslate();
        yandexTranslate=realmFavoriteModel.realmGet$yandexTranslate();
        microsoftTranslate=realmFavoriteModel.realmGet$microsoftTranslate();
        yourTranslate=realmFavoriteModel.realmGet$yourTranslate();
        id=realmFavoriteModel.realmGet$id();
    }
    /**
     * Copies the history record's isChecked flag; history records have no id, so id stays 0.
     */
    public TranslateInfoModel(RealmHistoryModel realmHistoryModel){
        word=realmHistoryModel.realmGet$word();
        googleTranslate=realmHistoryModel.realmGet$googleTranslate();
        yandexTranslate=realmHistoryModel.realmGet$yandexTranslate();
        microsoftTranslate=realmHistoryModel.realmGet$microsoftTranslate();
        yourTranslate=realmHistoryModel.realmGet$yourTranslate();
        isChecked=realmHistoryModel.realmGet$isChecked();
    }
}
