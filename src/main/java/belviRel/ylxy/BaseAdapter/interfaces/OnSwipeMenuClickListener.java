/*
 * Callback fired when a swipe-menu entry on a list row is clicked, with its item and position.
 */
package belviRel.ylxy.BaseAdapter.interfaces;

import belviRel.ylxy.BaseAdapter.ViewHolder;

public interface OnSwipeMenuClickListener<T> {

    void onSwipMenuClick(ViewHolder viewHolder, T item, int position);

}
