/*
 * Draws the code-entry view as a fixed row of underlined slots, one character per slot, in place
 * of the normal edit text look. The constructor reads slot count, size, spacing and colours from
 * XML attributes, caps the input with a length filter, and hides the cursor and background.
 * onMeasure widens the view so every slot fits and records the height that onDraw uses for both
 * underlines and text. Each onDraw posts a 500 ms toggle that redraws again, so the underline of
 * the next empty slot blinks until the view is detached. Filling every slot can hide the keyboard
 * and notifies the listener.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.ClipBoardUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.screen.UIUtils;

/**
 * &nbsp;&nbsp;继承自AppCompatEditText的自定义属性：</br></br>
 * &nbsp;1.输入框数量 strokeLength </br></br>
 * &nbsp;2.输入框高度 strokeHeight </br></br>
 * &nbsp;3.输入框宽度 strokeWidth </br></br>
 * &nbsp;4.输入框间隔 strokePadding <br></br>
 * &nbsp;5.获取焦点的颜色 lineColorFocus <br></br>
 * &nbsp;6.默认状态颜色 lineColorNormal <br></br>
 * &nbsp;7.使用像素标识，用于屏幕适配 usePx <br></br>
 */
public class CodeEditText extends AppCompatEditText {
    private boolean autoHideSoftInput = true;
    private OnTextFinishListener mOnInputFinishListener;
    /**
     * Slot count and length cap; stays 6 when attrs is null or the strokeLength attribute is
     * absent.
     */
    private int mMaxLength = 6;
    private int mStrokeHeight;
    private int mStrokeWidth;
    private Paint mPaint;
    private int mStrokePadding = 20;
    /**
     * Measured view height stored by onMeasure; underlines are drawn at this y, so they sit on the
     * bottom edge.
     */
    private int mTextHeight;
    /**
     * Blink state of the active slot's underline, flipped by the posted runnable and forced back
     * to true whenever the text length changes.
     */
    private boolean showRemindLine = true;
    private Handler mHandler;
    /**
     * Text length seen at the previous draw, used to detect a length change.
     */
    private int oldFocusPosition = 0;
    private int lineColorFocus;
    private int lineColorNormal;
    private boolean usePx;

