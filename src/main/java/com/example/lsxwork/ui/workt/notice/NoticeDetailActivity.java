/*
 * Shows one notice read-only. The id from the "noticeid" extra is posted to the notice get
 * endpoint, and the JSON reply is parsed into NoticeDetail to fill the title, HTML content,
 * recipient names and time. init runs first: it creates the lists and sets the WebView's zoom
 * density from the screen dpi. If the caller passed type 0 and the current user is among the
 * recipients, receiver then posts the notice's receiver id to a second endpoint. That endpoint's
 * reply goes only to the base callback.
 */
package com.example.lsxwork.ui.workt.notice;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.NoticeDetail;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.ui.fragment.SaveUserFragment;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看公告
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class NoticeDetailActivity extends BaseActivity {
    @BindView(R.id.textview_notice_title_add)
    TextView textviewNoticeTitleAdd;
    @BindView(R.id.textview_leave_type)
    TextView textviewLeaveType;
    @BindView(R.id.textview_leave_sp_name)
    TextView textviewLeaveSpName;
    @BindView(R.id.textview_notice_content_add)
    WebView textviewNoticeContentAdd;
    @BindView(R.id.textview_notice_time)
    TextView textviewNoticeTime;
    @BindView(R.id.relativelayout_sp)
    RelativeLayout relativelayoutSp;
    List<SortModel.RowsBean> listUserInfos;
    NoticeDetail noticeDetail;
    /**
     * Recipient names joined by commas. It starts empty and is only ever appended to.
     */
    String spName = "";
    @BindView(R.id.relativelayout_time)
    RelativeLayout relativelayoutTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_noticedetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("查看公告");
        listUserInfos = new ArrayList<>();
        itemUserInfos = new ArrayList<>();
        WebSettings settings = textviewNoticeContentAdd.getSettings();
        int screenDensity = getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        // Low dpi maps to CLOSE, medium to MEDIUM and high to FAR. Any other density keeps the
        // MEDIUM default.
        switch (screenDensity) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;

                break;
        }
        settings.setDefaultZoom(zoomDensity);
    }

    @Override
    protected void loadData() {
        // Uses the id the caller passed under "noticeid".
        getDetail(getIntent().getStringExtra("noticeid"));
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    void getDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The reply is read as a raw String and parsed in onSuccess, not by the callback.
        OkHttpApi.getInstance().post(NoticeDetailActivity.this, "https://api.oa-notice.example/oa/notice/get", map, new BeanCallBack<String>(NoticeDetailActivity.this, true) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/notice/get", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if (response.body() != null) {
                    noticeDetail = JSON.parseObject(response.body(), NoticeDetail.class);
                    textviewNoticeTitleAdd.setText(noticeDetail.getTitle());
                    // The style rule is put before the notice HTML so the content renders with a
                    // 50px base font inside the wide viewport set below.
                    String html = "<style>body{font-size:50px;}</style>";
                    html = html + noticeDetail.getContent();
                    textviewNoticeContentAdd.loadDataWithBaseURL("", html, "text/html;base64", "UTF-8","");
                    // These settings are applied after loadDataWithBaseURL. JavaScript stays off
                    // for the notice HTML.
                    textviewNoticeContentAdd.getSettings().setJavaScriptEnabled(false);
                    textviewNoticeContentAdd.getSettings().setSupportZoom(true);
                    textviewNoticeContentAdd.getSettings().setBuiltInZoomControls(false); //设置是否使用内置的缩放机制
                    textviewNoticeContentAdd.getSettings().setUseWideViewPort(true); //设置WebView的网页是否以宽视图模式加载
                    //单列显示
                    textviewNoticeContentAdd.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    textviewNoticeContentAdd.getSettings().setLoadWithOverviewMode(true); //如果加载的页面包含一个视口元标记，该设置决定页面是否以宽视图模式（“概述”）模式加载，即整个页面内容被缩小到适合屏幕尺寸的宽度或高度范围内。
                    textviewNoticeContentAdd.getSettings().setBuiltInZoomControls(false); //是否启用缩放机制，启用后，屏幕下方会有缩放控制选项
                    if (noticeDetail.getReceiverList() != null) {
                        for (int i = 0; i < noticeDetail.getReceiverList().size(); i++) {
                            // Joins names without a leading comma: receivers A and B give "A,B".
                            // Because spName is a field, a second successful load would append to
                            // the earlier names.
                            if (spName.equals("")) {
                                spName = noticeDetail.getReceiverList().get(i).getReceiverName();
                            } else {
                                spName = spName + "," + noticeDetail.getReceiverList().get(i).getReceiverName();
                            }
                        }
                    }
                    textviewLeaveSpName.setText(spName);
                    // Status 2 is the timed option, since NoticeAddActivity sends the spinner
                    // position + 1, so the scheduled time is shown. Any other status shows the
                    // creation time.
                    if (noticeDetail.getStatus() == 2) {
                        textviewNoticeTime.setText(HhUtil.longToDate(noticeDetail.getTimingTime(), "yyyy-MM-dd HH:mm"));
                    } else {
                        textviewNoticeTime.setText(HhUtil.longToDate(noticeDetail.getCreateTime(), "yyyy-MM-dd HH:mm"));
                    }
                    // The receipt call is made at most once, for the first receiver whose id
                    // matches the current user id. Any type other than 0 skips it.
                    if (0 == getIntent().getIntExtra("type", 0) && noticeDetail.getReceiverList() != null) {
                        for (int i = 0; i < noticeDetail.getReceiverList().size(); i++) {
                            if (noticeDetail.getReceiverList().get(i).getReceiver().equals(BaseApplication.getInstance().getUserid())) {
                                receiver(noticeDetail.getNoticeReceiverId());
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts the receiver record id. Neither callback does more than the base class.
     */
    void receiver(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpApi.getInstance().post(NoticeDetailActivity.this, "https://api.oa-notice.example/oa/notice/receiverNotice", map, new BeanCallBack<Resultlxs>(NoticeDetailActivity.this, true) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
            }

            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                if (response.body() != null && response.body().getSystemCode() == 200) {
                }
            }
        });
    }

    /**
     * Works like the add screen's method but builds the fragment with false as the second
     * argument. It records the fragment and the user together.
     */
    void initSaveUserFragmentS(int id, SortModel.RowsBean rowsBean) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(this, false);
        Bundle args = new Bundle();
        args.putSerializable("userinfo", rowsBean);
        args.putSerializable("type", "s");
        itemfragment.setArguments(args);
        transaction.add(id, itemfragment);
        transaction.commit();
        itemUserInfos.add(itemfragment);
        listUserInfos.add(rowsBean);
    }
}
