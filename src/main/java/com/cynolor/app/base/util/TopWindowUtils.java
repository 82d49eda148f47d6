/*
 * Shows a message banner as a popup pinned to the top of an activity's window and hides it five
 * seconds after the latest show. show builds the popup only when the shared static field is null,
 * fills the title and subtitle each time and restarts a delayed message on the handler, whose only
 * job is to dismiss the popup. The dismiss listener clears the field, so the next show inflates a
 * fresh popup for the activity it is given.
 */
package com.cynolor.app.base.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.bhs.entity.BHSFullGiveMessage;

public class TopWindowUtils {

    /**
     * One popup is shared by every caller. It is built with the activity passed in and
     * reused until it is dismissed.
     */
    private static PopupWindow popupWindow;

    /**
     * new Handler() binds to the Looper of the thread that first initializes this class, so that
     * thread must have one. Any message dismisses the popup, whatever its what value.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    };

    public static void show(Activity context, BHSFullGiveMessage message) {

        if (popupWindow == null) {
            popupWindow = new PopupWindow();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout container = new LinearLayout(context);
            View view = inflater.inflate(R.layout.pop_global_coupon, container);
            // 设置弹窗内容布局
            popupWindow.setContentView(view);
            popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
            // 设置动画
            popupWindow.setAnimationStyle(R.style.PopupTopAnim);
            // 设置是否可以获取焦点
            popupWindow.setFocusable(false);
            // 允许弹窗超出屏幕范围
            popupWindow.setClippingEnabled(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                }
            });
        }

        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.TOP, 0, 0);

        TextView tv_name = popupWindow.getContentView().findViewById(R.id.tv_name);
        TextView tv_sub = popupWindow.getContentView().findViewById(R.id.tv_sub);

        tv_name.setText(message.title);
        tv_sub.setText(message.subTitle);

        popupWindow.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 消费点击事件
            }
        });

        // Removing the pending message first means each call restarts the full five seconds, so a
        // second message shown three seconds in stays up five more.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 5 * 1000);
    }
}
