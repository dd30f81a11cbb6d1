/*
 * Base activity that shows a paged list in a RecyclerView inside a SmartRefreshLayout. init sets
 * up the layout manager, spacing, an empty view and click, long-click and scroll listeners, then
 * takes the adapter from getAdapter and calls initData. Pull-to-refresh and loadData reset to page
 * 1, and the adapter's load-more callback asks for the current page, both through the subclass's
 * loadDataByPage. The subclass reports each page back through setListData, which advances page,
 * replaces or appends data and tells the adapter whether more pages remain. page, pageSize and
 * isRefresh are shared state between these methods.
 */
package com.example.lsxwork.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.example.lsxwork.R;
import com.example.lsxwork.api.NewUserApi;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.example.lsxwork.util.AccountPreferences;
import com.example.lsxwork.util.DensityUtils;
import com.example.lsxwork.util.DeviceUtils;
import com.example.lsxwork.util.DividerByRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public abstract class BaseRefreshListActivity<P extends BaseActivityPresenter>
        extends BaseActivity<P> implements OnRefreshListener, OnRefreshLoadMoreListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set from the count the subclass passes to setListData or setTotalCount; -1 until one of them
     * is called.
     */
    public int totalCount = -1;
    /**
     * Page length sent to loadDataByPage and compared with each returned page's size to decide
     * whether more data exists; change it with setPageSize before loading.
     */
    public int pageSize = 3;
    /**
     * Next page to request: reset to 1 on refresh and increased by every setListData call.
     */
    public int page = 1;
    public int currLoadCount = -1;
    /**
     * Set by loadData and onRefresh, then read and cleared by setListData to choose between
     * replacing and appending.
     */
    protected boolean isRefresh = false;

    TextView tvCourseMsg;
    protected View mNoMoreDataView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    protected BaseQuickAdapter mQuickAdapter;


    public abstract void initData();

    public abstract void loadDataByPage(BaseQuickAdapter adapter, int page, int pageSize);

    public abstract BaseQuickAdapter getAdapter();

    public abstract void OnRecyclerViewItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void OnRecyclerViewItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void OnRecyclerViewItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void initView(RecyclerView mRecyclerView, SmartRefreshLayout mRefreshLayout);

    /**
     * Read by the item decoration each time item offsets are computed; setIsTopDP turns it on.
     */
    boolean isTopDP = false;

    public void setIsTopDP() {
        isTopDP = true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerByRecyclerView() {
            @Override
            protected void setOutRect(Rect outRect, int itemPosition) {
                // Every item gets 10dp of space below it; only the first item gets 10dp above, and
                // only after setIsTopDP.
                if (itemPosition == 0 && isTopDP) {
                    outRect.top = DensityUtils.dp2px(10f);
                }
                outRect.bottom = DensityUtils.dp2px(10f);
            }
        });
        mRecyclerView.setHasFixedSize(true);
        // Inflated against the RecyclerView's parent only for layout parameters, then used as the
        // adapter's empty view; tapping it reloads from page 1.
        mNoMoreDataView = getLayoutInflater().inflate(R.layout.lay_empty, (ViewGroup) mRecyclerView.getParent(), false);
        tvCourseMsg = (TextView) mNoMoreDataView.findViewById(R.id.tv_msg);
        tvCourseMsg.setText(R.string.nodata);
        mNoMoreDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onClick(View v) {
                loadData();
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                OnRecyclerViewItemClick(adapter, view, position);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                OnRecyclerViewItemChildClick(adapter, view, position);
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                OnRecyclerViewItemLongClick(adapter, view, position);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动停止时恢复图片加载,滑动中暂停
                if (newState == RecyclerView.SCROLL_STATE_IDLE && Util.isOnMainThread()) {
                    Glide.with(BaseRefreshListActivity.this).resumeRequests();
                } else {
                    Glide.with(BaseRefreshListActivity.this).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // initView runs before getAdapter; getAdapter must not return null, because setEmptyView
        // is called on the result directly.
        initView(mRecyclerView, mRefreshLayout);
        mQuickAdapter = getAdapter();

        mQuickAdapter.setEmptyView(mNoMoreDataView);
        mQuickAdapter.openLoadAnimation(3);
        // Records how many items the adapter already holds before any page is loaded.
        currLoadCount = mQuickAdapter.getData().size();

        mRecyclerView.setAdapter(mQuickAdapter);

        // Both listeners are set before initData, so the first load can already use load-more and
        // pull-to-refresh.
        mQuickAdapter.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        initData();

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setTvCourseMsg(int img) {
        // Replaces the empty view's text with a drawable shown above it; this needs init to have
        // run, because tvCourseMsg is assigned there.
        Drawable drawable = getResources().getDrawable(img);
        tvCourseMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        tvCourseMsg.setText("");
    }

    protected void setHeaderView(View headView) {
        if (headView != null) {
            mQuickAdapter.addHeaderView(headView);
        }
    }

    protected void setFooterView(View FootView) {
        if (FootView != null) {
            // Inserts the footer at index 0, ahead of any footers already added.
            mQuickAdapter.addFooterView(FootView, 0);
        }
    }

    /**
     * 从第一页重新加载数据
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void loadData() {
        // Does nothing until the refresh layout is bound; when offline, the refresh spinner is
        // stopped and a snackbar is shown instead of loading.
        if (mRefreshLayout != null) {
            if (!DeviceUtils.isNetworkConnected(this)) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                showSnackBar("\u7f51\u7edc\u5f02\u5e38");
            } else {
                page = 1;
                isRefresh = true;
                // Load-more is turned off while page 1 is being fetched, so the adapter cannot
                // request another page during the reload.
                mQuickAdapter.setEnableLoadMore(false);
                loadDataByPage(mQuickAdapter, page, pageSize);
            }

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        onLoadMoreRequested();

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {


        // Same steps as loadData, started by the user's pull gesture: stop the spinner and show a
        // snackbar when offline, otherwise reload page 1.
        if (!DeviceUtils.isNetworkConnected(this)) {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
            showSnackBar("\u7f51\u7edc\u5f02\u5e38");
        } else {
            page = 1;
            isRefresh = true;
            mQuickAdapter.setEnableLoadMore(false);
            loadDataByPage(mQuickAdapter, page, pageSize);
        }

    }

    // 填充一页数据,刷新时替换,否则追加
    public void setListData(final List<?> list, int totalCount) {
        // page advances on every call, even for an empty or null list, so it always names the next
        // page to request.
        page++;
        this.totalCount = totalCount;
        int size = (list == null ? 0 : list.size());
        if (isRefresh) {
            // On refresh the new list replaces the adapter's data, even when it is empty.
            mQuickAdapter.setNewData(list);
        } else {
            if (size > 0) {
                // The append is posted to the main looper, so it runs on the UI thread after this
                // method returns, whatever thread called it.
                Handler uiHandler = new Handler(Looper.getMainLooper());
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mQuickAdapter.addData(list);
                    }
                });
            }
        }
        // For example, with pageSize 3, a refresh that returns 3 items moves page to 2 and posts
        // loadMoreComplete; a following load-more that returns 2 items moves page to 3, posts the
        // append and calls loadMoreEnd(false) at once, because 2 < 3.
        if (size < pageSize) {
            // 不足一页,没有更多数据
            mQuickAdapter.loadMoreEnd(isRefresh);
        } else {
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    mQuickAdapter.loadMoreComplete();
                }
            });
        }
        // Cleared so the next result is appended unless another refresh begins first.
        isRefresh = false;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void onLoadMoreRequested() {
        // Offline, the load-more is marked failed; online, it requests the current page, which
        // setListData has already advanced.
        if (!DeviceUtils.isNetworkConnected(this)) {
            mQuickAdapter.loadMoreFail();
        } else {
            loadDataByPage(mQuickAdapter, page, pageSize);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public NewUserApi checkLoginState(Context context) {
        NewUserApi user;
        AccountPreferences account;
        account = new AccountPreferences(context);
        // When logged out, a toast is shown, the context is cast to Activity and finished, and the
        // login screen is started; the stored user is still read and returned.
        if (!account.isLogin()) {
            showToast(getString(R.string.login_state_lose_efficacy));
            ((Activity) context).finish();
            startActivity(new Intent(context, LoginActivityK.class));
        }
        user = account.getUser();
        return user;
    }
}
