/*
 * Renders one live-room chat message in a row, styled by the message type. initView copies the
 * adapter's isSourcePop flag, and convert uses it to choose the row background and the content
 * colour. Chat types go through setChatText, which joins the tag, user name and content into one
 * string and colours each part with its own span. A second set of types becomes plain text in one
 * colour, and any other type shows empty text.
 */
package com.cynolor.app.live.adapter.holder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.live.adapter.LiveIMAdapter;
import com.cynolor.app.live.bean.db.MqttLiveIM;
import com.cynolor.app.live.utils.RoundBackgroundColorSpan;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class LiveIMHolder extends BaseNewViewHolder<MqttLiveIM> {
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.layout_content)
    View layout_content;

    /**
     * Copied from LiveIMAdapter in initView; stays false when the holder belongs to another
     * adapter.
     */
    public boolean isSourcePop;

    public LiveIMHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_chat);
    }

    @Override
    public void initView() {
        super.initView();
        if (getAdapter() instanceof LiveIMAdapter) {
            isSourcePop = ((LiveIMAdapter) getAdapter()).isSourcePop;
        }
    }

    @Override
    protected void convert(MqttLiveIM data, int position) {
        // Set before the null check, so even a null message gets the background that matches
        // isSourcePop.
        layout_content.setBackgroundResource(isSourcePop ? R.color.transparent : R.drawable.bg_play_chat);

        if (data == null) {
            return;
        }
        String strTag = data.getStatusName();

        // Types 102 and 301 get tag, name and content styling. 106, 107, 109 and 302 become one
        // line in a fixed yellow. Any other type clears the text.
        switch (data.getType()) {
            case 102:
            case 301:
                // The user part ends with a full-width colon so the name and the content read as
                // separate segments.
                setChatText(tv_msg, data.getStatusColor(), strTag, data.getUserName() + "：", data.getContent());
                break;
            case 106:
            case 107:
            case 109:
            case 302:
                tv_msg.setText(data.getUserName() + " " + data.getContent());
                // setTextColor changes the colour of the whole TextView, while the span-based
                // branch colours its text through spans.
                tv_msg.setTextColor(Color.parseColor("#ffecda31"));
                break;
            default:
                // Empty text keeps a recycled row from showing the previous message's words.
                tv_msg.setText("");
                break;
        }
    }

    /**
     * The offset moves past each non-empty part in turn, so every span starts where the previous
     * one ended. For example, status "VIP" (3 chars) and user "Tom：" (4 chars) give a badge span
     * over 0 to 3, an accent span over 3 to 7, and a content span from 7 to the end.
     */
    private void setChatText(TextView textView, int statusColor, String status, String user, String content) {
        SpannableString span = new SpannableString(status + user + content);
        int firstIndex = 0;
        // An empty status adds no characters and no badge, so firstIndex stays at 0 for the user
        // segment.
        if (!TextUtils.isEmpty(status)) {
            int length = status.length();
            span.setSpan(new RoundBackgroundColorSpan(statusColor, Color.parseColor("#FFFFFF"), DensityUtil.dp2px(10), 35), firstIndex, firstIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            firstIndex += length;
        }
        if (!TextUtils.isEmpty(user)) {
            int length = user.length();
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)), firstIndex, firstIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            firstIndex += length;
        }
        if (!TextUtils.isEmpty(content)) {
            // The end is the length of the whole string, so the content span covers everything
            // after the status and user parts.
            int length = span.length();
            // Content is dark when isSourcePop is set and white otherwise, in step with the
            // background chosen in convert.
            span.setSpan(new ForegroundColorSpan(Color.parseColor(isSourcePop ? "#FF333333" : "#FFFFFF")), firstIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    private void setBuyText(TextView textView, int statusColor, String status, String content) {
        SpannableString span = new SpannableString(status + content);
        int firstIndex = 0;
        if (!TextUtils.isEmpty(status)) {
            int length = status.length();
            span.setSpan(new RoundBackgroundColorSpan(statusColor, Color.parseColor("#FFFFFF"), DensityUtil.dp2px(10), 35), firstIndex, firstIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            firstIndex += length;
        }
        if (!TextUtils.isEmpty(content)) {
            int length = span.length();
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#ffecda31")), firstIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }
}
