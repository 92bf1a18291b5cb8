/*
 * Gson target for JSON with an access_token field, which starts as an empty string.
 */
package com.jalnotia.translate.model;

import com.google.gson.annotations.SerializedName;

public class AccessTokenBingModel {
    @SerializedName("access_token")
    public String access_token="";
}
