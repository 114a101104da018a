/*
 * Turns any failure from a network call into a ResponseException that carries a local ErrorCode
 * category and a Chinese message for the user. Server-reported errors enter through
 * handleServerException, which wraps the code and message in a ServerException and sends it down
 * the same path as thrown exceptions. handleException checks exception types in a fixed order,
 * returns on the first match and falls back to UNKNOWN. For server codes 401 and 403 it also posts
 * a SignOutEvent on the default EventBus.
 */
package com.lanvatra.xiongmaozhuan.net.exception;

import com.lanvatra.xiongmaozhuan.event.SignOutEvent;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandler {

    /**
     * 这是服务器在请求成功的情况下，返回的错误，如手机号格式错误、用户未登录等
     *
     * @param code
     * @param message
     * @return
     */
    public static ResponseException handleServerException(int code, String message) {
        ServerException serverException = new ServerException();
        serverException.setCode(code);
        serverException.setMessage(message);
        return handleException(serverException);
    }

    /**
     * 错误分发
     *
     * @param throwable
     * @return
     */
    public static ResponseException handleException(Throwable throwable) {
        // 判断该异常是否是服务器code错误
        if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            int code = serverException.getCode();
            String message = serverException.getMessage();
            ResponseException responseException = new ResponseException(serverException, ErrorCode.SERVER_ERROR);
            responseException.setMessage(message);
            // 登录失效或无权限时通知退出登录
            if (code == ServerCode.SERVER_CODE_TOKEN_INVALID || code == ServerCode.SERVER_CODE_NO_TOKEN) {
                // Only codes from a response body reach this point. An HTTP-level 401 or 403 in
                // the next branch gets a message but posts no event.
                EventBus.getDefault().post(new SignOutEvent());
            }
            return responseException;
        }
        // 判断该异常是否是不正常的连接
        if (throwable instanceof HttpException) {
            ResponseException responseException = new ResponseException(throwable, ErrorCode.HTTP_ERROR);
            // Compares the HTTP status with ServerCode values, which match standard HTTP codes. A
            // 401 or 403 gives 请检查权限, and anything else, such as 500, gives 服务器连接错误, both under
            // HTTP_ERROR.
            switch (((HttpException) throwable).code()) {
                case ServerCode.SERVER_CODE_TOKEN_INVALID:
                    responseException.setMessage("请检查权限");
                    break;
                case ServerCode.SERVER_CODE_NO_TOKEN:
                    responseException.setMessage("请检查权限");
                    break;
                default:
                    responseException.setMessage("服务器连接错误");
                    break;
            }

            return responseException;
        }
        // 判断该异常是否是json解析错误
        if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            // Gson's JsonSyntaxException extends JsonParseException, so malformed JSON from the
            // converter also lands here.
            ResponseException e = new ResponseException(throwable, ErrorCode.PARSE_ERROR);
            e.setMessage("数据解析错误");
            return e;
        }
        // 判断该异常是否是证书验证错误
        if (throwable instanceof SSLHandshakeException) {
            ResponseException e = new ResponseException(throwable, ErrorCode.SSL_ERROR);
            e.setMessage("证书验证失败");
            return e;
        }
        // 判断异常是否是连接错误
        if (throwable instanceof ConnectException) {
            // ConnectException is a subclass of SocketException, so this check must stay above the
            // SocketException check. Otherwise refused connections would get 服务器连接错误 instead of
            // 连接失败.
            ResponseException e = new ResponseException(throwable, ErrorCode.NETWORK_ERROR);
            e.setMessage("连接失败");
            return e;
        }
        // 判断异常是否是连接错误
        if (throwable instanceof UnknownHostException) {
            ResponseException e = new ResponseException(throwable, ErrorCode.NETWORK_ERROR);
            e.setMessage("连接失败");
            return e;
        }
        // 判断该异常是否是服务器连接错误
        if (throwable instanceof SocketException) {
            ResponseException e = new ResponseException(throwable, ErrorCode.NETWORK_ERROR);
            e.setMessage("服务器连接错误");
            return e;
        }
        // 判断该异常是否是连接超时
        if (throwable instanceof SocketTimeoutException) {
            ResponseException e = new ResponseException(throwable, ErrorCode.NETWORK_ERROR);
            e.setMessage("服务器响应超时");
            return e;
        }
        // Anything unmatched, including a null throwable, becomes UNKNOWN.
        ResponseException e = new ResponseException(throwable, ErrorCode.UNKNOWN);
        e.setMessage("未知错误");
        return e;
    }

}
