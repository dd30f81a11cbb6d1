/*
 * Shows one level below a department in the organisation tree, using the node list passed in the
 * "list" extra. loadData moves each person node out of that list into a row for the letter-sorted
 * SortAdapter, so only departments are left. Those departments are shown by a nested RecyclerView
 * placed in the adapter's header view. Tapping a person opens UserDetailActivity with its id;
 * tapping a department with children starts this same screen again one level down and extends the
 * breadcrumb title. The side letter bar is hidden in init, but its listener is still wired to
 * scroll to a letter's first row.
 */
package com.example.lsxwork.ui.contacts;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.bean.ConctsList;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.presenter.ContactsListPresenter;
import com.example.lsxwork.ui.adapter.BaseRecyclerAdapter;
import com.example.lsxwork.ui.adapter.ContactsListAdapter1;
import com.example.lsxwork.ui.adapter.SortAdapter;
import com.example.lsxwork.util.PinyinComparator;
import com.example.lsxwork.util.PinyinUtils;
import com.example.lsxwork.util.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ContactsList1Activity extends BaseActivity {

    @BindView(R.id.textview_concts_title)
    TextView textviewConctsTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    RecyclerView recyclerView_header;
    @BindView(R.id.sideBar) SideBar sideBar;
    @BindView(R.id.dialog) TextView dialog;
    List<ConctsList> list1 ;
    List<SortModel.RowsBean> sortModellist;
    List<ConctsList> conctsLists;
    ContactsListAdapter1 contactsListAdapter;
    SortAdapter sortAdapter;
    LinearLayoutManager manager,manager1;
    View mNoMoreDataView;
    private PinyinComparator pinyinComparator;
    List<SortModel.RowsBean> listSort;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_concts;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        showBack();
        setTitle(getIntent().getStringExtra("title")+"");
        sideBar.setVisibility(View.GONE);

    }

    @Override
    protected void loadData() {
        // Starts empty, so filledData, sorting and addDatas still run when no list is passed.
        listSort = new ArrayList<>();
        if (getIntent().getSerializableExtra("list")!=null){
            list1 = (List<ConctsList>) getIntent().getSerializableExtra("list");

            // Loops over a copy, so person nodes can be removed from list1 without shifting the
            // loop's indexes.
            List<ConctsList> list2 = new ArrayList<>(list1);
            for (int j = 0; j<list2.size(); j++){
                if (!list2.get(j).isIdDept()){
                    // A node's label becomes the user name, and its phone becomes the login name
                    // shown under it.
                    SortModel.RowsBean sort = new SortModel.RowsBean();
                    sort.setId(list2.get(j).getId());
                    sort.setUserName(list2.get(j).getLabel());
                    sort.setAvatar(list2.get(j).getAvatar());
                    sort.setLoginName(list2.get(j).getPhone());
                    listSort.add(sort);

                    list1.remove(list2.get(j));

                }
            }

        }else{
            // Without a "list" extra there are no departments and no people, so both lists show
            // empty.
            list1 = new ArrayList<>();
        }

        // Builds the breadcrumb. With titleleft "Sales" and title "East" the header reads
        // "Sales>East", and that text becomes titleleft for the next level down.
        if(getIntent().getStringExtra("titleleft")!=null){
            textviewConctsTitle.setText(getIntent().getStringExtra("titleleft")+">"+getIntent().getStringExtra("title"));
        }else{
            textviewConctsTitle.setText(getIntent().getStringExtra("title"));
        }


        textviewConctsTitle.setVisibility(View.VISIBLE);

        // 侧边栏
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        // The listener reads sortAdapter and manager only when a letter is touched, which happens
        // after both are assigned below.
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
        // Rows are not given here; they arrive through addDatas at the end of loadData.
        sortAdapter = new SortAdapter(this, sortModellist);

        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(sortAdapter);

        // Opens the person's detail screen, passing only the row id as "userid".
        sortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SortModel.RowsBean>() {
            @Override
            public void onItemClick(int position, SortModel.RowsBean data) {
                Intent intent = new Intent(ContactsList1Activity.this, UserDetailActivity.class);
                intent.putExtra("userid",data.getId());
                startActivity(intent);

            }
        });


        mNoMoreDataView = getLayoutInflater().inflate(R.layout.fragment_header_list, null, false);
        recyclerView_header = (RecyclerView) mNoMoreDataView.findViewById(R.id.recyclerView_header);
        conctsLists = new ArrayList<>();
        // list1 now holds only departments, so the header list shows departments and its positions
        // index list1 directly.
        contactsListAdapter = new ContactsListAdapter1(list1);


        manager1 = new LinearLayoutManager(this);
        recyclerView_header.setLayoutManager(manager1);
        recyclerView_header.setHasFixedSize(true);
        recyclerView_header.setNestedScrollingEnabled(false);
        recyclerView_header.setAdapter(contactsListAdapter);

        recyclerView_header.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // A department with no children keeps the user on this screen and shows a toast
                // instead.
                if (list1.get(position).getChildren()!=null && list1.get(position).getChildren().size()>0)  {
                    Intent intent = new Intent(ContactsList1Activity.this, ContactsList1Activity.class);
                    intent.putExtra("list", (Serializable) list1.get(position).getChildren());
                    intent.putExtra("title", (Serializable) list1.get(position).getLabel());
                    // The current header text is passed on, so each deeper screen adds one more
                    // ">" segment.
                    intent.putExtra("titleleft", textviewConctsTitle.getText().toString());
                    startActivity(intent);
                }else{
                    showToast("没有下级");
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Puts the department list above the contact rows as the sort adapter's header.
        sortAdapter.setHeaderView(mNoMoreDataView);


        // Letters must be filled in before sorting and before addDatas, because the comparator and
        // the section tags both read them.
        listSort = filledData(listSort);

        // 根据a-z进行排序
        Collections.sort(listSort, pinyinComparator);


        sortAdapter.addDatas(listSort);

    }


    @Override
    public ContactsListPresenter initPresenter() {
        return new ContactsListPresenter();
    }

    /**
     * Sets each row's sorting letter from the first character of its name's pinyin, upper-cased. A
     * pinyin starting with "w" gives "W" and one starting with a digit gives "#". A null name is
     * passed as an empty string, and an empty pinyin result gives "#". The same list is returned,
     * changed in place.
     */
    private List<SortModel.RowsBean> filledData(List<SortModel.RowsBean> sortModel){

        if (sortModel!=null){
            for (int i = 0; i < sortModel.size(); i++) {
                //汉字转换成拼音
                String pinyin = PinyinUtils.getPingYin(sortModel.get(i).getUserName() == null ? "" : sortModel.get(i).getUserName());
                String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if(sortString.matches("[A-Z]")){
                    sortModel.get(i).setLetters(sortString.toUpperCase());
                }else{
                    sortModel.get(i).setLetters("#");
                }
            }
        }


        return sortModel;
    }


}
