/*
 * Adapter base whose subclasses give one row layout and a convert method that binds each item.
 * Footer and empty rows are bare FrameLayouts, and at bind time the current footer or empty view
 * is moved into them, so a single view instance travels between holders. Every mutator calls
 * notifyDataSetChanged, and click callbacks look up the item from the holder's adapter position at
 * click time.
 */
package belviRel.ylxy.BaseAdapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import belviRel.ylxy.BaseAdapter.ViewHolder;
import belviRel.ylxy.BaseAdapter.interfaces.OnItemChildClickListener;
import belviRel.ylxy.BaseAdapter.interfaces.OnItemClickListener;
import belviRel.ylxy.BaseAdapter.interfaces.OnLoadMoreListener;

/**
 * Single-layout list. With load-more open, a footer (loading / end / reload view) follows the
 * rows; binding the loading footer asks the OnLoadMoreListener for the next page once (posted),
 * until setLoadingView is called again. The empty view is the only row while there is no data.
 */
public abstract class CommonBaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Negative so they cannot clash with 0, the type of every data row.
     */
    private static final int TYPE_FOOTER = -1;
    private static final int TYPE_EMPTY = -2;

    protected Context mContext;
    private List<T> mDatas;
    private boolean mOpenLoadMore;

    private View mFooterView;
    private View mLoadingView;
    private View mReloadView;
    private int mLoadingRes;
    /**
     * Set when the load-more request is posted; only setLoadingView clears it, so rebinding the
     * same footer requests nothing new.
     */
    private boolean mLoadMoreFired;
    private View mEmptyView;

    private OnItemClickListener<T> mItemClickListener;
    /**
     * Keyed by child view id and applied when a holder is created, so a listener added later never
     * reaches existing holders.
     */
    private SparseArray<OnItemChildClickListener<T>> mItemChildClickListeners = new SparseArray<>();
    private OnLoadMoreListener mLoadMoreListener;

    public CommonBaseAdapter(Context context, List<T> datas, boolean openLoadMore) {
        mContext = context;
        // A non-null list is kept as given, not copied, so setLoadMoreData and addData also change
        // the caller's list until setNewData replaces it.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mOpenLoadMore = openLoadMore;
    }

    protected abstract void convert(ViewHolder holder, int position, T item);

    protected abstract int getItemLayoutId();

    @Override
    public int getItemCount() {
        if (mDatas.isEmpty() && mEmptyView != null) {
            // Example: no data, empty view set, reload footer shown gives 1 + 1 = 2 rows: empty at
            // 0, footer at 1.
            return 1 + getFooterViewCount();
        }
        return mDatas.size() + getFooterViewCount();
    }

    public int getFooterViewCount() {
        // With no data only the reload view counts, so an empty list never shows the loading or
        // end footer; 10 rows with the loading view give 1, 0 rows with it give 0.
        return mOpenLoadMore && mFooterView != null && (!mDatas.isEmpty() || mFooterView == mReloadView) ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (mDatas.isEmpty() && mEmptyView != null && position == 0) {
            return TYPE_EMPTY;
        }
        // Any position past the data is the footer; with empty data and no empty view this
        // includes position 0.
        if (position >= mDatas.size()) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER || viewType == TYPE_EMPTY) {
            FrameLayout layout = new FrameLayout(mContext);
            // The empty row fills the list's height and the footer wraps its content; putInto
            // reuses this height for the child it adds.
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    viewType == TYPE_EMPTY ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(layout);
        }
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time and range-checked, since a holder being removed reports -1
                // and a footer or empty row has no item.
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position >= 0 && position < mDatas.size()) {
                    mItemClickListener.onItemClick(holder, mDatas.get(position), position);
                }
            }
        });
        for (int i = 0; i < mItemChildClickListeners.size(); i++) {
            final OnItemChildClickListener<T> listener = mItemChildClickListeners.valueAt(i);
            View child = holder.getView(mItemChildClickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position >= 0 && position < mDatas.size()) {
                            listener.onItemChildClick(holder, mDatas.get(position), position);
                        }
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_EMPTY) {
            putInto((ViewGroup) holder.getConvertView(), mEmptyView);
        } else if (viewType == TYPE_FOOTER) {
            putInto((ViewGroup) holder.getConvertView(), mFooterView);
            // Only the loading view triggers paging; the end and reload footers never call the
            // listener.
            if (mFooterView == mLoadingView && !mLoadMoreFired && mLoadMoreListener != null) {
                mLoadMoreFired = true;
                //不在布局过程中回调,监听里可能改动适配器
                holder.getConvertView().post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadMoreListener.onLoadMore(false);
                    }
                });
            }
        } else {
            convert(holder, position, mDatas.get(position));
        }
    }

    /**
     * A view can have only one parent, so it is detached from whichever holder had it; when it is
     * already here nothing is done.
     */
    private void putInto(ViewGroup layout, View view) {
        if (view.getParent() == layout) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        layout.removeAllViews();
        // Height follows the container: MATCH_PARENT for the empty row, WRAP_CONTENT for the
        // footer.
        layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().height));
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void setOnItemChildClickListener(int viewId, OnItemChildClickListener<T> listener) {
        mItemChildClickListeners.put(viewId, listener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLoadingView(int layoutRes) {
        // Reinflates only on first use or a new resource, so the same instance stays in
        // mFooterView and the mFooterView == mLoadingView check in onBindViewHolder can match.
        if (mLoadingView == null || mLoadingRes != layoutRes) {
            mLoadingView = inflate(layoutRes);
            mLoadingRes = layoutRes;
        }
        // Re-arms loading, so the next bind of the loading footer posts one more request.
        mLoadMoreFired = false;
        setFooterView(mLoadingView);
    }

    public void setLoadEndView(int layoutRes) {
        // A new view each call, so it never equals mLoadingView and never starts load-more.
        setFooterView(inflate(layoutRes));
    }

    public void setReloadView(View view) {
        mReloadView = view;
        setFooterView(view);
    }

    public void setEmptyView(View view) {
        mEmptyView = view;
        notifyDataSetChanged();
    }

    public void removeFooterView() {
        setFooterView(null);
    }

    private void setFooterView(View view) {
        mFooterView = view;
        notifyDataSetChanged();
    }

    private View inflate(int layoutRes) {
        return LayoutInflater.from(mContext).inflate(layoutRes, null, false);
    }

    public void setNewData(List<T> datas) {
        // Unlike the constructor, this copies, so later changes to the caller's list do not reach
        // the adapter.
        mDatas = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    public void setLoadMoreData(List<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return mDatas;
    }

    public void removeAll() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void addData(T item) {
        mDatas.add(item);
        notifyDataSetChanged();
    }

    public void addDataForPosttion(T item, int position) {
        // position must lie in 0..size, otherwise add throws IndexOutOfBoundsException.
        mDatas.add(position, item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }
}
