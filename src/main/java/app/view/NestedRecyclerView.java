/*
 * A RecyclerView that stops an outer view's parent from intercepting touches while a gesture on it
 * lasts.
 */
package app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView inside a scrolling parent: while a finger is on it, the nested parent does not take
 * the touch away.
 */
public class NestedRecyclerView extends RecyclerView {
    public View nestedParent;

    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedParent(View nestedParent) {
        this.nestedParent = nestedParent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With no nested parent set, or with one that is detached, it acts as a plain
        // RecyclerView.
        if (nestedParent != null && nestedParent.getParent() != null) {
            ViewParent parent = nestedParent.getParent();
            int action = event.getActionMasked();
            // Every event except UP and CANCEL asks to block interception; those two release it,
            // so the outer container can intercept the next gesture.
            parent.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }
}
