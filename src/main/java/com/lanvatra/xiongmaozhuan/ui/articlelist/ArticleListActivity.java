/*
 * Lists the articles of one category in pages of 15, with pull-to-refresh and load-more, and
 * shares an article to WeChat. initData reads the category, asks the presenter for the WeChat app
 * id and starts a refresh; every result comes back through an onGet callback of the contract view.
 * mPage holds the paging: a load-more raises it before the request and lowers it again on failure,
 * and only a successful refresh sets it back to 1. A share stores its article and scene, fetches a
 * URL, and then shares under mWxAppId. The links text fetches short links into a dialog, where
 * tapping a row copies it.
 */
package com.lanvatra.xiongmaozhuan.ui.articlelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.base.BaseRecyclerMvpActivity;
import com.lanvatra.xiongmaozhuan.bean.ArticleListBean;
import com.lanvatra.xiongmaozhuan.bean.WxAppIdBean;
import com.lanvatra.xiongmaozhuan.global.Constants;
import com.lanvatra.xiongmaozhuan.util.ClipboardUtils;
import com.lanvatra.xiongmaozhuan.util.DeviceUtils;
import com.lanvatra.xiongmaozhuan.util.ListUtils;
import com.lanvatra.xiongmaozhuan.util.StringUtils;
import com.lanvatra.xiongmaozhuan.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.lanvatra.xiongmaozhuan.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 文章列表：one category's articles (extras Constants.ArticleList), paged, each shareable to WeChat
 * friends or moments; the title bar's links text shows the batch short links.
 */
public class ArticleListActivity extends BaseRecyclerMvpActivity<ArticleListPresenter, ArticleListModel> implements ArticleListContract.IView, View.OnClickListener {

    @BindView(R.id.tv_article_list_links)
    TextView mTvLinks;
    @BindView(R.id.srl_article_list)
    SmartRefreshLayout mSrl;
    @BindView(R.id.rv_article_list)
    RecyclerView mRv;

    /**
     * The adapter is given this same list, which is changed in place, so each change is followed
     * by a notify call.
     */
    private List<ArticleListBean.ListBean> mDatas = new ArrayList<>();
    private ArticleListAdapter mAdapter;

    /**
     * Category id and name from the extras; the name is the title and the share description.
     */
    private int mTypeId;
    private String mTypeName;

    /**
     * Page last requested; a load-more moves it up before its request and moves it back down if
     * that request fails.
     */
    private int mPage = 1;
    /**
     * Fixed page size sent with every list request.
     */
    private int mPerPage = 15;

    /**
     * The article and scene of the share that waits for its URL in onGetShareUrl.
     */
    private ArticleListBean.ListBean mShareBean;
    /**
     * Channel constant, friends or moments, passed both to the URL request and to the WeChat
     * share.
     */
    private int mShareScene;

