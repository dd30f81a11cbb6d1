/*
 * Shows the list of leave types, and picking one opens a leave entry screen. init builds an empty
 * list and adapter. loadData asks the presenter for data, which arrives in Success or onFailure. A
 * click reads the item at that position from leaveStatus. A RESULT_OK coming back on request 9800
 * closes this screen with RESULT_OK as well.
 */
package com.example.lsxwork.ui.workt.approval;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.bean.LeaveStatus;
import com.example.lsxwork.interfaces.ILeaveStatus;
import com.example.lsxwork.presenter.LeaveStatusPresenter;
import com.example.lsxwork.ui.adapter.LeaveStatusAdapter;
import com.example.lsxwork.util.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class LeaveStatusListActivity extends BaseActivity<LeaveStatusPresenter> implements ILeaveStatus.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    LeaveStatusAdapter mAdapter;
    /**
     * Click handling reads this list, so it must hold the same items, in the same order, as the
     * adapter rows.
     */
    List<LeaveStatus.MsgBean> leaveStatus;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_leave_status_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("请假");
        showBack();

        // Starts empty so the adapter and click handler have a non-null list before the presenter
        // replies.
        leaveStatus = new ArrayList<>();
        mAdapter = new LeaveStatusAdapter(this, leaveStatus);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Unit 2 opens LeaveAddXActivity, and any other unit opens LeaveAddActivity.
                // Either way the chosen item is passed under the "status" extra.
                if (leaveStatus.get(position).getUnit() == 2) {
                    Intent intent = new Intent(LeaveStatusListActivity.this, LeaveAddXActivity.class);
                    intent.putExtra("status", leaveStatus.get(position));
                    // Both branches use request code 9800, so onActivityResult handles them the
                    // same way.
                    startActivityForResult(intent, 9800);
                } else {
                    Intent intent = new Intent(LeaveStatusListActivity.this, LeaveAddActivity.class);
                    intent.putExtra("status", leaveStatus.get(position));
                    startActivityForResult(intent, 9800);
                }

            }
        });

    }

    @Override
    protected void loadData() {
        // Nothing is shown until the presenter answers, because showLoading and hideLoading do
        // nothing.
        mPresenter.leaveStatusList();
    }

    @Override
    public LeaveStatusPresenter initPresenter() {
        return new LeaveStatusPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for 9800 closes this list. For example, backing out of the entry
        // screen returns a different result code, and the list stays open.
        if (resultCode == Activity.RESULT_OK && requestCode == 9800) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void Success(@NotNull List<LeaveStatus.MsgBean> leaveStatus) {
        // A null reply leaves the previous items shown. Otherwise the field and the adapter both
        // switch to the new list, so click positions keep matching rows.
        if (leaveStatus != null) {
            this.leaveStatus = leaveStatus;
            mAdapter.setNewData(leaveStatus);
        }
    }
}
