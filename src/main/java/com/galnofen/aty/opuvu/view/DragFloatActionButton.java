/*
 * Provides a button the user can drag around inside its parent; after a drag it glides to the
 * nearer side edge and, two seconds later, slides half off that edge. onTouchEvent stores the
 * parent size and the raw pointer position on down. On each move it shifts the view by the pointer
 * delta, clamped to the parent bounds. On release it picks a side, animates there, and posts a
 * delayed message that mHandler handles on the main looper. isDrag, lastX/lastY and the parent
 * size carry state between the events of one gesture.
 */
package com.galnofen.aty.opuvu.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import app.strings.StringDecryptor;

import app.util.Logger;
import app.util.ThreadHelper;

@SuppressLint("AppCompatCustomView")
public class DragFloatActionButton extends Button {

    /**
     * Parent size captured on ACTION_DOWN; a zero or negative value makes moves be ignored.
     */
    private int parentWidth;
    private int parentHeight;
    /**
     * Raw screen position of the previous event, used to compute each move's delta.
     */
    private int lastX;
    private int lastY;
    /**
     * Set by moves with a nonzero delta; decides whether ACTION_UP snaps to an edge.
     */
    private boolean isDrag;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * True only when no drag happened and the button sits flush at x 0 or at parentWidth - width;
     * for parentWidth 1080 and width 120, x 960 gives true and x 500 gives false.
     */
    private boolean isNotDrag() {

        Logger.logErrorWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")+isDrag+StringDecryptor.decrypt("")+getX()+StringDecryptor.decrypt("")+ parentWidth +StringDecryptor.decrypt("")+getWidth());

        if (isDrag || (getX() != 0 && getX() != parentWidth - getWidth())) {
            return false;
        }else {
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // Masking drops the pointer index so multi-pointer variants map onto the base actions.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDrag = false;
                // Stops a scrolling ancestor from taking over the move events mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (parentHeight <= 0 || parentWidth == 0) {
                    isDrag = false;
                    break;
                }
                isDrag = true;
                int dx = rawX - lastX;
                int dy = rawY - lastY;

                // Integer deltas make any real movement give at least 1, so only an event at the
                // same position is skipped.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance == 0) {
                    isDrag = false;
                    break;
                }
                float x = getX() + dx;
                float y = getY() + dy;
                Logger.logErrorWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + dx + StringDecryptor.decrypt("") + dy);
                // Clamping example: parentWidth 1080, width 120, x 1000 becomes 960; a negative y
                // becomes 0.
                if(x<0){
                    x = 0;
                }else if(x>parentWidth-getWidth()){
                    x = parentWidth-getWidth();
                }
                if (y < 0) {
                    y = 0;
                }else if((y+getHeight()) > parentHeight){
                    y = parentHeight-getHeight();
                }

                setX(x);
                setY(y);

                // Updated only after a real move, so the next delta is measured from this event.
                lastX = rawX;
                lastY = rawY;

                break;
            case MotionEvent.ACTION_UP:
                // Taps skip the snap and leave click handling to super.onTouchEvent.
                if (isDrag) {
                    setPressed(false);
                    Runnable runnable;
                    // Side is chosen by raw screen X against half the parent width; with a 1080 px
                    // parent, releasing at 600 snaps right.
                    if (rawX >= (parentWidth / 2)) {
                        // Offset from current x to the right edge: x 700, width 120, parent 1080
                        // moves by 260 to end at 960.
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(200).xBy(parentWidth - getWidth() - getX()).start();
                        Logger.logErrorWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + getX() + StringDecryptor.decrypt("") + getWidth());
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mHandler.sendEmptyMessage(0);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                    } else {
                        // Animates the named property from the current x down to 0 over 200 ms.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this,StringDecryptor.decrypt(""),getX(),0);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(200);
                        animator.start();
                        Logger.logErrorWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + getX() + StringDecryptor.decrypt("") + getWidth());
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mHandler.sendEmptyMessage(1);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                    }
                    // The runnable only posts a message after 2000 ms; mHandler then runs the
                    // animation on the main thread, where view calls belong.
                    ThreadHelper.runOnBackgroundDelayed(runnable, 2000L);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    // 0: slide half of the button past the right edge; 1: slide half of it past the left edge
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The offset is computed from the current x, so the button always ends at
                    // parentWidth - width/2; for 1080 and 120 that is 1020, with 60 px past the
                    // right edge.
                    animate().setInterpolator(new DecelerateInterpolator()).setDuration(200).xBy((float) (parentWidth-getWidth() - getX() + getWidth() * 0.5)).start();
                    break;
                case 1:
                    // Moves left by half the width, e.g. 0 to -60; the guard skips the move once x
                    // is already negative, so a repeated message does not push it further.
                    if(getX()>=0) {
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(200).xBy(-(float) (getWidth() * 0.5)).start();
                    }
                    break;
            }
        }
    };
}
