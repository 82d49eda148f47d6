/*
 * Shows a hot-anchor section: the first anchor of the list in a header with avatar, name, an
 * official tag and a live indicator, and the rest in a horizontal nested list. The constructor
 * sets up the nested RecyclerView and its item clicks. convert consumes the data: when the refresh
 * flag is set it uses element 0 for the header, clears the flag, removes that element from the
 * bean's own list and hands the remainder to the nested adapter. Clicking the header or a nested
 * item opens the live room if that anchor is playing and the anchor's profile otherwise, both
 * passing the host activity's firstSeat.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.live.bean.list.LiveHotAnchor;
import com.cynolor.app.live.bean.list.LiveHotAnchorList;
import com.cynolor.app.live.bean.list.LiveTypeAnchor;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.ui.person.AnchorInfoActivity;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/*直播 - 热门主播*/
public class LiveHotAnchorListViewHolder extends BaseNewViewHolder<LiveHotAnchorList> {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.layout_tag)
    View layout_tag;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.iv_live)
    View iv_live;
    @BindView(R.id.layout_content)
    View layout_content;


    /**
     * One nested adapter per holder, and it creates a LiveHotAnchorViewHolder for every item
     * whatever the viewType.
     */
    BaseNewAdapter adapter = new BaseNewAdapter<LiveTypeAnchor>() {
        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new LiveHotAnchorViewHolder(parent);
        }
    };

    public LiveHotAnchorListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_hot_anchor_list);
        // The bound views and context are usable here because the super constructor has already
        // run; the horizontal manager makes the remaining anchors scroll sideways.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(manager);
        adapter.bindToRecyclerView(recyclerview);
        adapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<LiveHotAnchorViewHolder, LiveHotAnchor>() {
            @Override
            public void onItemClick(LiveHotAnchorViewHolder viewHolder, LiveHotAnchor data) {
                // live status 3: open the live room, otherwise the anchor page
                try {
                    if (data.getLiveStatus() == LiveStatus.TYPE_PLAYING) {
                        PlayLiveActivity.start(context, data.getRoundId(),((BaseMVPActivity) context).firstSeat);
                    } else {
                        AnchorInfoActivity.start(context, data.getId(),((BaseMVPActivity) context).firstSeat);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void convert(LiveHotAnchorList bean, int position) {
        // Works only when the refresh flag is set and the list is non-empty; e.g. six anchors put
        // anchor 0 in the header and five in the nested list, and a rebind without the flag leaves
        // both as they are.
        if (bean.isRefresh() && bean.data != null && !bean.data.isEmpty()) {
            LiveHotAnchor item = bean.data.get(0);
            tv_tag.setText("官方直播");
            GlideApp.with(iv_head.getContext())
                    .load(TextUtils.isEmpty(item.getHeadimgurl()) ? R.mipmap.ic_launcher_n : item.getHeadimgurl())
                    .transition(new DrawableTransitionOptions().crossFade())
                    .transform(new CircleCrop())
                    .into(iv_head);
            tv_name.setText(item.getNickname());
            layout_tag.setBackgroundResource(R.drawable.bg_round_anchor_1);

            if (item.getLiveStatus() == LiveStatus.TYPE_PLAYING) {
                iv_live.setVisibility(View.VISIBLE);
            } else {
                iv_live.setVisibility(View.GONE);
            }

            // The listener captures this refresh's header anchor and is replaced on the next
            // refreshed bind.
            layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (item.getLiveStatus() == LiveStatus.TYPE_PLAYING) {
                            PlayLiveActivity.start(context, item.getRoundId(),((BaseMVPActivity) context).firstSeat);
                        } else {
                            AnchorInfoActivity.start(context, item.getId(),((BaseMVPActivity) context).firstSeat);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // The flag is cleared and element 0 removed before setNewData, so the header anchor
            // never appears in the nested list and a repeat bind of the same bean cannot remove a
            // second anchor.
            bean.setRefresh(false);
            bean.data.remove(0);
            adapter.setNewData(bean.data);
        }
    }
}
