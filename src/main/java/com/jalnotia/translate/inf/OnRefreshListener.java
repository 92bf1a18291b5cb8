package com.jalnotia.translate.inf;

/**
 * isRefresh is passed through to the implementer unchanged.
 */
public interface OnRefreshListener {
    void setFavorite(boolean isRefresh);
}
