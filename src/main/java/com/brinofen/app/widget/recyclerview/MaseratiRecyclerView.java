/*
 * RecyclerView that wraps the given adapter in a WrapperAdapter, which places added header views
 * before the caller's items and an optional load-more footer after them. Positions are shifted by
 * the header count in both directions: change notifications go up and bind calls go down. A scroll
 * listener runs checkLoadMore while scrolling and when scrolling stops. That check flips the
 * footer to LOADING and calls the listener once the end is in view, and the footer status then
 * blocks further calls until the caller resets it. Observation of the inner adapter follows both
 * window attachment and adapter attachment.
 */
package com.brinofen.app.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可添加头部View、滚动到底部自动加载更多的RecyclerView.
 * 加载更多打开且底部状态为GONE时,底部条目露出即把状态置为LOADING并回调OnLoadMoreListener;
 * 调用方加载完成后把状态设回GONE(可再次加载)或THE_END(已到底,不再加载).
 */
public class MaseratiRecyclerView extends RecyclerView {

    /**
     * Header types are this base plus the header index, and the footer type sits one below it;
     * e.g. header 2 has type MIN_VALUE/2 + 2. Inner view types must stay out of this range to
     * avoid collisions.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE / 2;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2 - 1;

    /**
     * Headers in display order; each instance is shown once as its own non-recycled row.
     */
    private final List<View> mHeaderViews = new ArrayList<View>();
    /**
     * Single footer instance for the view's lifetime; its status gates load-more.
     */
    private final LoadMoreFooterView mFooterView;
    private OnLoadMoreListener mOnLoadMoreListener;
    private WrapperAdapter mWrapperAdapter;
    private boolean mLoadMoreEnabled;
    private boolean mRefreshEnabled;
    /**
     * Suppresses load-more; it can only become true while refresh is enabled.
     */
    private boolean mRefreshing;

    public MaseratiRecyclerView(Context context) {
        this(context, null);
    }

