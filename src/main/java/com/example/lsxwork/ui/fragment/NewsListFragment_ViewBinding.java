/*
 * Binds thirteen views of NewsListFragment from the root view it is given: layout containers,
 * image views, text views, a CircleImageView and a RecyclerView. No listeners are attached here,
 * so binding and unbinding only write the fragment's fields. unbind restores every field to null
 * and may run once.
 */
package com.example.lsxwork.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.view.CircleImageView;

/**
 * Binds the @BindView fields of NewsListFragment. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  @UiThread
  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", FrameLayout.class);
    target.imgMeShearch = Utils.findRequiredViewAsType(source, R.id.img_me_shearch, "field 'imgMeShearch'", ImageView.class);
    target.listIteaseLayout = Utils.findRequiredViewAsType(source, R.id.list_itease_layout, "field 'listIteaseLayout'", RelativeLayout.class);
    // The avatar must be the project's CircleImageView. A plain ImageView under that id fails the
    // class check.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
    target.avatarContainer = Utils.findRequiredViewAsType(source, R.id.avatar_container, "field 'avatarContainer'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.msgState = Utils.findRequiredViewAsType(source, R.id.msg_state, "field 'msgState'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.mentioned = Utils.findRequiredViewAsType(source, R.id.mentioned, "field 'mentioned'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.statusRight = Utils.findRequiredViewAsType(source, R.id.status_right, "field 'statusRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListFragment target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws at the check
    // rather than writing to the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so any later read of them by the
    // fragment throws NullPointerException.
    target.chatList = null;
    target.imgMeShearch = null;
    target.listIteaseLayout = null;
    target.avatar = null;
    target.unreadMsgNumber = null;
    target.avatarContainer = null;
    target.name = null;
    target.msgState = null;
    target.message = null;
    target.mentioned = null;
    target.time = null;
    target.statusRight = null;
    target.recyclerView = null;
  }
}
