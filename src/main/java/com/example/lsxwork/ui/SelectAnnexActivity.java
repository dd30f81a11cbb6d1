/*
 * Lists the attachments handed in by the caller. init reads the "filelist" extra, falling back to
 * an empty list when it is absent. loadData copies each FileBean into an enclosure bean for
 * DownloadAdapter, or hides the list when there is nothing to show.
 */
package com.example.lsxwork.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.bean.FileBean;
import com.example.lsxwork.bean.SpDetail;
import com.example.lsxwork.ui.adapter.DownloadAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectAnnexActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    List<FileBean> fileBeans;
    DownloadAdapter mAdapter;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("查看附件");

        if (getIntent().getSerializableExtra("filelist") != null) {
            // The extra is cast unchecked. A serializable that is not a list of FileBean fails at
            // this cast or later, when the elements are read.
            fileBeans = (List<FileBean>) getIntent().getSerializableExtra("filelist");
        } else {
            // An empty list sends loadData down its hidden-list branch, so a missing extra shows
            // an empty screen.
            fileBeans = new ArrayList<>();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void loadData() {
        if (fileBeans != null && fileBeans.size() > 0) {
            List<SpDetail.EnclosureBean> enclosureBeanList = new ArrayList<>();
            // Only the name, address and cloud id are carried over. The cloud id becomes the
            // enclosure's id.
            for (int i = 0; i < fileBeans.size(); i++) {
                SpDetail.EnclosureBean enclosureBean = new SpDetail.EnclosureBean();
                enclosureBean.setFileName(fileBeans.get(i).getFileName());
                enclosureBean.setUrlAddress(fileBeans.get(i).getUrlAddress());
                enclosureBean.setId(fileBeans.get(i).getCloudId());
                enclosureBeanList.add(enclosureBean);
            }
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setHasFixedSize(true);
            // Nested scrolling is switched off so the list does not hand its scroll gestures to an
            // enclosing scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            mAdapter = new DownloadAdapter(enclosureBeanList);
            recyclerView.setAdapter(mAdapter);
        } else {
            // An empty or null list removes the RecyclerView from the layout entirely, so it takes
            // no space.
            recyclerView.setVisibility(View.GONE);
        }


    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }


}
