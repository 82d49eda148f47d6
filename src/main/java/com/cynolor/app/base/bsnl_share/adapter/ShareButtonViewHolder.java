/*
 * Binds one share button's icon and label and handles its clicks. A click first goes to the bean's
 * listener with its share type and name. It then goes to the default layout handler unless
 * clicking is disabled, and any exception from that handler is swallowed. Last, if the bean asks
 * for it, a dismiss is sent through the shared EventBus.
 */
package com.cynolor.app.base.bsnl_share.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.bsnl_share.R;
import com.cynolor.app.base.bsnl_share.Utils.EventBus;
import com.cynolor.app.base.bsnl_share.bean.ShareButtonBean;

public class ShareButtonViewHolder extends RecyclerView.ViewHolder {
    private ImageView iv_img;
    private TextView tv_name;


    public ShareButtonViewHolder(@NonNull View itemView) {
        super(itemView);
        iv_img = itemView.findViewById(R.id.iv_img);
        tv_name = itemView.findViewById(R.id.tv_name);
    }

    protected void convert(final ShareButtonBean bean, int position) {
        iv_img.setImageResource(bean.getIdRes());
        tv_name.setText(bean.getName());
        // Each bind sets a new listener that captures this bean, so a reused view always acts for
        // its current item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != bean.getListener()) {
                    bean.getListener().onClick(bean.getShareType(), bean.getName().toString());
                }
                try {
                    // Wrapped in try so that a failing handler cannot stop the auto-dismiss step
                    // below.
                    if (null != bean.getBaseDefaultLayoutType() && !bean.isDisableClick()) {
                        bean.getBaseDefaultLayoutType().onClick(bean.getShareType(), bean.getName().toString());
                    }
                } catch (Exception e) {
                }


                if (bean.isAutoDismiss()) {
                    EventBus.getInstance().onDismiss();
                }
            }
        });
    }
}
