/*
 * Shows the contacts as a list grouped by letter, with a side bar of letters for jumping. Loading
 * goes through the presenter, which calls back into Success or onFailure. Success tags each row
 * with an index letter taken from the pinyin of its name, saves a copy to the local UserList
 * table, sorts the rows and hands them to the adapter. The side bar scrolls to the first row of
 * the touched letter, the header rows open a toast or the contacts list screen, and an RxBus event
 * updates one contact's avatar in place. All of these read the shared sortModellist, and init must
 * run first because it creates the adapter and the layout manager.
 */
package com.example.lsxwork.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseDFragment;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.bean.UserList;
import com.example.lsxwork.event.EventMsg;
import com.example.lsxwork.event.RxBus;
import com.example.lsxwork.interfaces.IContacts;
import com.example.lsxwork.presenter.ContactsPresenter;
import com.example.lsxwork.ui.adapter.BaseRecyclerAdapter;
import com.example.lsxwork.ui.adapter.SortAdapter;
import com.example.lsxwork.ui.contacts.ContactsListActivity;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.contacts.UserDetailActivity;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.PinyinComparator;
import com.example.lsxwork.util.PinyinUtils;
import com.example.lsxwork.util.SideBar;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ContactsFragment extends BaseDFragment<ContactsPresenter> implements IContacts.View {
    @BindView(R.id.img_me_shearch)
    ImageView imgMeShearch;
    @BindView(R.id.img_me_add)
    ImageView imgMeAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    LinearLayoutManager manager;
    SortAdapter adapter;

    /**
     * Replaced as a whole by each successful load; the header click and the avatar event read
     * whichever list is current when they run.
     */
    List<SortModel.RowsBean> sortModellist;
    private PinyinComparator pinyinComparator;
    @BindView(R.id.textview_error)
    Button texterror;
    @BindView(R.id.textview_me_name)
    TextView textviewMeName;
    @BindView(R.id.relativelayout_contacts)
    RelativeLayout relativeLayoutContacts;
    RelativeLayout relativelayoutGroup;
    RelativeLayout relativelayoutJiagou;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection returns -1 when no row has that letter, and then the list
                // stays where it is.
                if (position != -1) {
                    // An offset of 0 puts the letter's first row at the very top instead of just
                    // bringing it into view.
                    manager.scrollToPositionWithOffset(position, 0);
                    manager.scrollToPosition(position);
                }

            }
        });
        // The side bar listener above reads manager and adapter only when touched, so creating
        // them after registering it works as long as init completes first.
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        sortModellist = new ArrayList<>();
        adapter = new SortAdapter(getActivity(), sortModellist);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SortModel.RowsBean>() {
            @Override
            public void onItemClick(int position, SortModel.RowsBean data) {
                Intent intent = new Intent(getActivity(), UserDetailActivity.class);
                intent.putExtra("userid", data.getId());
                startActivity(intent);
            }
        });
        // The header is inflated with no parent; its two rows get their listeners here and then
        // the whole view becomes the adapter's header.
        View mNoMoreDataView = getLayoutInflater().inflate(R.layout.fragment_header, null, false);
        relativelayoutJiagou = mNoMoreDataView.findViewById(R.id.relativelayout_jiagou);
        relativelayoutGroup = mNoMoreDataView.findViewById(R.id.relativelayout_group);
        relativelayoutGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast("群组");
            }
        });
        relativelayoutJiagou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ContactsListActivity.class);
                // Reads the field at click time, so it passes the latest loaded list; the cast
                // holds only if that list object is Serializable.
                intent.putExtra("sort", (Serializable) sortModellist);
                startActivity(intent);
            }
        });
        adapter.setHeaderView(mNoMoreDataView);
        mDisposable = RxBus.getInstance().toObservable(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg msg) throws Exception {
                if ("updateava".equals(msg.getTag())) {
                    // The event data is read as 'id-avatar' and split at the first hyphen: for
                    // '42-a.png', id is '42' and ava is 'a.png'. Any later hyphens stay part of
                    // the avatar.
                    String id = msg.getData().toString().substring(0, msg.getData().toString().indexOf("-"));
                    String ava = msg.getData().toString().substring(id.length() + 1);
                    for (int i = 0; i < sortModellist.size(); i++) {
                        // Every row with that id gets the new avatar, and it is also written to
                        // the local UserList row whose ids column equals that id.
                        if (sortModellist.get(i).getId().equals(id)) {
                            sortModellist.get(i).setAvatar(ava);
                            UserList userList = new UserList();
                            userList.setAvatar(sortModellist.get(i).getAvatar());
                            userList.saveOrUpdate("ids = ?", sortModellist.get(i).getId());
                        }
                    }
                    // The whole list is handed back to the adapter so the changed avatar is
                    // redrawn.
                    adapter.addDatas(sortModellist);
                }
            }
        });
    }


    @Override
    public void loadData() {
        //从网络加载
        mPresenter.getUserList(0, 1000);
    }

    /**
     * 为列表填充数据
     */
    private List<SortModel.RowsBean> filledData(List<SortModel.RowsBean> date) {
        // Changes the given rows in place and returns that same list, so the caller's argument and
        // the result are one object.
        for (int i = 0; i < date.size(); i++) {
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(date.get(i).getUserName() == null ? "" : date.get(i).getUserName());
            //得到拼音的首字母
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                date.get(i).setLetters(sortString.toUpperCase());
            } else {
                // Anything that is not A to Z after upper-casing, such as a leading '3', is filed
                // under '#'.
                date.get(i).setLetters("#");
            }


            //保存
            UserList userList = new UserList();
            userList.setIds(date.get(i).getId());
            userList.setUserName(date.get(i).getUserName().toString());
            userList.setPhone(date.get(i).getPhone());
            userList.setAvatar(date.get(i).getAvatar());
            userList.saveOrUpdate("ids = ?",date.get(i).getId());
        }
        return date;
    }

    @Override
    public ContactsPresenter initPresenter() {
        return new ContactsPresenter();
    }

    @Override
    public void Success(@NotNull List<SortModel.RowsBean> sortModel) {
        // An empty result shows the error button instead of the list, and it leaves the previous
        // list and the adapter's contents as they were.
        if (sortModel.size() > 0) {
            sortModellist = filledData(sortModel);
            // Sorts in place the same list object that has just become sortModellist.
            Collections.sort(sortModellist, pinyinComparator);//升序
            adapter.addDatas(sortModellist);
            texterror.setVisibility(View.GONE);
            relativeLayoutContacts.setVisibility(View.VISIBLE);
        } else {
            texterror.setVisibility(View.VISIBLE);
            relativeLayoutContacts.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(ApiException e) {
        // Closes the loading dialog and shows the server message; the error button that appears
        // lets the user retry.
        ldDismiss();
        showToast(e.getMsg());
        texterror.setVisibility(View.VISIBLE);
        relativeLayoutContacts.setVisibility(View.GONE);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.img_me_shearch, R.id.img_me_add, R.id.textview_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_me_shearch:
                Intent intent = new Intent(getActivity(), ContactsSearchActivity.class);
                intent.putExtra("status", 22);
                startActivity(intent);
                break;
            case R.id.img_me_add:
                // The add icon and the error button both just reload the full list.
                mPresenter.getUserList(0, 1000);
                break;
            case R.id.textview_error:
                mPresenter.getUserList(0, 1000);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5683 triggers a reload; other results are ignored.
        if (requestCode == 5683) {
            loadData();
        }
    }
}
