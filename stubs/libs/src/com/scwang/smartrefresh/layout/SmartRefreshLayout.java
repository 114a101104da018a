// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout):
// only the members this app calls, with a plain built-in header (spinner and text).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. Pulling the content down while it cannot scroll up reveals a header;
 * releasing it past the header's height starts a refresh, which lasts until finishRefresh. While
 * refreshing, the header stays shown above the content.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final LinearLayout mHeader;
    private final ProgressBar mHeaderProgress;
    private final TextView mHeaderText;
    private final int mTouchSlop;

    private OnRefreshListener mOnRefreshListener;
    private boolean mEnableRefresh = true;
    private boolean mRefreshing;

    private boolean mDragging;
    private float mDownY;
    private int mDragOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mHeader = new LinearLayout(context);
        mHeader.setOrientation(LinearLayout.HORIZONTAL);
        mHeader.setGravity(Gravity.CENTER);
        int padding = dp(14);
        mHeader.setPadding(0, padding, 0, padding);
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeader.addView(mHeaderProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        mHeaderText = new TextView(context);
        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHeaderText.setTextColor(Color.GRAY);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(8);
        mHeader.addView(mHeaderText, textParams);
        mHeader.setVisibility(INVISIBLE);
        addView(mHeader, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /*********************************************************************************
     * RefreshLayout
     *********************************************************************************/

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
        return this;
    }

    /**
     * Shows the header at once; the listener is told from the message queue, i.e. once the
     * layout is attached.
     */
    @Override
    public boolean autoRefresh() {
        if (mRefreshing || !mEnableRefresh) {
            return false;
        }
        setRefreshing();
        post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing && mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * Ends the refresh and closes the header at once (this stand-in shows no outcome).
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        mRefreshing = false;
        updateHeader();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    private void setRefreshing() {
        mRefreshing = true;
        mHeaderText.setText("正在刷新...");
        updateHeader();
    }

    /**
     * Header shown while pulled or refreshing; the spinner only while refreshing.
     */
    private void updateHeader() {
        boolean shown = mRefreshing || (mDragging && mDragOffset > 0);
        mHeader.setVisibility(shown ? VISIBLE : INVISIBLE);
        mHeaderProgress.setVisibility(mRefreshing ? VISIBLE : GONE);
        // Header and content jump straight to their new offsets on the next layout pass, with no
        // animation; SmartRefreshLayout itself animates the header opening and the content
        // springing back.
        requestLayout();
    }

    /**
     * How far the content is pushed down.
     */
    private int getContentOffset() {
        if (mDragging) {
            return mDragOffset;
        }
        return mRefreshing ? mHeader.getMeasuredHeight() : 0;
    }

    /*********************************************************************************
     * pulling
     *********************************************************************************/

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canPull() {
        return isEnabled() && mEnableRefresh && !mRefreshing && getContentView() != null;
    }

    /**
     * Whether the content, or the scrolling view under the finger inside it, can still scroll up.
     */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x + group.getScrollX() - child.getLeft();
                float childY = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && childX >= 0 && childY >= 0
                        && childX < child.getWidth() && childY < child.getHeight()) {
                    return canScrollUp(child, childX, childY);
                }
            }
        }
        return false;
    }

    private boolean startsDrag(MotionEvent ev) {
        View content = getContentView();
        return ev.getY() - mDownY > mTouchSlop
                && !canScrollUp(content, ev.getX() - content.getLeft(), ev.getY() - content.getTop());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && startsDrag(ev)) {
                    mDragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull() && !mDragging) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && startsDrag(ev)) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Half the finger's travel past the slop, so the pull feels heavy.
                    mDragOffset = (int) Math.max(0, (ev.getY() - mDownY - mTouchSlop) / 2);
                    mHeaderText.setText(mDragOffset >= mHeader.getMeasuredHeight() ? "释放立即刷新" : "下拉刷新");
                    updateHeader();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    boolean refresh = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && mDragOffset >= mHeader.getMeasuredHeight();
                    mDragOffset = 0;
                    if (refresh) {
                        setRefreshing();
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onRefresh(this);
                        }
                    } else {
                        updateHeader();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /*********************************************************************************
     * measure and layout
     *********************************************************************************/

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            height = content.getMeasuredHeight() + params.topMargin + params.bottomMargin;
        }
        measureChild(mHeader, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = getContentOffset();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams params = (MarginLayoutParams) content.getLayoutParams();
            int contentLeft = left + params.leftMargin;
            int contentTop = top + params.topMargin + offset;
            content.layout(contentLeft, contentTop,
                    contentLeft + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        }
        mHeader.layout(left, top + offset - mHeader.getMeasuredHeight(),
                left + mHeader.getMeasuredWidth(), top + offset);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
