/*
 * Realm object for a favourite entry: a word, four translations, an integer primary key and an
 * isActive flag. Its realmGet$ and realmSet$ methods implement the proxy interface by reading and
 * writing the public fields directly, and TranslateInfoModel copies an entry through the getters.
 */
package com.jalnotia.translate.realm;

import io.realm.RealmFavoriteModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmFavoriteModel extends RealmObject implements RealmFavoriteModelRealmProxyInterface {
    /**
     * Primary key, so no two entries can share an id; TranslateInfoModel carries it over.
     */
    @PrimaryKey
    public int id;
    public String word,googleTranslate,yandexTranslate,microsoftTranslate,yourTranslate;
    /**
     * TranslateInfoModel does not copy this flag, so it is lost in that conversion.
     */
    public boolean isActive;

    /**
     * Plain field access; no validation or defaults are applied.
     */
    @Override
    public String realmGet$googleTranslate() {
        return googleTranslate;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isActive() {
        return isActive;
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
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isActive(boolean isActive) {
        this.isActive = isActive;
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
