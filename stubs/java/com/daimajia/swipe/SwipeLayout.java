/*
 * Stand-in for com.daimajia.swipe.SwipeLayout, which no registry serves. The last child is the
 * surface and the one before it the bottom view: a swipe to the left slides the surface aside to
 * show the bottom view, a swipe to the right or close() puts it back.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    public enum ShowMode { LayDown }

    private final int touchSlop;
    private float downX;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** LayDown, the one mode here: the bottom view lies still under the surface. */
    public void setShowMode(ShowMode showMode) {
    }

    public void close() {
        surface().setTranslationX(0);
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - downX;
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        if (dx < -touchSlop) {
            surface().setTranslationX(-getChildAt(getChildCount() - 2).getWidth());
        } else if (dx > touchSlop) {
            close();
        }
        return true;
    }
}
