// Stand-in for SmartRefreshLayout 1.x (not served): pull/auto refresh and load-more, called members only.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Lays out its single content child at full size, with the header above it and the footer below it.
 * Pulling down at the top (or autoRefresh) refreshes; pulling up at the bottom (or autoLoadMore, or
 * a list scrolled to its end while auto load-more is on) loads more. "At the top" and "at the bottom"
 * are read from the content's scrolling container alone.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean enableAutoLoadMore = true;
    private int reboundDuration = 300;

    private boolean refreshing;
    private boolean loading;
    private int spinner;
    private ValueAnimator animator;

    private int dragMode = DRAG_NONE;
    private float downY;
    private View scrollingView;

    private final Runnable finishRefreshTask = this::doFinishRefresh;
    private final Runnable finishLoadMoreTask = this::doFinishLoadMore;

    private final View.OnScrollChangeListener autoLoadWatcher = (view, x, y, oldX, oldY) -> {
        if (y > oldY && enableAutoLoadMore && !view.canScrollVertically(1)) {
            autoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeader = sHeaderCreator != null
                ? sHeaderCreator.createRefreshHeader(context, this) : new MaterialHeader(context);
        refreshFooter = sFooterCreator != null
                ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        // This stub always takes the header and footer from the creators or from its defaults; the
        // library also accepts a RefreshHeader or RefreshFooter declared as a child in XML, which
        // here would be treated as content if it came first.
        addView(refreshHeader.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- layout ----

    /** The first child that is neither the header nor the footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshHeader.getView() && child != refreshFooter.getView()) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int exactWidth = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        View content = getContentView();
        if (content != null) {
            content.measure(exactWidth, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        int free = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
        refreshHeader.getView().measure(exactWidth, free);
        refreshFooter.getView().measure(exactWidth, free);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        View content = getContentView();
        if (content != null) {
            content.layout(left, top, right, bottom);
        }
        View header = refreshHeader.getView();
        header.layout(left, top - header.getMeasuredHeight(), right, top);
        View footer = refreshFooter.getView();
        footer.layout(left, bottom, right, bottom + footer.getMeasuredHeight());
        applySpinner();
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
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private int headerHeight() {
        int h = refreshHeader.getView().getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private int footerHeight() {
        int h = refreshFooter.getView().getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void moveSpinner(int offset, boolean dragging) {
        spinner = offset;
        applySpinner();
        if (offset >= 0) {
            refreshHeader.onMoving(dragging, offset / (float) headerHeight(), offset, headerHeight(), headerHeight() * 2);
        }
        if (offset <= 0) {
            refreshFooter.onMoving(dragging, -offset / (float) footerHeight(), -offset, footerHeight(), footerHeight() * 2);
        }
    }

    private void applySpinner() {
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(spinner);
        }
        refreshHeader.getView().setTranslationY(spinner);
        refreshFooter.getView().setTranslationY(spinner);
    }

    private void animateSpinner(int target, int startDelay) {
        if (animator != null) {
            animator.cancel();
        }
        if (spinner == target) {
            return;
        }
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(reboundDuration);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        animator.start();
    }

    // ---- states ----

    private void startRefresh() {
        refreshing = true;
        animateSpinner(headerHeight(), 0);
        refreshHeader.onStartAnimator(this, headerHeight(), headerHeight() * 2);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        animateSpinner(-footerHeight(), 0);
        refreshFooter.onStartAnimator(this, footerHeight(), footerHeight() * 2);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void doFinishRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        // This stub always reports success to the header; the library also has
        // finishRefresh(boolean success) to report a failed refresh.
        int keep = refreshHeader.onFinish(this, true);
        animateSpinner(0, Math.max(0, keep));
    }

    private void doFinishLoadMore() {
        if (!loading) {
            return;
        }
        loading = false;
        int keep = refreshFooter.onFinish(this, true);
        animateSpinner(0, Math.max(0, keep));
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.manualLoadMore = true;
        this.enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        this.enableAutoLoadMore = enabled;
        return this;
    }

    /** Duration (ms) of the spring-back animations. */
    public SmartRefreshLayout setReboundDuration(int duration) {
        this.reboundDuration = duration;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    /** Also turns load-more on, unless setEnableLoadMore has been called. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        if (!manualLoadMore && listener != null) {
            enableLoadMore = true;
        }
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /** Ends refreshing after the delay (ms); 0 ends it now. */
    public SmartRefreshLayout finishRefresh(int delayed) {
        handler.removeCallbacks(finishRefreshTask);
        if (delayed <= 0) {
            doFinishRefresh();
        } else {
            handler.postDelayed(finishRefreshTask, delayed);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    /** Ends loading after the delay (ms); 0 ends it now. */
    public SmartRefreshLayout finishLoadMore(int delayed) {
        handler.removeCallbacks(finishLoadMoreTask);
        if (delayed <= 0) {
            doFinishLoadMore();
        } else {
            handler.postDelayed(finishLoadMoreTask, delayed);
        }
        return this;
    }

    /** Starts refreshing on the next main-looper turn, as the real one starts after layout. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        handler.post(() -> {
            if (enableRefresh && !refreshing && !loading) {
                startRefresh();
            }
        });
        return true;
    }

    /** Starts loading more on the next main-looper turn. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || refreshing || loading) {
            return false;
        }
        handler.post(() -> {
            if (enableLoadMore && !refreshing && !loading) {
                startLoadMore();
            }
        });
        return true;
    }

    // ---- auto load-more on list end ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scrollingView = findScrollingView(getContentView());
        if (scrollingView != null) {
            scrollingView.setOnScrollChangeListener(autoLoadWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollingView != null) {
            scrollingView.setOnScrollChangeListener(null);
            scrollingView = null;
        }
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** The content itself when it is a scrolling container, else the nearest one inside it (breadth first), else the content. */
    private static View findScrollingView(View content) {
        ArrayDeque<View> queue = new ArrayDeque<>();
        if (content != null) {
            queue.add(content);
        }
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    // ---- touch ----

    private boolean canScroll(int direction) {
        return scrollingView != null && scrollingView.canScrollVertically(direction);
    }

    private int pickDrag(float dy) {
        if (refreshing || loading) {
            return DRAG_NONE;
        }
        if (dy > touchSlop && enableRefresh && !canScroll(-1)) {
            return DRAG_REFRESH;
        }
        if (dy < -touchSlop && enableLoadMore && !canScroll(1)) {
            return DRAG_LOAD;
        }
        return DRAG_NONE;
    }

    /**
     * This stub works from intercepted touches alone and has no nested-scrolling support, unlike
     * the library, which acts as a nested-scrolling parent and turns a child's overscroll into
     * pulling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                dragMode = pickDrag(ev.getY() - downY);
                return dragMode != DRAG_NONE;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (dragMode == DRAG_NONE) {
                    dragMode = pickDrag(dy);
                }
                if (dragMode == DRAG_REFRESH) {
                    // The pull is halved and capped at twice the header height; the library lets
                    // both be set with setDragRate and setHeaderMaxDragRate, which this stub
                    // lacks.
                    moveSpinner((int) Math.min(headerHeight() * 2, Math.max(0, dy / 2)), true);
                } else if (dragMode == DRAG_LOAD) {
                    moveSpinner((int) Math.max(-footerHeight() * 2, Math.min(0, dy / 2)), true);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int mode = dragMode;
                dragMode = DRAG_NONE;
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mode == DRAG_REFRESH && release && spinner >= headerHeight()) {
                    startRefresh();
                } else if (mode == DRAG_LOAD && release && -spinner >= footerHeight()) {
                    startLoadMore();
                } else if (mode != DRAG_NONE) {
                    animateSpinner(0, 0);
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }
}
