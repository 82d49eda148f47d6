/*
 * Lists messages of one type page by page and reacts to taps, to the read-all button and to read
 * events from elsewhere. PageSmartRefreshLayout2 asks for pages and the presenter fetches them.
 * onGetMessageList then appends rows through initAdapter or shows the empty or error view, and a
 * first page clears the adapter beforehand. Tapping an item requests its detail, and
 * onGetMessageDetail marks that row read and hands it to MessageHelper.jump. The read-all button
 * calls submitRead only while the unread count is above zero, and onReadStatus marks every row
 * read.
 */
package com.cynolor.app.store.ui.message.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.MessageHelper;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.adapter.MessageListAdapter;
import com.cynolor.app.store.entity.requ.MessageListRequestBody;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.entity.rxbus.MessageHaveReadBus;
import com.cynolor.app.store.entity.rxbus.NotiReadBus;
import com.cynolor.app.store.ui.message.contract.IMessageListContract;
import com.cynolor.app.store.ui.message.presenter.MessageListPresenter;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseMVPActivity<MessageListPresenter> implements IMessageListContract.View {

    public static final String KEY_MSG_TYPE = "key_channel_id";
    public static final String KEY_UNREAD_NUM = "key_unread_num";
    public static final String KEY_TITLE = "key_title";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;

    private MessageListAdapter adapter;
    private String title;

    /**
     * The message type read under KEY_MSG_TYPE; it is sent with every list request and read event
     * and is given to the adapter.
     */
    private int msg_type;

    /**
     * The unread count passed in at launch; only onReadStatus changes it, setting it to 0.
     */
    private int key_unread_num;

    /**
     * The last tapped item; from initView until the first tap it holds an empty MessageInfo.
     */
    MessageInfo messageInfo;

    public static void start(Context context, int msg_type, String title, int key_unread_num) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra(KEY_MSG_TYPE, msg_type);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_UNREAD_NUM, key_unread_num);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void getIntent(Intent intent) {
        msg_type = intent.getIntExtra(KEY_MSG_TYPE, 0);
        key_unread_num = intent.getIntExtra(KEY_UNREAD_NUM, 0);
        title = intent.getStringExtra(KEY_TITLE);
    }

    @Override
    protected void initListener() {
        // Registers the list itself with LoadSir, so the state views cover only the recycler.
        // Tapping one shows loading and runs initData, which reloads from the first page.
        loadService = LoadSir.getDefault()
                .register(recyclerview,  view -> {
                    loadService.showCallback(LoadingCallback.class);
                    initData();
                })
                .setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        EmptyCallback.setMessageEmpty(context, view);
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();

        setMyTitle(title);

        findViewById(R.id.btn_right_1).setOnClickListener(view -> {
            // With a count of 0, including after a successful read-all, only a toast is shown and
            // no request is made; the click is tracked in both cases.
            if (key_unread_num > 0) {
                mPresenter.submitRead(msg_type);
            } else {
                ToastUtils.showShort(getString(R.string.no_msg_tip));
            }

            BXSensorsDataSDK.Click.onButtonBase(getString(R.string.message_center_list_read), "message_center_list_read");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        disposables.add(RxBus.getDefault().toObservable(NotiReadBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NotiReadBus>() {
                    @Override
                    public void accept(NotiReadBus bus) throws Exception {
                        // Only events flagged isFromNoti cause a reload: the adapter is emptied,
                        // its offset is reset, and a page is requested with the size and offset
                        // the adapter holds.
                        if (bus != null && bus.isFromNoti) {
                            // 重新拉去消息列表
                            adapter.clearData();
                            adapter.resetOffset();
                            mPresenter.getMessageList(new MessageListRequestBody(adapter.getSize(), adapter.getOffset(), msg_type));
                        }
                    }
                }));

        // Called with null so that the adapter is created and attached; later calls only append
        // rows.
        initAdapter(null);

        refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int pageIndex, int pageSize) {
                // On the first page the old rows are removed before the request, so a refresh
                // replaces the list instead of appending to it.
                if (refreshLayout.isFirst()) {
                    if (adapter != null)
                        adapter.clearData();
                }
                mPresenter.getMessageList(new MessageListRequestBody(pageSize, pageIndex, msg_type));
            }
        });

        messageInfo = new MessageInfo();
    }

    public void initAdapter(List<MessageInfo> datas) {
        // The create branch does not add datas; only the else branch appends the rows it is given.
        if (adapter == null) {
            adapter = new MessageListAdapter();
            adapter.setType(msg_type);
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                           @NonNull RecyclerView.State state) {
                    // Each item gets 8dp below it and the first item also gets 8dp above, so the
                    // list shows even 8dp gaps, including at the top.
                    int space = DisplayUtils.dip2px(MessageListActivity.this, 8);
                    if (parent.getChildAdapterPosition(view) == 0)
                        outRect.set(0, space, 0, space);
                    else
                        outRect.set(0, 0, 0, space);
                }
            });
            adapter.addData(new ArrayList<>());
            recyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener((BaseRefreshRecycleViewAdapter.OnItemClickListener<MessageInfo>) (position, data) -> {
                if (data != null) {
                    messageInfo = data;
                    // Items with rewardType 6 skip the detail request, so no detail screen is
                    // opened for them from here; if unread, they still post the read event.
                    if (messageInfo.rewardType != 6) {
                        mPresenter.getMessageDetail(data.message_id);
                    }
                    if (data.read == 0) {
                        // 如果该消息为未读，发送已读事件
                        RxBus.getDefault().post(new MessageHaveReadBus(msg_type, data.message_id));
                    }
                }
            });
        } else {
            adapter.addData(datas);
        }
    }

    @Override
    protected void initData() {
        refreshLayout.loadFirst();
    }

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter();
    }

    @Override
    public void onGetMessageList(boolean success, List<MessageInfo> rows, String msg) {
        if (success) {
            // A null or empty page shows the empty view only when the adapter holds nothing, so an
            // empty later page keeps the rows already loaded.
            if (rows == null || rows.isEmpty()) {
                // 分页加载没有下一页
                if (adapter != null && adapter.getItemCount() == 0) {
                    // 列表没有数据
                    loadService.showCallback(EmptyCallback.class);
                }
            } else {
                initAdapter(rows);
                loadService.showSuccess();
            }
        } else {
            ToastUtils.showShort(msg);
            loadService.showCallback(ErrorCallback.class);
        }
        // Runs after every branch, including failures and empty pages, and passes the success flag
        // and the rows as they were received.
        refreshLayout.finisLoad(success, rows);
    }

    @Override
    public void onGetMessageDetail(String message_id, boolean success, MessageInfo messageInfo, String msg) {
        if (!success) {
            return;
        }
        // A detail without data falls back to the adapter row with the same message_id. The
        // parameter shadows the field, so the item stored on tap is not used here. If no row
        // matches, nothing is marked or opened.
        if (messageInfo == null) {
            for (MessageInfo dto: adapter.lists) {
                if (message_id.equals(dto.message_id)) {
                    // 列表有消息详情
                    messageInfo = dto;
                    break;
                }
            }
            if (messageInfo == null) {
                return;
            }
        }
        // 将消息更新未已读， 刷新列表
        for (int i = 0; i < adapter.lists.size(); i++) {
            if (adapter.lists.get(i).message_id.equals(messageInfo.message_id)) {
                adapter.lists.get(i).read = 1;
                adapter.notifyItemChanged(i, adapter.lists.get(i));
                break;
            }
        }
        // 跳转到对应的页面
        MessageHelper.jump(this, messageInfo, fromPage, firstSeat);
    }

    @Override
    public void onReadStatus(boolean success) {
        if (success) {
            // Rows are marked read locally only after the server call succeeds; on failure nothing
            // changes and no toast appears.
            if (!CollectionUtil.isEmptyOrNull(adapter.lists)) {
                for (MessageInfo messageInfo : adapter.lists) {
                    messageInfo.read = 1;
                }
                adapter.notifyDataSetChanged();
            }
            key_unread_num = 0;
            ToastUtils.showShort(getString(R.string.read_all_msg_tip));
            // This event carries the type and true, unlike the per-item event sent on tap, which
            // carries the type and a message id.
            RxBus.getDefault().post(new MessageHaveReadBus(msg_type, true));
        }
    }

}