    public MaseratiRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaseratiRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mFooterView = new LoadMoreFooterView(context);
        mFooterView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Checking on every scroll step while moving and once more when scrolling settles covers
        // both flings and slow drags.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) checkLoadMore();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (getScrollState() != SCROLL_STATE_IDLE) checkLoadMore();
            }
        });
    }

    public void addHeaderView(View header) {
        mHeaderViews.add(header);
        // A full refresh is needed because every inner position shifts by one.
        if (mWrapperAdapter != null) mWrapperAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration with the inner adapter follows window attachment, so a detached view keeps
        // no observer on it.
        if (mWrapperAdapter != null) mWrapperAdapter.setObserving(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mWrapperAdapter != null) mWrapperAdapter.setObserving(false);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A fresh wrapper is made per call, and null clears it; RecyclerView attaches the wrapper,
        // which starts observing.
        mWrapperAdapter = adapter == null ? null : new WrapperAdapter(adapter);
        super.setAdapter(mWrapperAdapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /** 打开或关闭加载更多,关闭时不显示底部条目 */
    public void setLoadMoreEnabled(boolean enabled) {
        // Toggling adds or removes the footer row, which changes the item count, so a repeated
        // value is ignored and a change triggers a full notify.
        if (mLoadMoreEnabled == enabled) return;
        mLoadMoreEnabled = enabled;
        if (mWrapperAdapter != null) mWrapperAdapter.notifyDataSetChanged();
    }

    public void setLoadMoreStatus(LoadMoreFooterView.Status status) {
        // The caller sets GONE after a page loads to allow another load, or THE_END to stop; any
        // non-GONE status blocks checkLoadMore.
        mFooterView.setStatus(status);
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        // A refresh request is ignored while refresh is disabled.
        mRefreshing = refreshing && mRefreshEnabled;
    }

    private void checkLoadMore() {
        // Bails out when loading is off, no listener or adapter is set, a load is shown or ended,
        // the inner list is empty, or a refresh is running.
        if (!mLoadMoreEnabled || mOnLoadMoreListener == null || mWrapperAdapter == null
                || mFooterView.getStatus() != LoadMoreFooterView.Status.GONE
                || mWrapperAdapter.mInner.getItemCount() == 0 || mRefreshing) {
            return;
        }
        // 底部条目已显示出来;它隐藏时高度为0,不一定被排出来,所以最后一项完整显示也算
        ViewHolder last = findViewHolderForAdapterPosition(mHeaderViews.size() + mWrapperAdapter.mInner.getItemCount() - 1);
        boolean lastShown = last != null && last.itemView.getBottom() <= getHeight() - getPaddingBottom();
        // Failing that, the footer counts if it is currently a child of this view and its top is
        // above the bottom edge.
        if (lastShown || (mFooterView.getParent() == this && mFooterView.getTop() < getHeight())) {
            // Leaving GONE before the callback makes the next scroll event fail the status check,
            // so the listener fires once per load.
            mFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            mOnLoadMoreListener.onLoadMore(mFooterView);
        }
    }

    /**
     * 在使用者的Adapter前后加上头部View和加载更多条目,位置变化按头部个数偏移
     */
    private class WrapperAdapter extends Adapter<ViewHolder> {
        /**
         * Caller's adapter, kept untyped so its ViewHolder types pass through.
         */
        private final Adapter mInner;
        private final AdapterDataObserver mObserver;
        private boolean mObserving;
        private GridLayoutManager.SpanSizeLookup mInnerLookup;
        /**
         * The grid's original lookup and the replacement installed here, kept so detaching
         * restores the original only while ours is still in place.
         */
        private GridLayoutManager.SpanSizeLookup mOwnLookup;

        WrapperAdapter(Adapter inner) {
            mInner = inner;
            // Each range event is shifted by the header count, e.g. an inner insert at 0 with
            // three headers becomes an insert at 3; moves fall back to a full refresh.
            mObserver = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * Repeated calls with the same value do nothing; starting also sends a full refresh, since
         * inner changes made while not observing were never forwarded.
         */
        private void setObserving(boolean observing) {
            if (mObserving == observing) return;
            mObserving = observing;
            if (observing) {
                mInner.registerAdapterDataObserver(mObserver);
                notifyDataSetChanged();
            } else {
                mInner.unregisterAdapterDataObserver(mObserver);
            }
        }

        @Override
        public int getItemCount() {
            // e.g. 2 headers, 10 items and load-more on give 13.
            return mHeaderViews.size() + mInner.getItemCount() + (mLoadMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaderViews.size()) return TYPE_HEADER_BASE + position;
            int inner = position - mHeaderViews.size();
            // Positions past the inner items map to the footer.
            if (inner >= mInner.getItemCount()) return TYPE_FOOTER;
            return mInner.getItemViewType(inner);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) return new FixedHolder(mFooterView);
            int header = viewType - TYPE_HEADER_BASE;
            // Types outside the header range are treated as the inner adapter's own.
            if (header >= 0 && header < mHeaderViews.size()) {
                View view = mHeaderViews.get(header);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // A header without RecyclerView params gets full-width params, keeping any height
                // it already had.
                if (!(lp instanceof LayoutParams)) {
                    view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return new FixedHolder(view);
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Headers and the footer have nothing to bind; inner holders receive the position
            // minus the header count.
            if (!(holder instanceof FixedHolder)) {
                mInner.onBindViewHolder(holder, position - mHeaderViews.size());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof FixedHolder)) {
                mInner.onBindViewHolder(holder, position - mHeaderViews.size(), payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Only a GridLayoutManager already set when the adapter attaches gets this lookup, so
            // set the layout manager before setAdapter.
            setObserving(true);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
                mInnerLookup = lookup;
                grid.setSpanSizeLookup(mOwnLookup = new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        // Headers and the footer span the full row.
                        if (type == TYPE_FOOTER || position < mHeaderViews.size()) return grid.getSpanCount();
                        // e.g. with 2 headers, position 5 asks the original lookup for inner
                        // position 3.
                        return lookup.getSpanSize(position - mHeaderViews.size());
                    }
                });
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            setObserving(false);
            LayoutManager manager = recyclerView.getLayoutManager();
            // A lookup the caller installed in the meantime is left alone.
            if (manager instanceof GridLayoutManager && mOwnLookup != null
                    && ((GridLayoutManager) manager).getSpanSizeLookup() == mOwnLookup) {
                ((GridLayoutManager) manager).setSpanSizeLookup(mInnerLookup);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (holder instanceof FixedHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                // In a staggered grid, headers and the footer span all columns.
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                mInner.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            // Fixed holders are not forwarded because the inner adapter never created them.
            if (!(holder instanceof FixedHolder)) mInner.onViewDetachedFromWindow(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            // Same rule for recycling callbacks: only inner holders reach the inner adapter.
            if (!(holder instanceof FixedHolder)) mInner.onViewRecycled(holder);
        }
    }

    /** 头部与底部条目的ViewHolder,每个View只有一个,不参与复用 */
    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
            // Each header and the footer is one view instance, so its holder opts out of recycling
            // to keep that view from being rebound elsewhere.
            setIsRecyclable(false);
        }
    }
}
