/*
 * Callback receiving a word plus four translation strings, one per source.
 */
package com.jalnotia.translate.inf;

public interface OnGetWordTranslate {
    void getword(String word,String textGoogle,String textYandex,String textMicrosoft,String textYour);
}
