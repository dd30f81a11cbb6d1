/*
 * Binds contact rows, already lettered and sorted by the caller, into a list with letter group
 * tags and optional checkboxes. Rows arrive through addDatas, which pre-checks any row whose id
 * appears in the preselected list, and then the base class stores them. onBind shows a letter tag
 * only on the first row of each letter group, which it finds through getSectionForPosition and
 * getPositionForSection. Checkbox changes write the checked state back onto the row and keep
 * stringList in step, and getList returns that live selection.
 */
package com.example.lsxwork.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.bean.SortModel;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends BaseRecyclerAdapter<SortModel.RowsBean, SortAdapter.SortHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    List<SortModel.RowsBean> stringList;
    /**
     * Controls checkbox visibility; it stays false unless a constructor taking isShowCheckbox sets
     * it.
     */
    boolean isShow;
    /**
     * Rows that should start checked. Only the four-argument constructor sets this, and addDatas
     * skips the marking while it is null or empty.
     */
    List<SortModel.RowsBean> returnList;



    /**
     * The constructors keep only the context and inflater and start an empty selection; rows reach
     * the adapter through addDatas.
     */
    public SortAdapter(Context context, List<SortModel.RowsBean> datas) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        stringList =new ArrayList<>();
    }
    public SortAdapter(Context context, List<SortModel.RowsBean> datas, boolean isShowCheckbox) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        isShow = isShowCheckbox;
        stringList =new ArrayList<>();
    }
    /**
     * Seeds the selection with a copy of rowsBeanList, while returnList keeps the caller's list
     * itself so addDatas can match ids against it.
     */
    public SortAdapter(Context context, List<SortModel.RowsBean> datas, boolean isShowCheckbox, List<SortModel.RowsBean> rowsBeanList) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        isShow = isShowCheckbox;
        stringList =new ArrayList<>();
        stringList.addAll(rowsBeanList);
        returnList = rowsBeanList;
    }

    @Override
    public void addDatas(List<SortModel.RowsBean> datas) {
      // Compares every incoming row with every preselected row and marks each id match as shown
      // before the base class stores the rows; onBind later checks the box from isShow.
      if (null != datas && returnList != null && returnList.size()>0){
          for (int i = 0 ; i < datas.size() ; i++){
              for(int j = 0 ;j <returnList.size(); j++){
                  if (datas.get(i).getId().equals(returnList.get(j).getId())){
                      datas.get(i).setShow(true);
                  }
              }
          }

      }
        super.addDatas(datas);
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_sort, parent, false);
        return new SortHolder(view);
    }


    @Override
    public void onBind(SortHolder viewHolder, int RealPosition, SortModel.RowsBean data) {
        // Example: for letters A, A, B, position 1 gets section 65, but the first A is at 0, so
        // its tag is hidden; position 2 is the first B and shows "B".
        int section = getSectionForPosition(RealPosition);
        if (RealPosition == getPositionForSection(section)) {
            viewHolder.tvTag.setVisibility(View.VISIBLE);
            viewHolder.tvTag.setText(data.getLetters());
        } else {
            viewHolder.tvTag.setVisibility(View.GONE);
        }

        viewHolder.tvName.setText(data.getUserName().toString());
        viewHolder.phone.setText(data.getLoginName());
        // Removes the old listener before setChecked, so restoring a recycled row's state does not
        // fire it and change stringList or the previous row's data.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        Glide.with(mContext).load(data.getAvatar()).apply(BaseApplication.getInstance().getRequestOptions()).into(viewHolder.img_icon);
        if (isShow){
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            if (stringList != null && data.isShow() ){
                viewHolder.checkBox.setChecked(true);
            }else {
                viewHolder.checkBox.setChecked(false);

            }

        }
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking appends the row without looking for an existing entry; unchecking
                // removes every entry with the same id.
                if (b){
                    data.setShow(true);
                    stringList.add(data);
                }else{
                    for(int i =0 ; i< stringList.size();i++){
                        if (stringList.get(i).getId().equals(data.getId())){
                            stringList.remove(stringList.get(i));
                            // Steps back after a removal so the element shifted into slot i is
                            // also tested. For ids [A, A, B], unchecking A removes both A entries
                            // and keeps B.
                            i = i -1;
                        }

                    }

                    data.setShow(false);
                }

            }
        });

    }



    class SortHolder extends RecyclerView.ViewHolder {

        ImageView img_icon;
        TextView tvTag,tvName,phone;
        CheckBox checkBox;
        public SortHolder(View view) {
            super(view);
            img_icon = (ImageView) view.findViewById(R.id.img_icon);
            tvTag = (TextView) view.findViewById(R.id.tag);
            tvName = (TextView) view.findViewById(R.id.name);
            phone = (TextView) view.findViewById(R.id.phone);
            checkBox =  (CheckBox) view.findViewById(R.id.checkbox);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        TextView tvTag,tvName,phone;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Returns the live selection list itself, so callers see later checkbox changes.
     */
    public List<SortModel.RowsBean> getList(){

        return stringList;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 获取指定位置数据的首字母的char值
     * @param position
     * @return
     */
    public int getSectionForPosition(int position) {
        // Returns the char code of the row's first letter, for example 90 for "Z", or 0 when there
        // are no rows.
        return mDatas.size() > 0 ? (int)mDatas.get(position).getLetters().charAt(0) : 0;
    }

    /**
     * 获取首字母第一次出现在list中的位置
     * @param i
     * @return
     */
    public int getPositionForSection(int i) {

        if (mDatas.size() > 0) {

            // Scans from the top, upper-casing each first letter and comparing its code with i. It
            // returns the first matching index, or -1 when none matches, and the scan stops before
            // index getItemCount() - 1.
            for (int j = 0; j < this.getItemCount() - 1; j++) {
                String sortStr = mDatas.get(j).getLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == i) {
                    return j;
                }
            }
        }

        return -1;
    }
}
