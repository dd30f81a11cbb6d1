/*
 * Shows one month of a teacher's lesson totals, followed by a paged detail list for that month.
 * The month is held in `time` as year-month text. `loadDataByPage` asks the presenter for the
 * month's summary. `SummarySuccess` fills the two totals and then requests the detail rows with
 * the teacher id the summary returned. `SummaryDetailSuccess` hands those rows to the list. The
 * three month buttons each reset `page` to 0, change `time`, show it and reload, so the summary
 * and then the detail chain run again for the new month.
 */
package com.example.lsxwork.ui.teach.summary;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseRefreshListActivityNS;
import com.example.lsxwork.bean.KTable;
import com.example.lsxwork.bean.SummaryBean;
import com.example.lsxwork.ui.adapter.KtableTabAdapter;
import com.example.lsxwork.ui.teach.contract.SummaryContract;
import com.example.lsxwork.ui.teach.presenter.SummaryPresenter;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;

import java.util.ArrayList;

/**
 * 教师端课时汇总
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class SummaryListActivity extends BaseRefreshListActivityNS<SummaryPresenter> implements SummaryContract.IView {

    @BindView(R.id.textview_zhou_up)
    TextView textviewZhouUp;
    @BindView(R.id.textview_zhou)
    TextView textviewZhou;
    @BindView(R.id.textview_zhou_down)
    TextView textviewZhouDown;
    @BindView(R.id.textview_zhou_time)
    TextView textviewZhouTime;
    @BindView(R.id.textview_ketable_course)
    TextView textviewKetableCourse;
    @BindView(R.id.textview_ketable_time)
    TextView textviewKetableTime;

    /**
     * Month sent with both requests, in the "yyyy-MM" pattern, meaning a four-digit year, a hyphen
     * and a two-digit month; it must be set before the first load because `loadDataByPage` sends
     * it as it is.
     */
    String time;
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_month;
    }

    @Override
    public SummaryPresenter initPresenter() {
        return new SummaryPresenter();
    }

    @Override
    public void loadDataByPage(BaseQuickAdapter recyclerAdapter, int page, int pageSize) {
        // Only the month goes into the summary request; `page` and `pageSize` are not used here
        // but later, when `SummarySuccess` asks for the detail rows.
        mPresenter.getSummaryList("edu/report/statisticsOfTeacherId", time);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new KtableTabAdapter(new ArrayList<>());
    }

    @Override
    public void OnRecyclerViewItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void OnRecyclerViewItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void OnRecyclerViewItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void initView(final RecyclerView recyclerView) {
        showBack();
        setTitle("课时汇总");

    }

    @Override
    public void initData() {
        // Starts on the current month, formatted from the system clock with the same pattern that
        // the "textview_zhou" button uses to reset it.
        time=HhUtil.longToDate(System.currentTimeMillis(),"yyyy-MM");
        }

    @Override
    public void onFailure(ApiException e) {
        getAdapter().setEnableLoadMore(true);
        showToast(e.getMsg());
        ldDismiss();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.textview_zhou_up, R.id.textview_zhou, R.id.textview_zhou_down})
    public void onViewClicked(View view) {
        switch (view.getId())
        {
            case R.id.textview_zhou_up:
                // Resetting to page 0 makes the detail request start from the first page, so the
                // new month's rows replace the old list instead of being appended.
                page=0;
                // The new month text is derived from the current value of `time`, so each tap
                // moves on from whatever month is shown.
                time=HhUtil.dateFormat(time);
                textviewZhouTime.setText(time);
                loadData();
                break;
            case R.id.textview_zhou:
                page=0;
                // Ignores the shown month and goes back to the month of the system clock.
                time=HhUtil.longToDate(System.currentTimeMillis(),"yyyy-MM");
                textviewZhouTime.setText(time);
                loadData();
                break;
            case R.id.textview_zhou_down:
                page=0;
                // Like the first case, but derives the month through `HhUtil.dateFormat1`.
                time=HhUtil.dateFormat1(time);
                textviewZhouTime.setText(time);
                loadData();
                break;
        }
    }

    @Override
    public void SummarySuccess(SummaryBean.RowsBean summaryBean) {
        // The counts are turned into strings before `setText`; if the getters return an int,
        // `setText` would take it as a string resource id instead of showing the number.
        textviewKetableCourse.setText(summaryBean.getCourseAllCount()+"");
        textviewKetableTime.setText(summaryBean.getSignCount()+"");
        // The detail request is made only after a summary arrives, because it needs the summary's
        // teacher id; it also carries the current `page` and `pageSize`, so a failed summary means
        // no detail list.
        mPresenter.getSummaryDetailList("edu/report/statisticsOfTeacherDetailed",time,summaryBean.getTeacherId(),page,pageSize);
    }

    @Override
    public void SummaryDetailSuccess(KTable summaryBean) {
        if (summaryBean!=null){
            // The first page replaces the list and later ones are appended; load-more asks for the
            // next page while the pages come back full.
            mQuickAdapter.setEnableLoadMore(true);
            setListData(summaryBean.getRows(), summaryBean.getPages());
        }else {
            // A null detail result shows a toast and turns load-more off, so no further pages are
            // requested until the user reloads.
            showToast("返回数据为空");
            mQuickAdapter.setEnableLoadMore(false);
        }
    }
}
