/*
 * Binds MainActivity's bottom-tab views from a root view into the activity's fields. It also
 * routes taps on the five tab layouts (study, room, user, task, crm) to the activity's single
 * onViewClicked. The constructor does every lookup and listener hookup at once. unbind undoes
 * them, clearing the activity's fields and detaching each listener. It may run only once per
 * binding.
 */
package com.example.lsxwork.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.view.ScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind, and that null is what marks the
     * binding as already cleared.
     */
    private MainActivity target;

    /**
     * The five views that carry click listeners are kept here, apart from the activity's fields.
     * This lets unbind detach the listeners from the exact views it attached them to.
     */
    private View viewLinearLayoutMainStudy;
    private View viewLinearLayoutMainRoom;
    private View viewLinearLayoutMainUser;
    private View viewLinearLayoutMainTask;
    private View viewLinearLayoutMainCrm;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.mImgMainStudyIcon = Utils.findRequiredViewAsType(source, R.id.img_main_study_icon, "field 'mImgMainStudyIcon'", ImageView.class);
        target.mTextViewMainStudy = Utils.findRequiredViewAsType(source, R.id.textView_main_study, "field 'mTextViewMainStudy'", TextView.class);
        // Clickable tabs are looked up as plain views first and cast afterwards, because the same
        // view both fills a field and receives the listener.
        view = Utils.findRequiredView(source, R.id.linearLayout_main_study, "field 'mLinearLayoutMainStudy' and method 'onViewClicked'");
        target.mLinearLayoutMainStudy = Utils.castView(view, R.id.linearLayout_main_study, "field 'mLinearLayoutMainStudy'", LinearLayout.class);
        viewLinearLayoutMainStudy = view;
        // The debouncing listener ignores further taps until the main thread re-enables clicks, so
        // a rapid double tap on a tab reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five tabs share this handler and pass the tapped view. The activity must
                // tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.mImgMainRoomIcon = Utils.findRequiredViewAsType(source, R.id.img_main_room_icon, "field 'mImgMainRoomIcon'", ImageView.class);
        target.mTextViewMainRoom = Utils.findRequiredViewAsType(source, R.id.textView_main_room, "field 'mTextViewMainRoom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linearLayout_main_room, "field 'mLinearLayoutMainRoom' and method 'onViewClicked'");
        target.mLinearLayoutMainRoom = Utils.castView(view, R.id.linearLayout_main_room, "field 'mLinearLayoutMainRoom'", LinearLayout.class);
        viewLinearLayoutMainRoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mImgMainUserIcon = Utils.findRequiredViewAsType(source, R.id.img_main_user_icon, "field 'mImgMainUserIcon'", ImageView.class);
        target.mTextViewMainUser = Utils.findRequiredViewAsType(source, R.id.textView_main_user, "field 'mTextViewMainUser'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linearLayout_main_user, "field 'mLinearLayoutMainUser' and method 'onViewClicked'");
        target.mLinearLayoutMainUser = Utils.castView(view, R.id.linearLayout_main_user, "field 'mLinearLayoutMainUser'", LinearLayout.class);
        viewLinearLayoutMainUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The content pager and the unread-count label are bound as fields only and get no click
        // handling.
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ScrollViewPager.class);
        target.mImgMainTaskIcon = Utils.findRequiredViewAsType(source, R.id.img_main_task_icon, "field 'mImgMainTaskIcon'", ImageView.class);
        target.mTextViewTaskRoom = Utils.findRequiredViewAsType(source, R.id.textView_task_room, "field 'mTextViewTaskRoom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linearLayout_main_task, "field 'mLinearLayoutMainTask' and method 'onViewClicked'");
        target.mLinearLayoutMainTask = Utils.castView(view, R.id.linearLayout_main_task, "field 'mLinearLayoutMainTask'", LinearLayout.class);
        viewLinearLayoutMainTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
        target.imgMainCrmIcon = Utils.findRequiredViewAsType(source, R.id.img_main_crm_icon, "field 'imgMainCrmIcon'", ImageView.class);
        target.textViewTaskCrm = Utils.findRequiredViewAsType(source, R.id.textView_task_crm, "field 'textViewTaskCrm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linearLayout_main_crm, "field 'linearLayoutMainCrm' and method 'onViewClicked'");
        target.linearLayoutMainCrm = Utils.castView(view, R.id.linearLayout_main_crm, "field 'linearLayoutMainCrm'", LinearLayout.class);
        viewLinearLayoutMainCrm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clearing the target first makes a second unbind call throw instead of touching fields that
     * were already cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops the activity from holding its views after
        // unbinding.
        target.mImgMainStudyIcon = null;
        target.mTextViewMainStudy = null;
        target.mLinearLayoutMainStudy = null;
        target.mImgMainRoomIcon = null;
        target.mTextViewMainRoom = null;
        target.mLinearLayoutMainRoom = null;
        target.mImgMainUserIcon = null;
        target.mTextViewMainUser = null;
        target.mLinearLayoutMainUser = null;
        target.mVpContent = null;
        target.mImgMainTaskIcon = null;
        target.mTextViewTaskRoom = null;
        target.mLinearLayoutMainTask = null;
        target.unreadMsgNumber = null;
        target.imgMainCrmIcon = null;
        target.textViewTaskCrm = null;
        target.linearLayoutMainCrm = null;

        // Each listener's anonymous class captures the activity, so removing the listeners also
        // drops those references from the views.
        viewLinearLayoutMainStudy.setOnClickListener(null);
        viewLinearLayoutMainStudy = null;
        viewLinearLayoutMainRoom.setOnClickListener(null);
        viewLinearLayoutMainRoom = null;
        viewLinearLayoutMainUser.setOnClickListener(null);
        viewLinearLayoutMainUser = null;
        viewLinearLayoutMainTask.setOnClickListener(null);
        viewLinearLayoutMainTask = null;
        viewLinearLayoutMainCrm.setOnClickListener(null);
        viewLinearLayoutMainCrm = null;
    }
}
