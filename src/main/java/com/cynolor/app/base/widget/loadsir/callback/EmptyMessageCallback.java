/*
 * Registers a LoadSir state that shows the empty-message layout.
 */
package com.cynolor.app.base.widget.loadsir.callback;

import com.cynolor.app.base.R;
import com.kingja.loadsir.callback.Callback;

public class EmptyMessageCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_loadsir_empty_message;
    }
}
