/*
 * Status codes the server sends in response bodies. ExceptionHandler posts a sign-out event on 401
 * or 403 and also matches both against HTTP statuses.
 */
package com.lanvatra.xiongmaozhuan.net.exception;

/**
 * 服务器返回的错误代码码
 */
public class ServerCode {

    public static final int SERVER_CODE_SUCCESS = 200;
    public static final int SERVER_CODE_TOKEN_INVALID = 401;
    public static final int SERVER_CODE_FAILURE = 400;
    public static final int SERVER_CODE_NO_TOKEN = 403;
    public static final int SERVER_CODE_OTHER = 500;
    public static final int SERVER_CODE_PARAMETER_ERROR = 412;
}
