// Stand-in for FlowTagLayout's OnInitSelectedPosition: an adapter that tells which tags start selected.
package com.hhl.library;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
