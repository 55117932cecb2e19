/*
 * Row click callback that also passes the row's view type, for lists that mix layouts.
 */
package belviRel.ylxy.BaseAdapter.interfaces;

import belviRel.ylxy.BaseAdapter.ViewHolder;

public interface OnMultiItemClickListeners<T>
{
	void onItemClick(ViewHolder viewHolder, T item, int position,int viewType);

}
