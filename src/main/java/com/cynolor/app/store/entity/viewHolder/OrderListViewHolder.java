/*
 * Binds one order to a row of an order list: the status label and countdown line, which action
 * buttons appear and what they do, one row per purchased item, and the count and price summary.
 * Every button is hidden first on each bind and then shown again according to the order's status,
 * so the row never keeps the buttons of the order it showed before. Pay, cancel, confirm, review
 * and invoice taps go to the OnActionListener set through setActionListener. Express, share,
 * customer-service and the "more" popup are opened directly. Item rows are rebuilt on each bind by
 * addByFor, which calls getGoodsView to inflate and bind one SkuItemViewHolder per goods entry.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R2;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.pop.OrderMorePopWindow;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.SobotSDK;
import com.cynolor.app.store.entity.resp.OrderItem;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderStatus;
import com.cynolor.app.store.ui.order.action.view.ExpressActivity;
import com.cynolor.app.store.ui.order.tablist.fragment.view.OrderTabListFragment;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class OrderListViewHolder extends BaseViewHolder<OrderItem> {
    @BindView(R2.id.btn_pay)
    public Button btn_pay;
    @BindView(R2.id.btn_cancel)
    public Button btn_cancel;
    @BindView(R2.id.btn_confirm)
    public Button btn_confirm;
    @BindView(R2.id.btn_express)
    public Button btn_express;
    @BindView(R2.id.btn_eval)
    public Button btn_eval;
    @BindView(R2.id.btn_service)
    public Button btn_service;
    @BindView(R2.id.btn_bill)
    public Button btn_bill;
    @BindView(R2.id.layout_sku_list)
    public LinearLayout layout_sku_list;
    @BindView(R2.id.tv_countdown)
    public TextView tv_countdown;
    @BindView(R2.id.tv_order_status)
    public TextView tv_order_status;
    @BindView(R2.id.tv_order_id)
    public TextView tv_order_id;
    @BindView(R2.id.tv_order_price)
    public TextView tv_order_price;
    @BindView(R2.id.tv_more)
    public TextView tv_more;
    @BindView(R2.id.tv_order_count)
    public TextView tv_order_count;
    /**
     * Null until setActionListener is called; every handler that uses it checks for null first, so
     * those taps do nothing without a listener.
     */
    public OnActionListener actionListener;
    // Look of btn_eval as first bound, restored for the review action.
    private CharSequence evalText;
    /**
     * Together with evalText, holds the review button's first-bound look so it can be put back
     * after a status 11 order restyles the button.
     */
    private ColorStateList evalTextColors;
    /**
     * Kept as a ConstantState so each restore builds a fresh Drawable instead of sharing one
     * instance; null when the button had no background, in which case the restore leaves the
     * background as it is.
     */
    private Drawable.ConstantState evalBackground;

    public OrderListViewHolder(View view) {
        super(view);
    }

    /**
     * Handlers read the field at tap time, so the listener may be set before or after bindHolder.
     */
    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void bindHolder(final Context context, final OrderItem model, int position) {
        // The look is captured only on the first bind, before any status 11 order can recolor the
        // button, because the same holder may be bound again for other orders.
        if (evalText == null) {
            evalText = btn_eval.getText();
            evalTextColors = btn_eval.getTextColors();
            evalBackground = btn_eval.getBackground() != null ? btn_eval.getBackground().getConstantState() : null;
        }
        // Box orders show integral-based prices and pass the flag on to each item row.
        boolean isBoxOrder = false;
        if (model.box_order_type == 3) {
            isBoxOrder = true;
        }
        // Both colors are reset on every bind because an unexpired unpaid order (status 1) turns
        // them red.
        tv_countdown.setTextColor(context.getResources().getColor(R.color.color_text_search));
        tv_order_status.setTextColor(context.getResources().getColor(R.color.black));
        // This label may be replaced below, both for an expired unpaid order and for status 11.
        tv_order_status.setText(context.getString(OrderStatus.getStatus2(model.status, model.comment_status)));
        switch (model.status) {
            case 1:
                // An expired unpaid order is shown as closed by writing status 7 into the model
                // itself, so the button chain below takes the 5/7 branch instead of showing pay
                // and cancel. For example, pay_expiry 0 turns status 1 into 7, and later binds of
                // the same model go straight to case 7.
                if (model.pay_expiry <= 0) {
                    model.status = 7;
                    tv_order_status.setText(context.getString(OrderStatus.getStatus2(model.status, model.comment_status)));
                    tv_countdown.setText(context.getString(R.string.order_close));
                } else {
                    // Reports status 1 with true to OrderTabListFragment; pay_expiry is cast to
                    // int before it is formatted as the remaining time.
                    OrderTabListFragment.put(model.status, true);
                    tv_countdown.setText(context.getString(R.string.count_down_auto_close, DataUtil.countDown((int) model.pay_expiry)));
                    tv_countdown.setTextColor(context.getResources().getColor(R.color.color_E21536));
                    tv_order_status.setTextColor(context.getResources().getColor(R.color.color_E21536));
                }
                break;
            case 2:
                tv_countdown.setText(context.getString(R.string.order_delivery));
                break;
            case 3:
            case 10:
                tv_countdown.setText(context.getString(R.string.order_in_delivery));
                break;
            case 4:
                // For a received order the line depends on comment_status: 1 and 2 have their own
                // texts, and any other value uses the signed text.
                if (model.comment_status == 1) {
                    tv_countdown.setText(context.getString(R.string.order_wait_eval));
                } else if (model.comment_status == 2) {
                    tv_countdown.setText(context.getString(R.string.order_eval));
                } else {
                    tv_countdown.setText(context.getString(R.string.order_sign));
                }
                break;
            case 5:
            case 7:
                tv_countdown.setText(context.getString(R.string.order_close));
                break;
            case 6:
                tv_countdown.setText(context.getString(R.string.order_pay_error));
                break;

            case 8:
                tv_countdown.setText(context.getString(R.string.order_close));
                break;
            case 11:
                tv_countdown.setText(context.getString(R.string.order_wating_spell));
                break;
            default:
                break;
        }
        // Everything is hidden before the status branches run, so each branch only has to show its
        // own buttons.
        tv_more.setVisibility(View.GONE);
        btn_pay.setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);
        btn_service.setVisibility(View.GONE);
        btn_express.setVisibility(View.GONE);
        btn_bill.setVisibility(View.GONE);
        btn_confirm.setVisibility(View.GONE);
        btn_eval.setVisibility(View.GONE);

        // An unpaid order gets pay and cancel buttons; the pay label differs for box orders
        // (box_order_type 3).
        if (model.status == 1) {
            if (3 == model.box_order_type) {
                btn_pay.setText(R.string.box_buy2);
            } else {
                btn_pay.setText(R.string.to_pay2);
            }
            btn_pay.setVisibility(View.VISIBLE);
            btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        // All five values are taken from this row's model at tap time.
                        actionListener.onPay(model.order_no, model.total, model.type, model.box_order_type, model.channel_pay_amt);
                    }
                }
            });
            btn_cancel.setVisibility(View.VISIBLE);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null && actionListener != null) {
                        actionListener.onCancel(model.order_no);
                    }
                }
            });
        } else if (model.status == 3 || model.status == 10) {
            // Statuses 3 and 10 share the confirm-receipt and express buttons.
            btn_confirm.setVisibility(View.VISIBLE);
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onConfirm(model.order_no);
                    }
                }
            });
            btn_express.setVisibility(View.VISIBLE);
            btn_express.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tracking opens ExpressActivity directly rather than through the listener.
                    ExpressActivity.start(context, model.order_no);
                }
            });
        } else if (model.status == 4) {
            if (model.comment_status == 1) {
                // Restores the captured text, colors and background. If this holder last showed a
                // status 11 order, the button would otherwise keep the black invite styling.
                btn_eval.setText(evalText);
                btn_eval.setTextColor(evalTextColors);
                if (evalBackground != null) {
                    btn_eval.setBackground(evalBackground.newDrawable(context.getResources()));
                }
                btn_eval.setVisibility(View.VISIBLE);
                btn_eval.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onEval(model.order_no);
                        }
                    }
                });
            } else if (model.comment_status == 2) {
                // When comment_status is 2 there is no review button; only the "more" text is
                // shown, and it opens the popup.
                tv_more.setVisibility(View.VISIBLE);
            }
        } else if (model.status == 9) {
            // While the payment is in progress the pay button shows a paying label, and its
            // listener is removed so a tap does nothing.
            btn_pay.setVisibility(View.VISIBLE);
            btn_pay.setText(R.string.paying);
            btn_pay.setOnClickListener(null);
        } else if (model.status == 5 || model.status == 7) {
            btn_service.setVisibility(View.GONE);
            // The customer-service handler passes btn_pay's current label, trimmed, to
            // SobotSDK.open along with the whole model.
            btn_service.setText(R.string.contact_customer_service);
            btn_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SobotSDK.open(context, model, btn_pay.getText().toString().trim());
                }
            });
        } else if (model.status == 11) {
            btn_service.setVisibility(View.GONE);
            // Status 11 turns the review button into a black invite button with white text and
            // replaces the status label with the wait-for-share text.
            btn_eval.setBackgroundColor(context.getResources().getColor(R.color.black));
            btn_eval.setTextColor(context.getResources().getColor(R.color.white));
            btn_eval.setText(R.string.invite_friends_to_make_lists);
            btn_eval.setVisibility(View.VISIBLE);
            tv_order_status.setText(R.string.order_wait_share);
            btn_eval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share dialog and the click tracking both happen only when the order
                    // carries invite_btn data.
                    if (model.invite_btn != null) {
                        ShareDialog.Builder(context).setLayoutType(BsnlLayoutType.TYPE_NORMAL).setLayoutData(model.invite_btn).show();
                        BXSensorsDataSDK.Click.onGroupInviteFriend(context.getString(R.string.invite_friends_to_make_lists));
                    }
                }
            });
        }

        // 处理电子发票信息
        if (model.isEInvoice()) {
            // The invoice button depends only on isEInvoice, not on status, so it can appear next
            // to any status buttons; onBill also receives the status.
            btn_bill.setVisibility(View.VISIBLE);
            btn_bill.setText(context.getString(R.string.order_check_invoice));
            btn_bill.setBackgroundColor(CommonUtils.getColor(R.color.black));
            btn_bill.setTextColor(CommonUtils.getColor(R.color.white));
            btn_bill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onBill(model.order_no, model.status);
                    }
                }
            });
        }

        // Both views are null-checked, so a layout without them still binds the rest of the row.
        if (tv_order_id != null) {
            tv_order_id.setText(context.getString(R.string.order_id) + model.order_no);
        }

        if (layout_sku_list != null) {
            // Old item rows are cleared first; without this, rows from earlier binds would pile up
            // in the recycled row.
            layout_sku_list.removeAllViews();
            if (model != null && model.shopping_items != null) {
                if (model.shopping_items.item_list != null) {
                    // Regular items are added first and activity items are appended after them in
                    // the same layout.
                    addByFor(context, layout_sku_list, model.shopping_items.item_list, isBoxOrder);
                }
                if (model.shopping_items.activity_item_list != null) {
                    addByFor(context, layout_sku_list, model.shopping_items.activity_item_list, isBoxOrder);
                }
            }
        }

        if (isBoxOrder) {
            // A box order shows integral plus optional cash. With total 12.5 the text is the
            // formatted pay_integral followed by two spaces, "现金" and the formatted 12.5; with
            // total 0 the cash part is empty.
            tv_order_count.setText(context.getString(R.string.order_count2, model.goods_num));
            String price = model.total > 0 ? "  现金" + StringUtil.format2DecimalYuan(model.total) : "";
            tv_order_price.setText(StringUtil.format2DecimalIntegral(model.pay_integral) + price);
        } else {
            tv_order_count.setText(context.getString(R.string.order_count, model.goods_num));
            // Other orders show only the formatted cash total.
            tv_order_price.setText(StringUtil.formatPrice(model.total));
        }

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new popup anchored to tv_more, with no shadow background and
                // shifted up by 10dp converted to pixels. The model is set before show.
                OrderMorePopWindow orderMorePopWindow = (OrderMorePopWindow) new XPopup.Builder(context).atView(tv_more).hasShadowBg(false).offsetY(-DensityUtil.dp2px(10)).asCustom(new OrderMorePopWindow(context));
                orderMorePopWindow.setData(model);
                orderMorePopWindow.show();
            }
        });
    }


    /**
     * 商品，赠品，搭配，加购分类
     */
    private void addByFor(Context context, LinearLayout layout, List<Goods> goods_list, boolean isBoxOrder) {
        // Changes each Goods object in place. A present (from_type TYPE_PRESENT) gets showType 34
        // ahead of the type 2 check, a type 2 item gets 17, and any other item keeps its own
        // showType.
        for (Goods entity3 : goods_list) {
            if (entity3.from_type == IType.FromType.TYPE_PRESENT) {
                entity3.showType = 34;
            } else if (entity3.type == 2) {
                entity3.showType = 17;
            }
            // A type 3 entry gets no row of its own, but its pack children below are still added.
            if (entity3.type != 3) {
                layout.addView(getGoodsView(context, entity3, isBoxOrder));
            }
            // Pack children come right after their parent, in this order: pack_list rows with
            // showType 51, present_list rows with 34, then markup_list rows with their own
            // showType. Each one is marked isChild.
            if (entity3.pack != null) {
                if (entity3.pack.pack_list != null) {
                    for (Goods entity2 : entity3.pack.pack_list) {
                        entity2.showType = 51;
                        entity2.isChild = true;
                        layout.addView(getGoodsView(context, entity2, isBoxOrder));
                    }
                }
                if (entity3.pack.present_list != null) {
                    for (Goods entity2 : entity3.pack.present_list) {
                        entity2.showType = 34;
                        entity2.isChild = true;
                        layout.addView(getGoodsView(context, entity2, isBoxOrder));
                    }
                }
                if (entity3.pack.markup_list != null) {
                    for (Goods entity2 : entity3.pack.markup_list) {
                        entity2.isChild = true;
                        layout.addView(getGoodsView(context, entity2, isBoxOrder));
                    }
                }
            }
        }
    }

    /**
     * Inflates a SKU row and binds the given goods to it.
     */
    public View getGoodsView(Context context, Goods goods, boolean isBoxOrder) {
        // Inflating with a null parent drops the root's layout_* attributes from the XML, so the
        // row uses the default layout params of the LinearLayout it is added to.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sku, null);
        SkuItemViewHolder skuItemViewHolder = new SkuItemViewHolder(view);
        // The integral flag is set before bindHolder so the binding already sees it; position 0 is
        // passed because the row is not inside an adapter.
        skuItemViewHolder.setIntegral(isBoxOrder);
        skuItemViewHolder.bindHolder(context, goods, 0);
        return view;
    }


    /**
     * Implemented by the host of the list. The holder passes only order identifiers and amounts
     * and does not act on the order itself.
     */
    public interface OnActionListener {
        void onPay(String order_no, double total, int type, int box_order_type, double channel_pay_amt);

        void onCancel(String order_no);

        void onConfirm(String order_no);

        void onEval(String order_no);

        void onBill(String order_no, int status);
    }
}
