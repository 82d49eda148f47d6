// Stand-in for FlowTagLayout's OnTagClickListener: a tag was clicked (no-check mode).
package com.hhl.library;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
