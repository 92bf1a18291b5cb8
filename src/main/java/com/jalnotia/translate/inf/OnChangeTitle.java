/*
 * Single-method callback interface; setTitleDoneEdit takes no arguments and returns nothing.
 */
package com.jalnotia.translate.inf;

public interface OnChangeTitle {
    void setTitleDoneEdit();
}
