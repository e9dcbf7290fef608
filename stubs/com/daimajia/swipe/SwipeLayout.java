// Stand-in for the daimajia AndroidSwipeLayout library (not served by any registry): small working FrameLayout whose bottom view is revealed by a swipe or open().
package com.daimajia.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The last child is the surface; views given to addDrag are the bottom views. A drag along the edge's axis
 * moves the surface (its frame) by up to the bottom view's size; release opens past half way, else closes.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge { Left, Top, Right, Bottom }

    public enum ShowMode { LayDown, PullOut }

    public enum Status { Open, Close, Middle }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final Map<DragEdge, View> drags = new LinkedHashMap<DragEdge, View>();
    private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
    private DragEdge edge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    private final int touchSlop;
    private int offset;
    /** How far the surface's frame is moved from where onLayout put it. */
    private int applied;
    private boolean wantOpen;
    private boolean dragging;
    /** Whether the finger left the touch slop around where it went down. */
    private boolean moved;
    private float downX, downY;
    private int startOffset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void addDrag(DragEdge dragEdge, View child) {
        if (drags.isEmpty()) {
            edge = dragEdge;
        }
        drags.put(dragEdge, child);
        requestLayout();
    }

    public void addSwipeListener(SwipeListener l) {
        listeners.add(l);
    }

    public void removeAllSwipeListener() {
        listeners.clear();
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getCurrentBottomView() {
        View v = drags.get(edge);
        if (v == null && drags.isEmpty() && getChildCount() > 1) {
            v = getChildAt(0);
        }
        return v;
    }

    public List<View> getBottomViews() {
        List<View> list = new ArrayList<View>(drags.values());
        if (list.isEmpty() && getCurrentBottomView() != null) {
            list.add(getCurrentBottomView());
        }
        return list;
    }

    public Status getOpenStatus() {
        if (offset == 0) {
            return Status.Close;
        }
        return Math.abs(offset) >= distance() ? Status.Open : Status.Middle;
    }

    /**
     * In this stub the surface jumps straight to the open offset with no animation, whereas the
     * library's open() animates the surface by default.
     */
    public void open() {
        wantOpen = true;
        moveTo(sign() * distance());
    }

    /**
     * In this stub the surface jumps back at once, without the animation the library's close()
     * runs by default.
     */
    public void close() {
        wantOpen = false;
        moveTo(0);
    }

    // ---- layout ----

    private boolean horizontal() {
        return edge == DragEdge.Left || edge == DragEdge.Right;
    }

    private int sign() {
        return edge == DragEdge.Left || edge == DragEdge.Top ? 1 : -1;
    }

    private int distance() {
        View b = getCurrentBottomView();
        if (b == null) {
            return 0;
        }
        return horizontal() ? b.getMeasuredWidth() : b.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (View b : getBottomViews()) {
            if (b.getVisibility() == GONE) {
                b.setVisibility(INVISIBLE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View b = getCurrentBottomView();
        if (b != null) {
            Rect r = bottomRect(showMode == ShowMode.PullOut);
            b.layout(r.left, r.top, r.right, r.bottom);
        }
        applied = 0;
        offset = wantOpen ? sign() * distance() : Math.max(-distance(), Math.min(distance(), offset));
        apply();
    }

    /** Where the bottom view sits: beside the surface (pulled out with it) or under its edge. */
    private Rect bottomRect(boolean outside) {
        View b = getCurrentBottomView();
        int w = b.getMeasuredWidth(), h = b.getMeasuredHeight();
        int l = getPaddingLeft(), t = getPaddingTop();
        int r = getMeasuredWidth() - getPaddingRight(), btm = getMeasuredHeight() - getPaddingBottom();
        switch (edge) {
            case Left:
                return outside ? new Rect(l - w, t, l, t + h) : new Rect(l, t, l + w, t + h);
            case Top:
                return outside ? new Rect(l, t - h, l + w, t) : new Rect(l, t, l + w, t + h);
            case Bottom:
                return outside ? new Rect(l, btm, l + w, btm + h) : new Rect(l, btm - h, l + w, btm);
            default:
                return outside ? new Rect(r, t, r + w, t + h) : new Rect(r - w, t, r, t + h);
        }
    }

    /** Moves the surface to o (clamped) and tells the listeners how the state changed. */
    private void moveTo(int o) {
        int d = distance();
        o = sign() > 0 ? Math.max(0, Math.min(d, o)) : Math.min(0, Math.max(-d, o));
        if (o == offset) {
            return;
        }
        Status before = getOpenStatus();
        int delta = o - offset;
        offset = o;
        apply();
        if (getCurrentBottomView() != null) {
            getCurrentBottomView().setVisibility(o == 0 ? INVISIBLE : VISIBLE);
        }
        Status now = getOpenStatus();
        for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
            if (before == Status.Close && now != Status.Close) {
                l.onStartOpen(this);
            }
            if (before == Status.Open && now != Status.Open) {
                l.onStartClose(this);
            }
            l.onUpdate(this, horizontal() ? delta : 0, horizontal() ? 0 : delta);
            if (now == Status.Open && before != Status.Open) {
                l.onOpen(this);
            }
            if (now == Status.Close && before != Status.Close) {
                l.onClose(this);
            }
        }
    }

    private void apply() {
        View s = getSurfaceView();
        View b = getCurrentBottomView();
        int d = offset - applied;
        applied = offset;
        if (s != null && s != b) {
            move(s, d);
        }
        if (b != null && showMode == ShowMode.PullOut) {
            move(b, d);
        }
    }

    /** Moves the view's frame, as the library's drag helper does, so it reports where it is drawn. */
    private void move(View v, int d) {
        if (horizontal()) {
            v.offsetLeftAndRight(d);
        } else {
            v.offsetTopAndBottom(d);
        }
    }

    // ---- touch ----

    private boolean track(MotionEvent ev) {
        float along = horizontal() ? ev.getX() - downX : ev.getY() - downY;
        float across = horizontal() ? ev.getY() - downY : ev.getX() - downX;
        moved |= Math.abs(along) > touchSlop || Math.abs(across) > touchSlop;
        if (!dragging && getCurrentBottomView() != null && Math.abs(along) > touchSlop
                && Math.abs(along) > Math.abs(across)) {
            dragging = true;
            wantOpen = false;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        if (dragging) {
            moveTo(startOffset + (int) along);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                dragging = false;
                moved = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return track(ev);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                track(ev);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
                        // Listeners always receive zero velocities here, unlike the library, which
                        // passes the speed the finger had when it let go.
                        l.onHandRelease(this, 0, 0);
                    }
                    processHandRelease(0f, 0f, startOffset == 0);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset == 0 && !moved) {
                    performAdapterViewItemClick();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** A tap that stayed within the touch slop, on a closed row, is the enclosing list's item click for this row. */
    private void performAdapterViewItemClick() {
        for (ViewParent p = getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int position = list.getPositionForView(this);
                if (position != AdapterView.INVALID_POSITION) {
                    list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                            list.getAdapter().getItemId(position));
                }
                return;
            }
        }
    }

    // ---- what the in-tree copies of the library internals call ----

    /** Release: opens when more than half revealed, else closes. */
    public void processHandRelease(float xvel, float yvel, boolean closedBeforeDrag) {
        // The velocities and closedBeforeDrag are ignored in this stub, so a quick fling that
        // reveals less than half still closes; in the library, a fling's velocity also decides the
        // outcome.
        if (Math.abs(offset) * 2 > distance()) {
            open();
        } else {
            close();
        }
    }

    /** Swipe event after the surface moved to (surfaceLeft, surfaceTop). */
    public void dispatchSwipeEvent(int surfaceLeft, int surfaceTop, int dx, int dy) {
        for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
            l.onUpdate(this, surfaceLeft - getPaddingLeft(), surfaceTop - getPaddingTop());
        }
    }

    /** Reveal event: keeps the bottom view shown while the surface is not closed. */
    public void dispatchRevealEvent(int left, int top, int right, int bottom) {
        View b = getCurrentBottomView();
        if (b != null) {
            b.setVisibility(getOpenStatus() == Status.Close ? INVISIBLE : VISIBLE);
        }
    }

    public DragEdge getDragEdge() {
        return edge;
    }

    public int getDragDistance() {
        return distance();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public static List<SwipeListener> getSwipeListeners(SwipeLayout s) {
        return s.listeners;
    }

    /** Surface click. */
    public static void performSurfaceClick(SwipeLayout s) {
        s.performClick();
    }

    /** Surface long click. */
    public static void performSurfaceLongClick(SwipeLayout s) {
        s.performLongClick();
    }

    /** The bottom view's place when the layout is closed. */
    public static Rect computeBottomLayDown(SwipeLayout s, DragEdge e) {
        DragEdge keep = s.edge;
        s.edge = e;
        Rect r = s.getCurrentBottomView() == null ? new Rect()
                : s.bottomRect(s.showMode == ShowMode.PullOut);
        s.edge = keep;
        return r;
    }
}
