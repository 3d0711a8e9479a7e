/*
 * Replacement for BaseRecyclerViewAdapterHelper's BaseQuickAdapter, written for this project from
 * the app's own calls (no registry serves the library). Only the members the app uses.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevia.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over the caller's own list (kept by reference, so callers change the
 * list and call notify...). Rows are, in order: the data rows (or the empty view when the list is
 * empty), the footer views, and the load-more row (only with a load-more listener and data).
 * The load-more row asks for the next page when it is bound, once per page: the request stays
 * pending until loadMoreComplete, loadMoreEnd or loadMoreFail. A failed row retries on tap.
 * <p>
 * Holders are created as BaseViewHolder, so K must be BaseViewHolder.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_DATA = 0;
    private static final int TYPE_EMPTY = 0x1001;
    private static final int TYPE_FOOTER = 0x1002;
    private static final int TYPE_LOAD_MORE = 0x1003;

    private static final int LOAD_MORE_IDLE = 0;
    private static final int LOAD_MORE_LOADING = 1;
    private static final int LOAD_MORE_FAIL = 2;
    private static final int LOAD_MORE_END = 3;

    protected Context mContext;
    /**
     * Read each time a data row is created, so a subclass may set it after the constructor.
     */
    protected int mLayoutResId;
    private final List<T> mData;

    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreRecycler;
    private int loadMoreState = LOAD_MORE_IDLE;

    private FrameLayout emptyLayout;
    private LinearLayout footerLayout;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    /**
     * Fills one data row.
     */
    protected abstract void convert(K helper, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /**
     * Turns the load-more row on. The request is posted to the RecyclerView so that the listener
     * never runs inside a layout pass.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreRecycler = recyclerView;
        loadMoreState = LOAD_MORE_IDLE;
        notifyDataSetChanged();
    }

    /**
     * The page has arrived and more may follow: the next bind of the load-more row asks again.
     */
    public void loadMoreComplete() {
        setLoadMoreState(LOAD_MORE_IDLE);
    }

    /**
     * No more pages: the row says so and asks for nothing.
     */
    public void loadMoreEnd() {
        setLoadMoreState(LOAD_MORE_END);
    }

    /**
     * The page failed: the row offers a retry on tap.
     */
    public void loadMoreFail() {
        setLoadMoreState(LOAD_MORE_FAIL);
    }

    /**
     * Shown in place of the data rows while the list is empty.
     */
    public void setEmptyView(View emptyView) {
        emptyLayout = new FrameLayout(emptyView.getContext());
        emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (footer.getLayoutParams() == null) {
            footerLayout.addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            footerLayout.addView(footer);
        }
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return footerLayout != null && footerLayout.getChildCount() > 0;
    }

    private boolean hasLoadMoreRow() {
        return loadMoreListener != null && !mData.isEmpty();
    }

    private void setLoadMoreState(int state) {
        loadMoreState = state;
        if (hasLoadMoreRow()) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        int count;
        if (mData.isEmpty()) {
            count = emptyLayout != null ? 1 : 0;
        } else {
            count = mData.size() + (hasLoadMoreRow() ? 1 : 0);
        }
        return count + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty()) {
            return emptyLayout != null && position == 0 ? TYPE_EMPTY : TYPE_FOOTER;
        }
        if (position < mData.size()) return TYPE_DATA;
        if (position == mData.size() && hasFooter()) return TYPE_FOOTER;
        return TYPE_LOAD_MORE;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        switch (viewType) {
            case TYPE_EMPTY:
                view = detach(emptyLayout);
                break;
            case TYPE_FOOTER:
                view = detach(footerLayout);
                break;
            case TYPE_LOAD_MORE:
                view = createLoadMoreView();
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
                break;
        }
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == TYPE_DATA) {
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
        } else if (viewType == TYPE_LOAD_MORE) {
            view.setOnClickListener(v -> {
                if (loadMoreState == LOAD_MORE_FAIL && loadMoreListener != null) {
                    loadMoreState = LOAD_MORE_LOADING;
                    showLoadMoreState((TextView) v);
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_DATA:
                convert(holder, mData.get(position));
                break;
            case TYPE_LOAD_MORE:
                if (loadMoreState == LOAD_MORE_IDLE && loadMoreListener != null) {
                    loadMoreState = LOAD_MORE_LOADING;
                    final RequestLoadMoreListener listener = loadMoreListener;
                    loadMoreRecycler.post(listener::onLoadMoreRequested);
                }
                showLoadMoreState((TextView) holder.itemView);
                break;
            default:
                break;
        }
    }

    /**
     * The empty and footer containers are single views; a holder made for them again (e.g. after
     * the adapter moves to another RecyclerView) takes them from their old parent.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private View createLoadMoreView() {
        TextView view = new TextView(mContext);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mContext.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(0xFF999999);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void showLoadMoreState(TextView view) {
        switch (loadMoreState) {
            case LOAD_MORE_FAIL:
                view.setText(R.string.lib_load_more_fail);
                break;
            case LOAD_MORE_END:
                view.setText(R.string.lib_load_more_end);
                break;
            default:
                view.setText(R.string.loading);
                break;
        }
    }

    public interface OnItemClickListener {
        /**
         * @param position the clicked item's index in the data list
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        /**
         * @param position the index in the data list of the row that holds the clicked view
         */
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
