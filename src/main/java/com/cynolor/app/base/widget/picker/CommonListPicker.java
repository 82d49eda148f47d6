/*
 * Shows a one- or two-column option picker as a bottom dialog. Callers add items with addLists and
 * optional second-column rows with addList2, attach a listener, then call init() or show().
 * setPicker runs only when the picker is built, so items must be added before that point. On
 * confirm, the listener receives the item at the first-column index.
 */
package com.cynolor.app.base.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cynolor.app.base.R;
import com.cynolor.app.frame.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonListPicker<T> extends BaseCommon {

    public OptionsPickerView<String> optionPickerView;

    public IListSelectListener listSelectListener;

    public CommonListPicker(@NonNull Context context) {
        super(context);
    }

    @Override
    public CommonListPicker init() {
        initPicker(context);
        return this;
    }

    /**
     * Second-column rows, one list per first-column item. While it is null, the picker has a
     * single column.
     */
    private ArrayList list2;

    /**
     * Appends rows, so repeated calls extend the same list rather than replace it.
     */
    public CommonListPicker addList2(List<List<T>> list) {

        if (list2 == null)
            list2 = new ArrayList<>();
        list2.addAll(list);

        return this;
    }

    @Override
    public CommonListPicker addLists(List list) {

        if (lists == null)
            lists = new ArrayList<>();
        lists.addAll(list);

        return this;
    }

    @Override
    public void show() throws Exception {
        if (optionPickerView == null) {
            initPicker(context);
            if (listSelectListener == null)
                throw new Exception(" IListSelectListener is null");
        }
        if (optionPickerView != null)
            optionPickerView.show();
    }

    public CommonListPicker setOnSelectListener(@NonNull IListSelectListener listSelectListener) {
        this.listSelectListener = listSelectListener;
        return this;
    }

    /**
     * Builds the dialog picker and sizes its container to the screen width at the bottom with no
     * side margins. It then sets the slide animation and finally loads lists, plus list2 when
     * present.
     */
    private CommonListPicker initPicker(Context context) {

        optionPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first-column index is used, and the second-column choice is not
                // reported. lists must hold the same items, in the same order, that the wheel
                // shows.
                if (listSelectListener != null)
                    listSelectListener.onItemSelect(lists.get(options1));
            }
        }).isDialog(true)
                .setSubmitColor(context.getResources().getColor(R.color.color_text_sub))
                .setCancelColor(context.getResources().getColor(R.color.color_text_sub))
                .build();

        Dialog mDialog = optionPickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    DisplayUtils.getScreenWidth(context),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            optionPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

        if (list2 != null)
            optionPickerView.setPicker(lists, list2);
        else
            optionPickerView.setPicker(lists);

        return this;
    }

    public interface IListSelectListener<T> {
        void onItemSelect(T t);
    }
}
