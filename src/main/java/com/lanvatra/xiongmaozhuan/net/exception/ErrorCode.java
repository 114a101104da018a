/*
 * Local error categories that ExceptionHandler attaches to each ResponseException. The range
 * 1001–1006 lies outside HTTP status values, so it never collides with the codes in ServerCode.
 */
package com.lanvatra.xiongmaozhuan.net.exception;

public class ErrorCode {
    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1006;
    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1003;
    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 1005;
    /**
     * 协议出错
     */
    public static final int HTTP_ERROR = 1002;
    /**
     * 证书出错
     */
    public static final int SSL_ERROR = 1004;
    /**
     * 服务器返回的错误
     */
    public static final int SERVER_ERROR = 1001;
}
