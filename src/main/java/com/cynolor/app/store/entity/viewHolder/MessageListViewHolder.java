/*
 * Renders one message row: an optional cover image, title, time, unread dot, subtitle and a
 * see-more link, with the texts greyed once the message is read. The attach field is parsed from
 * JSON on every bind. Its reward type decides whether see-more shows, and its end flag shows
 * rlLayout. For message type 5, the first money amount in the subtitle is reformatted and put back
 * with a larger, coloured span ending in 元. The type comes from the constructor, or is passed per
 * call through the four-argument bindHolder.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.store.entity.resp.message.Attach;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.helper.StringUtil;

public class MessageListViewHolder extends BaseViewHolder<MessageInfo> {
    @BindView(R.id.iv_goods_image)
    ImageView mIvGoodsImage;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_act_title)
    TextView tvActTitle;
    @BindView(R.id.tv_act_content)
    TextView tvActContent;
    @BindView(R.id.tv_see_more)
    TextView tvSeeMore;
    @BindView(R.id.line)
    View view_line;
    @BindView(R.id.red_point)
    View redPoint;
    @BindView(R.id.rl_new_act)
    RelativeLayout rlNewAct;
    @BindView(R.id.rl_layout)
    View rlLayout;
    private int msgType;

    public MessageListViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * msgType selects per-type behaviour in bindHolder: 3 hides the cover, 4 keeps the unread
     * colours, and 5 enables amount highlighting.
     */
    public MessageListViewHolder(View itemView, int msgType) {
        super(itemView);
        this.msgType = msgType;
    }

    @Override
    public void bindHolder(Context mContext, MessageInfo messageInfo, int position) {
        bindHolder(mContext, messageInfo, position, this.msgType);
    }

    public void bindHolder(Context mContext, MessageInfo messageInfo, int position, int msgType) {
        // The cover is shown when present and allowed for the type, and hidden otherwise.
        if (!StringUtil.isBlank(messageInfo.cover) && msgType != 3) {
            mIvGoodsImage.setVisibility(View.VISIBLE);
            Glide.with(mContext).asBitmap().load(messageInfo.cover).into(mIvGoodsImage);
        } else {
            mIvGoodsImage.setVisibility(View.GONE);
        }
        // Gson returns null for a null or empty attach string, which leads to the else branch with
        // rewardType -1.
        Attach attach = new Gson().fromJson(messageInfo.attach, Attach.class);
        if (attach != null) {
            messageInfo.rewardType = attach.getRewardType();
            // Reward type 6 hides see-more and its divider. The parsed type is also stored back on
            // messageInfo.
            showMore(messageInfo.rewardType != 6);
            rlLayout.setVisibility(attach.end == 1 ? View.VISIBLE : View.GONE);
        } else {
            messageInfo.rewardType = -1;
            showMore(true);
            rlLayout.setVisibility(View.GONE);
        }
        tvActTitle.setText(messageInfo.title);
        tvTime.setText("" + DataUtil.getSimpleTime(messageInfo.create_time));
        redPoint.setVisibility(messageInfo.read == 0 ? View.VISIBLE : View.GONE);
        setActContent(messageInfo.subtitle, msgType, attach, messageInfo.read);
        // Type 4 messages never switch to the read colours.
        if (msgType != 4 && messageInfo.read == 1) {
            tvActTitle.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            tvTime.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            tvActContent.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            tvSeeMore.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
            tvSeeMore.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.ic_arrow_grey_right), null);
        } else {
            tvActTitle.setTextColor(Color.BLACK);
            tvTime.setTextColor(Color.parseColor("#999999"));
            tvActContent.setTextColor(Color.parseColor("#333333"));
            tvSeeMore.setTextColor(mContext.getResources().getColor(R.color.color_text_sub));
            tvSeeMore.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.ic_arrow_grey_right), null);
        }
    }

    private void setActContent(String content, int msgType, Attach attach, int read) {
        // Blank content hides the view.
        if (StringUtil.isBlank(content)) {
            tvActContent.setVisibility(View.GONE);
            return;
        }
        tvActContent.setVisibility(View.VISIBLE);
        // Highlighting applies only to type 5 with a parsed attach whose reward type is not 6. Any
        // other case shows the text as it is.
        if (msgType == 5 && attach != null && attach.getRewardType() != 6) {
            // 匹配金额，如 ￥12.50、¥12.50 或 12.50元
            String money = "([￥¥]{1,1}\\d+\\.?\\d+)|(\\d+\\.?\\d+元{1,1})";
            // The pattern needs at least two digits, so ¥5 does not match while ¥5.5 and 12元 do.
            // Each alternative excludes the other's symbol, so one of the three branches below
            // sets the prefix.
            Pattern pattern = Pattern.compile(money);
            Matcher matcher = pattern.matcher(content);
            if (!matcher.find()) {
                setDefaultText(content);
                return;
            }
            String result = matcher.group();
            if (TextUtils.isEmpty(result)) return;
            String amount = "";
            if (result.contains("￥")) {
                tvActContent.setText(content.substring(0, content.indexOf("￥")));
                amount = result.replace("￥", "");
            }
            if (result.contains("¥")) {
                tvActContent.setText(content.substring(0, content.indexOf("¥")));
                amount = result.replace("¥", "");
            }
            if (result.contains("元")) {
                // The prefix ends where the match starts. For "Got 3.5元 bonus", 元 is at index 7
                // and the match has length 4, so 7 - 4 + 1 = 4 and the prefix is "Got ". The first
                // 元 in the content is taken as the end of the match.
                tvActContent.setText(content.substring(0, content.indexOf("元") - result.length() + 1));
                amount = result.replace("元", "");
            }
            if (!TextUtils.isEmpty(amount)) {
                // Reward type 5 keeps five decimals and the others keep two. An amount with more
                // decimals than that is truncated, not rounded: 12.349 with two decimals becomes
                // 12.34, while 12.3 becomes 12.30.
                DecimalFormat df = new DecimalFormat(attach.getRewardType() == 5 ? "#0.00000" : "#0.00");
                if (attach.getRewardType() == 5) {
                    if (amount.length() - amount.indexOf(".") > 6) {
                        df.setRoundingMode(RoundingMode.DOWN);
                    }
                } else {
                    if (amount.length() - amount.indexOf(".") > 3) {
                        df.setRoundingMode(RoundingMode.DOWN);
                    }
                }
                amount = df.format(Double.valueOf(amount));
                if (attach.getRewardType() == 5) {
                    amount = com.cynolor.app.base.util.StringUtil.subZeroAndDot(amount);
                }
            }
            // Appends the 元 that the spans below locate.
            if (!amount.contains("元")) {
                amount = amount + "元";
            }
            try {
                // temp is the text after the match, found from the prefix length plus the match
                // length. For "Won ¥12.5 today", the prefix "Won " has length 4 and the match has
                // length 5, so temp is " today". The trimmed prefix "Won" joins with 12.50元 and
                // temp into "Won12.50元 today".
                String temp = content.substring(tvActContent.getText().toString().length() + result.length());
                String substring = tvActContent.getText().toString().trim();
                String newText = substring + amount + temp;
                SpannableStringBuilder builder = new SpannableStringBuilder(newText);
                // The spans start at the end of the prefix. The colour covers the digits and 元,
                // grey when read. The digits are 17dp and 元 alone is 10dp.
                int indexYuan = newText.indexOf("元");
                if (read == 1) {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#CCCCCC")), substring.length(), indexYuan + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE21536")), substring.length(), indexYuan + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                builder.setSpan(new AbsoluteSizeSpan(17, true), substring.length(), indexYuan, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(10, true), indexYuan, indexYuan + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvActContent.setText(builder);
            } catch (Exception ex) {
                setDefaultText(content);
            }

        } else {
            setDefaultText(content);
        }
    }

    /**
     * Converts dp to pixels, rounded to the nearest: 10dp at density 2.75 gives 27.5 + 0.5,
     * truncated to 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The divider becomes INVISIBLE rather than GONE, so it keeps its space in the layout when
     * see-more is hidden.
     */
    public void showMore(boolean isShow) {
        tvSeeMore.setVisibility(isShow ? View.VISIBLE : View.GONE);
        view_line.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Empty content hides the view instead of leaving an empty line.
     */
    private void setDefaultText(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvActContent.setText(content);
        } else {
            tvActContent.setVisibility(View.GONE);
        }
    }
}
