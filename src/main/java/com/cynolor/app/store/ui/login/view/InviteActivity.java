/*
 * Lets a user type an inviter's code, previews the matching user, binds the code, then moves on to
 * a stored next page or the home screen. Each edit reaches afterTextChanged. Once the text reaches
 * the configured code length, it locks the field and asks the presenter for the user. onGetUser
 * then either shows the inviter card and enables submit, or unlocks the field. A successful bind
 * continues through goHomePage. When a NextPage came with the intent, it is started on back and in
 * goHomePage.
 */
package com.cynolor.app.store.ui.login.view;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.Group;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.bean.LiveInvitationCode;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.NextPage;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.ui.login.LoginImpl;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabMy.bindInvitationCode.contract.IBindInvitationCodeContract;
import com.cynolor.app.store.ui.tabMy.bindInvitationCode.presenter.BindInvitationCodePresenter;

import java.text.MessageFormat;

public class InviteActivity extends BaseMVPActivity<BindInvitationCodePresenter> implements IBindInvitationCodeContract.View
        , TextWatcher, LoginImpl {
    @BindView(R.id.edt_invite)
    EditText edt_invite;
    @BindView(2131495269)
    View tv_jump;
    @BindView(2131495357)
    TextView tvBinderName;
    @BindView(2131495571)
    TextView tvSlogan;
    @BindView(2131495434)
    TextView tvBinderPhone;
    @BindView(R.id.iv_head)
    ImageView headImage;
    @BindView(R.id.group_info)
    Group groupInfo;
    @BindView(2131495818)
    View viewLine;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_del)
    View iv_del;


    /**
     * Tracks the field's focus; setDelVisible combines it with the text length.
     */
    private boolean hasFocus;

    /**
     * Stays null when the intent carries no "BSNL_next_page" extra.
     */
    NextPage nextPage;

    public static void start(Context context, NextPage nextPage) {
        Intent intent = new Intent(context, InviteActivity.class);
        intent.putExtra("BSNL_next_page", nextPage);
        context.startActivity(intent);
    }

    @Override
    protected BindInvitationCodePresenter createPresenter() {
        return new BindInvitationCodePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_invite;
    }


    @Override
    protected void getIntent(Intent intent) {
        if (intent.hasExtra("BSNL_next_page")) {
            nextPage = (NextPage) intent.getSerializableExtra("BSNL_next_page");
        }
    }

    @Override
    protected void initListener() {
        // Starts the next page if there is one, then finishes in either case.
        btn_back.setOnClickListener(v -> {
            nexePageFirst();
            finish();
        });
        iv_del.setOnClickListener(v -> {
            if (edt_invite != null) {
                edt_invite.setText("");
                edt_invite.requestFocus();
            }
        });
        //监听焦点变化
        edt_invite.setOnFocusChangeListener((v, f) -> {
            // The focus value is stored before the clear icon's visibility is recomputed.
            hasFocus = f;
            setDelVisible();
        });
        edt_invite.addTextChangedListener(this);

    }

    @Override
    protected void initData() {
        // A null nextPage, or a path that is not a LiveInvitationCode, throws here. The exception
        // is swallowed, and the field stays editable.
        try {
            if (NextPage.TYPE_LIVE_DEFAULT_CODE == nextPage.type
                    || NextPage.TYPE_LIVE_DEFAULT_CODE2 == nextPage.type) {
                // setText notifies registered TextWatchers, so with this activity's watcher in
                // place, a code of full length starts the user lookup.
                edt_invite.setText(((LiveInvitationCode) nextPage.path).getInvitationCode());
                edt_invite.setEnabled(false);
                tv_jump.setVisibility(View.GONE);
            }
            if (NextPage.TYPE_H5_INVITE_CODE == nextPage.type) {
                // For this type the screen closes at once, without starting the next page.
                finish();
            }
        } catch (Exception e) {
        }

    }

    @OnClick(2131495269)
    public void goHomePage() {
        // A pending next page takes priority over the home screen.
        if (nexePageFirst()) {
            finish();
            return;
        }
        if (isHomeInstance()) {
            finish();
        } else {
            Intent intent = new Intent(this, HomeV5Activity.class);
            // When no home instance is reported, home starts in a new task that replaces the
            // current task's stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

    }


    @OnClick(2131493067)
    public void bind() {
        // Surrounding spaces are trimmed. An empty result shows a prompt instead of submitting.
        final String inv = edt_invite.getText().toString().trim();
        if (!TextUtils.isEmpty(inv)) {
            mPresenter.submitInviteCode(inv);
        } else {
            ToastUtils.showShort(R.string.input_invite);
        }
    }

    @OnClick(2131493014)
    public void back() {
        // Clearing the text runs afterTextChanged, which hides the inviter card and disables
        // submit.
        edt_invite.setText("");
    }

    /**
     * Returns true only when a next page was started.
     */
    private boolean nexePageFirst() {
        if (null != nextPage) {
            nextPage.start(this);
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        nexePageFirst();
        super.onBackPressed();
    }

    private void showPersonInfo(PersonInfo personInfo) {
        groupInfo.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.GONE);
        btnSubmit.setEnabled(true);
        tvBinderName.setText(personInfo.nickname);
        // The mobile number goes through dissPhone before it fills the str_user_phone format
        // string.
        tvBinderPhone.setText(MessageFormat.format(getString(R.string.str_user_phone),
                StringUtil.dissPhone(personInfo.mobile)));
        BsnlGlideUtil.loadCircle(context, headImage, personInfo.head_img, R.mipmap.ic_launcher);
        String mSlogan = personInfo.signature;
        if (TextUtils.isEmpty(mSlogan)) {
            tvSlogan.setText(R.string.str_no_signature);
        } else {
            tvSlogan.setText(mSlogan);
        }
    }

    @Override
    public void showBindInviteStatus(boolean b, String msg) {
        // Only success is handled here: a toast, then the same exit path as the jump action.
        if (b) {
            ToastUtils.showShort(R.string.bind_succ);
            goHomePage();
        }
    }


    @Override
    public void onGetUser(boolean isSuccess, String msg, PersonInfo personInfo) {
        // On failure the field is unlocked so the code can be corrected.
        if (!isSuccess) {
            edt_invite.setEnabled(true);
            ToastUtils.showShort(msg);
            return;
        }

        if (personInfo != null) {
            showPersonInfo(personInfo);
        } else {
            edt_invite.setEnabled(true);
            ToastUtils.showShort(R.string.toast_no_user);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        setDelVisible();
        if (editable.length() > 0) {
            viewLine.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            viewLine.setBackgroundColor(getResources().getColor(R.color.color_label));
        }

        // If invite_code_length were 6, typing the sixth character locks the field and starts the
        // lookup. Any other length unlocks it, hides the card and disables submit.
        if (editable.length() == getResources().getInteger(R.integer.invite_code_length)) {
            edt_invite.setEnabled(false);
            mPresenter.getUser(StringUtil.getTextString(edt_invite));
        } else {
            edt_invite.setEnabled(true);

            groupInfo.setVisibility(View.GONE);
            viewLine.setVisibility(View.VISIBLE);
            btnSubmit.setEnabled(false);
        }
    }

    private void setDelVisible() {
        // INVISIBLE rather than GONE, so the icon keeps its layout space while hidden.
        if (hasFocus && StringUtil.getTextString(edt_invite).length() > 0) {
            iv_del.setVisibility(View.VISIBLE);
        } else {
            iv_del.setVisibility(View.INVISIBLE);
        }
    }
}
