/*
 * Lets the user pick either a person or a department and returns the choice to the caller as an
 * activity result. loadData asks the presenter for users when the intent extra "type" is 1 and for
 * departments otherwise; the presenter answers through Success or SuccessDept with a JSON array
 * string. getData builds a letter-indexed, pinyin-sorted user list with an optional side bar,
 * while getDataD builds a plain department list. A click puts the row into the result under
 * "userinfo" or "deptinfo" and finishes; errors go to onFailure.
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
import com.example.lsxwork.api.UserApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.bean.ConctsList;
import com.example.lsxwork.bean.DeptList;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.interfaces.ICrmContactsList;
import com.example.lsxwork.presenter.CrmContactsListPresenter;
import com.example.lsxwork.ui.adapter.BaseRecyclerAdapter;
import com.example.lsxwork.ui.adapter.CrmContactsListAdapter;
import com.example.lsxwork.ui.adapter.SortAdapter;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.PinyinComparator;
import com.example.lsxwork.util.PinyinUtils;
import com.example.lsxwork.util.SideBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CrmContactsListActivity extends BaseActivity<CrmContactsListPresenter> implements ICrmContactsList.View {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_concts;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The side bar starts hidden; getData shows it only for lists longer than ten users.
        sideBar.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // A missing "type" extra defaults to 0 and so loads departments.
        if (  getIntent().getIntExtra("type",0)==1){
            mPresenter.getList();
        }else{
            mPresenter.getListDept();
        }
    }

    @Override
    public CrmContactsListPresenter initPresenter() {
        return new CrmContactsListPresenter();
    }

    @BindView(R.id.btn)
    Button btn;

    @BindView(R.id.dialog)
    TextView dialog;
    /**
     * 排序的适配器
     */
    SortAdapter sortAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    List<SortModel.RowsBean> sortModellist;

    @BindView(R.id.sideBar)
    SideBar sideBar;

    List<SortModel.RowsBean> listSort;
    List<UserApi> list1;
    CrmContactsListAdapter contactsListAdapter;
    List<ConctsList> conctsLists;
    List<DeptList> list2;
    private PinyinComparator pinyinComparator;
    /**
     * Sets each row's index letter in place and returns the same list. The user name, or "" when
     * null, is converted by PinyinUtils.getPingYin, and its first character uppercased becomes the
     * letter if it is A–Z, otherwise "#". Example: a pinyin of "li" gives "L", one starting with
     * "3" gives "#", and an empty one gives "#".
     */
    private List<SortModel.RowsBean> filledData(List<SortModel.RowsBean> sortModel) {
        for (int i = 0; i < sortModel.size(); i++) {
            // 汉字转换成拼音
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
    public void Success(@NotNull String list) {
        Log.i("hh", "Success: "+list);
        getData(list);
    }
    LinearLayoutManager manager;
    void getData(String list) {
        showBack();
        setTitle("组织架构");
        new TypeToken<List<ConctsList>>() {
        }.getType();
        // Each parsed user becomes a RowsBean; the phone number is stored as loginName.
        list1 = JSON.parseArray(list, UserApi.class);
        listSort = new ArrayList<>();
        for (int i = 0; i < list1.size(); i++) {
            SortModel.RowsBean bean = new SortModel.RowsBean();
            bean.setId(list1.get(i).getId());
            bean.setUserName(list1.get(i).getUserName());
            bean.setAvatar(list1.get(i).getAvatar());
            bean.setLoginName(list1.get(i).getPhone());
            listSort.add(bean);
        }
        // The side bar is shown only for longer lists: 11 users show it, 10 hide it.
        if (list1.size() > 10) {
            sideBar.setVisibility(View.VISIBLE);
        } else {
            sideBar.setVisibility(View.GONE);
        }
        // 按拼音排序的比较器
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        // The listener reads manager and sortAdapter only when the bar is touched, so they may be
        // assigned further down in this method.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                // -1 means no row has that letter, so the list stays put; otherwise the first row
                // with the letter is scrolled to the top.
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                    manager.scrollToPosition(position);
                }
            }
        });
         manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        sortModellist = new ArrayList<>();
        // The adapter starts empty; rows are added only after letters are set and the list is
        // sorted.
        sortAdapter = new SortAdapter(this, sortModellist);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SortModel.RowsBean>() {
            @Override
            public void onItemClick(int position, SortModel.RowsBean data) {
                // The chosen user goes back to the caller under "userinfo" with RESULT_OK, and
                // this screen closes.
                Intent i =new Intent();
                i.putExtra("userinfo",data);
               setResult(RESULT_OK,i);
               finish();
            }
        });
        // filledData runs before the sort, so every row already carries its letter when it is
        // sorted and added.
        listSort=filledData(listSort);
        Collections.sort(listSort, pinyinComparator);
        sortAdapter.addDatas(listSort);
    }
    LinearLayoutManager manager1;
    void getDataD(String list){
        showBack();
        setTitle("组织架构");
        new TypeToken<List<ConctsList>>() {
        }.getType();
        // Departments are shown without letters or a side bar, and the parsed list is handed
        // straight to the adapter.
        list2 = JSON.parseArray(list, DeptList.class);
        conctsLists = new ArrayList<>();
        contactsListAdapter = new CrmContactsListAdapter( list2);
         manager1 = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(contactsListAdapter);
        contactsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i =new Intent();
                // The clicked row is read from the adapter's data by position and returned under
                // "deptinfo".
                i.putExtra("deptinfo",(DeptList) adapter.getData().get(position));
                setResult(RESULT_OK,i);
                finish();
            }
        });
    }
    @Override
    public void onFailure(ApiException e) {
        // Error code 0 sends the user to the login screen and shows its message; other codes show
        // nothing, but the loading indicator is dismissed in every case.
        if (e.getCode() == 0) {
            Intent i = new Intent(this, LoginActivityK.class);
            startActivity(i);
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
    public void SuccessDept(@NotNull String list) {
        getDataD(list);
    }
}
