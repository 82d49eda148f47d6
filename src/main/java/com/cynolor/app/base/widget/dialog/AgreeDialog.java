/*
 * Shows a consent dialog whose body text holds three tappable agreement titles and two buttons,
 * all reporting to one View.OnClickListener. The constructor inflates the layout straight away,
 * wires both buttons to the listener and builds the linked text, and show() then sizes the window.
 * Before forwarding, a title tap tags the text view with an IType.LoginAgreeType value, so the
 * listener can tell which title was hit from that tag. The buttons pass their own views, and no
 * tag is set on them here.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AgreeDialog extends Dialog {

    private String url;
    /**
     * Used to inflate the layout and to read the link color each time a span is drawn.
     */
    private Context mContext;
    private TextView tvSpan;
    /**
     * The spans read this field when tapped, so a listener set later through setOnClickListener
     * reaches the links; the two buttons keep the listener that was present when the constructor
     * ran.
     */
    View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public AgreeDialog(Context context, View.OnClickListener onClickListener) {
        this(context, R.style.BaseDialog, onClickListener);
    }

    public AgreeDialog(@NonNull Context context, @StyleRes int themeResId, View.OnClickListener onClickListener) {
        super(context, themeResId);
        this.mContext = context;
        this.onClickListener = onClickListener;
        // Runs during construction, so the views and text exist before show() and before any later
        // setOnClickListener call.
        initView(url);
    }

    private void initView(String url) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_agree, null, false);
        View view =rootView.findViewById(R.id.btn_no_agree);
        view.setOnClickListener(onClickListener );

        View view1 =rootView.findViewById(R.id.btn_agree);
        view1.setOnClickListener(onClickListener );

        tvSpan = (TextView) rootView.findViewById(R.id.tv_span);
        setTextColor();
        setContentView(rootView);
    }

    private void setTextColor() {
        String str1="示例",str2="《用户协议》",str3="、",str4="《隐私协议》",str5="和",str6="《共享经济合作伙伴协议》",str7="依据最新法律要求，我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。\n如您同意此政策，请点击“同意”并开始使用我们的产品和服务。";
        // Each endIndexN is the running length of segments 1 to N, which gives the span bounds in
        // the final text. With segment lengths 2, 6, 1, 6, 1 and 12, the ends are 2, 8, 9, 15, 16
        // and 28, so the links cover [2,8), [9,15) and [16,28), and the separators and closing
        // paragraph stay plain. Changing any segment shifts every later bound, so the append order
        // and these sums must stay in step.
        int endIndex1= str1.length();
        int endIndex2= endIndex1+ str2.length();
        int endIndex3= endIndex2+ str3.length();
        int endIndex4= endIndex3+ str4.length();
        int endIndex5= endIndex4+ str5.length();
        int endIndex6= endIndex5+str6.length();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(str1)
                .append(str2)
                .append(str3)
                .append(str4)
                .append(str5)
                .append(str6)
                .append(str7);
        // First link, over [endIndex1, endIndex2); exclusive-exclusive bounds keep text inserted
        // at either edge out of the link.
        stringBuilder.setSpan(new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View widget) {
                // Setting the tag before forwarding is what lets the shared listener tell this
                // link from the other two and from the buttons.
                widget.setTag(IType.LoginAgreeType.LAW);
                if (onClickListener != null) {
                    onClickListener.onClick(widget);
                }
                // Reports the tap to the analytics SDK after the listener has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // All three links draw in the same color resource and without the default
                // underline.
                ds.setColor(mContext.getResources().getColor(R.color.color_007fff));
                ds.setUnderlineText(false);
            }
        }, endIndex1, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View widget) {
                widget.setTag(IType.LoginAgreeType.PRIVATE);
                if (onClickListener != null) {
                    onClickListener.onClick(widget);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_007fff));
                ds.setUnderlineText(false);
            }
        }, endIndex3, endIndex4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.setSpan(new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View widget) {
                widget.setTag(IType.LoginAgreeType.SHARE);
                if (onClickListener != null) {
                    onClickListener.onClick(widget);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.color_007fff));
                ds.setUnderlineText(false);
            }
        }, endIndex5, endIndex6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tvSpan.setMovementMethod(LinkMovementMethod.getInstance());
        tvSpan.setText(stringBuilder);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // Set after super.show() on the shown window: the dialog is centered and its width is the
        // pixel value DisplayUtils.dip2px returns for 300.
        attributes.width = DisplayUtils.dip2px(getContext(), 300);
        window.setAttributes(attributes);
    }
}
