/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry here serves: only the members the app calls. */
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T: each row inflates layoutResId into a holder of type K
 * (the subclass's own BaseViewHolder subclass, made through its (View) constructor) and is filled
 * by {@link #convert}. Rows are, in order: the header views, the items, the footer views and, while
 * load-more is on, a load-more row; with no items and an empty view set, only the empty view shows.
 * The load-more listener is called when the load-more row comes into view.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /** Items slide up from the bottom the first time they appear. */
    public static final int SLIDEIN_BOTTOM = 3;

    private static final int HEADER_VIEW = 0x111;
    private static final int LOADING_VIEW = 0x222;
    private static final int FOOTER_VIEW = 0x333;
    private static final int EMPTY_VIEW = 0x555;

    private List<T> mData;
    private final int mLayoutResId;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;

    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mLoading;
    private boolean mLoadEnd;
    private boolean mLoadEndGone;
    private boolean mLoadFail;

    private boolean mOpenAnimation;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    /** For adapters that create their rows themselves in onCreateViewHolder. */
    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Fills holder's views from item. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** Replaces all items (null clears them) and resets the load-more state. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadEnd = false;
        mLoadFail = false;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        // Refreshes every row here; the library notifies only the inserted range.
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Refreshes every row here; the library notifies only the removed one.
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newRowLayout(header.getContext());
        }
        detach(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    /** Adds footer at index among the footers (out of range: last). */
    public void addFooterView(View footer, int index) {
        if (mFooterLayout == null) {
            mFooterLayout = newRowLayout(footer.getContext());
        }
        if (index < 0 || index > mFooterLayout.getChildCount()) {
            index = mFooterLayout.getChildCount();
        }
        detach(footer);
        mFooterLayout.addView(footer, index);
        notifyDataSetChanged();
    }

    /** Shown alone, filling the list, while there are no items. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Animates items as they first appear; the only kind is {@link #SLIDEIN_BOTTOM}. */
    public void openLoadAnimation(int animationType) {
        // Any other type turns animation off here; the library also offers alpha, scale and left
        // or right slide-ins.
        mOpenAnimation = animationType == SLIDEIN_BOTTOM;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** With the setter, Kotlin's {@code adapter.onItemClickListener = ...}. */
    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /** Turns load-more on and calls listener when the load-more row comes into view. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoading = false;
        mLoadEnd = false;
        mLoadFail = false;
        notifyDataSetChanged();
    }

    /** Shows or hides the load-more row (and with it the load-more requests). */
    public void setEnableLoadMore(boolean enable) {
        // Re-enabling keeps an end or failure state here; the library resets a newly shown
        // load-more row to its default state.
        mLoadMoreEnable = enable;
        notifyDataSetChanged();
    }

    /** The requested page has arrived; the next one may be requested. */
    public void loadMoreComplete() {
        mLoading = false;
        mLoadEnd = false;
        mLoadFail = false;
        notifyDataSetChanged();
    }

    /** There is nothing more to load; gone hides the "no more data" row. */
    public void loadMoreEnd(boolean gone) {
        mLoading = false;
        mLoadEnd = true;
        mLoadEndGone = gone;
        notifyDataSetChanged();
    }

    /** Loading failed; tapping the load-more row tries again. */
    public void loadMoreFail() {
        mLoading = false;
        mLoadFail = true;
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int getLoadMoreViewCount() {
        boolean shown = mRequestLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty()
                && !(mLoadEnd && mLoadEndGone);
        return shown ? 1 : 0;
    }

    private boolean isEmptyShown() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) {
            return EMPTY_VIEW;
        }
        int index = position - getHeaderLayoutCount();
        if (index < 0) {
            return HEADER_VIEW;
        }
        if (index < mData.size()) {
            return 0;
        }
        return index - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
                return specialViewHolder(detach(mHeaderLayout));
            case FOOTER_VIEW:
                return specialViewHolder(detach(mFooterLayout));
            case EMPTY_VIEW:
                return specialViewHolder(detach(mEmptyLayout));
            case LOADING_VIEW:
                // A fixed text row here; the library inflates a LoadMoreView layout, which
                // setLoadMoreView can replace.
                TextView loadMore = new TextView(mContext);
                int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
                loadMore.setPadding(pad, pad, pad, pad);
                loadMore.setGravity(Gravity.CENTER);
                loadMore.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return specialViewHolder(loadMore);
            default:
                return createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMore((TextView) holder.itemView);
                break;
            default:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                if (mOnItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = holder.getLayoutPosition() - getHeaderLayoutCount();
                            if (mOnItemClickListener != null && index >= 0 && index < mData.size()) {
                                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, index);
                            }
                        }
                    });
                }
        }
    }

    private void bindLoadMore(TextView view) {
        if (mLoadEnd) {
            view.setText("没有更多数据了");
            view.setOnClickListener(null);
        } else if (mLoadFail) {
            view.setText("加载失败，请点我重试");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadFail = false;
                    notifyDataSetChanged();
                }
            });
        } else {
            view.setText("正在加载中...");
            view.setOnClickListener(null);
            if (!mLoading) {
                mLoading = true;
                // Posted: the listener may change the data, which is not allowed during a bind.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRequestLoadMoreListener != null) {
                            mRequestLoadMoreListener.onLoadMoreRequested();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        // There is no full-span handling here. In a grid or staggered layout the library stretches
        // header, footer, empty and load-more rows across all spans, while here each takes one
        // cell.
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (mOpenAnimation && !isSpecialRow(holder.getItemViewType()) && position > mLastAnimatedPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "translationY", holder.itemView.getMeasuredHeight(), 0)
                    .setDuration(300)
                    .start();
            mLastAnimatedPosition = position;
        }
    }

    /**
     * Header, footer, empty and loading rows get a plain holder: the subclass's holder type looks up
     * the item layout's views, which these rows don't have, and convert never sees them.
     */
    @SuppressWarnings("unchecked")
    private K specialViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    /** Makes a holder of the subclass's holder type K for view. */
    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        try {
            // Only a (View) constructor is tried, so a non-static inner holder class falls back to
            // a plain BaseViewHolder here; the library also passes the enclosing instance to such
            // a constructor.
            Constructor<?> constructor = holderClass().getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (InvocationTargetException e) {
            // Rethrown here; the library logs a throwing holder constructor and falls back to a
            // plain BaseViewHolder.
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            return (K) new BaseViewHolder(view);
        }
    }

    /** The class given for K in the subclass's declaration, or BaseViewHolder. */
    private Class<?> holderClass() {
        for (Class<?> c = getClass(); c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        return BaseViewHolder.class;
    }

    private static boolean isSpecialRow(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW || viewType == LOADING_VIEW;
    }

    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** Takes view out of its current parent, so it can be put in a new row. */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public interface OnItemClickListener {
        /** position is the index of the item in getData(). */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
