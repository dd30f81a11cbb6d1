/*
 * init wires the list click, and loadData then fills userLists from the local LitePal table and
 * shows one name per row. Because names is built from userLists in index order, a tapped position
 * indexes straight back into userLists. A tap opens EaseIMActivity with that user's id, name and
 * object.
 */
package com.example.lsxwork.ui.im;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.bean.UserList;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天联系人: the contacts cached by the 通讯录 tab (LitePal UserList); a tap opens the chat with
 * that person.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class EaseContacts extends BaseActivity {

    ListView listView;
    /**
     * loadData replaces this list wholesale. The click listener reads whichever list is current,
     * so the list and the adapter must always be replaced together.
     */
    List<UserList> userLists = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_easecontacts;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("联系人");
        listView = findViewById(R.id.listview_im_contacts);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps one-to-one onto userLists: position 2 is the name taken from
                // userLists.get(2).
                UserList user = userLists.get(position);
                Intent intent = new Intent(EaseContacts.this, EaseIMActivity.class);
                // EaseIMActivity uses userId as its conversation key. For its title it prefers
                // usernamel and falls back to username, which here also carries the id.
                intent.putExtra("userId", user.getIds());
                intent.putExtra("username", user.getIds());
                intent.putExtra("usernamel", user.getUserName());
                intent.putExtra("user", user);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // Reads every saved UserList row on the calling thread, which here is the UI thread.
        userLists = LitePal.findAll(UserList.class);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < userLists.size(); i++) {
            names.add(userLists.get(i).getUserName());
        }
        // An empty table still reaches setAdapter below with an empty list, so the screen shows no
        // rows along with the toast.
        if (names.size() == 0) {
            showToast("暂无联系人");
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }
}
