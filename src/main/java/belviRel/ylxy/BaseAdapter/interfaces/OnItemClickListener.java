/*
 * Callback fired when a whole list row is clicked, with its item and position.
 */
package belviRel.ylxy.BaseAdapter.interfaces;

import belviRel.ylxy.BaseAdapter.ViewHolder;

public interface OnItemClickListener<T>
{
	void onItemClick(ViewHolder viewHolder, T item, int position);

}
