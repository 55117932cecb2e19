/*
 * Callback asking the listener to load more data, passed an isReload flag.
 */
package belviRel.ylxy.BaseAdapter.interfaces;

public interface OnLoadMoreListener
{
	void onLoadMore(boolean isReload);
}
