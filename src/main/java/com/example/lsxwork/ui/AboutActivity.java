/*
 * Shows the about screen. init adds the back control, sets the title and makes the text view open
 * the service-agreement web page. loadData writes the app's version name into the version label.
 * The views reach their fields through ButterKnife bindings, and the screen has no presenter.
 */
package com.example.lsxwork.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.util.DeviceUtil;

/**
 * 关于我们
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class AboutActivity extends BaseActivity {
    @BindView(R.id.img_logn)
    ImageView imgLogn;
    @BindView(R.id.textview_version)
    TextView textviewVersion;
    @BindView(R.id.texthttp)
    TextView texthttp;

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.textview_version_type)
    TextView textviewVersionType;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("关于我们");

        // Only this text view reacts to taps. The other bound views are display-only or untouched
        // here.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is handed to whichever installed app resolves ACTION_VIEW for an http
                // URI, so it opens outside this activity.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("http://www.company.example/service-agreement.html");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // The label reads 版本号： followed by whatever DeviceUtil returns as the version name for
        // this context.
        textviewVersion.setText("版本号：" + DeviceUtil.getVersionName(mContext));
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        // Null means this screen runs without a presenter. All logic lives in init and loadData.
        return null;
    }

}
