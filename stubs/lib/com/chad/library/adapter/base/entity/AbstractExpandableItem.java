// Stand-in for BaseRecyclerViewAdapterHelper's AbstractExpandableItem: expanded state and sub-items.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Unlike the library's class, this one implements no IExpandable and lacks addSubItem and
 * removeSubItem.
 */
public abstract class AbstractExpandableItem<T> {
    private boolean mExpanded = false;
    private List<T> mSubItems;

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> subItems) {
        mSubItems = subItems;
    }

    public abstract int getLevel();
}
