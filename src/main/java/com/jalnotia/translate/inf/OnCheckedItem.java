package com.jalnotia.translate.inf;

/**
 * isLongClick separates a long-press change from an ordinary click.
 */
public interface OnCheckedItem {
    void setCheckedClick(boolean isChecked,boolean isLongClick);
}
