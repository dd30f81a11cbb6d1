/*
 * Serves as a picker that lists either people or departments and returns the chosen one to the
 * screen that started it. loadData asks the presenter for people when the "type" extra is 1 and
 * for departments otherwise. The presenter answers through Success or SuccessDept with raw JSON,
 * which getData or getDataD parses, converts into row beans and attaches to the same RecyclerView
 * with its own adapter and layout manager. Tapping a row sets RESULT_OK with a "userinfo" or
 * "deptinfo" extra and finishes the activity.
 */
package com.example.lsxwork.ui.crm.result;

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

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.bean.ConctsList;
import com.example.lsxwork.bean.DeptList;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.bean.TotalDeptList;
import com.example.lsxwork.interfaces.ICrmContactsList;
import com.example.lsxwork.presenter.CrmContactsTotalListPresenter;
import com.example.lsxwork.ui.adapter.BaseRecyclerAdapter;
import com.example.lsxwork.ui.adapter.ContactsListAdapter;
import com.example.lsxwork.ui.adapter.CrmContactsListAdapter;
import com.example.lsxwork.ui.adapter.SortAdapter;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.PinyinComparator;
import com.example.lsxwork.util.PinyinUtils;
import com.example.lsxwork.util.SideBar;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CrmContactsTotalListActivity extends BaseActivity<CrmContactsTotalListPresenter> implements ICrmContactsList.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Parsed people response; getData copies its rows into listSort rather than showing them
     * directly.
     */
    SortModel list1;
    /**
     * Parsed department response, read only by getDataD.
     */
    TotalDeptList list2;
    SortAdapter sortAdapter;
    /**
     * Backing list handed empty to SortAdapter in getData; the sorted rows are appended afterwards
     * with addDatas.
     */
    List<SortModel.RowsBean> sortModellist;
    LinearLayoutManager manager;

    RecyclerView recyclerView_header;
    LinearLayoutManager manager1;
    View mNoMoreDataView;
    ContactsListAdapter contactsListAdapterD;
    CrmContactsListAdapter contactsListAdapter;
    List<ConctsList> conctsLists;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_concts;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The letter index starts hidden and only getData can reveal it, so the department view
        // never shows it.
        sideBar.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // A missing extra reads as 0, so any caller that does not pass 1 gets the department list.
        if (getIntent().getIntExtra("type", 0) == 1) {
            mPresenter.getList();
        } else {
            mPresenter.getListDept();
        }
    }

    @Override
    public CrmContactsTotalListPresenter initPresenter() {
        return new CrmContactsTotalListPresenter();
    }

    /**
     * Assigned in getData just before the sort that uses it.
     */
    private PinyinComparator pinyinComparator;

    /**
     * Fills in each row's section letter in place and returns the same list. A null user name is
     * treated as "". The first pinyin character is upper-cased and kept only if it is A to Z, so
     * "z..." gives "Z" while a leading digit such as "7" gives "#".
     */
    private List<SortModel.RowsBean> filledData(List<SortModel.RowsBean> sortModel) {
        for (int i = 0; i < sortModel.size(); i++) {
            String pinyin = PinyinUtils.getPingYin(sortModel.get(i).getUserName() == null ? "" : sortModel.get(i).getUserName());
            // The empty check keeps substring(0, 1) from throwing on an empty pinyin string.
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.get(i).setLetters(sortString.toUpperCase());
            } else {
                sortModel.get(i).setLetters("#");
            }
        }

        return sortModel;
    }

    @Override
    public void onFailure(ApiException e) {
        // Code 0 sends the user to the login screen with the error message; every failure,
        // whatever its code, still dismisses the loading dialog.
        if (e.getCode() == 0) {
            Intent intent = new Intent(CrmContactsTotalListActivity.this, LoginActivityK.class);
            startActivity(intent);
            showToast(e.getMsg());
        }
        ldDismiss();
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
        getData(list);
    }
    List<SortModel.RowsBean> listSort;
    void getData(String list) {
        // Title and back button are set only once data arrives, in both getData and getDataD.
        showBack();
        setTitle("组织架构");
        Type type = new TypeToken<List<ConctsList>>() {
        }.getType();
        list1 = JSON.parseObject(list, SortModel.class);
        listSort = new ArrayList<>();
        // Each row is copied into a fresh bean holding only id, name, avatar and the phone, which
        // is stored in the login-name field; the loop expects getRows to be non-null.
        for (int i = 0; i < list1.getRows().size(); i++) {
            SortModel.RowsBean sortBean = new SortModel.RowsBean();
            sortBean.setId(list1.getRows().get(i).getId());
            sortBean.setUserName(list1.getRows().get(i).getUserName());
            sortBean.setAvatar(list1.getRows().get(i).getAvatar());
            sortBean.setLoginName(list1.getRows().get(i).getPhone());
            listSort.add(sortBean);
        }
        // The index appears only above ten rows: 11 rows show it, 10 keep it hidden.
        if (list1.getRows().size() > 10)
            sideBar.setVisibility(View.VISIBLE);
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        // The listener reads sortAdapter and manager, which are assigned below; this works because
        // it fires only on a later touch. A position of -1 means no row starts with that letter,
        // so nothing scrolls.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // An offset of 0 puts the first row of the section at the top of the list.
                    manager.scrollToPositionWithOffset(position, 0);
                    manager.scrollToPosition(position);
                }
            }
        });

        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        sortModellist = new ArrayList<>();
        sortAdapter = new SortAdapter(this, sortModellist);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // Turning off nested scrolling lets the list scroll on its own rather than with a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SortModel.RowsBean>() {

            @Override
            public void onItemClick(int position, SortModel.RowsBean data) {
                Intent intent = new Intent();
                intent.putExtra("userinfo", data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        // Section letters are set, then the list is sorted and passed to the adapter in one
        // addDatas call.
        listSort = filledData(listSort);
        Collections.sort(listSort, pinyinComparator);
        sortAdapter.addDatas(listSort);
    }

    void getDataD(String list) {
        showBack();
        setTitle("组织架构");
        Type type = new TypeToken<List<ConctsList>>() {
        }.getType();
        // Each department row keeps only its id and its name, which becomes the label.
        list2 = JSON.parseObject(list, TotalDeptList.class);
        conctsLists=new ArrayList<>();
        for (int i = 0;i<list2.getRows().size();i++) {
            ConctsList conctsList=new ConctsList();
            conctsList.setId(list2.getRows().get(i).getId());
            conctsList.setLabel(list2.getRows().get(i).getName());
            conctsLists.add(conctsList);
        }
        // Replaces whatever adapter and layout manager the list had, so both modes can share the
        // same RecyclerView.
        contactsListAdapterD = new ContactsListAdapter(conctsLists);
        manager1 =new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(contactsListAdapterD);
        contactsListAdapterD.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                DeptList deptList=new DeptList();
                deptList.setId(((ConctsList)adapter.getData().get(position)).getId());
                deptList.setName(((ConctsList)adapter.getData().get(position)).getLabel());
                intent.putExtra("deptinfo",deptList);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }


    @Override
    public void SuccessDept(@NotNull String list) {
        getDataD(list);
    }
}
