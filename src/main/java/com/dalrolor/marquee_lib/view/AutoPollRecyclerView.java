/*
 * Makes a RecyclerView scroll itself by posting a Runnable that scrolls 2 px on each axis and
 * re-posts itself every 12 ms for as long as the view is running. start and stop set the running
 * flag and add or remove that post, while started records that auto-scroll was begun at all. A
 * finger down pauses the loop, and lifting or cancelling the touch resumes it. The task holds the
 * view only through a weak reference.
 */
package com.dalrolor.marquee_lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    /**
     * One shared task instance, so removeCallbacks in stop can find and drop the queued post.
     */
    public AutoPollTask pollTask = new AutoPollTask(this);
    // 是否在进行中
    public boolean running;
    // 是否已启动过自动滚动
    public boolean started;

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Removing any queued post first keeps a single loop; two start calls without it would
        // queue two self-reposting tasks and scroll 4 px per 12 ms.
        if (running)
            stop();
        running = true;
        started = true;
        postDelayed(pollTask, 12);
    }

    public void stop() {
        running = false;
        removeCallbacks(pollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                // Resumes only a view that was auto-scrolling before, so touching one never
                // started leaves it still.
                if (started)
                    start();
                break;
        }
        // The event still reaches RecyclerView, so manual dragging works while the loop is paused.
        return super.onTouchEvent(event);
    }

    public static class AutoPollTask implements Runnable {
        public final WeakReference<AutoPollRecyclerView> reference;

        public AutoPollTask(AutoPollRecyclerView reference) {
            this.reference = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            try {
                AutoPollRecyclerView recyclerView = reference.get();
                // The loop ends once the view is collected or stop has cleared running, even if
                // this run was already dequeued.
                if (null != recyclerView && recyclerView.running && recyclerView.started) {
                    recyclerView.scrollBy(2, 2);
                    recyclerView.postDelayed(recyclerView.pollTask, 12);
                }
            } catch (IllegalStateException e) {
                // No repost happens after the exception, so auto-scroll stays stopped until start
                // is called again.
                Log.i("IllegalStateException", " IllegalStateException " + e);
            }
        }
    }
}
