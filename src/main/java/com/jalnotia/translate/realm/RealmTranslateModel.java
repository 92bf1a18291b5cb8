/*
 * A Realm-stored record of one translated text, keyed by textTranslate. It holds the result from
 * each translation service, the target language, media references and a few flags and counters.
 * Every realmGet$/realmSet$ pair implements the proxy interface by reading or writing the plain
 * field of the same name, with no conversion or checks. getTextTranslate and setTextTranslate
 * touch the same key field as realmGet$textTranslate and realmSet$textTranslate, so either pair
 * can be used.
 */
package com.jalnotia.translate.realm;

import io.realm.RealmObject;
import io.realm.RealmTranslateModelRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class RealmTranslateModel extends RealmObject implements RealmTranslateModelRealmProxyInterface {
    /**
     * Because this is the primary key, two records with the same source text cannot coexist:
     * Realm's copyToRealm throws on a duplicate key, while copyToRealmOrUpdate replaces the stored
     * record.
     */
    @PrimaryKey
    private String textTranslate;
    public String resultGoogleTranslate;
    public String resultYandexTranslate;
    /**
     * A plain integer column with no key or index annotation, so Realm does not require it to be
     * unique; lookups by key go through textTranslate.
     */
    public int id;
    public String pro;
    public String image;
    public String resultMicrosoftTranslate;
    /**
     * These three flags default to false until set, so a new record belongs to none of the
     * favorite, history or record groups.
     */
    public boolean isFavorite;
    public boolean isHistory;
    public boolean isRecord;
    public String resultYourTranslate;
    public String typeWord;
    public String mp3;
    /**
     * An int with no range check here; it defaults to 0.
     */
    public int star;
    public String langTo;

    /**
     * Reads the same field as realmGet$textTranslate below.
     */
    public String getTextTranslate() {
        return textTranslate;
    }

    /**
     * Writing a new value changes the primary key of this record.
     */
    public void setTextTranslate(String textTranslate) {
        this.textTranslate = textTranslate;
    }

    /**
     * The proxy accessors below only pass values straight to and from the fields; any validation
     * must happen in the callers.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public int realmGet$star() {
        return star;
    }

    @Override
    public void realmSet$star(int star) {
        this.star = star;
    }

    @Override
    public String realmGet$typeWord() {
        return typeWord;
    }

    @Override
    public void realmSet$typeWord(String typeWord) {
        this.typeWord = typeWord;
    }

    @Override
    public String realmGet$pro() {
        return pro;
    }

    @Override
    public void realmSet$pro(String pro) {
        this.pro = pro;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public String realmGet$langTo() {
        return langTo;
    }

    @Override
    public void realmSet$langTo(String langTo) {
        this.langTo = langTo;
    }

    @Override
    public boolean realmGet$isHistory() {
        return isHistory;
    }

    @Override
    public void realmSet$isHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    @Override
    public boolean realmGet$isFavorite() {
        return isFavorite;
    }

    @Override
    public void realmSet$isFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    @Override
    public String realmGet$mp3() {
        return mp3;
    }

    @Override
    public void realmSet$mp3(String mp3) {
        this.mp3 = mp3;
    }

    @Override
    public boolean realmGet$isRecord() {
        return isRecord;
    }

    @Override
    public void realmSet$isRecord(boolean isRecord) {
        this.isRecord = isRecord;
    }

    @Override
    public String realmGet$textTranslate() {
        return textTranslate;
    }

    /**
     * Same effect as setTextTranslate.
     */
    @Override
    public void realmSet$textTranslate(String textTranslate) {
        this.textTranslate = textTranslate;
    }

    @Override
    public String realmGet$resultGoogleTranslate() {
        return resultGoogleTranslate;
    }

    @Override
    public void realmSet$resultGoogleTranslate(String resultGoogleTranslate) {
        this.resultGoogleTranslate = resultGoogleTranslate;
    }

    @Override
    public String realmGet$resultYandexTranslate() {
        return resultYandexTranslate;
    }

    @Override
    public void realmSet$resultYandexTranslate(String resultYandexTranslate) {
        this.resultYandexTranslate = resultYandexTranslate;
    }

    @Override
    public String realmGet$resultMicrosoftTranslate() {
        return resultMicrosoftTranslate;
    }

    @Override
    public void realmSet$resultMicrosoftTranslate(String resultMicrosoftTranslate) {
        this.resultMicrosoftTranslate = resultMicrosoftTranslate;
    }

    @Override
    public String realmGet$resultYourTranslate() {
        return resultYourTranslate;
    }

    @Override
    public void realmSet$resultYourTranslate(String resultYourTranslate) {
        this.resultYourTranslate = resultYourTranslate;
    }
}
