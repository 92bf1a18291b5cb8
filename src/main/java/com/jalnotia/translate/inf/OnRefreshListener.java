package com.jalnotia.translate.inf;

/**
 * isFavorite tells whether the text now shown is a favourite, so the star can follow it.
 */
public interface OnRefreshListener {
    void setFavorite(boolean isFavorite);
}
