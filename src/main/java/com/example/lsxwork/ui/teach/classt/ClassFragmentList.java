/*
 * Shows one list in a RecyclerView, filled either with KTable rows by setDataF or with StudentList
 * rows by setDataS, and opens the matching detail screen when a row with a non-empty id is tapped.
 * No presenter is attached and loadData does nothing, so the list stays empty until a host calls
 * one of the setters. Both setters dereference recyclerView, so they may only run after
 * onCreateView has built the view and the field has been bound. When built with the two-argument
 * constructor, the fragment also hands its view and status index to an AutoHeightViewPager.
 */
package com.example.lsxwork.ui.teach.classt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseDFragment;
import com.example.lsxwork.base.BaseFragmentPresenter;
import com.example.lsxwork.bean.KTable;
import com.example.lsxwork.bean.StudentList;
import com.example.lsxwork.ui.adapter.KtableTabAdapter;
import com.example.lsxwork.ui.adapter.StudentTabAdapter;
import com.example.lsxwork.ui.teach.ktable.KTableDetailActivity;
import com.example.lsxwork.ui.teach.student.StudentDetailActivity;
import com.example.lsxwork.util.AutoHeightViewPager;
import com.example.lsxwork.util.DensityUtils;
import com.example.lsxwork.util.DividerByRecyclerView;

/**
 * Needed because the fragment has a constructor with arguments; if the system recreates it, it
 * uses the empty constructor, which leaves viewPager null and status 0.
 */
@SuppressLint("ValidFragment")
@RequiresApi(api = Build.VERSION_CODES.O)
public class ClassFragmentList extends BaseDFragment {

    AutoHeightViewPager viewPager;
    /**
     * Position index handed to the pager together with this fragment's view.
     */
    int status;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Skipped when the empty constructor was used, since viewPager is then null.
        if (viewPager != null) {
            viewPager.setObjectForPosition(view, status);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain a view with id recyclerView, or the binding below has nothing
        // to bind.
        return R.layout.fragment_customer_qy;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    KtableTabAdapter ktableAdapter;
    StudentTabAdapter studentAdapter;
    public ClassFragmentList(AutoHeightViewPager viewPager, int status) {
        this.viewPager = viewPager;
        this.status = status;
    }

    public ClassFragmentList() {
    }

    @Override
    public BaseFragmentPresenter initPresenter() {
        // No presenter is used; data arrives only through the two public setters.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {

    }

    public void setDataF(KTable json){
        LinearLayoutManager ms1 = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(ms1);
        // Nested scrolling is turned off so the list does not scroll on its own inside a scrolling
        // parent; fixed size tells RecyclerView that adapter changes will not change its own size.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerByRecyclerView() {
            @Override
            protected void setOutRect(Rect outRect, int itemPosition) {
                // The offset ignores itemPosition, so every item gets the same 40dp bottom gap,
                // converted to pixels.
                outRect.bottom = DensityUtils.dp2px(40);
            }
        });
        ktableAdapter = new KtableTabAdapter(json.getRows());
        recyclerView.setAdapter(ktableAdapter);

        ktableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because this adapter was built from json.getRows() of a KTable.
                KTable.RowsBean list = (KTable.RowsBean) adapter.getData().get(position);

                // Rows with a null or empty id are ignored, so no detail screen opens for them.
                if (list.getId() == null || list.getId().equals(""))
                    return;
                Intent intent = new Intent(getActivity(), KTableDetailActivity.class);
                intent.putExtra("ktableId", list.getId());
                // REORDER_TO_FRONT brings an existing KTableDetailActivity forward instead of
                // starting a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Request code 9800 is the same one the student list handler uses.
                startActivityForResult(intent,9800);
            }
        });
    }
    public void setDataS(StudentList json){
        LinearLayoutManager ms1 = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(ms1);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Unlike setDataF, no item decoration is added here, so student rows get no 40dp gap.
        studentAdapter = new StudentTabAdapter(json.getRows());
        recyclerView.setAdapter(studentAdapter);

        studentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudentList.RowsBean list = (StudentList.RowsBean) adapter.getData().get(position);

                // Same rule as in setDataF: a null or empty id means no navigation.
                if (list.getId() == null || list.getId().equals(""))
                    return;
                Intent intent = new Intent(getActivity(), StudentDetailActivity.class);
                intent.putExtra("studentId", list.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(intent,9800);
            }
        });
    }
}
