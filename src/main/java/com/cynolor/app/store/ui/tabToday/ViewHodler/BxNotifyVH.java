/*
 * Shows notice titles in a marquee, with a details link for the notice currently on screen.
 * convert copies each notice's title into the marquee and routes both marquee taps and tv_detail
 * taps to onNotifyClick. For a notice without a jump URL, onNotifyClick only toasts the title. For
 * one with a jump URL, it reports the click to the listener and opens a web view.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.widget.textview.BSNLMarqueeView;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.BxHomeV5Adapter;
import com.cynolor.app.store.entity.resp.homeTodayHot.Notify;
import com.cynolor.app.store.ui.tabToday.entity.BxNotifyModel;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class BxNotifyVH extends BaseNewViewHolder<BxNotifyModel> {

    @BindView(R2.id.mv_text)
    BSNLMarqueeView marqueeView;
    @BindView(R2.id.tv_detail)
    TextView tv_detail;

    BxHomeV5Adapter.IChildItemClickListener childItemClickListener;

    public BxNotifyVH(ViewGroup viewGroup, BxHomeV5Adapter.IChildItemClickListener childItemClickListener) {
        super(viewGroup, R.layout.item_bx_notify);
        this.childItemClickListener = childItemClickListener;
    }

    @Override
    protected void convert(BxNotifyModel baseAdapterModel, int position) {

        // With no marquee view nothing is bound, not even the detail click listener.
        if (marqueeView != null) {
            List<String> notifyVoiceList = new ArrayList<>();
            // A null data list starts the marquee with an empty list.
            if (baseAdapterModel.data != null) {
                for (Notify notify : baseAdapterModel.data) {
                    notifyVoiceList.add(notify.title);
                }
            }
            marqueeView.startWithList(notifyVoiceList);

            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    // Marquee positions match indexes in data because the titles were added in the
                    // same order.
                    Notify notify = baseAdapterModel.data.get(position);
                    onNotifyClick(notify);
                }
            });
            tv_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Notify notify = null;
                    // The marquee's current position may not be a valid index; any exception
                    // leaves notify null, which onNotifyClick ignores.
                    try {
                        notify = baseAdapterModel.data.get(marqueeView.getPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    onNotifyClick(notify);
                }
            });
        }
    }

    public void onNotifyClick(Notify notify) {
        if (notify == null) {
            return;
        }
        // Concatenating with an empty string turns a null title into the text "null" rather than
        // failing.
        if (TextUtils.isEmpty(notify.jumpUrl)) {
            ToastUtils.showShort(notify.title + "");
        } else {
            if (childItemClickListener!=null)
                childItemClickListener.onNotifyClick(notify.id,notify.title);

            // The last argument is a label made of a fixed prefix plus the notice title.
            ArouterUtils.goToWebView(context, notify.title,
                    notify.jumpUrl,
                    true,
                    false,
                    "false",
                    true,
                    "首页_文字轮播_" + notify.title);
        }
    }
}
