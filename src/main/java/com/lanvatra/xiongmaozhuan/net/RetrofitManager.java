package com.lanvatra.xiongmaozhuan.net;

import android.content.Context;
import android.text.TextUtils;

import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.net.api.Api;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;
import com.lanvatra.xiongmaozhuan.util.ContextUtil;
import com.lanvatra.xiongmaozhuan.util.SpUtils;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API services and runs their requests: work on the io scheduler, results on the
 * main thread. Every request carries the saved token as header "token".
 */
public class RetrofitManager {
    /**
     * System property that overrides Api.BASE_URL (unset on a device).
     */
    private static final String KEY_BASE_URL = "api.base.url";
    private static final String HEADER_TOKEN = "token";

    private static volatile RetrofitManager sInstance;

    private final Retrofit mRetrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(KEY_BASE_URL, Api.BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitManager.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitManager();
                }
            }
        }
        return sInstance;
    }

    public <S> S createService(Class<S> service) {
        return mRetrofit.create(service);
    }

    /**
     * Subscribes the observer to the request and returns it, so the caller can dispose it.
     */
    public <T> Disposable request(Observable<T> observable, BaseObserver<T> observer) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    /**
     * Adds header "token" with the token saved at login, when there is one.
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Context context = ContextUtil.getContext();
            String token = context == null ? null : SpUtils.getString(context, Constants.Api.KEY_TOKEN, null);
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder().header(HEADER_TOKEN, token).build();
            }
            return chain.proceed(request);
        }
    }
}
