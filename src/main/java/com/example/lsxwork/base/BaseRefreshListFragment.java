/*
 * Base fragment for a paged list inside a SmartRefreshLayout, with the same adapter wiring and
 * result handling as the activity version. Subclasses get the RecyclerView and refresh layout in
 * initView, give the adapter, and implement loadDataByPage. Paging here starts at page 0 with 10
 * rows per page. Refresh resets page to 0, and setListData adds one to page for each result.
 * Load-more requests ask for page + 1. Network checks end the refresh animation before showing an
 * error, so the spinner does not stay up.
 */
package com.example.lsxwork.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.example.lsxwork.util.DeviceUtils;
import com.example.lsxwork.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 列表 具备FrLayout 的 Base
 */
public abstract class BaseRefreshListFragment<P extends BaseFragmentPresenter> extends BaseDFragment<P>
        implements OnRefreshListener, OnRefreshLoadMoreListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    protected BaseQuickAdapter mQuickAdapter;
    /**
     * Only stored, by setListData and setTotalCount; no code here reads it.
     */
    public int totalCount = 100;
    public int pageSize = 10;
    /**
     * Refreshes request page 0, and each setListData call adds one.
     */
    public int page = 0;
    public int currLoadCount = -1;
    protected View mNoMoreDataView;
    TextView tvCourseMsg;
    private View mDynamicEmptyView;
    protected boolean isRefresh = false;
    /**
     * Set by setTopDP but not read anywhere in this class.
     */
    boolean isTopDP = false;

    public void setTopDP() {
        isTopDP = true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated against the list's parent for layout params only; the adapter decides when to
        // show it.
        mNoMoreDataView = getLayoutInflater().inflate(R.layout.lay_empty, (ViewGroup) mRecyclerView.getParent(), false);
        tvCourseMsg = mNoMoreDataView.findViewById(R.id.tv_msg);
        tvCourseMsg.setText(getString(R.string.nodata));
        // Tapping the empty view starts a full reload through loadData.
        mNoMoreDataView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        mQuickAdapter = getAdapter();
        mQuickAdapter.setEmptyView(mNoMoreDataView);
        mQuickAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // Holds the number of rows the new adapter started with.
        currLoadCount = mQuickAdapter.getData().size();
        mRecyclerView.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this);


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
        mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                OnRecyclerViewItemLongClick(adapter, view, position);
            }
        });
        // initView runs after the adapter is attached, so subclasses can add headers or configure
        // the refresh layout here.
        initView(mRecyclerView, mRefreshLayout);
        // Set after initView, so any refresh listener a subclass sets in initView is replaced by
        // this fragment.
        mRefreshLayout.setOnRefreshListener(this);

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setTvCourseMsg(int img) {
        Drawable drawable = getResources().getDrawable(img);
        tvCourseMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        tvCourseMsg.setText("");
    }

    public abstract void initView(RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout);

    public abstract BaseQuickAdapter getAdapter();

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


    protected void setHeaderView(View view) {
        if (view != null) mQuickAdapter.addHeaderView(view);
    }

    protected void setFooterView(View view) {
        if (view != null) mQuickAdapter.addFooterView(view, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void loadData() {
        // Does nothing before the refresh layout is bound.
        if (mRefreshLayout != null) {
            if (!DeviceUtils.isNetworkConnected(getContext())) {
                if (mRefreshLayout != null)            //刷新结束
                    mRefreshLayout.finishRefresh();
                showSnackBar("网络异常");
            } else {
                // Same reset as onRefresh: page 0, refresh mode, and load-more off until
                // setListData reports the result.
                page = 0;
                isRefresh = true;
                mQuickAdapter.setEnableLoadMore(false);
                loadDataByPage(mQuickAdapter, page, pageSize);
            }
        }
    }

    /**
     * @param refreshLayout refreshlayout the refreshlayout of SmartRefreshLayout.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pulls from the refresh layout footer use the adapter's load-more path.
        onLoadMoreRequested();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!DeviceUtils.isNetworkConnected(getContext())) {
            if (mRefreshLayout != null)            //刷新结束
                mRefreshLayout.finishRefresh();
            showSnackBar("网络异常");
        }
        // This reset and request run on every refresh, including after the offline branch above.
        page = 0;
        isRefresh = true;
        mQuickAdapter.setEnableLoadMore(false);
        loadDataByPage(mQuickAdapter, page, pageSize);
    }

    @Override
    public NewUserApi checkLoginState(Context context) {
        AccountPreferences mAccountPreferences = new AccountPreferences(context);
        if (!mAccountPreferences.isLogin()) {
            showToast(getString(R.string.login_state_lose_efficacy));
            ((Activity) context).finish();
            startActivity(new Intent(context, LoginActivityK.class));
        }
        return mAccountPreferences.getUser();
    }

    public BaseQuickAdapter getAdapterData() {
        return mQuickAdapter;
    }

    /**
     * Pair with each loadDataByPage call. Example with pageSize 10: a refresh at page 0 returns 10
     * rows, page becomes 1, the list is replaced and loadMoreComplete is posted; a later batch of
     * 4 rows is appended and loadMoreEnd is called because 4 is less than 10.
     */
    public void setListData(List<?> data, int totalCount) {
        page++;
        this.totalCount = totalCount;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // A refresh result replaces every row; other results append.
            mQuickAdapter.setNewData(data);
        } else {
            if (size > 0) {
                // The append is posted to the main looper, so it runs after the current
                // main-thread message, not during this call.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        mQuickAdapter.addData(data);
                        // Logs the row count after the append has run.
                        Log.i("hhadapter", "run: " + mQuickAdapter.getData().size());
                    }
                });


            }
        }
        // A short or empty batch ends paging; totalCount plays no part in this test.
        if (size < pageSize) {
            // isRefresh is read here before it is cleared below, so the flag tells whether this
            // final batch came from a refresh.
            mQuickAdapter.loadMoreEnd(isRefresh);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {

                    mQuickAdapter.loadMoreComplete();
                }
            });
        }
        // Reset last so the next result is treated as an append unless a refresh sets it again.
        isRefresh = false;
    }

    public void setTotalCount(int total) {
        this.totalCount = total;
    }

    public void setPageSize(int pageSize) {
        //每页加载的数量
        this.pageSize = pageSize;
    }

    public abstract void loadDataByPage(BaseQuickAdapter adapter, int page, int pageSize);

    @Override
    public void onLoadMoreRequested() {
        if (!DeviceUtils.isNetworkConnected(getContext())) {
            // Offline, it shows a toast and puts the adapter into its failed state so the user can
            // retry.
            ToastUtils.showLong(getActivity(), "网络异常");
            mQuickAdapter.loadMoreFail();
        } else {
            // Uses the current page plus one; for example, after the first refresh result page is
            // 1, so this requests page 2.
            loadDataByPage(mQuickAdapter, page + 1, pageSize);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }
}
