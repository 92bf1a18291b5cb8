/*
 * Declares realmGet$/realmSet$ accessor pairs for a translation record: the source text and target
 * language, one result string per translator, pronunciation, image and mp3 strings, a star count,
 * a word type, and history, favorite and record flags.
 */
package io.realm;

public interface RealmTranslateModelRealmProxyInterface {
    /**
     * Both id and star are primitive int, so neither can be null.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$star();
    public void realmSet$star(int value);
    public String realmGet$typeWord();
    public void realmSet$typeWord(String value);
    public String realmGet$pro();
    public void realmSet$pro(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$langTo();
    public void realmSet$langTo(String value);
    /**
     * Unlike the separate history and favorite interfaces, this one marks history and favorite
     * membership as two boolean flags on a single record.
     */
    public boolean realmGet$isHistory();
    public void realmSet$isHistory(boolean value);
    public boolean realmGet$isFavorite();
    public void realmSet$isFavorite(boolean value);
    public String realmGet$mp3();
    public void realmSet$mp3(String value);
    public boolean realmGet$isRecord();
    public void realmSet$isRecord(boolean value);
    public String realmGet$textTranslate();
    public void realmSet$textTranslate(String value);
    /**
     * These result fields match the four translation strings of the other two interfaces, but
     * carry a result prefix instead of bare names.
     */
    public String realmGet$resultGoogleTranslate();
    public void realmSet$resultGoogleTranslate(String value);
    public String realmGet$resultYandexTranslate();
    public void realmSet$resultYandexTranslate(String value);
    public String realmGet$resultMicrosoftTranslate();
    public void realmSet$resultMicrosoftTranslate(String value);
    public String realmGet$resultYourTranslate();
    public void realmSet$resultYourTranslate(String value);
}
