/*
 * Argument-free callback interface; implementers decide what setOnLongClick does.
 */
package com.jalnotia.translate.inf;

public interface OnLongClickItem {
    void setOnLongClick();
}
