/*
 * Declares paired get and set accessors, prefixed realmGet$ and realmSet$, for a favorite record:
 * an active flag, an integer id, the word, and four translation strings.
 */
package io.realm;

public interface RealmFavoriteModelRealmProxyInterface {
    public boolean realmGet$isActive();
    public void realmSet$isActive(boolean value);
    /**
     * The id is a primitive int, so unlike the String fields it cannot be null.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$microsoftTranslate();
    public void realmSet$microsoftTranslate(String value);
    public String realmGet$yandexTranslate();
    public void realmSet$yandexTranslate(String value);
    public String realmGet$googleTranslate();
    public void realmSet$googleTranslate(String value);
    public String realmGet$word();
    public void realmSet$word(String value);
    public String realmGet$yourTranslate();
    public void realmSet$yourTranslate(String value);
}
