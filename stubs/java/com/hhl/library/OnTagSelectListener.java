// Stand-in for FlowTagLayout's OnTagSelectListener: the selected tags changed (single or multi mode).
package com.hhl.library;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
