package com.cynolor.app.base.widget.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView for the lower page of a two-page screen: it keeps the touch while it can scroll, and
 * lets the parent take a downward pull once the page is at its top.
 */
public class CustWebView extends WebView {

    private float downY;

    public CustWebView(Context context) {
        super(context);
    }

    public CustWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                boolean pullDownAtTop = ev.getY() > downY && getScrollY() == 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(!pullDownAtTop);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
