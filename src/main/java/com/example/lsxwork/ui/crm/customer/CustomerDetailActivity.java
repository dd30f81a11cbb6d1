/*
 * Shows one customer as a header (name, creation time, creator, followers) above a three-page
 * pager of follow records, signing records and details. The presenter loads all three with the
 * "customerid" intent extra, and detailSuccess, followSuccess and signingSuccess fill the header
 * and hand the results to the matching page fragment. The current tab, kept in tabPosition,
 * decides what the bottom button opens. Every screen it opens uses request code 9800, and a
 * RESULT_OK return reloads all three sources. The fragments built in init must exist before the
 * presenter callbacks call into them.
 */
package com.example.lsxwork.ui.crm.customer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.bean.CustomerDetail;
import com.example.lsxwork.bean.Follow;
import com.example.lsxwork.bean.Signed;
import com.example.lsxwork.interfaces.ICustomerDetail;
import com.example.lsxwork.presenter.CustomerDetailPresenter;
import com.example.lsxwork.ui.adapter.MyFragmentPagerAdapter;
import com.example.lsxwork.ui.crm.customer.fragment.CustomerFragmenDetail;
import com.example.lsxwork.ui.crm.customer.fragment.CustomerFragmentList;
import com.example.lsxwork.ui.crm.signing.SigningAddActivity;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.AutoHeightViewPager;
import com.example.lsxwork.util.HhUtil;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Declared as needing API level 26, so lint flags code that launches this activity on older
 * releases without a version check.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class CustomerDetailActivity extends BaseActivity<CustomerDetailPresenter> implements ICustomerDetail.View  {

    @BindView(R.id.textview_customer_name)
    TextView textviewCustomerName;
    @BindView(R.id.textview_customer_addtime)
    TextView textviewCustomerAddtime;
    @BindView(R.id.textview_customer_founder)
    TextView textviewCustomerFounder;
    @BindView(R.id.textview_customer_founderup)
    TextView textviewCustomerFounderup;
    @BindView(R.id.rb_tab1)
    RadioButton rbTab1;
    @BindView(R.id.view_tab1)
    View viewTab1;
    @BindView(R.id.relativelayout_rb1)
    RelativeLayout relativelayoutRb1;
    @BindView(R.id.rb_tab2)
    RadioButton rbTab2;
    @BindView(R.id.view_tab2)
    View viewTab2;
    @BindView(R.id.relativelayout_rb2)
    RelativeLayout relativelayoutRb2;
    @BindView(R.id.rb_tab3)
    RadioButton rbTab3;
    @BindView(R.id.view_tab3)
    View viewTab3;
    @BindView(R.id.relativelayout_rb3)
    RelativeLayout relativelayoutRb3;
    @BindView(R.id.rb_tab4)
    RadioButton rbTab4;
    @BindView(R.id.view_tab4)
    View viewTab4;
    @BindView(R.id.relativelayout_rb4)
    RelativeLayout relativelayoutRb4;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.vp_content)
    AutoHeightViewPager vpContent;
    @BindView(R.id.btn_change)
    Button btnChange;
    /**
     * Two instances of the same list fragment: fragmentlistgj receives follow records at page 0
     * and fragmentListqy receives signing records at page 1.
     */
    CustomerFragmentList fragmentlistgj,fragmentListqy;
    private MyFragmentPagerAdapter pagerAdapter;
    private List<RxFragment> pagerFragments;
    CustomerFragmenDetail fragmenDetail;
    /**
     * Starts as an empty CustomerDetail, so the signing and edit launches in onViewClicked have an
     * object to read even before detailSuccess replaces it with loaded data.
     */
    CustomerDetail customerDetail;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customerdetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("查看客户");
        // Only tabs 1 to 3 are labelled and made visible here (follow records, signing info,
        // details); tab 4's layout and label are left untouched.
        List<String> listtop = new ArrayList<>();
        listtop.add("跟进记录");
        relativelayoutRb1.setVisibility(View.VISIBLE);
        listtop.add("签约信息");
        relativelayoutRb2.setVisibility(View.VISIBLE);
        listtop.add("详细信息");
        relativelayoutRb3.setVisibility(View.VISIBLE);
        rbTab1.setText(listtop.get(0));
        rbTab2.setText(listtop.get(1));
        rbTab3.setText(listtop.get(2));
        pagerFragments = new ArrayList<>();
        // Each fragment gets the pager and its own page index, and that index matches its position
        // in pagerFragments: 0, 1, 2.
        fragmentlistgj = new CustomerFragmentList(vpContent, 0);
        fragmentListqy =new CustomerFragmentList(vpContent, 1);
         fragmenDetail = new CustomerFragmenDetail(vpContent, 2);
        pagerFragments.add(fragmentlistgj);
        pagerFragments.add(fragmentListqy);
        pagerFragments.add(fragmenDetail);
         customerDetail=new CustomerDetail();
        initPager();
    }

    @Override
    protected void loadData() {
        // All three requests use the same intent extra. If "customerid" is absent, each one is
        // sent with null. They go out once the pager's first layout has made the pages that
        // take the answers.
        vpContent.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.getCustomerDetail(getIntent().getStringExtra("customerid"));
                mPresenter.getFollowDetail(getIntent().getStringExtra("customerid"));
                mPresenter.getSigningDetail(getIntent().getStringExtra("customerid"));
            }
        });
    }

    private void initPager() {
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), pagerFragments);
        // With three pages, a limit of 2 keeps every page alive from page 0 onward. The data
        // setters can therefore reach pages that are not on screen.
        vpContent.setOffscreenPageLimit(2);
        vpContent.setAdapter(pagerAdapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // ViewPager runs this callback only when the item actually changes. A tab click
                // therefore calls setTabItem twice (here and in onViewClicked), which is harmless
                // because setTabItem sets the same state both times.
                vpContent.resetHeight(i);
                setTabItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Setting the adapter does not report the initial page as selected, so tab 0's state and
        // the bottom button label have to be applied here by hand.
        setTabItem(0);
        vpContent.setScrollble(false);
    }
    /**
     * The last tab passed to setTabItem; btn_change reads it to choose which screen to open.
     */
    int tabPosition;
    /**
     * Checks the chosen radio button, shows only its indicator view and sets the bottom button's
     * label. Position 3 skips bottomStatus, so the button keeps the previous tab's label. Any
     * position outside 0 to 3 changes only tabPosition.
     */
    void setTabItem(int position) {
        tabPosition=position;
        if (position == 0) {
            rbTab1.setChecked(true);
            rbTab2.setChecked(false);
            rbTab3.setChecked(false);
            rbTab4.setChecked(false);
            viewTab1.setVisibility(View.VISIBLE);
            viewTab2.setVisibility(View.INVISIBLE);
            viewTab3.setVisibility(View.INVISIBLE);
            viewTab4.setVisibility(View.INVISIBLE);
            bottomStatus("新增跟进记录",true);
        } else if (position == 1) {
            rbTab1.setChecked(false);
            rbTab2.setChecked(true);
            rbTab3.setChecked(false);
            rbTab4.setChecked(false);
            viewTab1.setVisibility(View.INVISIBLE);
            viewTab2.setVisibility(View.VISIBLE);
            viewTab3.setVisibility(View.INVISIBLE);
            viewTab4.setVisibility(View.INVISIBLE);
            bottomStatus("新增签约",true);
        } else if (position == 2) {
            rbTab1.setChecked(false);
            rbTab2.setChecked(false);
            rbTab3.setChecked(true);
            rbTab4.setChecked(false);
            viewTab1.setVisibility(View.INVISIBLE);
            viewTab2.setVisibility(View.INVISIBLE);
            viewTab3.setVisibility(View.VISIBLE);
            viewTab4.setVisibility(View.INVISIBLE);
            bottomStatus("编辑",true);
        } else if (position == 3) {
            rbTab1.setChecked(false);
            rbTab2.setChecked(false);
            rbTab3.setChecked(false);
            rbTab4.setChecked(true);
            viewTab1.setVisibility(View.INVISIBLE);
            viewTab2.setVisibility(View.INVISIBLE);
            viewTab3.setVisibility(View.INVISIBLE);
            viewTab4.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rb_tab1, R.id.rb_tab2, R.id.rb_tab3, R.id.rb_tab4, R.id.btn_change})
    public void onViewClicked(View view) {
        // Tab clicks set the pager item and also call setTabItem directly, because clicking the
        // tab that is already showing fires no page change.
        switch (view.getId()) {
            case R.id.rb_tab1:
                vpContent.setCurrentItem(0);
                setTabItem(0);
                break;
            case R.id.rb_tab2:
                vpContent.setCurrentItem(1);
                setTabItem(1);
                break;
            case R.id.rb_tab3:
                vpContent.setCurrentItem(2);
                setTabItem(2);
                break;
            case R.id.rb_tab4:
                vpContent.setCurrentItem(3);
                setTabItem(3);

                break;
            case R.id.btn_change:
                // Tab 0 sends only the customer id. Tab 1 also sends the code and name from the
                // last loaded detail, or the empty object's values if loading has not finished.
                // Tab 2 sends the whole CustomerDetail as an extra, which compiles only because
                // that class is Serializable or Parcelable.
                if(tabPosition==0){
                    Intent intent=new Intent(this, FollowAddActivity.class);
                    intent.putExtra("customer",getIntent().getStringExtra("customerid"));
                    // All three launches share request code 9800, so onActivityResult cannot tell
                    // which screen returned and reloads everything.
                    startActivityForResult(intent, 9800);
                }else if(tabPosition==1){
                    Intent intent=new Intent(this, SigningAddActivity.class);
                    intent.putExtra("customerCode",customerDetail.getCode());
                    intent.putExtra("customerName",customerDetail.getName());
                    intent.putExtra("customer",getIntent().getStringExtra("customerid"));
                    startActivityForResult(intent, 9800);
                }else if(tabPosition==2){
                    Intent intent=new Intent(this, CustomerAddActivity.class);
                    // The caller's "isTotal" flag, defaulting to false when absent, is passed on
                    // under the lower-case key "istotal".
                    intent.putExtra("istotal",getIntent().getBooleanExtra("isTotal",false));
                    intent.putExtra("detail",customerDetail);
                    startActivityForResult(intent,9800);
                }
                break;
        }
    }
    /**
     * Every call in this class passes true, so the button is always visible after a tab change;
     * false would remove it from layout with GONE rather than just hiding it.
     */
    void bottomStatus(String text,boolean isShow){
        btnChange.setText(text);
        if(isShow){
            btnChange.setVisibility(View.VISIBLE);
        }else{
            btnChange.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public CustomerDetailPresenter initPresenter() {
        return new CustomerDetailPresenter();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void detailSuccess(@NotNull CustomerDetail json) {
        // Kept so the signing and edit launches in onViewClicked send the latest loaded code, name
        // and detail.
        customerDetail=json;
        textviewCustomerName.setText(json.getName());
        textviewCustomerAddtime.setText(HhUtil.longToDate(json.getCreateTime(),""));
        textviewCustomerFounder.setText(json.getCreatorName());
        // Each follower's name is appended after two spaces. For example, users "A" and "B" give "
        // A  B". A null or empty list shows the fixed text "无跟进人" instead.
        if(json.getInviteUserList()!=null&&json.getInviteUserList().size()>0){
            String founderup="";
            for (int i = 0; i < json.getInviteUserList().size(); i++) {
                founderup=founderup+"  "+json.getInviteUserList().get(i).getUserName();
            }
            textviewCustomerFounderup.setText(founderup);
        }else{
            textviewCustomerFounderup.setText("无跟进人");
        }
        // The detail page receives the same object the header was filled from.
        fragmenDetail.setData(json);
    }

    @Override
    public void signingSuccess(@NotNull List<Signed> json) {
        fragmentListqy.setDataS(json);
    }

    @Override
    public void followSuccess(@NotNull List<Follow> json) {
        fragmentlistgj.setDataF(json);
    }

    /**
     * Any of the three requests can fail here. Only the toast and dialog dismissal happen, so
     * every page keeps whatever data it had before.
     */
    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with code 9800 triggers the reload; a cancelled screen leaves
        // the shown data as it was. The three null checks always pass once init has run.
        if (resultCode == RESULT_OK && requestCode == 9800) {
            if(fragmentListqy!=null){
                mPresenter.getSigningDetail(getIntent().getStringExtra("customerid"));
            }
            if(fragmentlistgj!=null){
                mPresenter.getFollowDetail(getIntent().getStringExtra("customerid"));
            }
            if(fragmenDetail!=null){
                mPresenter.getCustomerDetail(getIntent().getStringExtra("customerid"));
            }
        }
    }
}
