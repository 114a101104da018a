/*
 * Turns the model's Observables into view callbacks for the article list screen. Each public
 * method returns early, with no callback, when the model or view is absent. Otherwise the request
 * goes to the Retrofit manager, and the subscription is added to mRxManager. Once a request runs,
 * each outcome ends in one view callback with a success flag and null data on failure. The app-id
 * lookup skips the model and Retrofit: it makes a plain OkHttp call and posts its result back to
 * the UI thread itself.
 */
package com.lanvatra.xiongmaozhuan.ui.articlelist;

import com.lanvatra.xiongmaozhuan.bean.ArticleListBean;
import com.lanvatra.xiongmaozhuan.bean.ArticleListLinksBean;
import com.lanvatra.xiongmaozhuan.bean.ArticleListShareBean;
import com.lanvatra.xiongmaozhuan.bean.NetErrorBean;
import com.lanvatra.xiongmaozhuan.bean.WxAppIdBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.observer.BaseObserver;
import com.lanvatra.xiongmaozhuan.util.GsonUtils;
import com.lanvatra.xiongmaozhuan.util.ListUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;
import com.lanvatra.xiongmaozhuan.util.ThreadUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public class ArticleListPresenter extends ArticleListContract.AbstractPresenter {
    /**
     * Reports through onGetList with four values. A non-empty page gives the list with flags true
     * and true. An empty or missing page gives null with true and false. A failure gives null with
     * false and true. isLoadMore is passed back unchanged in every case.
     */
    @Override
    public void getList(int pid, int pageIndex, int pageSize, boolean isLoadMore) {
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.getList(pid, pageIndex, pageSize), new BaseObserver<BaseResponse<ArticleListBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ArticleListBean> response) {
                        ArticleListBean articleListBean = response.getData();
                        // Guards against a response with no data, so getList is never called on
                        // null.
                        List<ArticleListBean.ListBean> list = articleListBean == null ? null : articleListBean.getList();
                        if (ListUtils.notEmpty(list)) {
                            mView.onGetList(list, true, isLoadMore, true);
                        } else {
                            mView.onGetList(null, true, isLoadMore, false);
                        }
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        mView.onGetList(null, false, isLoadMore, true);
                    }
                }));
    }

    @Override
    public void getShareUrl(int id, int type) {
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.getShareUrl(id, type), new BaseObserver<BaseResponse<ArticleListShareBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ArticleListShareBean> response) {
                        ArticleListShareBean shareBean = response.getData();
                        if (shareBean == null || !StringUtils.notEmpty(shareBean.getShareUrl())) {
                            mView.onGetShareUrl(null, false);
                        } else {
                            mView.onGetShareUrl(shareBean.getShareUrl(), true);
                        }
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        mView.onGetShareUrl(null, false);
                    }
                }));
    }

    @Override
    public void getLinks() {
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.getLinks(), new BaseObserver<BaseResponse<ArticleListLinksBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ArticleListLinksBean> response) {
                        ArticleListLinksBean linksBean = response.getData();
                        if (linksBean == null || !ListUtils.notEmpty(linksBean.getShareUrlList())) {
                            mView.onGetLinks(null, false);
                        } else {
                            mView.onGetLinks(linksBean.getShareUrlList(), true);
                        }
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        mView.onGetLinks(null, false);
                    }
                }));
    }

    @Override
    public void getWxAppId() {
        if (mModel == null || mView == null) {
            return;
        }

        Request request = new Request.Builder()
                .url(System.getProperty("wx.appid.url", "https://api.sample-app.example/api/third_api"))
                .build();
        // enqueue delivers its callbacks off the main thread, so every branch below posts to the
        // view through ThreadUtils.runOnUIThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                ThreadUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.onGetWxAppId(null, false);
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (body == null || !StringUtils.notEmpty(body.toString())) {
                    ThreadUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.onGetWxAppId(null, false);
                        }
                    });
                } else {
                    // The payload is read once, here, since an OkHttp response body can be
                    // consumed only a single time.
                    WxAppIdBean wxAppIdBean = GsonUtils.jsonToBean(body.string(), WxAppIdBean.class);
                    // A result counts only when it parsed, its code is exactly 200 and its data is
                    // present. Any other code, such as 500, reports null with false.
                    if (wxAppIdBean == null || wxAppIdBean.getCode() != 200 || wxAppIdBean.getData() == null) {
                        ThreadUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.onGetWxAppId(null, false);
                            }
                        });
                    } else {
                        // Declared final so the anonymous Runnable can capture it for the
                        // UI-thread callback.
                        final WxAppIdBean.DataBean dataBean = wxAppIdBean.getData();
                        ThreadUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.onGetWxAppId(dataBean, true);
                            }
                        });
                    }
                }
            }
        });
    }
}
