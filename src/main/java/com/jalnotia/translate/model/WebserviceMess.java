package com.jalnotia.translate.model;

/**
 * A request to a background controller, or its answer: messId says which request, data carries
 * its payload (null when the request failed).
 */
public class WebserviceMess {
    private int messId;
    private Object data;

    public int getMessId() {
        return messId;
    }

    public void setMessId(int messId) {
        this.messId = messId;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
