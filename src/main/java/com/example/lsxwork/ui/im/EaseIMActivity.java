package com.example.lsxwork.ui.im;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.bean.Msg;
import com.example.lsxwork.ui.adapter.ChatAdapter;
import com.example.lsxwork.util.HhUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 单聊: the other user's name as the title ("usernamel", the display name, when the caller knows
 * it, else "username") and a message box; messages sent here are listed on the right.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class EaseIMActivity extends BaseActivity {

    RecyclerView recyclerView;
    EditText editMessage;
    Button btnSend;
    ChatAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_easeim;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        String name = getIntent().getStringExtra("usernamel");
        if (name == null) {
            name = getIntent().getStringExtra("username");
        }
        setTitle(name);
        recyclerView = findViewById(R.id.recyclerView);
        editMessage = findViewById(R.id.edit_im_message);
        btnSend = findViewById(R.id.btn_im_send);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatAdapter(this, new ArrayList<Msg>());
        recyclerView.setAdapter(adapter);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editMessage.getText().toString().trim();
                if (text.equals("")) {
                    showToast("请输入消息内容");
                    return;
                }
                Msg msg = new Msg(0, null, text, Msg.TYPE_PHONE, HhUtil.getTimeHM(), 0, 0);
                adapter.addData(Collections.singletonList(msg));
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                editMessage.setText("");
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }
}
