package com.dalrolor.marquee_lib.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LooperLayoutManager extends RecyclerView.LayoutManager {

    /**
     * 是否循环
     */
    public boolean mLooping = true;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    //是否可以横向滑动
    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    //是否可以纵向滑动
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items the old children are recycled and nothing is laid out.
        if (getItemCount() <= 0) { removeAndRecycleAllViews(recycler); return; }
        // 跳过preLayout，preLayout主要用于支持动画
        if (state.isPreLayout()) {
            return;
        }
        // All current children are scrapped so the row can be rebuilt from x = 0.
        detachAndScrapAttachedViews(recycler);

        int offsetX = 0;
        //初始化时从adapter中取View依次横向填充
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            layoutDecorated(view, offsetX, 0, offsetX + width, height);
            offsetX += width;

            //超出可见宽度后停止填充
            if (offsetX > getWidth()) {
                break;
            }
        }
    }

    //这个方法用来填充水平滑动时新露出的View
    public final int fillHorizontal(int dx, RecyclerView.Recycler recycler,RecyclerView.State state){
        // Positive dx moves content left, exposing space on the right. At most one view is added
        // per call.
        if (dx > 0){
            //左滑，需要填充尾部view
            View lastView = getChildAt(getChildCount() - 1);
            if (lastView == null) return 0;
            int currentLastPos = getPosition(lastView);
            // The gap is judged where the last view will be after the shift by dx.
            if (lastView.getRight() - dx < getWidth()){
                View scrap;
                // At the last item, looping wraps to position 0; otherwise dx is cut to what is left
                // of the last view past the edge, so the scroll stops at the end.
                if (currentLastPos == getItemCount() - 1) {
                    if (mLooping) {
                        scrap = recycler.getViewForPosition(0);
                    } else {
                        scrap = null;
                        dx = Math.max(0, lastView.getRight() - getWidth());
                    }
                } else {
                    scrap = recycler.getViewForPosition(currentLastPos +1 );
                }
                // Reached only in the non-looping case, where dx is already cut to the end.
                if (scrap == null) return dx;
                addView(scrap);
                measureChildWithMargins(scrap,0,0);
                int rightBorder = lastView.getRight();
                int width = getDecoratedMeasuredWidth(scrap);
                int height = getDecoratedMeasuredHeight(scrap);
                layoutDecorated(scrap, rightBorder, 0, rightBorder + width, height);
                dx = Math.max(0, Math.min(dx, rightBorder + width - getWidth()));
            }

        } else {
            //右滑，需要填充头部view
            View firstView = getChildAt(0);
            if (firstView == null) return 0;
            int firstViewPos = getPosition(firstView);
            // A left edge at or past 0 after the shift by dx means a gap at the start.
            if (firstView.getLeft() - dx >= 0) {
                View scrap;
                if (firstViewPos == 0) {
                    if (mLooping) {
                        scrap = recycler.getViewForPosition(getItemCount() - 1);
                    } else {
                        scrap = null;
                        dx = 0;
                    }
                } else {
                    scrap = recycler.getViewForPosition(firstViewPos - 1);
                }
                // Non-looping at position 0, so it moves no further than the start.
                if (scrap == null) return Math.min(0, firstView.getLeft());
                addView(scrap, 0);
                measureChildWithMargins(scrap, 0, 0);
                int width = getDecoratedMeasuredWidth(scrap);
                int height = getDecoratedMeasuredHeight(scrap);
                layoutDecorated(scrap, firstView.getLeft() - width, 0, firstView.getLeft(), height);
                dx = Math.min(0, Math.max(dx, firstView.getLeft() - width));
            }
        }
        // dx is cut to the views laid out, so no gap opens past either edge.
        return dx;
    }

    /**
     * Only views fully past the edge the content moves away from are recycled: left of 0 for dx >
     * 0, right of the width otherwise.
     */
    public final void recycleOffscreenViews(int dx,RecyclerView.Recycler recycler,RecyclerView.State state){
        for (int i = getChildCount() - 1; i >= 0; i--){
            View child = getChildAt(i);
            if (null == child) continue;
            if (dx > 0) {
                if (child.getRight() < 0) {
                    removeAndRecycleView(child, recycler);
                }
            } else {
                if (child.getLeft() > getWidth()) {
                    removeAndRecycleView(child, recycler);
                }
            }
        }
    }

    /**
     * 设置是否需要循环,默认循环
     */
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    @Override
    public int scrollHorizontallyBy(int dx,RecyclerView.Recycler recycler,RecyclerView.State state){
        //real是实际要移动的距离。需要考虑到极限情况
        int realOffset = fillHorizontal(dx, recycler, state);
        // Zero means the end was reached, so nothing is shifted or recycled.
        if (realOffset == 0) return 0;
        // Children move opposite to dx: dx = 2 shifts every child 2 px left.
        offsetChildrenHorizontal(realOffset * -1);
        // Recycling runs after the shift so it sees the new child positions.
        recycleOffscreenViews(dx, recycler, state);
        return realOffset;
    }
}
