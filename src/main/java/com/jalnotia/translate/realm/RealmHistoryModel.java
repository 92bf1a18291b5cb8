/*
 * Realm object for a history entry: a word, four translations, and isActive and isChecked flags.
 * It has no primary key, so identical entries can coexist. Its realmGet$ and realmSet$ methods
 * read and write the public fields directly, and TranslateInfoModel copies the word, translations
 * and isChecked through them.
 */
package com.jalnotia.translate.realm;

import io.realm.RealmHistoryModelRealmProxyInterface;
import io.realm.RealmObject;

public class RealmHistoryModel extends RealmObject implements RealmHistoryModelRealmProxyInterface {
    /**
     * Unlike RealmFavoriteModel there is no id field, so a TranslateInfoModel built from this type
     * keeps id 0.
     */
    public String word,googleTranslate,yandexTranslate,microsoftTranslate,yourTranslate;
    /**
     * isChecked is carried into TranslateInfoModel; isActive is not.
     */
    public boolean isActive,isChecked;

    /**
     * Direct field access, matching RealmFavoriteModel.
     */
    @Override
    public String realmGet$googleTranslate() {
        return googleTranslate;
    }

    @Override
    public boolean realmGet$isActive() {
        return isActive;
    }

    @Override
    public boolean realmGet$isChecked() {
        return isChecked;
    }

    @Override
    public String realmGet$microsoftTranslate() {
        return microsoftTranslate;
    }

    @Override
    public String realmGet$word() {
        return word;
    }

    @Override
    public String realmGet$yandexTranslate() {
        return yandexTranslate;
    }

    @Override
    public String realmGet$yourTranslate() {
        return yourTranslate;
    }

    @Override
    public void realmSet$googleTranslate(String googleTranslate) {
        this.googleTranslate = googleTranslate;
    }

    @Override
    public void realmSet$isActive(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public void realmSet$isChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public void realmSet$microsoftTranslate(String microsoftTranslate) {
        this.microsoftTranslate = microsoftTranslate;
    }

    @Override
    public void realmSet$word(String word) {
        this.word = word;
    }

    @Override
    public void realmSet$yandexTranslate(String yandexTranslate) {
        this.yandexTranslate = yandexTranslate;
    }

    @Override
    public void realmSet$yourTranslate(String yourTranslate) {
        this.yourTranslate = yourTranslate;
    }
}
