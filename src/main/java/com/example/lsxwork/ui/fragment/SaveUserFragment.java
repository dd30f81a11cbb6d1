/*
 * Shows one chosen user as a small card: the avatar and the name come from the "userinfo"
 * argument, with an optional remove button (unread_msg_number) and a right-hand arrow image. The
 * host BaseActivity keeps these fragments in two lists, itemUserInfos for type "s" and
 * itemUserInfoc for any other type. After loadData or a removal, updateRight waits half a second
 * and then walks the matching list, showing the arrow on every card except the last. The remove
 * button takes the fragment out of the fragment manager and out of its list, reruns the arrow pass
 * and hands the user to MyListener. Arguments and the listener must be set before a removal click.
 */
package com.example.lsxwork.ui.fragment;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseDFragmentF;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.util.view.CircleImageView;

@SuppressLint("ValidFragment")
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SaveUserFragment extends BaseDFragmentF implements View.OnClickListener {


    /**
     * Defaults to true. The two-argument constructor can set it false, and loadData then makes the
     * remove button INVISIBLE, so the card keeps the button's space.
     */
    boolean deleteBtn = true;

    @BindView(R.id.iv_ava)
    CircleImageView ivAva;
    @BindView(R.id.textview_save_name)
    TextView textviewSaveName;
    @BindView(R.id.unread_msg_number)
    TextView unreadMsgNumber;
    @BindView(R.id.relativelayout_save_user)
    RelativeLayout relativelayoutSaveUser;


    /**
     * Filled in init from the Serializable "userinfo" argument and passed back to the listener
     * when the card is removed.
     */
    SortModel.RowsBean userInfo;
    @BindView(R.id.img_right)
    ImageView imgRight;

    /**
     * The host whose itemUserInfos and itemUserInfoc lists hold this card and its sibling cards.
     * updateRight and onClick both work on those lists.
     */
    BaseActivity<?> activity;

    /**
     * The value "s" selects the activity's itemUserInfos list, and any other value selects
     * itemUserInfoc. It is read from the "type" argument in init, and a null value would throw at
     * each equals call.
     */
    String type;

    /**
     * onClick calls this listener without a null check, so setMyListener has to be called before
     * the remove button can be pressed.
     */
    private MyListener listener;

    public SaveUserFragment(BaseActivity activity) {
        this.activity = activity;
    }

    public SaveUserFragment(BaseActivity activity, boolean isDelete) {
        this.activity = activity;
        deleteBtn = isDelete;
    }

    public void setMyListener(MyListener listener) {
        this.listener = listener;
    }

    public interface MyListener {
        void sendMessage(SortModel.RowsBean rowsBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_save_user;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // getArguments() has to be set and must hold "userinfo" and "type"; otherwise the lines
        // below throw.
        userInfo = (SortModel.RowsBean) getArguments().getSerializable("userinfo");
        type = getArguments().getString("type");
        textviewSaveName.setText(userInfo.getUserName().toString());

        Glide.with(getActivity())
                .load(userInfo.getAvatar())
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                .into(ivAva);




        imgRight = mView.findViewById(R.id.img_right);
        unreadMsgNumber.setOnClickListener(this);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The arrow view is looked up again before the base onViewCreated runs, so imgRight is set
        // before any later setup code uses it.
        imgRight = view.findViewById(R.id.img_right);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void loadData() {
        updateRight();
        if (deleteBtn == true) {
            unreadMsgNumber.setVisibility(View.VISIBLE);
        } else {
            unreadMsgNumber.setVisibility(View.INVISIBLE);
        }
    }


    // Only the last selected user shows the right-hand arrow
    void updateRight() {

        // The pass is posted to the main looper 500 ms later, so it runs after the current call
        // returns and sees any list changes made in between.
        Handler handler = new Handler(getActivity().getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with three cards in itemUserInfos, indexes 0 and 1 get setShowRight and
                // index 2 gets setHideRight. A single card is hidden by the branch below, and an
                // empty list changes nothing.
                if (type.equals("s")) {
                    if (activity.itemUserInfos != null && activity.itemUserInfos.size() == 1) {
                        activity.itemUserInfos.get(0).setHideRight();
                    } else {
                        for (int i = 0; i < activity.itemUserInfos.size(); i++) {
                            if (i == activity.itemUserInfos.size() - 1) {
                                activity.itemUserInfos.get(i).setHideRight();
                            } else {
                                activity.itemUserInfos.get(i).setShowRight();
                            }
                        }
                    }
                } else {
                    if (activity.itemUserInfoc != null && activity.itemUserInfoc.size() == 1) {
                        activity.itemUserInfoc.get(0).setHideRight();
                    } else {
                        for (int i = 0; i < activity.itemUserInfoc.size(); i++) {
                            if (i == activity.itemUserInfoc.size() - 1) {
                                activity.itemUserInfoc.get(i).setHideRight();
                            } else {
                                activity.itemUserInfoc.get(i).setShowRight();
                            }
                        }
                    }
                }
            }
        }, 500);
    }

    /**
     * The arrow is only toggled between VISIBLE and INVISIBLE, so the card's layout never shifts.
     */
    public void setShowRight() {
        imgRight.setVisibility(View.VISIBLE);
    }

    public void setHideRight() {
        imgRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.unread_msg_number:
                // commit() only schedules the removal. The list removal below happens at once, so
                // the updateRight pass posted next sees the shorter list and hides the arrow on
                // the new last card.
                FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                fragmentTransaction.remove(this);
                fragmentTransaction.commit();
                if (type.equals("s")) {
                    // List.remove(Object) finds this card by equals, which for a Fragment matches
                    // only this same instance.
                    activity.itemUserInfos.remove(this);
                } else {
                    activity.itemUserInfoc.remove(this);
                }
                updateRight();
                listener.sendMessage(userInfo);
                break;
        }
    }
}