    private final Rect mRect = new Rect();

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CodeEditText, 0, 0);
            mStrokeHeight = (int) a.getDimension(R.styleable.CodeEditText_strokeHeight, 0);
            // When attrs is null this block is skipped, so stroke width, height and both colours
            // stay 0.
            mStrokeWidth = (int) a.getDimension(R.styleable.CodeEditText_strokeWidth, 60);
            mStrokePadding = (int) a.getDimension(R.styleable.CodeEditText_strokePadding, 20);
            mMaxLength = a.getInteger(R.styleable.CodeEditText_strokeLength, mMaxLength);
            lineColorFocus = a.getColor(R.styleable.CodeEditText_lineColorFocus, 0xFF000000);
            lineColorNormal = a.getColor(R.styleable.CodeEditText_lineColorNormal, 0xFF9A9A9A);
            usePx = a.getBoolean(R.styleable.CodeEditText_usePx, false);
            a.recycle();
        }
        // Replaces the attribute sizes with values scaled by UIUtils; the context-taking
        // getInstance call comes before the no-argument calls.
        if (usePx) {
            UIUtils.getInstance(context);
            mStrokeWidth = UIUtils.getInstance().getWidth(mStrokeWidth);
            mStrokePadding = UIUtils.getInstance().getWidth(mStrokePadding);
            mStrokeHeight = UIUtils.getInstance().getHeight(mStrokeHeight);
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke height attribute becomes the line thickness of each underline.
        mPaint.setStrokeWidth(mStrokeHeight);
        //添加这个还可以让开发圆角，我们设置比较小，显得方正
        mPaint.setPathEffect(new CornerPathEffect(1));
        this.setMaxLength(mMaxLength);
        this.setLongClickable(false);
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setCursorVisible(false);
    }

    public boolean isAutoHideSoftInput() {
        return autoHideSoftInput;
    }

    public void setAutoHideSoftInput(boolean autoHideSoftInput) {
        this.autoHideSoftInput = autoHideSoftInput;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // A paste is refused when it would overflow the slots, e.g. 4 typed plus 3 pasted is 7 >
        // 6, so false is returned and super never pastes.
        int paste = android.R.id.paste;
        if (id == paste) {
            String text = StringUtil.getTextString(this);
            String pasted = ClipBoardUtil.paste();
            int total = text.length() + pasted.length();
            if (total > mMaxLength) {
                return false;
            }
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * The new filter array replaces any filters set earlier; a negative length leaves no filter at
     * all.
     */
    private void setMaxLength(int maxLength) {
        if (maxLength >= 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            setFilters(new InputFilter[]{});
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desWidth = getMeasuredWidth();
        int desHeight = getMeasuredHeight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        mTextHeight = desHeight;
        //最小宽度
        int minWidth = mStrokeWidth * mMaxLength + mStrokePadding * (mMaxLength - 1);
        desWidth = desWidth < minWidth ? minWidth : desWidth;
        // Only the width may grow; the original measure modes are kept.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(desWidth, widthMode),
                MeasureSpec.makeMeasureSpec(desHeight, heightMode));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画下划线
        drawStrokeBackground(canvas);
        //画文字
        drawText(canvas);

        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Clearing first keeps only one toggle pending, since every redraw, including the one the
        // toggle triggers, posts another.
        mHandler.removeCallbacksAndMessages(null);
        //让当前位置的下划线闪烁
        mHandler.postDelayed(() -> {
            showRemindLine = !showRemindLine;
            invalidate();
        }, 500);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the blink loop so no toggle runs after detach.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 画下划线
     */
    private void drawStrokeBackground(Canvas canvas) {
        int saveCount = canvas.getSaveCount();
        canvas.save();
        // The active slot is the one after the last typed character; when all slots are filled no
        // underline uses the focus colour.
        int focusPosition = getEditableText().length();
        focusPosition = Math.max(0, focusPosition);
        if (focusPosition != oldFocusPosition) {
            showRemindLine = true;
            oldFocusPosition = focusPosition;
        }

        // Each pass saves and shifts the canvas right by one slot step, so every line is drawn at
        // the same local x; restoreToCount then undoes all shifts at once.
        for (int i = 0; i < mMaxLength; i++) {
            //默认边框颜色
            if (focusPosition == i) {
                if (showRemindLine) {
                    mPaint.setColor(lineColorFocus);
                } else {
                    mPaint.setColor(lineColorNormal);
                }
            } else {
                mPaint.setColor(lineColorNormal);
            }
            canvas.drawLine(0, mTextHeight, mStrokeWidth, mTextHeight, mPaint);
            float delta = mStrokeWidth + mStrokePadding;
            canvas.save();
            canvas.translate(delta, 0);
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * 画文本
     */
    private void drawText(Canvas canvas) {
        mRect.left = 0;
        mRect.top = 0;
        mRect.right = mStrokeWidth;
        mRect.bottom = mTextHeight;
        int saveCount = canvas.getSaveCount();
        canvas.translate(0, 0);
        int inputLength = getEditableText().length();
        for (int i = 0; i < inputLength; i++) {
            String string = String.valueOf(getEditableText().charAt(i));
            TextPaint paint = getPaint();
            paint.setColor(getCurrentTextColor());
            //设置mRect大小，描绘起来比较方便
            paint.getTextBounds(string, 0, 1, mRect);
            //设置描绘区域
            canvas.drawText(string, mStrokeWidth / 2 + (mStrokeWidth + mStrokePadding) * i - mRect.centerX(),
                    canvas.getHeight() / 2 + mRect.height() / 2, paint);
        }
        canvas.restoreToCount(saveCount);
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        // The length filter keeps the text at or below mMaxLength, so this runs whenever a change
        // leaves every slot filled.
        if (getEditableText().length() == mMaxLength) {
            if (isAutoHideSoftInput()) {
                hideSoftInput();
            }
            if (mOnInputFinishListener != null) {
                mOnInputFinishListener.onTextFinish(getEditableText().toString(),mMaxLength);
            }
        }
    }

    public void hideSoftInput() {
        //关闭软件盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard shown explicitly by the user open.
            imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public interface OnTextFinishListener {
        /**
         * Receives the full text and the slot count.
         */
        void onTextFinish(CharSequence text,int length);
    }


    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.mOnInputFinishListener = listener;
    }
}
