/*
 * Gson fills the fields by name. BaseObserver checks code against the success value and only then
 * passes the whole response to onSuccess.
 */
package com.lanvatra.xiongmaozhuan.net;

/**
 * Envelope of every API reply: {"code":int,"message":String,"data":T}.
 */
public class BaseResponse<T> {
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
