/*
 * Maps RecyclerView adapter positions onto a data list, with an optional header view taking
 * adapter position 0. getItemCount, getItemViewType and onBindViewHolder all shift by one while
 * mHeaderView is set, so subclasses only ever see indexes into mDatas through onCreate and onBind.
 * A click listener for each row is attached at bind time from mListener.
 */
package com.example.lsxwork.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with an optional header view as its first item. Subclasses create and bind
 * the rows; positions given to them and to the item click listener are data positions (header not
 * counted).
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;

    /**
     * Owned by the adapter: addDatas copies the caller's rows into it, so later edits to the
     * caller's list are not shown until addDatas runs again.
     */
    protected List<T> mDatas = new ArrayList<>();

    private View mHeaderView;

    private OnItemClickListener<T> mListener;

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    /**
     * Every data row moves down one place afterwards; data row 0 goes from adapter position 0 to
     * 1.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * Shows the given rows in place of the current ones (callers pass the whole, re-sorted list
     * again after a reload or an avatar change).
     */
    public void addDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps mHeaderView itself, which works because there is only ever one
        // header item.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        return onCreate(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Example: with a header, adapter position 3 is data index 2; without one it is index 3.
        final int pos = mHeaderView == null ? position : position - 1;
        final T data = mDatas.get(pos);
        onBind((VH) viewHolder, pos, data);
        // The listener is read at bind time, so one set after rows were bound only reaches rows
        // bound later. pos and data are captured per bind and refreshed when the row is bound
        // again.
        if (mListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(pos, data);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 rows plus a header gives 6 items.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(VH viewHolder, int realPosition, T data);

    private static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }
}
