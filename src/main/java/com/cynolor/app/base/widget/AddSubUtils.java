/*
 * A quantity stepper made of a minus button, a read-only number field and a plus button. Button
 * taps move the value by the step, and a tap on the field opens a number dialog. Both go through
 * checkAndSetNumber, which lets the second listener veto the request, may show a limit toast,
 * clamps the value, notifies listeners and writes the field. Each field write runs
 * afterTextChanged, which recolors the text, sets the button states and records the value for
 * getOldValue.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.dialog.InputNumberDialog;
import com.cynolor.app.frame.utils.LogUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.Queue;

public class AddSubUtils extends LinearLayout implements View.OnClickListener, TextWatcher {

    /**
     * Master switch for the plus button: when false, setIcPlusEnabled greys it and, outside
     * combination-special mode, disables it whatever the limits allow.
     */
    private boolean allEnable = true;

    private TextView mIcPlus;//按钮+
    private TextView mIcMinus;//按钮-
    private EditText mEtInput;

    /**
     * @param isNormal true:普通模式，false:组合模式
     */
    private boolean isNormal = true;

    /**
     * 最大可以购买的个数
     */
    private int mBuyMax = Integer.MAX_VALUE;

    /**
     * Digit limit for the field and the input dialog; zero or less means no limit is applied.
     */
    private int maxLength;

    /**
     * The value that drives buttons, colors and callbacks; the field text is written from it. It
     * is clamped to the bounds except after setNoCheckNumber.
     */
    private int inputValue = 1;// 输入的value

    /**
     * 限制购买数量
     */
    private int limitNum = Integer.MAX_VALUE;

    /**
     * 库存
     */
    private int inventory = Integer.MAX_VALUE;

    /**
     * 最小可以购买的个数,为1
     */
    private int mBuyMin = 1;

    /**
     * 每次加减按钮点击后的步长
     */
    private int mStep = 1;

    /**
     * 标记item索引
     */
    private int mPosition = 0;
    private int mChildPosition = 0;

    /**
     * While true, onClick only records the tracking event and changes nothing.
     */
    private boolean isRequest;

    private Context context;

    /**
     * In this mode checkMarkup shows a toast when a request exceeds the limit, and
     * setIcPlusEnabled never disables the plus button, so a tap can still reach that toast.
     */
    private boolean isComboSpecial;  //是否是组合购中有规格的商品

    private static final int QUEUE_SIZE = 2; // 队列的大小
    /**
     * Exists only when the recordOldValue attribute is true; it holds at most one entry, so during
     * checkAndSetNumber getOldValue returns the value shown before this change.
     */
    private Queue<Integer> valueQueue;


    public interface OnChangeValueListener {
        /**
         * @param value    当前的值
         * @param position
         */
        void onChangeValue(int value, int position, int childPosition);
    }

    private OnChangeValueListener mOnChangeValueListener;

    public interface OnChangeValueListener2 {
        /**
         * 返回一个boolean值，如果true，则消耗事件，则不回调onChangeValue2
         *
         * @param value     即将要改变的值
         * @param lastValue 上一次的值
         * @return
         */
        boolean intercept(int value, int lastValue);

        /**
         * @param value       当前的值
         * @param oldValue    上一次的值
         * @param position
         * @param childPosition
         */
        void onChangeValue2(int value, int oldValue, int position, int childPosition);
    }

    private OnChangeValueListener2 mOnChangeValueListener2;

    public AddSubUtils(Context context) {
        this(context, null);
    }

    public AddSubUtils(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public AddSubUtils(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the XML attributes, inflates the layout, shows the starting value and installs the
     * click and text listeners through setEditable.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // Without attributes (a view built in code) every attribute takes its default.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AddSubUtils);
        boolean isBox = a.getBoolean(R.styleable.AddSubUtils_isBox, false);
        boolean checkOldValue = a.getBoolean(R.styleable.AddSubUtils_recordOldValue, false);
        isComboSpecial = a.getBoolean(R.styleable.AddSubUtils_markup, false);
        int minNumber = 0;
        // The box style skips minNumber, so its minimum and starting value are 0; otherwise
        // minNumber defaults to 1.
        if (!isBox) {
            minNumber = a.getInteger(R.styleable.AddSubUtils_minNumber, mBuyMin);
        }
        if (checkOldValue) {
            valueQueue = new LinkedList<>();
        }
        a.recycle();

        mBuyMin = minNumber;
        inputValue = mBuyMin;

        LayoutInflater.from(context).inflate(R.layout.add_sub_layout, this);
        mIcPlus = (TextView) findViewById(R.id.ic_plus);
        mIcMinus = (TextView) findViewById(R.id.ic_minus);
        mEtInput = (EditText) findViewById(R.id.et_input);

        // The '#' pattern prints the integer without grouping, e.g. 1000 as "1000" rather than
        // "1,000", so getNumber can parse it back.
        mEtInput.setText(MessageFormat.format("{0,number,#}", mBuyMin));
        // Attached after the first setText, so the starting value never passes through
        // afterTextChanged and is not recorded; until the next text change getOldValue returns 0.
        mEtInput.addTextChangedListener(this);
        setEditable();
    }

    /**
     * 把输入框设置为可编辑状态
     */
    public void setEditable() {
        checkBtnEnable();
        mIcPlus.setOnClickListener(this);
        mIcMinus.setOnClickListener(this);
        mEtInput.setFocusable(false);
        mEtInput.setKeyListener(new DigitsKeyListener()); // 设置纯数字键盘
        mEtInput.setInputType(0); // 不弹出软键盘，点击后通过对话框输入
        mEtInput.setOnClickListener(this);
    }

    public EditText getEtInput() {
        return mEtInput;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (maxLength > 0) {
            getEtInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    public void setEnable(boolean isFlag) {
        if (isFlag) {
            setEditable();
        } else {
            setEditEnable();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (isRequest) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        if (id == R.id.ic_plus) {
            // E.g. value 3 with step 2 requests 5; checkAndSetNumber then clamps it.
            checkAndSetNumber(inputValue + mStep);
        } else if (id == R.id.ic_minus) {
            checkAndSetNumber(inputValue - mStep);
        } else if (id == R.id.et_input) {
            InputNumberDialog dialog = new InputNumberDialog(context);
            if (maxLength > 0) {
                dialog.setMaxLength(maxLength);
            }
            dialog.setNumberInputListener(number ->
                    checkAndSetNumber(number / mStep * mStep)
            );
            dialog.show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Listeners run before the field is written, so onChangeValue2 still gets the previously shown
     * value from getOldValue. When isNormal is false the field is not set, so afterTextChanged
     * does not run and the buttons and history keep their state.
     */
    private void updateEtInput() {
        if (mOnChangeValueListener != null) {
            mOnChangeValueListener.onChangeValue(inputValue, mPosition, mChildPosition);
        }
        if (mOnChangeValueListener2 != null) {
            mOnChangeValueListener2.onChangeValue2(inputValue, getOldValue(), mPosition, mChildPosition);
        }
        if (isNormal) {
            mEtInput.setText(MessageFormat.format("{0,number,#}", inputValue));
        }
    }

    /**
     * Order matters: intercept may veto the request, the limit toast is judged on the raw request,
     * and only then is the value clamped and published.
     */
    private void checkAndSetNumber(int num) {
        if (mOnChangeValueListener2 != null
                && mOnChangeValueListener2.intercept(num, getOldValue())) {
            return;
        }
        checkMarkup(num);
        checkNumber(num);
        updateEtInput();
    }

    /**
     * Toasts which bound was hit, in order, so ties go to inventory, then the purchase limit, then
     * the maximum: inventory 5, limitNum 5 and a request of 6 show the inventory toast.
     */
    private void checkMarkup(int num) {
        if (!isComboSpecial) {
            return;
        }
        int limit = getLimit();
        if (num <= limit) {
            return;
        }
        if (limit == inventory) {
            ToastUtils.showShort(R.string.toast_inventory_shortage);
        } else if (limit == limitNum) {
            ToastUtils.showShort(R.string.toast_good_limit);
        }else if(limit == mBuyMax){
            ToastUtils.showShort(R.string.toast_select_supper_limit);
        }
    }


    /**
     * 检测数字范围
     *
     * @param num
     */
    private void checkNumber(int num) {

        /*
         * 分别和限购数量，最高限购（num_max）进行计算，取最小值
         */
        int maxNum = Math.min(limitNum, Math.min(mBuyMax, inventory));

        // The minimum is tested first: with minimum 1 and limit 10, 0 gives 1, 12 gives 10 and 7
        // stays 7. If the limit is below the minimum, requests under the minimum give the minimum
        // and all others the limit.
        if (num < mBuyMin) {
            inputValue = mBuyMin;
        } else if (num > maxNum) {
            inputValue = maxNum;
        } else {
            inputValue = num;
        }
    }

    /**
     * 设置默认值
     *
     * @param num 待设置的数字
     */
    public AddSubUtils setDefaultNumber(int num) {
        checkNumber(num);
        mEtInput.setText(MessageFormat.format("{0,number,#}", inputValue));
        return this;
    }

    public AddSubUtils setCurrentNumber(int num) {
        // Unlike updateEtInput, the field is written before the listeners run, so afterTextChanged
        // has already recorded the new value and onChangeValue2 receives it as both the value and
        // the old value.
        checkNumber(num);
        mEtInput.setText(MessageFormat.format("{0,number,#}", inputValue));
        if (mOnChangeValueListener != null) {
            mOnChangeValueListener.onChangeValue(inputValue, mPosition, mChildPosition);
        }
        if (mOnChangeValueListener2 != null) {
            mOnChangeValueListener2.onChangeValue2(inputValue, getOldValue(), mPosition, mChildPosition);
        }
        return this;
    }

    public AddSubUtils setNoCheckNumber(int num) {
        // No clamping: inputValue may fall outside the minimum and the limit, and both the field
        // and the listeners receive it as is.
        inputValue = num;
        mEtInput.setText(MessageFormat.format("{0,number,#}", num));
        if (mOnChangeValueListener != null) {
            mOnChangeValueListener.onChangeValue(inputValue, mPosition, mChildPosition);
        }
        if (mOnChangeValueListener2 != null) {
            mOnChangeValueListener2.onChangeValue2(inputValue, getOldValue(), mPosition, mChildPosition);
        }
        return this;
    }

    public int getInventory() {
        return inventory;
    }

    public AddSubUtils setInventory(int num) {
        // Unlike setBuyMax and setLimitNum, this does not call checkBtnEnable, so the buttons
        // reflect the new inventory only after the next text change or bound setter.
        this.inventory = num;
        return this;
    }

    public AddSubUtils setBean(Object bean) {
        this.inventory = inventory;
        return this;
    }

    public int getBuyMax() {
        return mBuyMax;
    }

    /**
     * Smallest of purchase limit, maximum and inventory; each starts at Integer.MAX_VALUE, so a
     * bound that was never set does not constrain.
     */
    public int getLimit() {
        return Math.min(limitNum, Math.min(mBuyMax, inventory));
    }

    public AddSubUtils setBuyMax(int buyMax) {
        this.mBuyMax = buyMax;
        checkBtnEnable();
        return this;
    }

    public AddSubUtils setPosition(int position) {
        mPosition = position;
        return this;
    }

    public AddSubUtils setPosition(int position, int childPos) {
        mPosition = position;
        mChildPosition = childPos;
        return this;
    }

    public int getPosition() {
        return mPosition;
    }

    public AddSubUtils setBuyMin(int buyMin) {
        mBuyMin = buyMin;
        checkBtnEnable();
        return this;
    }

    public AddSubUtils setLimitNum(int limitNum) {
        this.limitNum = limitNum;
        checkBtnEnable();
        return this;
    }

    public AddSubUtils setOnChangeValueListener(OnChangeValueListener onChangeValueListener) {
        this.mOnChangeValueListener = onChangeValueListener;
        return this;
    }

    public AddSubUtils setOnChangeValueListener2(OnChangeValueListener2 onChangeValueListener2) {
        this.mOnChangeValueListener2 = onChangeValueListener2;
        return this;
    }

    public int getStep() {
        return mStep;
    }

    public AddSubUtils setStep(int step) {
        this.mStep = step;
        return this;
    }

    public AddSubUtils setStepAndMin(int step) {
        // The step also becomes the minimum, so the buttons keep values on multiples of the step;
        // button states are not refreshed here.
        this.mStep = step;
        this.mBuyMin = step;
        return this;
    }

    public int getNumber() {
        // Reads the displayed text, not inputValue, and the two can differ when isNormal is false.
        // Unparsable text, such as an empty field, gives Integer.MAX_VALUE.
        int value = Integer.MAX_VALUE;
        try {
            value = Integer.parseInt(mEtInput.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every field write, including this class's own setText calls, refreshes color and buttons
        // from inputValue and records it as the next old value.
        changeInputColor();
        checkBtnEnable();
        updateQueue();
    }

    private void changeInputColor() {
        // Only an enabled field is recolored: zero or less uses the hint color, anything positive
        // the add_sub_color state list.
        if (getEtInput().isEnabled()) {
            if (inputValue <= 0) {
                getEtInput().setTextColor(getResources().getColor(R.color.color_text_hint));
            } else {
                ColorStateList colorStateList = context.getResources().getColorStateList(R.color.add_sub_color);
                getEtInput().setTextColor(colorStateList);
            }
        }
    }

    private void updateQueue() {
        if (valueQueue == null) {
            return;
        }
        // Removing the previous entry first keeps the queue at one element, so peek sees the value
        // recorded by the latest text change.
        if (valueQueue.size() > 0) {
            valueQueue.poll();
        }
        valueQueue.offer(inputValue);
    }

    public int getOldValue() {
        // Returns 0 when recording is off or nothing has been recorded yet.
        if (valueQueue == null) {
            LogUtils.e("AddSubUtils队列未初始化，请检查属性值recordOldValue是否设为了true");
            return 0;
        }
        Integer integer = valueQueue.peek();
        if (integer == null) {
            return 0;
        }
        return integer;
    }

    public AddSubUtils setAllEnable(boolean allEnable) {
        this.allEnable = allEnable;
        return this;
    }

    private void setIcPlusEnabled(boolean enable) {
        // The text color follows the requested state, but the enabled flag is only set outside
        // combination-special mode, so there the button can look grey yet stay clickable.
        if (!isComboSpecial) {
            mIcPlus.setEnabled(enable && allEnable);
        }
        if (enable && allEnable) {
            mIcPlus.setTextColor(getResources().getColor(R.color.black));
        } else {
            mIcPlus.setTextColor(getResources().getColor(R.color.color_text_hint));
        }
    }

    /**
     * 根据数量变动状态
     */
    private void checkBtnEnable() {

        int limit = Math.min(limitNum, Math.min(mBuyMax, inventory));
        // 上限为0或不大于最小值时全部禁用
        if (limit == 0 || limit <= mBuyMin) {
            mIcMinus.setEnabled(false);
            setIcPlusEnabled(false);
            mEtInput.setEnabled(false);
        } else {
            mEtInput.setEnabled(true);
            // Between the bounds both buttons work; at either end only the button moving inward
            // does. With minimum 1 and limit 5, value 5 disables plus, 1 disables minus and 3
            // enables both.
            if (inputValue >= limit) {
                setIcPlusEnabled(false);
                mIcMinus.setEnabled(true);
            } else if (inputValue <= mBuyMin) {
                mIcMinus.setEnabled(false);
                setIcPlusEnabled(true);
            } else {
                setIcPlusEnabled(true);
                mIcMinus.setEnabled(true);
            }
        }
    }

    public void setIsRequest(boolean isRequest) {
        this.isRequest = isRequest;
    }

    public int getCurrentInputValue() {
        return inputValue;
    }

    public AddSubUtils setNormal(boolean bl) {
        this.isNormal = bl;
        return this;
    }

    /**
     * 设置状态为不可编辑模式
     */
    public void setEditEnable() {
        // Removes every click listener and the key listener and disables all three controls;
        // setEditable reverses this and installs a digits-only key listener.
        mIcPlus.setOnClickListener(null);
        mIcMinus.setOnClickListener(null);
        mEtInput.setFocusable(false);
        mEtInput.setKeyListener(null);
        mEtInput.setInputType(0);
        mEtInput.setOnClickListener(null);

        setIcPlusEnabled(false);
        mIcMinus.setEnabled(false);
        mEtInput.setEnabled(false);
    }

    public AddSubUtils setComboSpecial(boolean comboSpecial) {
        isComboSpecial = comboSpecial;
        return this;
    }
}
