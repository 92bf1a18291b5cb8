/*
 * Callback that hands one TranslateModel to its implementer through showTranslate.
 */
package com.jalnotia.translate.inf;

import com.jalnotia.translate.model.TranslateModel;

public interface OnClickItem {
    void showTranslate(TranslateModel translateModel);
}
