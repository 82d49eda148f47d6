/*
 * Binds the publish text box to its list item and to the shared publish bean. Binding copies the
 * item's content into the EditText. Every text change writes the new text back to the adapter item
 * at the holder's current position and to PublishUtils' publish bean. It also warns when the text
 * exceeds 1000 characters. The touch handler keeps the parent from taking the gesture while a
 * finger is down, so the box can be used inside the scrolling list.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishContentBean;
import com.cynolor.app.store.ui.tabMaterial.utils.PublishUtils;

/**
 * @desc 内容
 */
public class PublishContentHolder extends BaseNewViewHolder<PublishContentBean> implements TextWatcher, View.OnTouchListener {
    @BindView(R.id.et_content)
    EditText et_content;

    public PublishContentHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_publish_content);
    }

    @Override
    public void initView() {
        super.initView();
        // Both listeners are attached once per holder, so they serve every item this holder is
        // later bound to.
        et_content.setOnTouchListener(this);
        et_content.addTextChangedListener(this);
    }

    @Override
    protected void convert(PublishContentBean item, int position) {
        // The watcher is already attached, so this setText fires onTextChanged and writes the same
        // text back into the item and the shared bean.
        et_content.setText(item.getContent());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any exception here, such as a failed cast or index lookup, is printed and swallowed, and
        // the text is not stored for that change.
        try {
            ((PublishContentBean) getAdapter().getData().get(getCurPosition())).setContent(s.toString());
            // The length is only checked, never cut. A 1001-character text shows the toast again
            // on each further change.
            if (s.length() > 1000) {
                ToastUtils.showShort(com.cynolor.app.base.R.string.publish_more_than_1000);
            }
            PublishUtils.getInstance().getPublishBean().setContent(s.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Blocking parent interception from DOWN until UP keeps gestures on the box with the
        // EditText rather than the list. CANCEL is not handled here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false leaves the event to the EditText's own handling, such as the cursor and
        // selection.
        return false;
    }
}
