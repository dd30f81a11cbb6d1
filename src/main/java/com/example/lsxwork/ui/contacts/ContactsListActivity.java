/*
 * Shows the top level of the organisation tree, which ContactsListPresenter fetches when loadData
 * runs. Success parses the returned JSON array into ConctsList nodes. Each person node becomes a
 * row for the letter-sorted SortAdapter, and the departments stay in list1, which a nested
 * RecyclerView shows as the adapter's header. Tapping a person opens UserDetailActivity, and
 * tapping a department opens ContactsList1Activity with its children. Because all view setup
 * happens in Success, it is repeated on each successful response.
 */
package com.example.lsxwork.ui.contacts;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.bean.ConctsList;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.interfaces.IContactsList;
import com.example.lsxwork.presenter.ContactsListPresenter;
import com.example.lsxwork.ui.adapter.BaseRecyclerAdapter;
import com.example.lsxwork.ui.adapter.ContactsListAdapter;
import com.example.lsxwork.ui.adapter.SortAdapter;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.PinyinComparator;
import com.example.lsxwork.util.PinyinUtils;
import com.example.lsxwork.util.SideBar;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ContactsListActivity extends BaseActivity<ContactsListPresenter> implements IContactsList.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    RecyclerView recyclerView_header;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.btn)
    Button btn;
    List<ConctsList> list1;
    List<SortModel.RowsBean> sortModellist;
    List<ConctsList> conctsLists;
    ContactsListAdapter contactsListAdapter;
    SortAdapter sortAdapter;
    LinearLayoutManager manager, manager1;
    View mNoMoreDataView;
    private PinyinComparator pinyinComparator;
    List<SortModel.RowsBean> listSort;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_concts;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The side letter bar stays hidden on this screen; Success only sets up its listener.
        sideBar.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // The result returns through Success or onFailure of IContactsList.View.
        mPresenter.getList();

    }

    @Override
    public ContactsListPresenter initPresenter() {
        return new ContactsListPresenter();
    }

    /**
     * Uses the same letter rule as the child screen but does no null check on the list, so it
     * needs a non-null list; Success always passes a newly created one.
     */
    private List<SortModel.RowsBean> filledData(List<SortModel.RowsBean> sortModel) {

        for (int i = 0; i < sortModel.size(); i++) {
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(sortModel.get(i).getUserName() == null ? "" : sortModel.get(i).getUserName());
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.get(i).setLetters(sortString.toUpperCase());
            } else {
                sortModel.get(i).setLetters("#");
            }
        }

        return sortModel;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void Success(@NotNull String list) {
        Log.i("hh", "Success: " + list);
        showBack();
        setTitle("组织架构");
        //获取当前类型
        new TypeToken<List<ConctsList>>() {
        }.getType();
        //解析列表
        list1 = JSON.parseArray(list, ConctsList.class);
        listSort = new ArrayList<>();
        // As on the child screen, people are moved out of list1, so the header adapter receives
        // only departments.
        for (int j = 0; j < list1.size(); j++) {
            if (!list1.get(j).isIdDept()) {
                SortModel.RowsBean sort = new SortModel.RowsBean();
                sort.setId(list1.get(j).getId());
                sort.setUserName(list1.get(j).getLabel());
                sort.setAvatar(list1.get(j).getAvatar());
                sort.setLoginName(list1.get(j).getPhone());
                listSort.add(sort);
                // Removing by index and then decreasing j tests again the node that shifted into
                // slot j. For [person P, department D], P is removed at 0, j goes back to 0, and D
                // is kept.
                list1.remove(j);
                j--;
            }
        }

        // 侧边栏
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        // The listener reads sortAdapter and manager only when a letter is touched, which is after
        // both are assigned below.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    /**
                     * 第一个参数：表示item的pos
                     * 第二个参数：相对RecyclerView（或者说是屏幕）顶部的偏移量
                     * 如果调用了scrollToPosition(int position)
                     * 则：item会显示在顶部，偏移量就是0
                     */

                    manager.scrollToPositionWithOffset(position, 0);
                    //如果已经显示最后一个item，只调用scrollToPosition(int position)将不会有效果

                    manager.scrollToPosition(position);
                }
            }
        });
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // 侧边栏
        sortModellist = new ArrayList<>();
        // The adapter starts with no rows; listSort reaches it through addDatas at the end of
        // Success.
        sortAdapter = new SortAdapter(this, sortModellist);

        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(sortAdapter);

        sortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SortModel.RowsBean>() {
            @Override
            public void onItemClick(int position, SortModel.RowsBean data) {
                Intent intent = new Intent(ContactsListActivity.this, UserDetailActivity.class);
                intent.putExtra("userid", data.getId());
                startActivity(intent);

            }
        });


        mNoMoreDataView = getLayoutInflater().inflate(R.layout.fragment_header_list, null, false);
        recyclerView_header = (RecyclerView) mNoMoreDataView.findViewById(R.id.recyclerView_header);
        conctsLists = new ArrayList<>();
        // list1 now holds only departments, so a header position indexes list1 directly.
        contactsListAdapter = new ContactsListAdapter(list1);


        manager1 = new LinearLayoutManager(this);
        recyclerView_header.setLayoutManager(manager1);
        recyclerView_header.setHasFixedSize(true);
        recyclerView_header.setNestedScrollingEnabled(false);
        recyclerView_header.setAdapter(contactsListAdapter);

        // Unlike the child screen, this opens the next level even when a department has no
        // children. If getChildren() is null, the extra reads back as null and that screen starts
        // with an empty list.
        contactsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ContactsListActivity.this, ContactsList1Activity.class);
                intent.putExtra("list", (Serializable) list1.get(position).getChildren());
                // Passes whatever sortModellist holds at tap time, which after Success is the
                // value read from this screen's own "sort" extra.
                intent.putExtra("sort", (Serializable) sortModellist);
                // No titleleft is sent, so the child screen's header shows only this label.
                intent.putExtra("title", (Serializable) list1.get(position).getLabel());
                startActivity(intent);
            }
        });

        sortAdapter.setHeaderView(mNoMoreDataView);
        // Replaces the field with this screen's "sort" extra, or with null when none was sent. The
        // adapter keeps the empty list it was built with, and its rows come only from addDatas
        // below.
        sortModellist = (List<SortModel.RowsBean>) getIntent().getSerializableExtra("sort");
        // Letters must be set before sorting, because the comparator and the section tags both
        // read them.
        listSort = filledData(listSort);

        // 根据a-z进行排序
        Collections.sort(listSort, pinyinComparator);


        sortAdapter.addDatas(listSort);
    }

    @Override
    public void onFailure(ApiException e) {

        // Only code 0 opens the login screen and shows the server message; ldDismiss runs for
        // every failure.
        if (e.getCode() == 0) {
            Intent intent = new Intent(this, LoginActivityK.class);
            startActivity(intent);
            showToast(e.getMsg());
        }
        ldDismiss();

    }


    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Shows the label of the first department's first child, so it needs at least one
        // department that has at least one child.
        showToast(list1.get(0).getChildren().get(0).getLabel());
    }
}
