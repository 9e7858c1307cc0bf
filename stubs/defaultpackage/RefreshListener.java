package defaultpackage;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * SmartRefreshLayout's refresh callback (replacement, see SmartRefreshLayout).
 */
public interface RefreshListener {
    void onRefresh(SmartRefreshLayout refreshLayout);
}
