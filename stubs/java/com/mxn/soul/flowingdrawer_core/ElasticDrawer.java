/*
 * Stand-in for the FlowingDrawer library's ElasticDrawer, which no registry serves. It holds the
 * content (first child) and a menu (second child) laid over it: openMenu() shows the menu,
 * closeMenu() or a tap beside it hides it, in TOUCH_MODE_BEZEL a swipe from the left edge opens it,
 * and the listener hears each change.
 */
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ElasticDrawer extends FrameLayout {
    public static final int TOUCH_MODE_BEZEL = 1;
    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPEN = 8;

    public interface OnDrawerStateChangeListener {
        void onDrawerStateChange(int oldState, int newState);

        void onDrawerSlide(float openRatio, int offsetPixels);
    }

    private final int touchSlop;
    private int touchMode;
    private int state = STATE_CLOSED;
    private OnDrawerStateChangeListener listener;
    private float downX;

    public ElasticDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menu().setVisibility(GONE);
    }

    private View menu() {
        return getChildAt(1);
    }

    public void setTouchMode(int touchMode) {
        this.touchMode = touchMode;
    }

    public void setOnDrawerStateChangeListener(OnDrawerStateChangeListener listener) {
        this.listener = listener;
    }

    public void openMenu() {
        moveTo(STATE_OPEN, 1f);
    }

    public void closeMenu() {
        moveTo(STATE_CLOSED, 0f);
    }

    /**
     * The menu appears or vanishes at once, and the listener hears one slide at the end ratio,
     * unlike the library, which animates the elastic menu and reports slides along the way.
     */
    private void moveTo(int newState, float openRatio) {
        menu().setVisibility(newState == STATE_OPEN ? VISIBLE : GONE);
        int oldState = state;
        state = newState;
        if (listener != null) {
            listener.onDrawerSlide(openRatio, (int) (openRatio * menu().getWidth()));
            if (oldState != newState) {
                listener.onDrawerStateChange(oldState, newState);
            }
        }
    }

    private boolean opensByBezel(MotionEvent event) {
        return state == STATE_CLOSED && touchMode == TOUCH_MODE_BEZEL && downX < 2 * touchSlop
                && event.getX() - downX > touchSlop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return state == STATE_OPEN && downX > menu().getWidth();
        }
        return opensByBezel(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state == STATE_OPEN && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            closeMenu();
        } else if (opensByBezel(event)) {
            openMenu();
        }
        return true;
    }
}
