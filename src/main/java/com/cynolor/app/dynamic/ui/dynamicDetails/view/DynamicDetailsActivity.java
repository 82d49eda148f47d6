/*
 * Shows the detail screen for one note. getIntent reads the note id, initData asks the presenter
 * for the note, and onGetNoteDetail builds a comment list around the result: a header with the
 * photo pager, author, follow button and text, and a footer with related goods, a grid of related
 * notes and a comment summary. Follow, like, comment, share, edit and delete go to the presenter,
 * and its status callbacks update the screen; several of them reload the note, which rebuilds the
 * whole list. isPart, mNote and mPosition record whether the last like came from the main note or
 * from a related-note item, so the like callbacks know which one to update.
 */
package com.cynolor.app.dynamic.ui.dynamicDetails.view;

import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.ItemDecoration.StaggeredSpaceItemDecoration;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.base.widget.dialog.ShareDialog;
import com.cynolor.app.dynamic.adapter.CommentAdapter;
import com.cynolor.app.dynamic.adapter.DynamicListAdapter;
import com.cynolor.app.dynamic.entity.Attention;
import com.cynolor.app.dynamic.entity.Note;
import com.cynolor.app.dynamic.ui.dynamicDetails.contract.IDynamicDetailsContract;
import com.cynolor.app.dynamic.ui.dynamicDetails.presenter.DynamicDetailsPresenter;
import com.cynolor.app.dynamic.ui.dynamicIssue.view.DynamicIssueActivity;
import com.cynolor.app.dynamic.ui.personDetails.view.PersonDetailsActivity;
import com.cynolor.app.frame.app.BaseApplication;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.Share;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.rxbus.NoteLikeBus;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.cynolor.app.store.ui.tabHome.HomeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DynamicDetailsActivity extends BaseMVPActivity<DynamicDetailsPresenter> implements IDynamicDetailsContract.View {
    /**
     * Key of the Intent extra that startSelf writes the note id into and getIntent reads it back
     * from.
     */
    static final String NOTE_ID = "note_id";
    @BindView(R2.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.rl_title)
    RelativeLayout mRlTitle;
    /**
     * Copies of the loaded note's fields. The edit item of the More menu forwards them to the
     * editor.
     */
    private String mCoverSize, mNoteTitle, mNoteContent, mTagName;
    /**
     * Photo URLs of the current note. Each load clears and refills it, and the edit screen
     * receives it as a string list.
     */
    private ArrayList<String> mUrlList = new ArrayList<>();
    @BindView(R2.id.rec_comment)
    RecyclerView mRecComment;
    /**
     * Built on the first call to showMoreDialog and reused after that, so its click listeners are
     * set only once.
     */
    CommonPopupWindow popupWindow;
    private DynamicListAdapter mDynamicListAdapter;
    /**
     * Running total of vertical scroll for the current comment list. Each load resets it to 0
     * together with the new adapter.
     */
    private int overallYScroll = 0;
    @BindView(R2.id.tv_comment)
    TextView mTvComment;
    @BindView(R2.id.tv_praise)
    TextView mTvPraise;
    @BindView(R2.id.shineButton)
    ShineButton mShineButton;
    /**
     * Posts the delayed task that hides the shine animation 2000 ms after a successful like.
     */
    Handler handler = new Handler();
    private CommentAdapter mCommentAdapter;
    /**
     * mNoteUid is the note author's uid and mUid comes from the cache. When they are equal, the
     * More menu appears instead of the share dialog and the follow button is hidden. Both equality
     * checks call equals on mUid, so they assume it is non-null.
     */
    private String mNoteUid, mUid, mNoteId;
    private TextView mTvAttention;
    /**
     * Same object as the note last passed to onGetNoteDetail. The follow callbacks write
     * is_following into it, so the next tap on the follow button chooses follow or unfollow from
     * the new state.
     */
    private Note mGlobalNote;
    private Drawable mBtnPraise, mBtnPraiseSelected;
    /**
     * Set only when the loaded note has at least one goods item. The edit intent carries them only
     * when all four are non-blank.
     */
    private String mRelatedGoodsId, mRelatedGoodsTitle, mRelatedGoodsCover, mRelatedGoodsPrice;
    /**
     * The related-note item whose like button was tapped. The like callbacks change its flag and
     * count and refresh row mPosition of the related-notes adapter.
     */
    private Note mNote;
    private int mPosition;
    /**
     * True when the last like request came from a related-note item and false when it came from
     * the main praise button. Set before each request and read by the status callbacks.
     */
    private boolean isPart;
    /**
     * Screen width in pixels, set on each load. Height-to-width ratios are multiplied by it to get
     * pager heights.
     */
    private int screenWidth;
    private ViewPager mBanner;
    /**
     * Ratio strings parsed from cover_size, in photo order. Cleared on every load.
     */
    private List<String> mPhotoSizeList = new ArrayList<>();
    // 相册图片url数组
    private String[] mPhotoUrlList;
    // 相册图片高度数组
    private int[] mPhotoHeightList;
    /**
     * An empty Share from initListener until a note loads, then the note's share_info.
     */
    private Share mShare;
    private ShareDialog mShareDialog;
    /**
     * Kept so that a reload can remove the previous scroll listener before adding a new one.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    @Override
    protected DynamicDetailsPresenter createPresenter() {
        return new DynamicDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_details;
    }

    /**
     * Starts a new detail screen for the given note id. Related-note taps call it too, so detail
     * screens can stack on top of each other.
     */
    public static void startSelf(Context context, String id) {
        Intent toSelf = new Intent(context, DynamicDetailsActivity.class);
        toSelf.putExtra(NOTE_ID, id);
        context.startActivity(toSelf);
    }

    @Override
    protected void getIntent(Intent intent) {
        // mNoteId stays null if the extra is missing. It is then passed as-is to the load,
        // comment, share and delete requests.
        mNoteId = intent.getStringExtra(NOTE_ID);
    }

    @Override
    protected void initListener() {
        // Gives showShareDialog a non-null Share before the first load replaces it.
        mShare=new Share();
    }

    @Override
    protected void initData() {
        // setCompoundDrawables draws with the drawable's own bounds rather than its intrinsic
        // size, so both praise icons need setBounds before they are used.
        mBtnPraise = getResources().getDrawable(R.mipmap.btn_praise);
        mBtnPraise.setBounds(0, 0, mBtnPraise.getMinimumWidth(), mBtnPraise.getMinimumHeight());
        mBtnPraiseSelected = getResources().getDrawable(R.mipmap.btn_praise_selected);
        mBtnPraiseSelected.setBounds(0, 0, mBtnPraiseSelected.getMinimumWidth(), mBtnPraiseSelected.getMinimumHeight());
        mUid = BsnlCacheSDK.getString("tag_cacheuid");
        // Starts the first load. The result comes back through onGetNoteDetail.
        mPresenter.getNoteDetail(mNoteId);
        mShineButton.init(this);
    }

    /**
     * 设置 statusBar
     */
    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Lets the header photos draw under a transparent status bar. getBarHeigh then pushes the
        // title bar down by the status bar height so it doesn't overlap.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    /**
     * Menu shown only to the note's author, with share, edit and delete items. It is anchored
     * under the title bar.
     */
    public void showMoreDialog() {
        if (popupWindow == null) {
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setContentView(R.layout.dialog_title_more)
                    .setFouse(true)
                    .setOutSideCancel(true)
                    .setwidth(DisplayUtils.dip2px(this, 100))
                    .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.filter_dialog_anim_style)
                    .builder();
            // Dismisses the menu first, then opens the same share dialog that non-authors get
            // directly.
            popupWindow.getView().findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    showShareDialog();
                }
            });
            popupWindow.getView().findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    // Pre-fills the editor with the current note. The goods extras are sent only
                    // as a complete set of four, and the tag only if it is non-blank.
                    Intent intent = new Intent(DynamicDetailsActivity.this, DynamicIssueActivity.class);
                    intent.putExtra("note_id", mNoteId);
                    intent.putExtra("note_title", mNoteTitle);
                    intent.putExtra("note_content", mNoteContent);
                    intent.putExtra("cover_size", mCoverSize);
                    if (!(StringUtil.isBlank(mRelatedGoodsId) || StringUtil.isBlank(mRelatedGoodsTitle) || StringUtil.isBlank(mRelatedGoodsCover) || StringUtil.isBlank(mRelatedGoodsPrice))) {
                        intent.putExtra("goods_id", mRelatedGoodsId);
                        intent.putExtra("goods_title", mRelatedGoodsTitle);
                        intent.putExtra("goods_pic", mRelatedGoodsCover);
                        intent.putExtra("goods_price", mRelatedGoodsPrice);
                    }
                    if (!StringUtil.isBlank(mTagName)) {
                        intent.putExtra("note_tag", mTagName);
                    }
                    intent.putStringArrayListExtra("note_url", mUrlList);
                    startActivity(intent);
                }
            });
            popupWindow.getView().findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Asks for confirmation before deleting. The outcome comes back through
                    // delNote.
                    new AlertDialog.Builder(DynamicDetailsActivity.this).setMessage(R.string.delete_confirm).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.delNote(mNoteId);
                        }
                    }).show();
                }
            });
        }
        if (popupWindow != null) {
            // Offsets the popup 15 dp from the right and by the title bar plus status bar heights,
            // so it opens just below the title bar.
            popupWindow.showAsLaction(findViewById(R.id.btn_right_1), Gravity.TOP | Gravity.RIGHT, DisplayUtils.dip2px(this, 15), mRlTitle.getHeight() + DisplayUtils.getStatusHeight(this));
        }
    }

    /**
     * 设置状态栏
     */
    private void getBarHeigh() {
        // onGetNoteDetail calls this on every load. The Boolean tag on the title bar records that
        // the status bar height was already added to its top margin, so reloads don't push the bar
        // further down each time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (mRlTitle.getTag(-123) == null || (mRlTitle.getTag(-123) != null && !Boolean.valueOf(mRlTitle.getTag(-123).toString()))) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mRlTitle.getLayoutParams();
                // The += inside the call also updates topMargin on the params object itself before
                // setMargins applies all four margins.
                marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin += getStatusBarHeight(this), marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
                mRlTitle.setTag(-123, true);
            }
        }
    }

    @OnClick(2131494189)
    public void onShowCommentDialog(View view) {
        showInputDialog();
    }

    @OnClick(R2.id.btn_right_1)
    public void onShowShareDialog(View view) {
        // The author gets the More menu (share, edit, delete). Everyone else goes straight to
        // sharing.
        if (mUid.equals(mNoteUid)) {
            showMoreDialog();
        } else {
            showShareDialog();
        }
    }

    private void showShareDialog() {
        // Created on the first call with whatever mShare holds at that moment, then reused.
        if (mShareDialog==null){
            mShareDialog = new ShareDialog(this, mShare);
        }
        mShareDialog.show();
        // The success listener is set again on every show. A successful share is reported to the
        // presenter, and only a failure of that report is shown in noteShare.
        mShareDialog.setShareSuccess(new ShareDialog.SuccessNotice() {
            @Override
            public void shareSuccess() {
                mPresenter.noteShare(mNoteId);
            }
        });
    }

    /**
     * 底部弹窗
     */
    private void showInputDialog() {
        /*@setView 装入一个EditView
         */
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        // A new layout is inflated on every call, so each dialog opens with an empty input box.
        final View v = getLayoutInflater().inflate(R.layout.dialog_comment, null);
        builder.setView(v);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        final EditText editText = v.findViewById(R.id.et_content);
        // The keyboard's send action only shows a warning when the box is empty; it never submits.
        // Returning false leaves the default editor handling in place, and only the confirm button
        // sends a comment.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        ToastUtils.showShort(R.string.input_keyword);
                    }
                }
                return false;
            }
        });
        // Taps on the root view, outside the inner panel, close the dialog.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        v.findViewById(R.id.rl_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止点到外面消失
            }
        });
        v.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed first, so input made only of spaces counts as empty and the
                // dialog stays open with a hint.
                String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(R.string.input_content);
                } else {
                    // The result arrives in addNoteComment, which reloads the note so the new
                    // comment appears.
                    mPresenter.addComment(mNoteId, content);
                    dialog.dismiss();
                }
            }
        });
        //弹出软件盘
        dialog.show();
        // The window settings come after show(): bottom gravity, a keyboard forced visible, and a
        // width equal to the display width in pixels, so the dialog spans the screen.
        Window window = dialog.getWindow();
        //设置布局在底部
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onGetNoteDetail(final Note note) {
        getBarHeigh();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with the list's parent only to get layout params, not attached. It becomes the
        // adapter's header view.
        View headerView = inflater.inflate(R.layout.include_dynamic_details_header, (ViewGroup) mRecComment.getParent(), false);
        mBanner = headerView.findViewById(R.id.banner);
        ImageView ivAvatar = headerView.findViewById(R.id.iv_avatar);
        TextView tvName = headerView.findViewById(R.id.tv_name);
        TextView tvDate = headerView.findViewById(R.id.tv_date);
        mTvAttention = headerView.findViewById(R.id.tv_attention);
        TextView tvGoodsTitle = headerView.findViewById(R.id.tv_goods_title);
        TextView tvDesc = headerView.findViewById(R.id.tv_desc);
        TextView tvAllComment = headerView.findViewById(R.id.tv_all_comment);
        mGlobalNote = note;
        // Cleared so a reload doesn't append ratios to those from the previous load.
        mPhotoSizeList.clear();
        if (!StringUtil.isBlank(note.note.cover_size)) {
            //截取分割图片长度的字符串
            if (note.note.cover_size.contains("[")) {
                // Strips the outer brackets and stores the result back into the note, so
                // mCoverSize later holds the unbracketed form. Each comma-separated piece then
                // loses its first and last character. For example, ["0.75","1.2"] becomes
                // "0.75","1.2", which yields 0.75 and 1.2.
                note.note.cover_size = note.note.cover_size.substring(1, note.note.cover_size.length() - 1);
                List<String> sizeList = Arrays.asList(note.note.cover_size.split(","));
                for (int i = 0; i < sizeList.size(); i++) {
                    mPhotoSizeList.add(sizeList.get(i).substring(1, sizeList.get(i).length() - 1));
                }
            } else {
                // Without brackets but with commas, the pieces are still trimmed by one character
                // at each end.
                if (note.note.cover_size.contains(",")) {
                    List<String> sizeList = Arrays.asList(note.note.cover_size.split(","));
                    for (int i = 0; i < sizeList.size(); i++) {
                        mPhotoSizeList.add(sizeList.get(i).substring(1, sizeList.get(i).length() - 1));
                    }
                } else {
                    // A single value with no comma is kept whole, with no characters trimmed.
                    mPhotoSizeList.add(note.note.cover_size);
                }
            }
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        final int screenHeight = dm.heightPixels;
        // Both arrays have one slot per photo URL. Heights stay 0 when no ratio was parsed.
        mPhotoHeightList = new int[note.note.pic_list.size()];
        mPhotoUrlList = new String[note.note.pic_list.size()];
        for (int i = 0; i < note.note.pic_list.size(); i++) {
            //根据两个数组的长度来判断赋值
            if (note.note.pic_list.size() == mPhotoSizeList.size()) {
                mPhotoHeightList[i] = Integer.parseInt(new DecimalFormat("0").format(screenWidth * Double.valueOf(mPhotoSizeList.get(i))));

            } else if (!mPhotoSizeList.isEmpty()) {
                mPhotoHeightList[i] = Integer.parseInt(new DecimalFormat("0").format(screenWidth * Double.valueOf(mPhotoSizeList.get(0))));
            }

            // Reassigned on each pass, so the pager ends with the last photo's height until
            // initViewPager sets the first photo's height.
            mBanner.getLayoutParams().height = mPhotoHeightList[i];
            mPhotoUrlList[i] = note.note.pic_list.get(i);
        }

        // The pager is built once the first photo has loaded or failed. Its starting height comes
        // from the cover_size ratio, or from the bitmap when no ratio was given.
        Glide.with(this)
                .asBitmap()
                .load(mPhotoUrlList[0])
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int height = resource.getHeight();
                        int width = resource.getWidth();
                        // A zero height means no ratio was given, so the bitmap's own ratio is
                        // used. For example, a 800×600 bitmap at width 1080 gives 600/800 × 1080 =
                        // 810.
                        initViewPager(mPhotoHeightList[0] == 0 ? (int) ((float) height / width * screenWidth) : mPhotoHeightList[0]);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure, the ratio-based height is used as is, even when it is 0.
                        initViewPager(mPhotoHeightList[0]);
                    }
                });

        // Loads the avatar only for a non-blank URL; otherwise the layout's default image stays.
        if (!StringUtil.isBlank(note.note.head_img)) {
            GlideUtils.loadCircleImage(BaseApplication.getContext(), ivAvatar, note.note.head_img, R.mipmap.default_logo);
        }
        tvName.setText(note.note.nickname);
        // Appends " #tag#" after the time only when the note has tags.
        tvDate.setText(StringUtil.isBlank(note.note.tags) ? DataUtil.getSimpleFullTime(note.note.create_time) : DataUtil.getSimpleFullTime(note.note.create_time) + " #" + note.note.tags + "#");
        tvGoodsTitle.setText(note.note.title);
        tvDesc.setText(note.note.content);
        mShare=note.share_info;
        mNoteUid = note.note.uid;
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DynamicDetailsActivity.this, PersonDetailsActivity.class);
                intent.putExtra("uid", note.note.uid);
                startActivity(intent);
            }
        });
        // Readers never see a follow button on their own notes. is_following values other than 0
        // and 1 leave the layout's text unchanged.
        if (mUid.equals(note.note.uid)) {
            mTvAttention.setVisibility(View.GONE);
        } else {
            if (note.is_following == 0) {
                mTvAttention.setText("+ 关注");
            } else if (note.is_following == 1) {
                mTvAttention.setText(R.string.followed);
            }
        }

        mTvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mGlobalNote, which the follow callbacks update, so repeated taps alternate
                // between follow and unfollow.
                if (mGlobalNote.is_following == 0) {
                    mPresenter.addAttention(mNoteUid);
                } else if (mGlobalNote.is_following == 1) {
                    mPresenter.delAttention(mNoteUid);
                }
            }
        });
        // Only the values 0 and 1 change the praise look.
        if (note.note.is_liked == 0) {
            mTvPraise.setCompoundDrawables(null, mBtnPraise, null, null);
            mTvPraise.setTextColor(Color.parseColor("#333333"));
        } else if (note.note.is_liked == 1) {
            mTvPraise.setCompoundDrawables(null, mBtnPraiseSelected, null, null);
            mTvPraise.setTextColor(Color.parseColor("#EEAAB5"));
        }
        mTvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the request as coming from the main note. The like callbacks then reload
                // the note, and the reload installs this listener again with the new is_liked
                // value, which is what lets the next tap reverse the like.
                isPart = false;
                if (note.note.is_liked == 0) {
                    mPresenter.addLiked(note.note.note_id);
                } else if (note.note.is_liked == 1) {
                    mPresenter.delLiked(note.note.note_id);
                }
            }
        });
        mNoteTitle = note.note.title;
        mNoteContent = note.note.content;
        mCoverSize = note.note.cover_size;
        // Cleared first so reloads don't duplicate URLs.
        mUrlList.clear();
        for (int i = 0; i < note.note.pic_list.size(); i++) {
            mUrlList.add(note.note.pic_list.get(i));
        }
        mTagName = note.note.tags;
        LayoutInflater inflater1 = LayoutInflater.from(this);
        View footerView = inflater1.inflate(R.layout.include_dynamic_details_footer, (ViewGroup) mRecComment.getParent(), false);
        LinearLayout llShowComment = footerView.findViewById(R.id.ll_show_comment);
        TextView tvShowComment = footerView.findViewById(R.id.tv_show_comment);
        TextView tvRelatedNotes = footerView.findViewById(R.id.tv_related_notes);
        RecyclerView recNote = footerView.findViewById(R.id.rec_note);
        View commentBottomLine = footerView.findViewById(R.id.comment_bottom_line);
        TextView toGoods = footerView.findViewById(R.id.to_goods);
        RelativeLayout rlGoods = footerView.findViewById(R.id.rl_goods);
        ImageView ivGoods = footerView.findViewById(R.id.iv_goods);
        TextView tvGoodsName = footerView.findViewById(R.id.tv_goods_name);
        TextView tvPrice = footerView.findViewById(R.id.tv_price);
        View line1 = footerView.findViewById(R.id.line1);
        // Two-column staggered grid for related notes. The RecyclerView and adapter are new on
        // each load, so the spacing decoration is added only once per grid.
        recNote.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mDynamicListAdapter = new DynamicListAdapter();
        recNote.addItemDecoration(new StaggeredSpaceItemDecoration(24, 30));
        // The "related notes" heading becomes visible only when the list is non-null and
        // non-empty.
        if (note.relate_note_list != null) {
            if (note.relate_note_list.size() > 0) {
                tvRelatedNotes.setVisibility(View.VISIBLE);
                mDynamicListAdapter.addData(note.relate_note_list);
            }
        }
        recNote.setAdapter(mDynamicListAdapter);
        // Tapping a related note opens another detail screen on top of this one.
        mDynamicListAdapter.setOnItemClickListener((BaseRefreshRecycleViewAdapter.OnItemClickListener<Note>) (position, relatedNote) -> DynamicDetailsActivity.startSelf(DynamicDetailsActivity.this, relatedNote.note_id));
        mDynamicListAdapter.setOnPartClickListener(new DynamicListAdapter.OnPartClickListener() {
            @Override
            public void onLikedClick(Note note, int position) {
                // Records which related note was liked and its row, and sets isPart, so the
                // callbacks update that row in place instead of reloading the main note.
                mNote = note;
                isPart = true;
                mPosition = position;
                if (note.is_liked == 0) {
                    mPresenter.addLiked(note.note_id);
                } else if (note.is_liked == 1) {
                    mPresenter.delLiked(note.note_id);
                }
            }

            @Override
            public void onPerSonDetailClick(String nickname) {
                // The string the adapter hands over is sent as the "uid" extra.
                Intent intent = new Intent(DynamicDetailsActivity.this, PersonDetailsActivity.class);
                intent.putExtra("uid", nickname);
                startActivity(intent);
            }
        });
        // Only the first goods item is shown, and the goods label, row and divider appear only in
        // this case.
        if (note.note.goods != null && note.note.goods.size() > 0) {
            final Goods goods = note.note.goods.get(0);
            toGoods.setVisibility(View.VISIBLE);
            rlGoods.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            Glide.with(BaseApplication.getContext()).load(goods.pic).into(ivGoods);
            tvGoodsName.setText(goods.title);
            tvPrice.setText(goods.price + "");
            rlGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the goods detail screen with this goods item's fields plus two fixed
                    // source strings.
                    GoodsDetailsActivity.startSelf(context, goods.goods_id, goods.activity_id,
                            goods.type, goods.from_type, goods.pack_type,goods.sales_time, "DYNAMIC","动态详情");
                }
            });
            // Kept for the edit menu, which forwards them only when all four are non-blank.
            mRelatedGoodsId = goods.goods_id;
            mRelatedGoodsCover = goods.pic;
            mRelatedGoodsTitle = goods.title;
            mRelatedGoodsPrice = goods.price + "";
        }
        // New adapter per load. The header and footer are added before any comment rows.
        mRecComment.setLayoutManager(new LinearLayoutManager(this));
        mCommentAdapter = new CommentAdapter();
        mCommentAdapter.addHeaderView(headerView);
        mCommentAdapter.addFooterView(footerView);
        if (note.comment_list != null && note.comment_list.size() > 0) {
            tvAllComment.setVisibility(View.VISIBLE);
            llShowComment.setVisibility(View.VISIBLE);
            commentBottomLine.setVisibility(View.VISIBLE);
            // Shows at most three comments. With more, the footer text changes and tapping it
            // opens the full list. For example, five comments show the first three.
            if (note.comment_list.size() > 3) {
                tvShowComment.setText(R.string.see_more_reviews);
                for (int i = 0; i < 3; i++) {
                    mCommentAdapter.addData(note.comment_list.get(i));
                }
            } else {
                mCommentAdapter.addData(note.comment_list);
            }
        }
        mTvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog();
            }
        });
        mCommentAdapter.setOnheadClickListener(new CommentAdapter.OnHeadClickListener() {
            @Override
            public void onPerSonDetailClick(String nickname) {
                Intent intent = new Intent(DynamicDetailsActivity.this, PersonDetailsActivity.class);
                intent.putExtra("uid", nickname);
                startActivity(intent);
            }
        });
        llShowComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer opens the full comment list only when more than three comments exist.
                // Otherwise the tap does nothing.
                if (note.comment_list.size() > 3) {
                    Intent intent = new Intent(DynamicDetailsActivity.this, CommentListActivity.class);
                    intent.putExtra("note_id", mNoteId);
                    startActivity(intent);
                }
            }
        });

        mRecComment.setAdapter(mCommentAdapter);
        // Removes the previous load's listener first. Without this, each reload would add another
        // listener, and each would add dy to overallYScroll.
        if (mScrollListener != null) {
            mRecComment.removeOnScrollListener(mScrollListener);
        }
        // The new adapter starts at the top, so the scroll total starts again from 0.
        overallYScroll = 0;
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sums the vertical scroll of the comment list, so the title fade follows how far
                // the list has moved from the top.
                overallYScroll = overallYScroll + dy;
                // At or above the top, the title bar and status bar are transparent and status
                // icons are switched to dark mode.
                if (overallYScroll <= 0) {   //设置标题的背景颜色
                    mRlTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    if (Build.VERSION.SDK_INT >= 21) {
                        getWindow().setStatusBarColor(Color.argb(0, 255, 255, 255));
                    }
                    StatusBarUtil.setDarkMode(DynamicDetailsActivity.this);
                } else if (overallYScroll > 0 && overallYScroll <= mBanner.getHeight()) {    //滑动过程中渐变
                    // Alpha grows in step with scroll across the pager's height. For example, with
                    // a pager height of 810 and a scroll of 405, the scale is 0.5 and the alpha is
                    // 127 after the int cast.
                    float scale = (float) overallYScroll / mBanner.getHeight();
                    float alpha = (255 * scale);
                    mRlTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    // setStatusBarColor exists only from API 21, so older devices only fade the
                    // title bar.
                    if (Build.VERSION.SDK_INT >= 21) {
                        getWindow().setStatusBarColor(Color.argb((int) alpha, 255, 255, 255));
                    }
                } else {    //过顶部后不再变化
                    // Past the pager, the bar stays opaque white and status icons are switched to
                    // light mode.
                    mRlTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    if (Build.VERSION.SDK_INT >= 21) {
                        getWindow().setStatusBarColor(Color.argb(255, 255, 255, 255));
                    }
                    StatusBarUtil.setLightMode(DynamicDetailsActivity.this);
                }
            }
        };
        mRecComment.addOnScrollListener(mScrollListener);
    }

    @Override
    public void addAttentionStatus(Attention attention, boolean status, String msg) {
        if (!status) {
            ToastUtils.showShort(msg);
        } else {
            ToastUtils.showShort(R.string.take_attention_success);
            mTvAttention.setText(R.string.followed);
            mGlobalNote.is_following = 1;
        }
    }

    @Override
    public void delAttentionStatus(boolean status, String msg) {
        if (!status) {
            ToastUtils.showShort(msg);
        } else {
            ToastUtils.showShort(R.string.cancel_attention_success);
            mTvAttention.setText("+ 关注");
            mGlobalNote.is_following = 0;
        }
    }

    @Override
    public void addLikedStatus(boolean status, String msg) {
        if (!status) {
            ToastUtils.showShort(msg);
        } else {
            mShineButton.setVisibility(View.VISIBLE);
            mShineButton.setChecked(true);
            mShineButton.showAnim();
            RxBus.getDefault().post(new NoteLikeBus(1, isPart ? mNote.note_id : mNoteId));
            // A related-note like only bumps that item's flag and count and refreshes its row. A
            // main-note like reloads the whole note and sets the praise look right away.
            if (isPart) {
                mNote.is_liked = 1;
                mNote.liked = mNote.liked + 1;
                mDynamicListAdapter.notifyItemChanged(mPosition, mNote);
            } else {
                mPresenter.getNoteDetail(mNoteId);
                mTvPraise.setTextColor(Color.parseColor("#EEAAB5"));
                mTvPraise.setCompoundDrawables(null, mBtnPraiseSelected, null, null);
            }

            // Hides the shine button two seconds after the like succeeds.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mShineButton.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }

    @Override
    public void delLikedStatus(boolean status, String msg) {
        if (!status) {
            ToastUtils.showShort(msg);
        } else {
            ToastUtils.showShort(R.string.cancel_liked_success);
            RxBus.getDefault().post(new NoteLikeBus(0, isPart ? mNote.note_id : mNoteId));
            if (isPart) {
                mNote.is_liked = 0;
                mNote.liked = mNote.liked - 1;
                mDynamicListAdapter.notifyItemChanged(mPosition, mNote);
            } else {
                mPresenter.getNoteDetail(mNoteId);
                mTvPraise.setTextColor(Color.parseColor("#333333"));
                mTvPraise.setCompoundDrawables(null, mBtnPraise, null, null);
            }
        }
    }

    @Override
    public void addNoteComment(boolean status, String msg) {
        if (!status) {
            ToastUtils.showShort(msg);
        } else {
            // Reloading rebuilds the comment preview, so the new comment shows if it falls within
            // the first three.
            mPresenter.getNoteDetail(mNoteId);
            ToastUtils.showShort(R.string.comment_success);
        }
    }

    @Override
    public void delNote(boolean status, String msg) {
        if (!status) {
            ToastUtils.showShort(msg);
        } else {
            ToastUtils.showShort(R.string.del_succ);
            // After a successful delete, opens HomeActivity with the argument 1 and closes this
            // screen, since the note no longer exists.
            HomeActivity.start(this, 1);
            finish();
        }
    }

    @Override
    public void noteShare(boolean status, String msg) {
        if (!status) {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Called once, from the first photo's load result. Each load inflates a new header with a new
     * pager, so the adapter and page listener attach to a fresh pager instead of piling up on an
     * old one.
     */
    private void initViewPager(final int height) {
        mBanner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // 安全去除
                if (mPhotoHeightList == null || mPhotoHeightList.length != mPhotoUrlList.length) {
                    mPhotoHeightList = null;
                    mPhotoHeightList = new int[mPhotoUrlList.length];
                }
                return mPhotoUrlList.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is inflated on demand. Its label reads position+1 over the total; for
                // example, page 0 of 4 shows "1/4".
                View itemView = LayoutInflater.from(DynamicDetailsActivity.this).inflate(R.layout.item_dynamic_banner, null);
                ImageView imageView = itemView.findViewById(R.id.banner_image);
                TextView tvPage = itemView.findViewById(R.id.tv_page);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                tvPage.setText(position + 1 + "/" + mPhotoUrlList.length);
                // The loaded bitmap stores this page's actual height at screen width, replacing
                // the cover_size estimate. For example, 1000×1500 at width 1080 gives 1620. A null
                // bitmap leaves both the height and the image untouched.
                Glide.with(getApplicationContext()).asBitmap()
                        .load(mPhotoUrlList[position])
                        .into(new ImageViewTarget<Bitmap>(imageView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                if (resource != null) {
                                    int height = resource.getHeight();
                                    int width = resource.getWidth();
                                    float whRatio = (float) height / width;
                                    mPhotoHeightList[position] = (int) (whRatio * screenWidth);
                                    imageView.setImageBitmap(resource);
                                }
                            }
                        });

                // The inflated page is both added to the container and returned as the page key,
                // which is why isViewFromObject compares by identity.
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });

        // Starts the pager at the first photo's height.
        final ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        layoutParams.height = height;
        mBanner.setLayoutParams(layoutParams);

        mBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int currentPage, float offset, int offsetPixels) {

                // The last page has no next page to blend toward, and index currentPage + 1 would
                // be out of range.
                if (currentPage == mPhotoHeightList.length - 1) {
                    return;
                }

                // Blends the current and next page heights by the swipe offset, using the initial
                // height for any zero entry. For example, with 810 and 1350 at offset 0.5: 405 +
                // 675 = 1080.
                float currentHeight = (mPhotoHeightList[currentPage] == 0 ? height : mPhotoHeightList[currentPage]) * (1 - offset);
                int finalHeight = (int) (currentHeight + (mPhotoHeightList[currentPage + 1] == 0 ? height : mPhotoHeightList[currentPage + 1]) * offset);

                ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
                layoutParams.height = finalHeight;
                mBanner.setLayoutParams(layoutParams);

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
