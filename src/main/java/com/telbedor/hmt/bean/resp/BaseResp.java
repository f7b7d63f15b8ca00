package com.telbedor.hmt.bean.resp;

/**
 * Envelope of every API answer: code 200 means success and data holds the result; any other code
 * comes with a message.
 */
public class BaseResp<T> {

    private int code;

    private String message;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
