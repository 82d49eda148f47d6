/*
 * Binds a list of (message type, unread count) pairs into tab cells, each showing an icon above a
 * title and an unread badge. convert picks the icon and title from the type and caps the badge
 * text. checkUnReadNum and getUnReadNum read counts back from the same data list. clearReadCount
 * replaces that list with zeroed copies, so every badge hides on the next bind.
 */
package com.cynolor.app.store.adapter;

import android.support.v4.util.Pair;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class MessageTabAdapter extends BaseQuickAdapter<Pair<Integer, Integer>, BaseViewHolder> {


    public MessageTabAdapter() {
        super(R.layout.item_message_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, Pair<Integer, Integer> item) {
        // A pair with either side null is left unbound and keeps whatever the cell last showed.
        if (item == null || item.first == null || item.second == null) {
            return;
        }
        // Types 2 to 5 each pick their own icon and title pair; any other type, known or not,
        // falls to the online-server pair.
        int iconRes;
        int textRes;
        // item.first is the message type, item.second the unread count
        switch (item.first) {
            case 2:
                iconRes = R.mipmap.ic_server_notify;
                textRes = R.string.tab_msg_server_notify;
                break;
            case 3:
                iconRes = R.mipmap.ic_logistics;
                textRes = R.string.tab_msg_logistics;
                break;
            case 4:
                iconRes = R.mipmap.ic_bx;
                textRes = R.string.tab_msg_bx;
                break;
            case 5:
                iconRes = R.mipmap.ic_award_notify;
                textRes = R.string.tab_msg_award_notify;
                break;
            default:
                iconRes = R.mipmap.ic_online_server;
                textRes = R.string.tab_msg_online_server;
                break;
        }

        TextView tvTitle = helper.getView(R.id.tv_title);
        // The icon goes in the top compound-drawable slot at its intrinsic size, so it sits above
        // the title text.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(iconRes), null, null);
        tvTitle.setText(textRes);


        int count = item.second;
        // setGone shows the badge only when count is above zero and removes it from layout
        // otherwise; the text below is still set either way.
        helper.setGone(R.id.tv_num, count > 0);

        // Counts above nine collapse to "9+", so 12 shows "9+". Smaller counts use the # pattern,
        // which gives plain digits with no grouping, so 7 shows "7".
        if (count > 9) {
            helper.setText(R.id.tv_num, "9+");
        } else {
            helper.setText(R.id.tv_num, MessageFormat.format("{0,number,#}", count));
        }

    }

    /**
     * Returns true at the first pair with a positive count. Pairs with a null count are skipped,
     * and an empty list gives false.
     */
    public boolean checkUnReadNum() {
        for (Pair<Integer, Integer> item : getData()) {
            if (item != null && item.second != null) {
                if (item.second > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Linear search for the first pair whose type equals type, returning its count. It returns 0
     * when no pair matches, which also covers an empty list. item.first is unboxed for the ==
     * comparison.
     */
    public int getUnReadNum(int type) {
        for (Pair<Integer, Integer> item : getData()) {
            if (item != null && item.first != null && item.second != null) {
                if (item.first == type) {
                    return item.second;
                }
            }
        }
        return 0;
    }

    public void clearReadCount() {
        // Builds a fresh list that keeps each type in its order with the count set to 0.
        // setNewData then swaps it in and redraws, so all badges hide.
        List<Pair<Integer, Integer>> list = new ArrayList<>();
        for (Pair<Integer, Integer> item : getData()) {
            list.add(new Pair<Integer, Integer>(item.first, 0));
        }
        setNewData(list);
    }
}