    /**
     * The WeChat app id shares go out under: the configured one until the app-id service serves
     * another.
     */
    private String mWxAppId = Constants.WeChat.APP_ID;

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_article_list;
    }

    @Override
    public void initView() {
        super.initView();
        mTvLinks.setOnClickListener(this);
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                // A refresh always fetches page 1 with isLoadMore false, so onGetList replaces the
                // whole list.
                getList(true, false);
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The layout manager, empty view and load-more view are fields of BaseRecyclerMvpActivity.
        mRv.setLayoutManager(mLinearLayoutManager);
        mAdapter = new ArticleListAdapter(mDatas);
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.setLoadMoreView(mLoadMoreView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(false, true);
            }
        }, mRv);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a stale position after a refresh has cleared or shortened the
                // list.
                if (ListUtils.isEmpty(mDatas) || mDatas.size() <= position) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_article_list_item_share_friends:
                        // Both channels go through the same URL request; only the scene differs.
                        getShareUrl(mDatas.get(position), Constants.WeChat.SHARE_CHANNEL_FRIENDS);
                        break;
                    case R.id.tv_article_list_item_share_moments:
                        getShareUrl(mDatas.get(position), Constants.WeChat.SHARE_CHANNEL_MOMENTS);
                        break;
                    default:
                        break;
                }
            }
        });
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without extras the id stays 0 and the name stays null, and the list still loads for id
        // 0.
        if (getIntent().getExtras() != null) {
            mTypeId = getIntent().getExtras().getInt(Constants.ArticleList.KEY_TYPE_ID);
            mTypeName = getIntent().getExtras().getString(Constants.ArticleList.KEY_TYPE_NAME);
        }
        setActionBarTitle(R.id.tv_action_bar_title, mTypeName);
        if (mPresenter != null) {
            // The app-id request runs alongside the first refresh; a share made before its reply
            // uses the default id.
            mPresenter.getWxAppId();
        }
        // Fires the refresh listener, which loads page 1.
        mSrl.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_article_list_links:
                getLinks();
                break;
            default:
                break;
        }
    }

    /**
     * Example: on page 3 a load-more sets mPage to 4 and asks for page 4, and a failure sets it
     * back to 3. A refresh asks for page 1 but leaves mPage at 3 until it succeeds.
     */
    private void getList(boolean isRefresh, boolean isLoadMore) {
        // With no presenter, this closes whichever indicator was started, so neither the spinner
        // nor the footer keeps spinning.
        if (mPresenter == null) {
            if (isRefresh) {
                mSrl.finishRefresh(false);
            }
            if (isLoadMore) {
                mAdapter.loadMoreFail();
            }
            return;
        }
        if (isLoadMore) {
            // Pull-to-refresh stays off while a page is loading; onGetList turns it back on.
            mSrl.setEnableRefresh(false);
            mPage++;
        }
        // A refresh asks for page 1; mPage returns to 1 only when it succeeds.
        mPresenter.getList(mTypeId, isRefresh ? 1 : mPage, mPerPage, isLoadMore);
    }

    /**
     * isLoadMore tells which kind of request finished. When hasData is false, a load-more marks
     * the end of the list and a refresh leaves the list empty.
     */
    @Override
    public void onGetList(List<ArticleListBean.ListBean> list, boolean isSuccess, boolean isLoadMore, boolean hasData) {
        if (isSuccess) {
            if (isLoadMore) {
                if (hasData) {
                    mAdapter.loadMoreComplete();
                    // New rows start after any header views.
                    int insertPosition = mAdapter.getHeaderLayoutCount() + mDatas.size();
                    // With one header and 15 rows, a page of 15 goes in at positions 16 to 30.
                    int count = list.size();
                    mDatas.addAll(list);
                    mAdapter.notifyItemRangeInserted(insertPosition, count);
                } else {
                    mAdapter.loadMoreEnd();
                }
                // Refresh is turned back on whether or not the page had data, undoing the disable
                // in getList.
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(true);
                // Only a successful refresh resets paging, so a failed one keeps the current page.
                mPage = 1;
                mDatas.clear();
                if (hasData) {
                    mDatas.addAll(list);
                    // disableLoadMoreIfNotFullPage keeps load-more from firing when the first page
                    // does not fill the screen.
                    mAdapter.setNewData(mDatas);
                    mAdapter.disableLoadMoreIfNotFullPage();
                }
                // This also runs when the reply was empty, so the cleared list is shown as empty.
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if (isLoadMore) {
                mAdapter.loadMoreFail();
                // Undoes the increment from getList, so the next load-more asks for the same page
                // again.
                mPage--;
                mSrl.setEnableRefresh(true);
            } else {
                mSrl.finishRefresh(false);
            }
        }
    }

    /**
     * 获取分享链接，链接返回后分享到微信
     */
    private void getShareUrl(ArticleListBean.ListBean bean, int scene) {
        if (mPresenter == null) {
            return;
        }
        // Kept in fields because the URL arrives later in onGetShareUrl; a second tap before then
        // overwrites them.
        mShareBean = bean;
        mShareScene = scene;
        showLoading();
        mPresenter.getShareUrl(bean.getId(), scene);
    }

    @Override
    public void onGetShareUrl(String url, boolean isSuccess) {
        hideLoading();
        if (isSuccess && mShareBean != null) {
            WxUtils.getInstance().shareWebpageToWx(mWxAppId, url, mShareBean.getTitle(), mTypeName, mShareBean.getPath(), mShareScene);
        }
        // Cleared on success and on failure, so a later reply finds nothing pending and shares
        // nothing.
        mShareBean = null;
    }

    /**
     * 获取批量分享的短链接
     */
    private void getLinks() {
        if (mPresenter == null) {
            return;
        }
        showLoading();
        mPresenter.getLinks();
    }

    @Override
    public void onGetLinks(List<String> links, boolean isSuccess) {
        hideLoading();
        // On failure only the loading indicator is hidden and no dialog opens.
        if (isSuccess) {
            showLinksDialog(links);
        }
    }

    /**
     * 显示链接对话框；点击一条链接复制到剪贴板
     */
    private void showLinksDialog(final List<String> links) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_style_custom);
        // Inflated with a null parent, because the dialog supplies the container through setView.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_article_list_links, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        RecyclerView rv = dialogView.findViewById(R.id.rv_article_list_links);
        rv.setLayoutManager(new WrapLinearLayoutManager(mContext));
        ArticleListLinksAdapter adapter = new ArticleListLinksAdapter(links);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The check guards against a null list or a position beyond the list's end.
                if (ListUtils.notEmpty(links) && links.size() > position) {
                    ClipboardUtils.copyTextToClipboard(mContext, links.get(position));
                    showToast(R.string.article_list_toast_copy_link_success);
                }
            }
        });
        rv.setAdapter(adapter);
        // The response can arrive after the activity has begun finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Keeps Constants.WeChat.APP_ID when the call fails or returns an empty id; a share started
     * before this reply has already used the old id.
     */
    @Override
    public void onGetWxAppId(WxAppIdBean.DataBean data, boolean isSuccess) {
        // Shares from this screen go out under the app id served by the third-party URL.
        if (isSuccess && StringUtils.notEmpty(data.getAppid())) {
            mWxAppId = data.getAppid();
        }
    }
}
