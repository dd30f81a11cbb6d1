package com.example.lsxwork.ui.fragment;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseDFragmentF;
import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.bean.SpDetail;
import com.example.lsxwork.ui.workt.approval.BaoXiaoAddActivity;

import java.text.DecimalFormat;

/**
 * One expense line of a reimbursement form. The view-only constructor is for a saved entry, and
 * the editable one is for a new entry that feeds the shared total.
 */
@SuppressLint("ValidFragment")
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class PriceFragment extends BaseDFragmentF implements View.OnClickListener {

    @BindView(R.id.textview_reserve)
    TextView textviewReserve;
    @BindView(R.id.textview_reserve_price)
    EditText textviewReservePrice;
    @BindView(R.id.textview_reserve_detail)
    EditText textviewReserveDetail;
    @BindView(R.id.delete)
    TextView delete;

    boolean isFlag = false;
    TextView editTextTime;
    BaseActivity activity;

    /**
     * Editable entry: editText shows the running total and activity holds itemPriceList, which
     * delete updates.
     */
    public PriceFragment(TextView editText, BaseActivity activity) {
        editTextTime = editText;
        this.activity = activity;
        isFlag = false;
    }

    SpDetail.ReportForDeletionBean.ExplainsListBean explainsListBean;

    /**
     * Read-only entry filled from beans; no total or activity is kept, so delete is hidden.
     */
    public PriceFragment(SpDetail.ReportForDeletionBean.ExplainsListBean beans) {
        explainsListBean = beans;
        isFlag = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_price;
    }

    public AddSP.ReportForDeletionBean.ExplainsListBean getData() {
        AddSP.ReportForDeletionBean.ExplainsListBean good = new AddSP.ReportForDeletionBean.ExplainsListBean();
        good.setAmount(textviewReservePrice.getText().toString() + "");
        good.setExplain(textviewReserveDetail.getText().toString() + "");
        return good;
    }

    /**
     * Formats to two decimals, so "12.5" gives "12.50". Values below one lose the leading zero, so
     * "0.5" gives ".50". Non-numeric input throws NumberFormatException.
     */
    String doubleS(String str) {
        DecimalFormat df = new DecimalFormat("#.00");
        String str1 = df.format(Double.parseDouble(str));
        return str1;
    }

    /**
     * Returns 1 for an empty amount, 2 for an empty explanation and 0 when both are filled. The
     * amount is checked first.
     */
    public int getStatus() {
        if (textviewReservePrice.getText().toString().trim().equals("")) {
            return 1;
        } else if (textviewReserveDetail.getText().toString().trim().equals("")) {
            return 2;
        } else
            return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (isFlag) {
            delete.setVisibility(View.GONE);
            textviewReservePrice.setText(doubleS(explainsListBean.getAmount()));
            textviewReserveDetail.setText(explainsListBean.getExplain());
            textviewReservePrice.setEnabled(false);
            textviewReserveDetail.setEnabled(false);
        } else {
            // Keep the running total in sync: take the amount out while it is edited, add it back when editing ends
            textviewReservePrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // The amount is subtracted on gaining focus and added back on losing it, so
                    // each edit counts once in the total. Non-numeric text counts as zero here.
                    if (!b) {
                        if (!textviewReservePrice.getText().toString().equals("")) {
                            BaoXiaoAddActivity.totalPrice += parseAmount(textviewReservePrice.getText().toString());
                            editTextTime.setText("" + String.format("%.2f", BaoXiaoAddActivity.totalPrice));
                        }
                    } else {
                        if (!textviewReservePrice.getText().toString().equals("")) {
                            BaoXiaoAddActivity.totalPrice -= parseAmount(textviewReservePrice.getText().toString());
                        }
                    }
                }
            });
            delete.setOnClickListener(this);

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void loadData() {

    }

    /**
     * The amount the running total leaves out while the field is being edited: it was taken out
     * when the field gained the focus and comes back only when the field loses it.
     */
    public double amountInEdit() {
        return textviewReservePrice.hasFocus() ? parseAmount(textviewReservePrice.getText().toString()) : 0;
    }

    private double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // The amount is taken out of the total first. Text still being edited was already
                // subtracted on focus, so it is subtracted twice here; the focus loss when the field
                // is removed adds it back once.
                if (!textviewReservePrice.getText().toString().equals("")) {
                    BaoXiaoAddActivity.totalPrice -= parseAmount(textviewReservePrice.getText().toString());
                    editTextTime.setText("" + String.format("%.2f", BaoXiaoAddActivity.totalPrice));
                }
                // Uses the platform fragment manager, so this fragment must have been added
                // through getFragmentManager, not the support one.
                android.app.FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                fragmentTransaction.remove(PriceFragment.this);
                fragmentTransaction.commit();
                // Also drop it from the activity's list, or the form would still collect this
                // removed entry.
                activity.itemPriceList.remove(PriceFragment.this);
                break;
        }
    }
}
