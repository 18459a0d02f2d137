/*
 * Wraps another BaseListAdapter and places its items between header and footer views. With H
 * headers and N inner items, positions 0 to H-1 are headers, the next N go to the inner adapter
 * shifted down by H, and the rest are footers. Header and footer views are stored in sparse arrays
 * keyed by view type. getItemViewType reports that key, and onCreateViewHolder looks it up to
 * reuse the stored view, passing any other type to the inner adapter. For example, with 2 headers
 * and 5 inner items, position 3 binds inner item 1 and position 7 is footer 0.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;

/**
 * <p>
 * 包裹adapter, 在原有基础上增加列表的头和尾
 */

public class HeaderFooterAdapter<T> extends BaseListAdapter {

    public BaseListAdapter innerAdapter;
    public SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    public SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    public HeaderFooterAdapter(BaseListAdapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }
    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }
    @Override
    public int getItemViewType(int position) {

        if (isHeaderPosition(position)) {
            // Header keys are 10000 plus the insertion index, so keyAt(position) is the type of
            // the header at that position.
            return headerViews.keyAt(position);
        }
        if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (isHeaderPosition(position)) {
            // Header and footer views are shown as they were added and get no binding.
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(viewHolder, position - getHeaderCount());
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        if (headerViews.get(position) != null) {
            return ViewHolder.of(headerViews.get(position));
        } else if (footerViews.get(position) != null) {
            return ViewHolder.of(footerViews.get(position));
        }
        return innerAdapter.onCreateViewHolder(viewGroup, position);
    }

    /**
     * 头部view数量
     */
    public int getHeaderCount() {
        return headerViews.size();
    }

    /**
     * 添加头部view，类型从10000开始
     */
    public void addHeaderView(View view) {
        // Keys are taken from the current size, so the first header is 10000, the next 10001 and
        // so on.
        headerViews.put(headerViews.size() + 10000, view);
    }

    /**
     * 尾部view数量
     */
    public int getFooterCount() {
        return footerViews.size();
    }
    /**
     * 是否是尾部view
     */
    public final boolean isFooterPosition(int position) {
        // Returns true for every position after the inner items, including positions past
        // getItemCount.
        return position >= getHeaderCount() + getInnerItemCount();
    }
    /**
     * 原有内容数量
     */
    public final int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    /**
     * 是否是头部view
     */
    public final boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }
}
