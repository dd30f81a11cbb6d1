/*
 * init reads the local conversation for userId, turns each message into a Msg through toMsg, and
 * hands that history to ChatAdapter in order. Pressing send builds a text message, passes it to
 * the chat client, and appends it to the adapter at once, without waiting for delivery. toMsg is
 * the single conversion used for both history and new messages, so placement and time text follow
 * the same rule.
 */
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
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 单聊 with the user "userId": the other user's name as the title ("usernamel", the display name,
 * when the caller knows it, else "username"), the conversation so far (theirs on the left, ours on
 * the right) and a message box; a message sent goes through the chat client and shows on the right.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class EaseIMActivity extends BaseActivity {

    RecyclerView recyclerView;
    EditText editMessage;
    Button btnSend;
    ChatAdapter adapter;
    /**
     * The same id keys the history lookup and addresses every sent message. A missing extra leaves
     * it null.
     */
    String userId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_easeim;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        // The display name is preferred. username is read only when usernamel is absent, which
        // covers callers that pass just the id.
        String name = getIntent().getStringExtra("usernamel");
        if (name == null) {
            name = getIntent().getStringExtra("username");
        }
        setTitle(name);
        userId = getIntent().getStringExtra("userId");
        recyclerView = findViewById(R.id.recyclerView);
        editMessage = findViewById(R.id.edit_im_message);
        btnSend = findViewById(R.id.btn_im_send);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<Msg> history = new ArrayList<>();
        // The null check covers a user with no stored conversation, in which case history stays
        // empty and the adapter starts blank.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation != null) {
            // Messages are added in the order the conversation returns them, so the list shows
            // them top to bottom in that order.
            for (EMMessage m : conversation.getAllMessages()) {
                history.add(toMsg(m));
            }
        }
        adapter = new ChatAdapter(this, history);
        recyclerView.setAdapter(adapter);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means text made only of spaces counts as empty and is refused
                // with a toast.
                String text = editMessage.getText().toString().trim();
                if (text.equals("")) {
                    showToast("请输入消息内容");
                    return;
                }
                EMMessage message = EMMessage.createTxtSendMessage(text, userId);
                EMClient.getInstance().chatManager().sendMessage(message);
                // The message is shown right after sendMessage returns. Its SEND direction places
                // it as our side whether or not delivery later succeeds.
                adapter.addData(Collections.singletonList(toMsg(message)));
                // Scrolls to the last index: with 5 items after the append, the target is position
                // 4.
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                // The box is cleared last, after its text was already copied into the message.
                editMessage.setText("");
            }
        });
    }

    private static Msg toMsg(EMMessage m) {
        // SEND maps to TYPE_PHONE and every other direction to TYPE_BLE. This type is the only
        // side marker passed to Msg.
        int side = m.direct() == EMMessage.Direct.SEND ? Msg.TYPE_PHONE : Msg.TYPE_BLE;
        String text = ((EMTextMessageBody) m.getBody()).getMessage();
        // Only the text, side and time string are filled, and the other Msg arguments are 0 or
        // null. getMsgTime is in milliseconds and is formatted for display by DateUtils.
        return new Msg(0, null, text, side, DateUtils.getTimestampString(new Date(m.getMsgTime())), 0, 0);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }
}
