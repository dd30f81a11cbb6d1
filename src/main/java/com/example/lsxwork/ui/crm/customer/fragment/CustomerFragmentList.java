/*
 * Shows a customer's list data in a single RecyclerView in one of two modes: setDataS fills it
 * with signed records through SigningAdapter, and setDataF fills it with follow records through
 * FollowAdapter. Each call replaces the layout manager and adapter, so the last call decides what
 * is shown. Both need recyclerView bound, so they must run after the view is created. When built
 * with a pager, onCreateView registers its view with that pager under status.
 */
package com.example.lsxwork.ui.crm.customer.fragment;

import android.annotation.SuppressLint;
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

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseDFragment;
import com.example.lsxwork.base.BaseFragmentPresenter;
import com.example.lsxwork.bean.Follow;
import com.example.lsxwork.bean.Signed;
import com.example.lsxwork.ui.adapter.FollowAdapter;
import com.example.lsxwork.ui.adapter.SigningAdapter;
import com.example.lsxwork.util.AutoHeightViewPager;
import com.example.lsxwork.util.DensityUtils;
import com.example.lsxwork.util.DividerByRecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
@RequiresApi(api = Build.VERSION_CODES.O)
public class CustomerFragmentList extends BaseDFragment {
    AutoHeightViewPager viewPager;
    int status;

    public CustomerFragmentList(AutoHeightViewPager viewPager,int status) {
        this.viewPager=viewPager;
        this.status=status;
    }

    /**
     * With this no-argument constructor viewPager is null and the view is not registered with the pager.
     */
    public CustomerFragmentList() {

    }

    @Override
    public BaseFragmentPresenter initPresenter() {
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
     // The same view that is registered with the pager is returned, so the pager tracks the view
     // this fragment displays.
     View v=super.onCreateView(inflater, container, savedInstanceState);
     if (viewPager!=null){
         viewPager.setObjectForPosition(v,status);
     }
        return v;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_qy;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {

    }
    List<Follow> followList;
    FollowAdapter followAdapter;
    List<Signed> signedList;
    SigningAdapter signingAdapter;
    public void setDataS(List<Signed> json) {
        // A null list is replaced with an empty one, so the adapter always gets a list and then
        // shows no rows.
        if (json!=null){
            signedList=json;
        }else{
            signedList=new ArrayList<>();
        }
        LinearLayoutManager ms=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(ms);
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Only the signed mode adds spacing: each row gets a 40 dp bottom offset, converted to
        // pixels by DensityUtils.dp2px.
        recyclerView.addItemDecoration(new DividerByRecyclerView(){
            @Override
            protected void setOutRect(Rect rect, int itemPosition) {
                rect.bottom= DensityUtils.dp2px(40);
            }
        });
        signingAdapter=new SigningAdapter(signedList);
        recyclerView.setAdapter(signingAdapter);
    }
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Follow mode uses the same setup as setDataS but with FollowAdapter and no extra row spacing;
     * null also becomes an empty list.
     */
    public void setDataF(List<Follow> json) {
        if (json!=null){
            followList=json;
        }else{
            followList=new ArrayList<>();
        }
        LinearLayoutManager ms=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(ms);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        followAdapter=new FollowAdapter(followList);
        recyclerView.setAdapter(followAdapter);
    }
}
