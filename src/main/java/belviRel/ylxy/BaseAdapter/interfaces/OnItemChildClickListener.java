/*
 * Callback fired when a child view inside a list row is clicked.
 */
package belviRel.ylxy.BaseAdapter.interfaces;

import belviRel.ylxy.BaseAdapter.ViewHolder;

public interface OnItemChildClickListener<T>
{
	void onItemChildClick(ViewHolder viewHolder, T item, int position);

}
