/*
 * Builds the three network calls the article list screen needs: a page of items, a share link for
 * one item, and a list of links. Each method creates the API service from the shared Retrofit
 * manager and returns its Observable without subscribing. Nothing is sent until the presenter
 * hands the Observable on to be requested.
 */
package com.lanvatra.xiongmaozhuan.ui.articlelist;

import com.lanvatra.xiongmaozhuan.bean.ArticleListBean;
import com.lanvatra.xiongmaozhuan.bean.ArticleListLinksBean;
import com.lanvatra.xiongmaozhuan.bean.ArticleListShareBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;
import com.lanvatra.xiongmaozhuan.net.RetrofitManager;
import com.lanvatra.xiongmaozhuan.net.api.ApiService;

import io.reactivex.Observable;

public class ArticleListModel implements ArticleListContract.IModel {
    /**
     * The argument order changes here: the service takes the page index and size first and pid
     * last.
     */
    @Override
    public Observable<BaseResponse<ArticleListBean>> getList(int pid, int pageIndex, int pageSize) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.class)
                .articleList(pageIndex, pageSize, pid);
    }

    @Override
    public Observable<BaseResponse<ArticleListShareBean>> getShareUrl(int id, int type) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.class)
                .articleListShare(id, type);
    }

    @Override
    public Observable<BaseResponse<ArticleListLinksBean>> getLinks() {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.class)
                .articleListLinks();
    }
}
