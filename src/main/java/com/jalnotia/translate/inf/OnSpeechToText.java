/*
 * Callback that delivers a single String to its implementer through setText.
 */
package com.jalnotia.translate.inf;

public interface OnSpeechToText {
    void setText(String text);
}
