package com.jalnotia.translate.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmTranslateModel extends RealmObject {
    @PrimaryKey
    private String textTranslate;
    public String resultGoogleTranslate;
    public String resultYandexTranslate;
    public int id;
    public String pro;
    public String image;
    public String resultMicrosoftTranslate;
    public boolean isFavorite;
    public boolean isHistory;
    public boolean isRecord;
    public String resultYourTranslate;
    public String typeWord;
    public String mp3;
    public int star;
    public String langTo;

    public String getTextTranslate() {
        return textTranslate;
    }

    public void setTextTranslate(String textTranslate) {
        this.textTranslate = textTranslate;
    }
}
