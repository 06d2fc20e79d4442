// Small working replacement of the SlidingMenu library (not served): a layer over the activity's
// window that holds the menu view and shows or hides it on toggle(); no drag gestures, shadow or
// fade are drawn.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private View menu;
    private int behindOffset;
    private OnOpenListener openListener;
    private OnClosedListener closedListener;

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setMenu(int layoutId) {
        if (menu != null) {
            removeView(menu);
        }
        menu = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(menu);
        applyBehindOffset();
    }

    public View getMenu() {
        return menu;
    }

    /** Only the left menu is kept. */
    public void setMode(int mode) {
    }

    /** No drag gestures here, so the touch mode changes nothing. */
    public void setTouchModeAbove(int mode) {
    }

    public void setShadowWidthRes(int resId) {
    }

    public void setShadowDrawable(int resId) {
    }

    public void setFadeEnabled(boolean enabled) {
    }

    public void setFadeDegree(float degree) {
    }

    /** The part of the screen the open menu leaves uncovered, in pixels. */
    public void setBehindOffset(int offset) {
        behindOffset = offset;
        applyBehindOffset();
    }

    /** The same, from a dimension resource. */
    public void setBehindOffsetRes(int resId) {
        setBehindOffset(getResources().getDimensionPixelSize(resId));
    }

    private void applyBehindOffset() {
        if (menu != null) {
            int width = getResources().getDisplayMetrics().widthPixels - behindOffset;
            menu.setLayoutParams(new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
    }

    /** Lays the menu over the activity's window (or its content view for SLIDING_CONTENT). */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent = slideStyle == SLIDING_CONTENT
                ? (ViewGroup) activity.findViewById(android.R.id.content)
                : (ViewGroup) activity.getWindow().getDecorView();
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }

    public void toggle() {
        // Shows or hides the menu at once, with no slide animation as in the library.
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    private void showMenu() {
        setVisibility(VISIBLE);
        bringToFront();
        if (openListener != null) {
            openListener.onOpen();
        }
    }

    private void showContent() {
        setVisibility(GONE);
        if (closedListener != null) {
            closedListener.onClosed();
        }
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }
}
