/*
 * Declares the three roles of the home screen: the model yields Observables for the banner and
 * type lists, the presenter turns them into view calls, and the view receives each result with a
 * success flag. On failure the presenter passes null lists together with false.
 */
package com.lanvatra.xiongmaozhuan.ui.home;

import com.lanvatra.xiongmaozhuan.base.BasePresenter;
import com.lanvatra.xiongmaozhuan.base.IBaseModel;
import com.lanvatra.xiongmaozhuan.base.IBaseView;
import com.lanvatra.xiongmaozhuan.bean.HomeBannerBean;
import com.lanvatra.xiongmaozhuan.bean.HomeListBean;
import com.lanvatra.xiongmaozhuan.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {

    interface IView extends IBaseView {

        void onGetBanner(List<HomeBannerBean.ListBean> beans, List<String> imgs, boolean success);

        void onGetTypes(List<HomeListBean.ListBean> beans, boolean success);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getBanner();

        public abstract void getTypes();
    }

    interface IModel extends IBaseModel {

        Observable<BaseResponse<HomeBannerBean>> getBanner();

        Observable<BaseResponse<HomeListBean>> getTypes();
    }
}
