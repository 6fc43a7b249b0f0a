// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout, not served by Maven Central): only what the app
// calls. A row whose last child (the main view) slides sideways to reveal the first child (the secondary view, e.g.
// a delete button) behind it: dragged by the finger unless the drag is locked, opened or closed in code.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    /** Told when the row opens or closes, so that a ViewBinderHelper keeps the state of each row. */
    interface DragStateListener {
        void onOpenedChanged(SwipeRevealLayout layout, boolean opened);
    }

    private final int touchSlop;
    private boolean lockDrag;
    private boolean opened;
    private boolean dragging;
    private float downX;
    private float startOffset;
    private DragStateListener dragStateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View secondaryView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    /** How far the main view slides to show the whole secondary view. */
    private float revealWidth() {
        View secondary = secondaryView();
        return secondary == null ? 0f : secondary.getWidth();
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    private void moveTo(boolean open, boolean animation) {
        View main = mainView();
        if (main != null) {
            float target = open ? -revealWidth() : 0f;
            if (animation) {
                main.animate().translationX(target).start();
            } else {
                main.animate().cancel();
                main.setTranslationX(target);
            }
        }
        if (opened != open) {
            opened = open;
            if (dragStateListener != null) {
                dragStateListener.onOpenedChanged(this, open);
            }
        }
    }

    void setDragStateListener(DragStateListener listener) {
        dragStateListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (lockDrag || mainView() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startOffset = mainView().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.abs(event.getX() - downX) > touchSlop;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag || mainView() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startOffset = mainView().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float offset = Math.max(-revealWidth(), Math.min(0f, startOffset + event.getX() - downX));
                mainView().setTranslationX(offset);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half of the secondary view the row opens, else it closes again.
                moveTo(-mainView().getTranslationX() > revealWidth() / 2f, true);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
