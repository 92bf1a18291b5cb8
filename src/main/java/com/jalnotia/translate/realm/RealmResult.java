/*
 * Generic holder posted in handler messages: a status constant plus optional data.
 */
package com.jalnotia.translate.realm;

public class RealmResult<T> {
    public static final int STATUS_SUCCESS=1;
    public static final int STATUS_FAIL=0;
    public int status;
    public T data;
    public RealmResult(){}
}
