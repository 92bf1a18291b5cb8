/*
 * Declares the same realmGet$/realmSet$ accessor pairs as the favorite interface, but with no id
 * field and an extra isChecked flag beside isActive.
 */
package io.realm;

public interface RealmHistoryModelRealmProxyInterface {
    /**
     * Both flags are primitive booleans, so they always hold true or false and can never be null.
     */
    public boolean realmGet$isChecked();
    public void realmSet$isChecked(boolean value);
    public boolean realmGet$isActive();
    public void realmSet$isActive(boolean value);
    /**
     * The four translation fields and the word are Strings, so unlike the flags they may hold
     * null.
     */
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
