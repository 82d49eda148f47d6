/*
 * Lists message categories with their unread counts and opens a category's message list on tap.
 * Each onResume asks the presenter for statistics. On success, onGetMessageStatistics replaces the
 * statistics list and gives the adapter a parallel list of (type, unread) pairs, so one row
 * position indexes both lists. The click handler reads the category from statistics, not from the
 * adapter.
 */
package com.cynolor.app.store.ui.message.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.store.adapter.MessageTabAdapter;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;
import com.cynolor.app.store.ui.message.fragment.contract.INotificationMessageContract;
import com.cynolor.app.store.ui.message.fragment.presenter.NotificationMessagePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: one row per message category with its unread count; a row opens that category's
 * message list.
 */
public class MessageActivity extends BaseMVPActivity<NotificationMessagePresenter> implements INotificationMessageContract.View {

    /**
     * Assigned with findViewById in initView rather than by a view binding.
     */
    RecyclerView recyclerview;
    private MessageTabAdapter adapter;
    /**
     * Starts empty, so a click before the first answer finds no row. Each successful fetch
     * replaces the list rather than merging into it.
     */
    private List<MessageStatistics> statistics = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected NotificationMessagePresenter createPresenter() {
        return new NotificationMessagePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("消息中心");
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageTabAdapter();
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Positions outside statistics, such as -1, are ignored.
            if (position < 0 || position >= statistics.size()) {
                return;
            }
            MessageStatistics item = statistics.get(position);
            // Passes the category's type, display name and unread count on to the list screen.
            MessageListActivity.start(this, item.message_type, item.message_type_name, item.unread);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts change after a category has been read, so they are fetched on every return.
        mPresenter.getMessageStatistics();
    }

    @Override
    public void onGetMessageStatistics(boolean isSuc, List<MessageStatistics> list, String msg) {
        // On failure the previous list and rows stay on screen, and no message is shown.
        if (!isSuc) {
            return;
        }
        // A null or empty answer clears every row.
        statistics = CollectionUtil.isEmptyOrNull(list) ? new ArrayList<>() : list;
        List<Pair<Integer, Integer>> tabs = new ArrayList<>();
        for (MessageStatistics item : statistics) {
            // Pair.first is the message type and second is the unread count, one pair per
            // statistics entry in the same order.
            tabs.add(new Pair<>(item.message_type, item.unread));
        }
        adapter.setNewData(tabs);
    }

    @Override
    public void onGetMessageDetail(String pos, boolean isSuc, MessageInfo messageInfo, String msg, int type) {
    }

    @Override
    public void onReadStatus(boolean isSuc) {
    }
}
