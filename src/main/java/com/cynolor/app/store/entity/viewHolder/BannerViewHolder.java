/*
 * Fills a header row from a Titlehead: a greeting with the user's name, a circular avatar, the
 * member-level label, and an add button whose presence depends on the level. Before anything else,
 * the status bar height helper is applied to the title view.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.member.bean.status.MemberText;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.adapter.UpgradeRecyclerViewAdapter;
import com.cynolor.app.store.entity.resp.earning.Titlehead;

public class BannerViewHolder extends BaseViewHolder<Titlehead> {

    @BindView(R.id.tv_title_main)
    TextView tv_title_main;
    @BindView(R.id.tv_title_second)
    TextView tv_title_second;
    @BindView(R.id.layout_title)
    LinearLayout layout_title;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_add)
    public TextView tv_add;
    @BindView(R.id.title)
    public View title;

    /**
     * Receives taps on tv_add and may be null.
     */
    UpgradeRecyclerViewAdapter.IUpgradeAction action;

    public BannerViewHolder(View itemView, UpgradeRecyclerViewAdapter.IUpgradeAction action) {
        super(itemView);
        this.action = action;
    }

    @Override
    public void bindHolder(final Context context, Titlehead value, int position) {
        // Unlike the other holders, this bind uses its views without null checks and requires
        // value.title to be non-null.
        BsnlStatusBarUtil.addBarHeigh(context, title);

        // The name line is the name, a space, the greeting and an exclamation mark; for example,
        // name Sam and greeting Hi give "Sam Hi!".
        String hello = DataUtil.getAskText();
        tv_name.setText(value.title.name + " " + hello + "!");
        // The avatar is loaded only when head is non-empty; otherwise the view keeps whatever
        // image it already shows.
        if (!TextUtils.isEmpty(value.title.head))
            BsnlGlideUtil.loadCircle(context, iv_head, value.title.head);

        //设置头部
        tv_title_main.setText(MemberText.getMemberTypeText(value.title.level));
        // Level 3 hides tv_add. Any other level shows it and attaches a listener that calls
        // onRefer, so a row recycled from level 3 gets the button back.
        switch (value.title.level) {
            case 3:
                tv_add.setVisibility(View.GONE);
                break;
            default:
                tv_add.setVisibility(View.VISIBLE);
                tv_add.setOnClickListener(v -> {
                    if (action != null) {
                        action.onRefer();
                    }
                });
                break;
        }
    }
}
