package com.lanvatra.xiongmaozhuan.net.exception;

/**
 * An error turned into a code (ErrorCode) and a message the user can read.
 */
public class ResponseException extends Exception {
    private int code;
    private String message;

    public ResponseException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
