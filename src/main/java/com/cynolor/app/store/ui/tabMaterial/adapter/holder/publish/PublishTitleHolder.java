/*
 * Binds a title row in the publish list to an EditText and keeps the typed text, a length counter
 * and the shared publish draft in step. initView registers the holder itself as both touch
 * listener and text watcher. convert pushes the bean's title into the field. Each text change then
 * writes the new text back to the adapter's item at the current position, to tv_count and to the
 * draft held by PublishUtils. The touch handler keeps parent views from intercepting gestures
 * while a finger is down on the field.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishTitleBean;
import com.cynolor.app.store.ui.tabMaterial.utils.PublishUtils;

public class PublishTitleHolder extends BaseNewViewHolder<PublishTitleBean> implements TextWatcher, View.OnTouchListener {

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.tv_count)
    TextView tv_count;

    public PublishTitleHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_publish_title);
    }

    @Override
    public void initView() {
        super.initView();
        et_title.setOnTouchListener(this);
        et_title.addTextChangedListener(this);
    }

    @Override
    protected void convert(PublishTitleBean bean, int pos) {
        // setText fires onTextChanged synchronously, so binding also refreshes tv_count and copies
        // the same title into the draft.
        et_title.setText(bean.getTitle());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // The item is looked up through the adapter by position, not taken from the bean given
            // to convert. Any failure here, such as a cast, index or null error, is caught and
            // only printed, which leaves counter and draft unchanged.
            PublishTitleBean publishTitleBean = (PublishTitleBean) getAdapter().getData().get(getCurPosition());
            publishTitleBean.setTitle(s.toString());

            // Shows current length over 30, e.g. 12 characters display as 12/30.
            tv_count.setText(s.length() + "/30");
            PublishUtils.getInstance().getPublishBean().setTitle(s.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down stops the parent intercepting, so its scrolling does not steal the gesture from the
        // field; up hands control back. Returning false lets the EditText still handle the event
        // itself.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;

    }
}
