package defaultpackage;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * SmartRefreshLayout's load-more callback (replacement, see SmartRefreshLayout).
 */
public interface LoadMoreListener {
    void onLoadMore(SmartRefreshLayout refreshLayout);
}
