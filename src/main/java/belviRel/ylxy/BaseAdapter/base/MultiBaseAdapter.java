/*
 * Adapter base for lists with several row types: getItemViewType asks the subclass for a type per
 * item, onCreateViewHolder inflates the layout for that type, and convert binds each row together
 * with its type. The adapter works on its own copy of the data, and replacing or clearing it
 * redraws the whole list.
 */
package belviRel.ylxy.BaseAdapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import belviRel.ylxy.BaseAdapter.ViewHolder;
import belviRel.ylxy.BaseAdapter.interfaces.OnMultiItemClickListeners;

/**
 * List whose rows pick their layout by view type: getViewType gives the RecyclerView view type and
 * getItemLayoutId the layout for it.
 */
public abstract class MultiBaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    private List<T> mDatas;
    private OnMultiItemClickListeners<T> mItemClickListener;

    public MultiBaseAdapter(Context context, List<T> datas, boolean openLoadMore) {
        mContext = context;
        mDatas = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
    }

    protected abstract void convert(ViewHolder holder, int position, T item, int viewType);

    protected abstract int getViewType(int position, T item);

    protected abstract int getItemLayoutId(int viewType);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Items that share a layout must get the same value, because RecyclerView reuses holders
        // by this type.
        return getViewType(position, mDatas.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // viewType is captured final, so the click listener reports the type this holder was built
        // for.
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the click happens, so it follows inserts and removals; -1 means the
                // holder has left the list.
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position >= 0) {
                    mItemClickListener.onItemClick(holder, mDatas.get(position), position, viewType);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder's own type equals what getViewType returned for the item it was created for.
        convert(holder, position, mDatas.get(position), holder.getItemViewType());
    }

    public void setOnMultiItemClickListener(OnMultiItemClickListeners<T> listener) {
        mItemClickListener = listener;
    }

    public void setNewData(List<T> datas) {
        // Both setters go through replace and behave the same.
        replace(datas);
    }

    public void setData(List<T> datas) {
        replace(datas);
    }

    private void replace(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    public void removeAll() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
