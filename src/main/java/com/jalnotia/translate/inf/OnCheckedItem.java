package com.jalnotia.translate.inf;

/**
 * isSelectAll is true when every item is checked, isHideTextDelete when none is.
 */
public interface OnCheckedItem {
    void setCheckedClick(boolean isSelectAll,boolean isHideTextDelete);
}
