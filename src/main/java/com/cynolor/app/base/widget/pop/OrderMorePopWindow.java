/*
 * Attached popup that lists extra actions for one order in a RecyclerView. The adapter is created
 * in the constructor so setData can fill it before or after onCreate; onCreate binds the views and
 * attaches the adapter to the list. setData builds the action list from the order's status fields
 * and dismisses the popup when no action applies. Choosing an item opens the goods evaluation
 * screen for that order and closes the popup.
 */
package com.cynolor.app.base.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.pop.holder.OrderMoreHolder;
import com.cynolor.app.store.entity.resp.OrderItem;
import com.cynolor.app.store.ui.order.action.view.GoodsEvaluateActivity;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

public class OrderMorePopWindow extends AttachPopupView {
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Created in the constructor rather than in onCreate, so setData can call it before the views
     * exist.
     */
    public BaseNewAdapter baseNewAdapter;

    public OrderMorePopWindow(@NonNull Context context) {
        super(context);
        baseNewAdapter=new BaseNewAdapter() {
            @Override
            public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup viewGroup, int i) {
                return new OrderMoreHolder(viewGroup);
            }
        };
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_order_more;
    }

    /**
     * A null model or an order with no applicable action dismisses the popup at once instead of
     * showing an empty list.
     */
    public void setData(OrderItem model) {
        if (model == null) {
            dismiss();
            return;
        }
        List<String> list = new ArrayList<>();
        // Only the combination status 4 with comment_status 2 adds the evaluation entry; any other
        // values leave the list empty and lead to the dismiss below.
        if (model.status == 4 && model.comment_status == 2) {
            list.add(CommonUtils.getString(R.string.my_eval));
        }
        if (CollectionUtil.isEmptyOrNull(list)) {
            dismiss();
            return;
        }
        baseNewAdapter.setNewData(list);
        // Every item opens the evaluation screen, because the list holds at most that one entry;
        // the model captured here supplies its order_no.
        baseNewAdapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<OrderMoreHolder, String>() {
            @Override
            public void onItemClick(OrderMoreHolder orderMoreHolder, String s) {
                GoodsEvaluateActivity.start(model.order_no);
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binds the @BindView fields against this view; recyclerview is null until this runs.
        ButterKnife.bind(this, this);
        recyclerview.setLayoutManager(RecycleViewUtil.getLinear(getContext()));
        baseNewAdapter.bindToRecyclerView(recyclerview);
    }

    @Override
    protected void doAttach() {
        super.doAttach();
        attachPopupContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // isShowUp means the popup sits above its anchor, so it slides in from the bottom there
        // and from the top otherwise.
        return new TranslateAnimator(getPopupImplView(), isShowUp ? PopupAnimation.TranslateFromBottom : PopupAnimation.TranslateFromTop);
    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }
}
