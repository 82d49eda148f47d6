/*
 * Screen where the user types an invitation code, sees whose it is, confirms that person in a
 * popup and then binds the code. The trimmed text is kept in mInviteCode. The keyboard's send
 * action or the save button asks the presenter to look up the user. onGetUser then fills the
 * confirm popup with the name, masked phone and avatar. The affirm button submits the code. A
 * successful bind posts a login status event on RxBus and closes the screen.
 */
package com.cynolor.app.store.ui.tabMy.bindInvitationCode.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.ui.tabMy.bindInvitationCode.contract.IBindInvitationCodeContract;
import com.cynolor.app.store.ui.tabMy.bindInvitationCode.presenter.BindInvitationCodePresenter;

import java.text.MessageFormat;

public class BindInvitationCodeActivity extends BaseMVPActivity<BindInvitationCodePresenter>
        implements IBindInvitationCodeContract.View {

    @BindView(R.id.ll_bind_invite)
    LinearLayout mLlBindInvite;

    @BindView(R.id.edt_code)
    EditText mEdtCode;

    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    private TextView tvBinderName;
    private TextView tvBinderPhone;
    private ImageView headImage;

    /**
     * Last trimmed value of the input. It is written by afterTextChanged and onSaveClick and read
     * by both the lookup and the final submit. It stays null until the text first changes or save
     * is pressed.
     */
    private String mInviteCode;
    /**
     * Built on the first showBindDialog call and reused afterwards, so later lookups refill the
     * same popup.
     */
    CommonPopupWindow popupWindow;

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.write_invite_code);
        setRightText(R.string.save, v -> onSaveClick(v));
    }

    @Override
    protected void initListener() {
        mEdtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shown on every change; afterTextChanged hides it again when the trimmed text is
                // empty.
                mIvClear.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because of the trim, input of only spaces leaves mInviteCode empty, so the icon
                // hides and a lookup is refused with bind_invite_tips.
                mInviteCode = mEdtCode.getText().toString().trim();

                if (mInviteCode.length() > 0) {
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mIvClear.setVisibility(View.GONE);
                }
            }
        });


        mEdtCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }

                // The same check as in onSaveClick: a non-blank code is first looked up as a user,
                // and nothing is submitted until the popup is confirmed.
                if (!StringUtil.isBlank(mInviteCode)) {
                    mPresenter.getUser(mInviteCode);
                } else {
                    ToastUtils.showShort(R.string.bind_invite_tips);
                }

                return true;
            }

            return false;
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Reads the field directly rather than relying on the watcher's last value.
     */
    void onSaveClick(View v) {
        if (mEdtCode != null) {
            // Re-reads the field trimmed; onAffirmClick later submits this value.
            mInviteCode = mEdtCode.getText().toString().trim();
        }

        if (!StringUtil.isBlank(mInviteCode)) {
            mPresenter.getUser(mInviteCode);
        } else {
            ToastUtils.showShort(R.string.bind_invite_tips);
        }
    }

    public void showBindDialog(PersonInfo data) {
        if (popupWindow == null){
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setContentView(R.layout.dialog_invite_info_affirm)      //设置View
                    .setFouse(true)
                    .setOutSideCancel(true)
                    .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)    //设置宽高
                    .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.bind_dialog_anim_style)
                    .setFouse(true)
                    .builder();
        }
        // The content views are looked up and filled again on each call, so the popup shows the
        // person from the latest lookup.
        if (popupWindow != null && popupWindow.getView() != null) {
            ImageView headImage = (ImageView) popupWindow.getItemView(R.id.iv_binder_head);
            TextView tvBinderName = (TextView) popupWindow.getItemView(R.id.tv_binder_name);
            TextView tvBinderPhone = (TextView) popupWindow.getItemView(R.id.tv_binder_phone);

            tvBinderName.setText(data.nickname);
            // MessageFormat fills the str_user_phone pattern with the result of
            // StringUtil.dissPhone, not with the raw mobile.
            tvBinderPhone.setText(MessageFormat.format(getString(R.string.str_user_phone), StringUtil.dissPhone(data.mobile)));

            BsnlGlideUtil.loadCircle(context, headImage, data.head_img);

            // Setting a listener replaces the previous one, so repeated calls do not stack click
            // handlers.
            popupWindow.getItemView(R.id.tv_cancel).setOnClickListener(v -> onCancelClick(v));
            popupWindow.getItemView(R.id.tv_affirm).setOnClickListener(v -> onAffirmClick(v));
        }

        if (popupWindow != null){
            popupWindow.showAsLaction(mLlBindInvite, Gravity.CENTER,0 , 0);
            popupWindow.showWith(mEdtCode);
        }
    }

    void onCancelClick(View v) {
        popupWindow.dismiss();
    }

    /**
     * Submits whatever mInviteCode holds at the moment of the click; the result arrives in
     * showBindInviteStatus.
     */
    void onAffirmClick(View v) {
        if (mPresenter != null) {
            mPresenter.submitInviteCode(mInviteCode);
        }
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @OnClick(R.id.iv_clear)
    public void clearData() {
        // Clearing fires the text watcher, which empties mInviteCode and hides this icon.
        mEdtCode.setText("");
    }

    @Override
    protected BindInvitationCodePresenter createPresenter() {
        return new BindInvitationCodePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_invitation_code;
    }

    @Override
    public void showBindInviteStatus(boolean success, String msg) {
        // On success, posts LoginStatusBus(true) for RxBus subscribers and then closes the screen.
        // On failure, shows the given message and keeps the screen open.
        if (success){
            ToastUtils.showShort("绑定成功");

            //发送绑定事件
            RxBus.getDefault().post(new LoginStatusBus(true));
            finish();
        }else{
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onGetUser(boolean success, String msg, PersonInfo personInfo) {
        // There are three outcomes: failure shows the error message, success without data shows
        // toast_no_user, and success with a PersonInfo opens the confirm popup.
        if (!success){
            ToastUtils.showShort(msg);
        }else {
            if (personInfo != null) {
                showBindDialog(personInfo);
            } else {
                ToastUtils.showShort(R.string.toast_no_user);
            }
        }
    }
}
