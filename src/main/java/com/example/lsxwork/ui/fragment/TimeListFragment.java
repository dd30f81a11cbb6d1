/*
 * Shows one day of an overtime form: a date label and an hours field. The row works in one of two
 * modes, chosen by its constructor. In edit mode the row updates OverTimeAddActivity.totalTime, a
 * static total shared by every row, and writes that total into editTextTime. In read-only mode it
 * shows an existing OvertimeListBean and disables the field. getTime reports the hours last
 * accepted on losing focus, or "0".
 */
package com.example.lsxwork.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseDFragmentF;
import com.example.lsxwork.bean.SpDetail;
import com.example.lsxwork.ui.workt.approval.OverTimeAddActivity;
import com.example.lsxwork.util.HhUtil;

import org.joda.time.LocalDate;

@SuppressLint("ValidFragment")
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TimeListFragment extends BaseDFragmentF {


    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.hour)
    EditText hour;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_list;
    }

    /**
     * Set only by the edit-mode constructor; the focus listener writes the shared total here as
     * text.
     */
    EditText editTextTime;

    public TimeListFragment(EditText editTextTime) {
        this.editTextTime = editTextTime;
    }

    SpDetail.OvertimeBean.OvertimeListBean overtimeListBean;

    /**
     * Read-only constructor. editTextTime stays null here, and updateRight disables the hours
     * field.
     */
    public TimeListFragment(SpDetail.OvertimeBean.OvertimeListBean overtimeListBean) {
        this.overtimeListBean = overtimeListBean;
    }

    LocalDate localDate;

    String title;

    /**
     * Returns the hours accepted the last time the field lost focus, as text, or "0" if nothing
     * valid has been entered yet.
     */
    public String getTime() {
        return (title != null && !title.equals("")) ? title : "0";
    }


    @Override
    protected void init(Bundle savedInstanceState) {

        localDate = (LocalDate) getArguments().getSerializable("localDate");
        // Joda's LocalDate prints as yyyy-MM-dd. In read-only mode updateRight later overwrites
        // this text with the stored overtime date.
        time.setText(localDate.toString());

        // Gaining focus takes the current hours out of the total; losing focus adds the edited value back
        hour.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hadFocus) {
                // Example: the total is 10 and this row holds 3. Gaining focus lowers the total to
                // 7. Typing 5 and leaving the field raises it to 12 and shows "12.0", because a
                // double joined with "" keeps its decimal part.
                if (hadFocus == false) {
                    if (!hour.getText().toString().equals("") && Double.parseDouble(hour.getText().toString()) < 24) {
                        title = hour.getText().toString();
                        OverTimeAddActivity.totalTime += Double.parseDouble(hour.getText().toString());
                        editTextTime.setText(OverTimeAddActivity.totalTime + "");
                    } else {
                        title = "0";
                        showToast("每天最多加班24小时");
                        hour.setText("0");
                        editTextTime.setText(OverTimeAddActivity.totalTime + "");
                    }
                } else {
                    // Only a value that was added on losing focus is subtracted, so entries of 24
                    // or more never shift the shared total.
                    if (!hour.getText().toString().equals("") && Double.parseDouble(hour.getText().toString()) < 24) {
                        OverTimeAddActivity.totalTime -= Double.parseDouble(hour.getText().toString());
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void loadData() {
        updateRight();
    }


    void updateRight() {
        // overtimeListBean is set only by the read-only constructor, so edit-mode rows skip this
        // block.
        if (overtimeListBean != null) {
            hour.setText(overtimeListBean.getHour());
            time.setText(HhUtil.longToDate(overtimeListBean.getOvertime(), ""));
            hour.setEnabled(false);
        }
    }
}
