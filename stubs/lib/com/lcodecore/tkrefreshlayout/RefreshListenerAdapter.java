// Stand-in for the TwinklingRefreshLayout library's RefreshListenerAdapter: refresh callbacks with empty defaults.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }
}
