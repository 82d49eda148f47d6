/*
 * Shows the notification setting screen, where one switch stands for message type 3 and reflects
 * both the system notification permission and the server receive setting. The system state decides
 * the tips text and whether the switch can be clicked at all; when notifications are blocked, the
 * switch is unchecked and locked. The presenter fetches the server list, and its callback may
 * uncheck the switch, but checks it only while the tips text shows the enabled label. Clicking the
 * switch, or coming back from the system settings screen, sends 1 or 0 for type 3 through the
 * presenter.
 */
package com.cynolor.app.store.ui.message.view;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.store.entity.resp.message.MessageReceiveStatus;
import com.cynolor.app.store.ui.message.contract.IMessageSetContract;
import com.cynolor.app.store.ui.message.presenter.MessageSetPresenter;

import java.util.List;

public class MessageSetActivity extends BaseMVPActivity<MessageSetPresenter> implements IMessageSetContract.View {

    @BindView(R.id.tv_switch_tips)
    TextView mTvSwitchTips;
    @BindView(R.id.sw_open)
    Switch mSwitchOpen;
    @BindView(R.id.btn_left_1)
    ImageView mBtnLeft;

    /**
     * Last system notification state read, written by checkNotifySetting and onActivityResult.
     */
    private boolean isOpened;

    /**
     * Request code for the system settings screen, matched in onActivityResult.
     */
    public int NOTIFICATION_SETTINGS = 1;

    @Override
    protected MessageSetPresenter createPresenter() {
        return new MessageSetPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_set;
    }

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.notify_set);

        // The result comes back in onGetMessageReceiveList.
        mPresenter.getMessageReceiveList();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onUpdateMessageNotification(boolean success) {

    }

    @Override
    protected void initListener() {

        mTvSwitchTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries the package both under the provider extra key and under the
                // plain app_package and app_uid keys, so a settings screen that reads either set
                // finds this app.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                    intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                    startActivityForResult(intent, NOTIFICATION_SETTINGS);
                } catch (Exception e) {
                    // If the notification settings screen cannot be started, the app details
                    // screen opens instead, with the same request code so the state is still
                    // re-read on return.
                    e.printStackTrace();
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, NOTIFICATION_SETTINGS);
                }

            }
        });
        mSwitchOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At click time isChecked already holds the new state, so checked sends 1 and
                // unchecked sends 0.
                if (mSwitchOpen.isChecked()) {
                    mPresenter.updateMessageNotification("3", 1);
                } else {
                    mPresenter.updateMessageNotification("3", 0);
                }
            }
        });
        // setChecked does not fire the click listener, so this initial sync sends nothing to the
        // server.
        checkNotifySetting();
    }

    /**
     * Matches the switch to the system permission and locks it when notifications are blocked, so
     * the server setting cannot be turned on while the system blocks delivery.
     */
    private void checkNotifySetting() {
        isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (isOpened) {
            mTvSwitchTips.setText("已开启");
            mSwitchOpen.setChecked(true);
            mSwitchOpen.setClickable(true);
        } else {
            mTvSwitchTips.setText("去开启");
            mSwitchOpen.setChecked(false);
            mSwitchOpen.setClickable(false);
        }
    }

    //获取推送配置 回调
    @Override
    public void onGetMessageReceiveList(boolean success, List<MessageReceiveStatus> dataList, String errorMsg) {
        // Only entries with message_type 3 are used; is_on 0 unchecks, and any other value checks
        // only when the tips text shows the enabled label, so a server "on" never overrides a
        // blocked system state.
        for (MessageReceiveStatus status : dataList) {
            if (status.message_type == 3) {
                if (status.is_on == 0) {
                    mSwitchOpen.setChecked(false);
                } else if (mTvSwitchTips.getText().toString().equals("已开启")) {//系统是开启状态 控制button
                    mSwitchOpen.setChecked(true);
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from settings the system state is re-read and the server is told to match it;
        // for example, if the user turned notifications off, the switch becomes unchecked and
        // locked, and the presenter is sent 0 for type 3.
        if (requestCode == NOTIFICATION_SETTINGS) {
            isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
            if (isOpened) {
                mTvSwitchTips.setText("已开启");
                mSwitchOpen.setChecked(true);
                mSwitchOpen.setClickable(true);
                mPresenter.updateMessageNotification("3", 1);
            } else {
                mTvSwitchTips.setText("去开启");
                mSwitchOpen.setChecked(false);
                mSwitchOpen.setClickable(false);
                mPresenter.updateMessageNotification("3", 0);
            }
        }
    }
}
