package com.lanvatra.xiongmaozhuan.net.observer;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lanvatra.xiongmaozhuan.bean.NetErrorBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.exception.ExceptionHandler;
import com.lanvatra.xiongmaozhuan.net.exception.ResponseException;
import com.lanvatra.xiongmaozhuan.net.exception.ServerCode;
import com.lanvatra.xiongmaozhuan.util.ContextUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * Splits a reply into onSuccess (code 200) and onError(NetErrorBean) (any other code or a failed
 * request). Errors go through ExceptionHandler, which also signs out on 401/403. The bean's code is
 * the server's code for a reply, otherwise an ErrorCode.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    private static final String TAG = "BaseObserver";

    public abstract void onSuccess(T response);

    /**
     * Logs the error and shows its message (an empty one shows nothing); presenters override it,
     * call this first, then tell their view.
     */
    public void onError(NetErrorBean error) {
        Log.w(TAG, "request failed: " + error.getCode() + " " + error.getMessage());
        if (!TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(ContextUtil.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) t;
            if (response.getCode() != ServerCode.SERVER_CODE_SUCCESS) {
                ResponseException exception = ExceptionHandler.handleServerException(response.getCode(), response.getMessage());
                // The server's own code (e.g. 400, 401) is kept rather than ErrorCode.SERVER_ERROR.
                onError(toNetErrorBean(response.getCode(), exception.getMessage()));
                return;
            }
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ResponseException exception = ExceptionHandler.handleException(e);
        onError(toNetErrorBean(exception.getCode(), exception.getMessage()));
    }

    @Override
    public void onComplete() {
    }

    private NetErrorBean toNetErrorBean(int code, String message) {
        NetErrorBean bean = new NetErrorBean();
        bean.setCode(code);
        bean.setMessage(message);
        return bean;
    }
}
