/*
 * Lists people from a loaded user list and filters them as the user types. Depending on the status
 * extra and isSingle, a tap opens a person's detail or returns one person; otherwise a checked set
 * is returned. init fixes the mode and shows an empty list at once, and loadData asks the
 * presenter for users. Success letters and sorts them into allList, then re-runs the current
 * filter. Every filter pass builds a fresh SortAdapter in showList; in multi-select the checked
 * people are carried from the old adapter into the new one.
 */
package com.example.lsxwork.ui.contacts;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.interfaces.IContacts;
import com.example.lsxwork.presenter.ContactsSearchPresenter;
import com.example.lsxwork.ui.adapter.BaseRecyclerAdapter;
import com.example.lsxwork.ui.adapter.SortAdapter;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.PinyinComparator;
import com.example.lsxwork.util.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 搜索/选择人员。Three modes:
 * status 22 (通讯录/消息 search icon): browse, a tap opens UserDetailActivity;
 * default: pick several people (check boxes, "list" = those already chosen), "确定" returns
 * "userinfo" as an ArrayList of SortModel.RowsBean;
 * single (ContactsSearchDActivity): a tap returns that one person as "userinfo".
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ContactsSearchActivity extends BaseActivity<ContactsSearchPresenter> implements IContacts.View {

    TextView tvPunchcard;
    EditText editSearch;
    RecyclerView recyclerView;

    SortAdapter adapter;
    /**
     * Everyone from oa/enterpriseUser/pageList, lettered and sorted; the list shows the part that
     * matches the search text.
     */
    List<SortModel.RowsBean> allList = new ArrayList<>();
    /**
     * The people checked so far (multi-select only).
     */
    List<SortModel.RowsBean> selected = new ArrayList<>();
    /**
     * True when the status extra is 22. It is tested before isSingle both in init and in showList,
     * so browsing wins if both hold.
     */
    boolean browse;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contactssearch;
    }

    /**
     * Single-select picker (ContactsSearchDActivity): no check boxes, a tap returns the person.
     */
    protected boolean isSingle() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        tvPunchcard = findViewById(R.id.tv_punchcard);
        editSearch = findViewById(R.id.edit_contacts_search);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        browse = getIntent().getIntExtra("status", 0) == 22;
        if (browse) {
            setTitle("搜索");
        } else if (isSingle()) {
            setTitle("选择人员");
        } else {
            setTitle("选择人员");
            // A missing extra leaves selected empty. The cast is unchecked, so the caller must put
            // a list of RowsBean under "list".
            List<SortModel.RowsBean> list = (List<SortModel.RowsBean>) getIntent().getSerializableExtra("list");
            if (list != null) {
                selected.addAll(list);
            }
            tvPunchcard.setText("确定");
            tvPunchcard.setTextColor(0xFF3165EC);
            tvPunchcard.setVisibility(View.VISIBLE);
            tvPunchcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    // adapter is never null here, because init ends with showList, which always
                    // creates one. The rows are copied into an ArrayList so they can go into the
                    // Intent as a Serializable.
                    i.putExtra("userinfo", new ArrayList<>(adapter.getList()));
                    setResult(RESULT_OK, i);
                    finish();
                }
            });
        }
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters again and rebuilds the adapter. Surrounding spaces are
                // ignored, so " abc " searches for "abc".
                showList(s.toString().trim());
            }
        });
        // Creates the first adapter before any data exists, so the list stays empty until Success
        // runs.
        showList("");
    }

    @Override
    protected void loadData() {
        mPresenter.getUserList(0, 1000);
    }

    @Override
    public ContactsSearchPresenter initPresenter() {
        return new ContactsSearchPresenter();
    }

    /**
     * Shows the people whose name, login name or phone contains the text (everyone for "").
     * A new adapter is made each time; in multi-select it starts from the people checked so far.
     */
    void showList(String text) {
        List<SortModel.RowsBean> rows = new ArrayList<>();
        for (SortModel.RowsBean row : allList) {
            // Case-sensitive substring match on any of three fields. For example, text "abc" keeps
            // a row whose login name is "xabcx" even if its user name and phone do not match.
            if (text.equals("") || contains(row.getUserName(), text) || contains(row.getLoginName(), text)
                    || contains(row.getPhone(), text)) {
                rows.add(row);
            }
        }
        if (browse || isSingle()) {
            adapter = new SortAdapter(this, rows);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SortModel.RowsBean>() {
                @Override
                public void onItemClick(int position, SortModel.RowsBean data) {
                    if (browse) {
                        Intent intent = new Intent(ContactsSearchActivity.this, UserDetailActivity.class);
                        intent.putExtra("userid", data.getId());
                        startActivity(intent);
                    } else {
                        Intent i = new Intent();
                        i.putExtra("userinfo", data);
                        setResult(RESULT_OK, i);
                        finish();
                    }
                }
            });
        } else {
            // Takes the checks from the adapter being replaced, so people checked under an earlier
            // filter stay checked even when the new filter hides them.
            if (adapter != null) {
                selected = new ArrayList<>(adapter.getList());
            }
            adapter = new SortAdapter(this, rows, true, selected);
        }
        recyclerView.setAdapter(adapter);
        adapter.addDatas(rows);
    }

    private boolean contains(String s, String text) {
        // A null field never matches, so it cannot throw.
        return s != null && s.contains(text);
    }

    @Override
    public void Success(@NotNull List<SortModel.RowsBean> sortModel) {
        // An empty or null reply keeps the previous allList and only shows a toast.
        if (sortModel == null || sortModel.size() == 0) {
            showToast("暂无人员");
            return;
        }
        for (int i = 0; i < sortModel.size(); i++) {
            String pinyin = PinyinUtils.getPingYin(sortModel.get(i).getUserName() == null ? "" : sortModel.get(i).getUserName());
            // Example: a pinyin starting with "z" gives "Z"; an empty name gives "#". A pinyin
            // starting with "1" gives "1", which fails the A–Z test below and also becomes "#".
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.get(i).setLetters(sortString);
            } else {
                sortModel.get(i).setLetters("#");
            }
        }
        // Sorted in place; the reply list itself then becomes allList.
        Collections.sort(sortModel, new PinyinComparator());
        allList = sortModel;
        // Applies whatever was typed while loading, instead of showing everyone.
        showList(editSearch.getText().toString().trim());
    }

    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
