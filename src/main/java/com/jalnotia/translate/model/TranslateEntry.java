package com.jalnotia.translate.model;

/**
 * A word to look up and the language codes to translate it from and to.
 */
public class TranslateEntry {
    private String word;
    private String from;
    private String to;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
