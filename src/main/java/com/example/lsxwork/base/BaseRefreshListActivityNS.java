/*
 * Shows a paged list in a RecyclerView backed by a BaseQuickAdapter, with pull-to-refresh and
 * load-more, while subclasses supply the adapter, view setup, item click handlers and the actual
 * page request. init sets up spacing, the empty view, the touch and scroll listeners and the
 * adapter, then hands off to the subclass through initView, getAdapter and initData in that order.
 * A refresh resets page to 1 and sets isRefresh, while load-more asks for the current page. The
 * subclass reports each result through setListData, which advances page, replaces or appends the
 * items and ends or completes load-more.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public abstract class BaseRefreshListActivityNS<P extends BaseActivityPresenter> extends BaseActivity<P>
        implements OnRefreshListener, OnRefreshLoadMoreListener, BaseQuickAdapter.RequestLoadMoreListener {
    protected View mNoMoreDataView;
    protected BaseQuickAdapter mQuickAdapter;
    /**
     * Stays -1 until setListData or setTotalCount stores a total.
     */
    public int totalCount = -1;
    /**
     * setListData compares each result's size against this to decide that the list has ended, so a
     * full page of 3 keeps load-more going.
     */
    public int pageSize = 3;//每页加载的数据条数
    /**
     * The next page to request: reset to 1 on refresh and advanced by one in setListData after
     * every result.
     */
    public int page = 1; // 当前页的页码
    public int currLoadCount = -1; //当前页的数据条目个数
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    TextView tvCourseMsg;
    /**
     * True from a refresh request until its setListData call, and chooses there between replacing
     * the data and appending to it.
     */
    protected boolean isRefresh = false;
    /**
     * Read by the item decoration, so setIsTopDP must be called before init draws the list to add
     * space above the first item.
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
                // Only position 0 gets the 10dp top margin, and only when isTopDP is set; every
                // item gets a 10dp bottom margin.
                if (itemPosition == 0 && isTopDP)
                    outRect.top = DensityUtils.dp2px(10);
                outRect.bottom = DensityUtils.dp2px(10);
            }
        });
        mRecyclerView.setHasFixedSize(true);
        // The parent is passed only for layout params, and the view is not attached, because the
        // adapter shows it as its empty view.
        mNoMoreDataView = getLayoutInflater().inflate(R.layout.lay_empty, (ViewGroup) mRecyclerView.getParent(), false);
        tvCourseMsg = mNoMoreDataView.findViewById(R.id.tv_msg);
        tvCourseMsg.setText(R.string.nodata);
        // Tapping the empty view runs the same full reload as a refresh.
        mNoMoreDataView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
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
                //当 IDLE 时加载图片，否则停止加载
                if (newState == RecyclerView.SCROLL_STATE_IDLE && Util.isOnMainThread()) {
                    Glide.with(BaseRefreshListActivityNS.this).resumeRequests();
                } else {
                    Glide.with(BaseRefreshListActivityNS.this).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // initView runs before getAdapter, and initData runs last, after the adapter and its
        // load-more listener are in place.
        initView(mRecyclerView);
        mQuickAdapter = getAdapter();
        mQuickAdapter.setEmptyView(mNoMoreDataView);
        mQuickAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // Taken once from the adapter's initial data.
        currLoadCount = mQuickAdapter.getData().size();
        mRecyclerView.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this);
        initData();
    }

    public abstract BaseQuickAdapter getAdapter();

    public abstract void initView(RecyclerView mRecyclerView);

    public abstract void initData();

    /**
     * item点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    public abstract void OnRecyclerViewItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void OnRecyclerViewItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void OnRecyclerViewItemLongClick(BaseQuickAdapter adapter, View view, int position);

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setTvCourseMsg(int img) {
        Drawable drawable = getResources().getDrawable(img);
        tvCourseMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        tvCourseMsg.setText("");
    }


    protected void setHeaderView(View view) {
        if (view != null) mQuickAdapter.addHeaderView(view);
    }

    protected void setFooterView(View view) {
        // Index 0 places the footer before any footer added earlier.
        if (view != null) mQuickAdapter.addFooterView(view, 0);
    }

    /*******重新加载数据********/
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void loadData() {
        // Without a network only a snackbar is shown, and page and isRefresh are left as they
        // were.
        if (!DeviceUtils.isNetworkConnected(this)) {
            showSnackBar("网络异常");
        } else {
            page = 1;
            isRefresh = true;
            // Load-more is switched off during the page-1 request so that a load-more request
            // cannot run alongside it.
            mQuickAdapter.setEnableLoadMore(false);
            loadDataByPage(mQuickAdapter, page, pageSize);
        }
    }

    /**
     * @param refreshLayout refreshlayout the refreshlayout of SmartRefreshLayout.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Routes SmartRefreshLayout's load-more into the adapter's load-more path.
        onLoadMoreRequested();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!DeviceUtils.isNetworkConnected(this)) {
            showSnackBar("网络异常");
        } else {
            page = 1;
            isRefresh = true;
            mQuickAdapter.setEnableLoadMore(false);
            loadDataByPage(mQuickAdapter, page, pageSize);
        }
    }

    /**
     * With pageSize 3, a refresh that returns 3 items moves page from 1 to 2 and replaces the
     * data, and load-more stays open; a load-more that returns 2 items moves page to 3, appends
     * them and calls loadMoreEnd(false).
     */
    public void setListData(List<?> data, int totalCount) {
        page++;
        this.totalCount = totalCount;
        // A null list counts as 0 items, but after a refresh setNewData still receives the null.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mQuickAdapter.setNewData(data);
        } else {
            if (size > 0) {
                // The append is posted to the main looper, and the loadMoreComplete posted below
                // runs after it because both go in order on the same queue.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mQuickAdapter.addData(data);
                    }
                });
            }
        }
        if (size < pageSize) {
            // Passes true after a refresh and false after a load-more.
            mQuickAdapter.loadMoreEnd(isRefresh);
        } else if (!isRefresh) {
            // After a refresh, setNewData has readied load-more already, and the request for the
            // next page that it starts may be under way.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mQuickAdapter.loadMoreComplete();
                }
            });
        }
        // Cleared so that the next result is appended rather than replacing the list.
        isRefresh = false;
    }

    public void setTotalCount(int total) {
        this.totalCount = total;
    }

    public void setPageSize(int pageSize) {
        //每页加载的数量
        this.pageSize = pageSize;
    }

    /**
     * Must fetch the given page and report the result through setListData, or load-more never
     * completes.
     */
    public abstract void loadDataByPage(BaseQuickAdapter adapter, int page, int pageSize);

    @Override
    public void onLoadMoreRequested() {
        if (!DeviceUtils.isNetworkConnected(this)) {
            // Marks load-more as failed; page is unchanged, so a retry asks for the same page.
            mQuickAdapter.loadMoreFail();
        } else {
            loadDataByPage(mQuickAdapter, page, pageSize);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public NewUserApi checkLoginState(Context context) {
        // If the user is not logged in, shows a toast, finishes the given context (which must be
        // an Activity for the cast) and opens the login screen; the stored user is returned in
        // either case.
        AccountPreferences mAccountPreferences = new AccountPreferences(context);
        if (!mAccountPreferences.isLogin()) {
            showToast(getString(R.string.login_state_lose_efficacy));
            ((Activity) context).finish();
            startActivity(new Intent(context, LoginActivityK.class));
        }
        return mAccountPreferences.getUser();
    }
}
