/*
 * A swipe-to-reveal row built from its first two children. The first sits underneath and the
 * second on top. Touch interception takes over once a horizontal drag passes the touch slop. When
 * the finger lifts, the top child snaps either left by the bottom child's width (open) or back to
 * zero (closed). The opened flag is shared by the click handlers and the open and close methods,
 * so listener callbacks fire only on real state changes.
 */
package com.example.administrator.mythirddemo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A swipe row of two children: the first is the background (e.g. a delete button at the right
 * edge), the second the foreground drawn over it. Swiping the foreground left by the
 * background's width opens the row; swiping back or close() shuts it.
 */
public class DragView extends FrameLayout {
    private DragStateListener listener;
    private boolean opened;
    private float downX;
    private boolean dragging;
    private int touchSlop;

    public DragView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only for views inflated from XML, and it needs at least two
        // children. A DragView built in code gets no click wiring.
        getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackgroundViewClick(DragView.this, v);
                }
            }
        });
        getChildAt(1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the top child while the row is open only closes it, and the foreground
                // click reaches the listener only while the row is closed.
                if (opened) {
                    close();
                } else if (listener != null) {
                    listener.onForegroundViewClick(DragView.this, v);
                }
            }
        });
    }

    public void setOnDragStateListener(DragStateListener listener) {
        this.listener = listener;
    }

    private void open() {
        // The translation is set even when the row is already open, so the top child always snaps
        // fully into place. The listener hears only the closed-to-open change.
        getChildAt(1).setTranslationX(-getChildAt(0).getWidth());
        if (!opened) {
            opened = true;
            if (listener != null) {
                listener.onOpened(this);
            }
        }
    }

    public void close() {
        // The row is reset to zero on every call, but onClosed fires only if it was open.
        getChildAt(1).setTranslationX(0);
        if (opened) {
            opened = false;
            if (listener != null) {
                listener.onClosed(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the start point is recorded and children still receive the events, so
        // taps reach them. Once horizontal travel exceeds touchSlop, true is returned and the rest
        // of the gesture comes to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Only the lift point is compared with the down point, not the distance: a press at
            // x=200 and a release at x=190 opens the row, and a release at 200 or more closes it.
            // The top child does not follow the finger during the move.
            if (ev.getX() < downX) {
                open();
            } else {
                close();
            }
            dragging = false;
        }
        // Returning true keeps the gesture here through ACTION_UP, even when the DOWN reached this
        // view directly.
        return true;
    }

    public interface DragStateListener {
        void onOpened(DragView dragView);

        void onClosed(DragView dragView);

        void onForegroundViewClick(DragView dragView, View view);

        void onBackgroundViewClick(DragView dragView, View view);
    }
}
