/*
 * Base fragment for a paged RecyclerView list. init wires up a linear layout, 10dp item spacing, a
 * tap-to-retry empty view and the subclass's adapter, then hands the list to initView. Refresh and
 * load-more triggers come from the pull-to-refresh layout or the adapter; they check the network
 * and call the subclass's loadDataByPage. The subclass answers by calling setListData with the
 * received rows. The page and isRefresh fields carry state between those two calls: a refresh
 * resets page to 0 and makes setListData replace the adapter data, while a load-more leaves
 * isRefresh false so rows are appended.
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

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
import com.example.lsxwork.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public abstract class BaseRefreshListFragmentNS<P extends BaseFragmentPresenter> extends BaseDFragment<P> implements OnRefreshListener, OnRefreshLoadMoreListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds the last total passed to setListData or setTotalCount, and defaults to 100 until a
     * response arrives.
     */
    public int totalCount = 100;

    /**
     * Rows requested per page. It is also the threshold in setListData: a batch smaller than this
     * ends load-more.
     */
    public int pageSize = 10;

    /**
     * Page counter, reset to 0 on refresh and incremented once per setListData call, so after the
     * first page arrives it is 1.
     */
    public int page = 0;

    /**
     * Starts at -1 and is set in init to the adapter's initial row count.
     */
    public int currLoadCount = -1;

    protected View mNoMoreDataView;

    /**
     * True between a refresh request and the setListData call that answers it. It decides between
     * replacing and appending, and is cleared at the end of setListData.
     */
    protected boolean isRefresh = false;
    private View mDynamicEmptyView;
    TextView tvCourseMsg;
    /**
     * The item decoration reads this field on every layout pass rather than copying it, so calling
     * setTopDP affects every later layout.
     */
    boolean isTopDP = false;

    public void setTopDP() {
        isTopDP = true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerByRecyclerView() {
            @Override
            protected void setOutRect(Rect outRect, int itemPosition) {
                // Only position 0 gets the extra top gap, and only once setTopDP has been called.
                // Every row, including the first, gets the 10dp bottom gap.
                if (itemPosition == 0 && isTopDP) {
                    outRect.top = DensityUtils.dp2px(10);
                }
                outRect.bottom = DensityUtils.dp2px(10);
            }
        });
        mRecyclerView.setHasFixedSize(true);
        // Inflated against the RecyclerView's parent for its layout params but not attached
        // (false). The adapter shows it as its empty view when there are no rows.
        mNoMoreDataView = getLayoutInflater().inflate(
                R.layout.lay_empty,
                (ViewGroup) mRecyclerView.getParent(),
                false);
        tvCourseMsg = mNoMoreDataView.findViewById(R.id.tv_msg);
        tvCourseMsg.setText(getString(R.string.nodata));
        // Tapping the empty view retries the first page through loadData.
        mNoMoreDataView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        // getAdapter must return a ready adapter at this point, because init configures it right
        // away. The same instance is then used by every load and click path.
        mQuickAdapter = getAdapter();
        mQuickAdapter.setEmptyView(mNoMoreDataView);
        mQuickAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

        currLoadCount = mQuickAdapter.getData().size();

        mRecyclerView.setAdapter(mQuickAdapter);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mQuickAdapter.setOnLoadMoreListener(this);

        /** 注册 item 及 孩子 item 的监听 */
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                OnRecyclerViewItemClick(adapter, view, position);
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                OnRecyclerViewItemChildClick(adapter, view, position);
            }
        });

        /** 注册 item 长按监听 */
        mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                OnRecyclerViewItemLongClick(adapter, view, position);
            }
        });
        // Runs last, so subclasses get a RecyclerView that already has its layout manager,
        // decoration and adapter.
        initView(mRecyclerView);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setTvCourseMsg(int img) {
        Drawable drawable = getResources().getDrawable(img);
        tvCourseMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        tvCourseMsg.setText("");
    }

    protected BaseQuickAdapter mQuickAdapter;


    public BaseQuickAdapter getAdapterData() {

        return mQuickAdapter;
    }

    public abstract void OnRecyclerViewItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void OnRecyclerViewItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void OnRecyclerViewItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract BaseQuickAdapter getAdapter();

    public abstract void initView(RecyclerView mRecyclerView);

    /**
     * A null view is skipped; otherwise it is appended to the adapter's headers.
     */
    protected void setHeaderView(View headerView) {
        if (null != headerView) {
            mQuickAdapter.addHeaderView(headerView);
        }
    }

    /**
     * Index 0 places the new footer before any footers already added.
     */
    protected void setFooterView(View footerView) {
        if (null != footerView) {
            mQuickAdapter.addFooterView(footerView, 0);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void loadData() {
        // When offline, only a snackbar is shown, and page, isRefresh and the adapter stay
        // untouched.
        if (!DeviceUtils.isNetworkConnected(getActivity())) {
            showSnackBar("网络异常");
        } else {
            // Loads page 0, like onRefresh; setListData then increments page from
            // that value.
            page = 0;

            isRefresh = true;
            // Load-more is switched off while the first page is being fetched, so the adapter does
            // not fire a load-more during the refresh.
            mQuickAdapter.setEnableLoadMore(false);
            loadDataByPage(mQuickAdapter, page, pageSize);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A load-more from the refresh layout takes the same path as the adapter's own trigger.
        onLoadMoreRequested();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh entry point, with the same steps as loadData.
        if (!DeviceUtils.isNetworkConnected(getActivity())) {
            showSnackBar("网络异常");
        } else {
            page = 0;

            isRefresh = true;
            mQuickAdapter.setEnableLoadMore(false);
            loadDataByPage(mQuickAdapter, page, pageSize);
        }
    }

    @Override
    public NewUserApi checkLoginState(Context context) {
        // If the saved account is not logged in, the caller is cast to Activity and finished, and
        // the login screen is opened, so context must be an Activity. The stored user is returned
        // in both cases.
        AccountPreferences preferences = new AccountPreferences(context);
        if (!preferences.isLogin()) {
            showToast(getString(R.string.login_state_lose_efficacy));
            ((Activity) context).finish();
            startActivity(new Intent(context, LoginActivityK.class));
        }
        return preferences.getUser();
    }


    public abstract void loadDataByPage(BaseQuickAdapter quickAdapter, int page, int pageSize);

    /**
     * Called by the subclass with one page of results. Example with pageSize 10: a refresh
     * returning 7 rows sets the data, page goes from 0 to 1, and because 7 < 10 loadMoreEnd(true)
     * is called. A load-more returning 10 rows appends them and posts loadMoreComplete, so another
     * page can be requested.
     */
    public void setListData(final List<?> list, int totalCount) {
        page++;
        this.totalCount = totalCount;


        // A null list counts as 0 rows, which always takes the end-of-data branch below.
        int size = list == null ? 0 : list.size();

        if (isRefresh) {

            mQuickAdapter.setNewData(list);
        } else {

            if (size > 0) {
                // The append is posted to the main thread, so it runs after this method returns.
                // It is queued before the loadMoreComplete post below, so the rows are added
                // first.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mQuickAdapter.addData(list);
                        Log.i("hhadapter", "run: " + mQuickAdapter.getData().size());
                    }
                });
            }
        }
        /**
         * 特别注意,此处一定注意顺序，
         * 先设置 adapter 数据，再判断
         */
        if (size < pageSize) {
//            第一页如果不够一页就不显示没有更多数据布局
            mQuickAdapter.loadMoreEnd(isRefresh);

        } else {
            // Posted rather than called directly, so it runs after any queued addData.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mQuickAdapter.loadMoreComplete();
                }
            });
        }
        // Cleared at once, before the posted runnables run; they do not read it.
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
        if (!DeviceUtils.isNetworkConnected(getContext())) {
            ToastUtils.showLong(getActivity(), "网络异常");
            // When offline, loadMoreFail puts the adapter's load-more footer into its failed state
            // and no request is made.
            mQuickAdapter.loadMoreFail();
        } else {
            // Passes page + 1, while page itself only advances in setListData. After one refresh
            // page is 1, so this requests 2.
            loadDataByPage(mQuickAdapter, page + 1, pageSize);
        }
    }

    public RecyclerView getRecyclerView() {

        return mRecyclerView;
    }
}
