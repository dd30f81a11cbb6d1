/*
 * Shows one picture full screen in a zoomable PhotoView. init only adds the back control and
 * clears the title. loadData has Glide fetch the address passed in the "url" intent extra and draw
 * it into the view.
 */
package com.example.lsxwork.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.util.view.photoview.PhotoView;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ImageBigActivity extends BaseActivity {

    @BindView(R.id.photoview)
    PhotoView photoview;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_imagebig;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("");

    }

    @Override
    protected void loadData() {
        // Glide.with(this) ties the request to this activity's lifecycle, so the load is dropped
        // when the screen is destroyed. Callers must put the image address under the key "url".
        Glide.with(this).load(getIntent().getStringExtra("url")).into(photoview);

    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }
}
