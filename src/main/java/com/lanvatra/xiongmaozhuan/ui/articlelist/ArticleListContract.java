/*
 * Declares the article list screen's MVP contract. The model turns a category page, a share link
 * and the link list into Observables of BaseResponse. The presenter takes the same requests plus a
 * load-more flag and a WxAppIdBean request. The view gets each result back with a success flag.
 */
package com.lanvatra.xiongmaozhuan.ui.articlelist;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.bean.ArticleListBean;
import com.lanvatra.xiongmaozhuan.bean.ArticleListLinksBean;
import com.lanvatra.xiongmaozhuan.bean.ArticleListShareBean;
import com.lanvatra.xiongmaozhuan.bean.WxAppIdBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 文章列表契约
 */
public interface ArticleListContract {

    /**
     * Every callback carries a success flag, so the view can reset its loading or refresh state
     * when a request fails as well as when it succeeds.
     */
    interface IView extends IBaseView {
        /**
         * list is null when isSuccess is false or hasData is false (the page came back empty).
         */
        void onGetList(List<ArticleListBean.ListBean> list, boolean isSuccess, boolean isLoadMore, boolean hasData);

        void onGetShareUrl(String url, boolean isSuccess);

        void onGetLinks(List<String> links, boolean isSuccess);

        void onGetWxAppId(WxAppIdBean.DataBean data, boolean isSuccess);
    }

    interface IModel extends IBaseModel {
        /**
         * pid is the category id (the "typesId" field); pageIndex starts at 1.
         */
        Observable<BaseResponse<ArticleListBean>> getList(int pid, int pageIndex, int pageSize);

        Observable<BaseResponse<ArticleListShareBean>> getShareUrl(int id, int type);

        Observable<BaseResponse<ArticleListLinksBean>> getLinks();
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        /**
         * isLoadMore is not passed to IModel.getList; it comes back in IView.onGetList so the view
         * can tell an appended page from a first page.
         */
        public abstract void getList(int pid, int pageIndex, int pageSize, boolean isLoadMore);

        public abstract void getShareUrl(int id, int type);

        public abstract void getLinks();

        public abstract void getWxAppId();
    }
}
