package com.lanvatra.xiongmaozhuan.net.exception;

/**
 * A reply whose code is not ServerCode.SERVER_CODE_SUCCESS, with the server's code and message.
 */
public class ServerException extends RuntimeException {
    private int code;
    private String message;

    public ServerException() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
