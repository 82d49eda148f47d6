// Stand-in for SmartRefreshLayout's OnTwoLevelListener: asked whether the second floor may open.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

public interface OnTwoLevelListener {
    boolean onTwoLevel(@NonNull RefreshLayout refreshLayout);
}
