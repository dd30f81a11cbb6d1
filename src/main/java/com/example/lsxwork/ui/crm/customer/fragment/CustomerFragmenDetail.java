/*
 * Shows one customer's profile as read-only text: setData copies each field of a CustomerDetail
 * into a bound TextView, formatting birthday, sex, height, weight and the talent list on the way.
 * The TextView fields are filled by CustomerFragmenDetail_ViewBinding, so setData works only while
 * the view is bound. When built with a pager, onCreateView hands the inflated view to that pager
 * together with status.
 */
package com.example.lsxwork.ui.crm.customer.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseDFragment;
import com.example.lsxwork.base.BaseFragmentPresenter;
import com.example.lsxwork.bean.CustomerDetail;
import com.example.lsxwork.util.AutoHeightViewPager;
import com.example.lsxwork.util.HhUtil;

@SuppressLint("ValidFragment")
public class CustomerFragmenDetail extends BaseDFragment {
    /**
     * Pager and value passed to setObjectForPosition in onCreateView; both stay unset with the
     * no-argument constructor.
     */
    AutoHeightViewPager viewPager;
    int status;
    public CustomerFragmenDetail(AutoHeightViewPager viewPager,int status) {
       this.viewPager=viewPager;
       this.status=status;
    }

    /**
     * With this no-argument constructor viewPager stays null, so onCreateView skips the
     * setObjectForPosition call.
     */
    public CustomerFragmenDetail() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =super.onCreateView(inflater, container, savedInstanceState);
        // Registration is skipped when no pager was given, so a fragment made with the no-argument
        // constructor never touches a pager.
        if (viewPager != null) {
            viewPager.setObjectForPosition(v,status);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        // Every id bound below must exist in this layout as a TextView, because the binding uses
        // required lookups that throw otherwise.
        return R.layout.fragment_customer_d;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {

    }
    @Override
    public BaseFragmentPresenter initPresenter() {
        // No presenter: the fragment loads nothing itself and gets its content only through
        // setData.
        return null;
    }
    @BindView(R.id.textview_customer_code)
    TextView textviewCustomerCode;
    @BindView(R.id.textview_customer_sex)
    TextView textviewCustomerSex;
    @BindView(R.id.textview_customer_source)
    TextView textviewCustomerSource;
    @BindView(R.id.textview_customer_status)
    TextView textviewCustomerStatus;
    @BindView(R.id.textview_customer_gh)
    TextView textviewCustomerGh;
    @BindView(R.id.textview_customer_pt)
    TextView textviewCustomerPt;
    @BindView(R.id.textview_customer_phone)
    TextView textviewCustomerPhone;
    @BindView(R.id.textview_customer_phone1)
    TextView textviewCustomerPhone1;
    @BindView(R.id.textview_customer_height)
    TextView textviewCustomerHeight;
    @BindView(R.id.textview_customer_weight)
    TextView textviewCustomerWeight;
    @BindView(R.id.textview_customer_school)
    TextView textviewCustomerSchool;
    @BindView(R.id.textview_customer_cstime)
    TextView textviewCustomerCstime;
    @BindView(R.id.textview_customer_address)
    TextView textviewCustomerAddress;
    @BindView(R.id.textview_customer_speciality)
    TextView textviewCustomerSpeciality;
    @BindView(R.id.textview_customer_marks)
    TextView textviewCustomerMarks;

    /**
     * A null detail leaves every TextView unchanged; a non-null one overwrites each field. The
     * views must be bound first, otherwise the TextView fields are null.
     */
    public void setData(CustomerDetail json) {
        if (json!=null){
            textviewCustomerCode.setText(json.getCode());
            textviewCustomerAddress.setText(json.getAddress());
            textviewCustomerCstime.setText(HhUtil.longToDate(json.getBirthday(),""));
            textviewCustomerGh.setText(json.getHighSeasName());
            // A height string of "0" shows as blank, so "0" gives "" and "170" gives "170"; the
            // same rule applies to weight below.
            textviewCustomerHeight.setText(json.getHeight().equals("0")?"":""+json.getHeight());
            textviewCustomerMarks.setText(json.getRemarks());
            textviewCustomerPhone.setText( json.getPhone());
            textviewCustomerPhone1.setText(json.getAccompanyUserPhone());
            textviewCustomerPt.setText(json.getAccompanyUser());
            textviewCustomerSchool.setText(json.getSchool());
            // Sex code 1 shows 男, and every other value, including 0, shows 女.
            textviewCustomerSex.setText(json.getSex() == 1 ? "男" : "女");
            textviewCustomerSource.setText(json.getCustomerSourceName());
            textviewCustomerWeight.setText(json.getWeight().equals("0")?"":""+json.getWeight());
            textviewCustomerStatus.setText(json.getStatusName());
            // Talent names are joined with commas, e.g. [A, B, C] gives "A,B,C"; while s is still
            // empty the next name replaces it instead of being appended, so ["", B] gives "B". A
            // null or empty list leaves the speciality text as it was.
            String s="";
            if (json.getTalentList()!=null&&json.getTalentList().size()>0){
                for (int i =0;i<json.getTalentList().size();i++){
                    if (s.equals("")){
                        s=json.getTalentList().get(i).getName();
                    }else{
                        s+=","+json.getTalentList().get(i).getName();
                    }
                }
                textviewCustomerSpeciality.setText(s);
            }
        }
    }
}
