/*
 * Shows the form screen for adding an asset. It supplies its layout, binds the title, code,
 * select, mill, price, time, year, annex, people and status views and a button from that layout,
 * and in init shows the back control and sets the page title.
 */
package com.example.lsxwork.ui.workt.assets;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;

/**
 * Marks the class as needing API level 21 (Lollipop), so lint flags uses of it from code built for
 * lower levels.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class AssetsAddActivity extends BaseActivity {

    /**
     * The fields are package-visible so the binding class in this package can assign them; each id
     * must name a view of the declared type in activity_assetsadd.
     */
    @BindView(R.id.textview_assets_title)
    EditText textviewAssetsTitle;
    @BindView(R.id.textview_assets_code)
    TextView textviewAssetsCode;
    @BindView(R.id.textview_assets_select)
    TextView textviewAssetsSelect;
    @BindView(R.id.textview_assets_mill)
    EditText textviewAssetsMill;
    @BindView(R.id.textview_assets_price)
    EditText textviewAssetsPrice;

    @BindView(R.id.textview_assets_time)
    TextView textviewAssetsTime;
    @BindView(R.id.textview_assets_year)
    EditText textviewAssetsYear;
    @BindView(R.id.textview_leave_annex1)
    EditText textviewLeaveAnnex1;
    @BindView(R.id.textview_assets_people)
    TextView textviewAssetsPeople;
    @BindView(R.id.textview_assets_status)
    TextView textviewAssetsStatus;
    @BindView(R.id.btn_change)
    Button btnChange;

    @Override
    protected int getLayoutResId() {
        // This layout must contain every id bound above, or binding fails when the views are
        // looked up.
        return R.layout.activity_assetsadd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("新增资产");
    }

    @Override
    protected void loadData() {

    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }
}
