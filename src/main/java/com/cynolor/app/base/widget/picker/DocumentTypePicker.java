/*
 * Shows a single- or two-column option picker as a bottom dialog for a list of items. It is filled
 * through addLists and addList2, and confirmation passes the first-column item to its own
 * IListSelectListener. Item lists must be complete before init() or the first show(), because that
 * is when they are handed to the wheel. Its submit button uses a separate color resource and the
 * R.string.complete text.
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

/**
 * @title: 资质类型选择器
 */
public class DocumentTypePicker<T> extends BaseCommon {

    public OptionsPickerView<String> optionPickerView;

    public IListSelectListener listSelectListener;

    public DocumentTypePicker(@NonNull Context context) {
        super(context);
    }

    @Override
    public DocumentTypePicker init() {
        initPicker(context);
        return this;
    }

    /**
     * Optional second-column rows, one per first-column item. While it is null, only one wheel is
     * shown.
     */
    private ArrayList list2;

    /**
     * Appends to any rows added earlier; nothing is cleared between calls.
     */
    public DocumentTypePicker addList2(List<List<T>> list) {

        if (list2 == null)
            list2 = new ArrayList<>();
        list2.addAll(list);

        return this;
    }

    @Override
    public DocumentTypePicker addLists(List list) {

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

    public DocumentTypePicker setOnSelectListener(@NonNull IListSelectListener listSelectListener) {
        this.listSelectListener = listSelectListener;
        return this;
    }


    /**
     * Each call replaces optionPickerView with a newly built picker. The container gets the screen
     * width and bottom gravity, and the window slides in from the bottom.
     */
    private DocumentTypePicker initPicker(Context context) {

        optionPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The callback reads lists by the first-wheel index alone, so lists and the shown
                // items must stay in the same order.
                if (listSelectListener != null)
                    listSelectListener.onItemSelect(lists.get(options1));
            }
        }).isDialog(true)
                .setSubmitColor(context.getResources().getColor(R.color.color_007FFF))
                .setSubmitText(context.getResources().getString(R.string.complete))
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

        // list2 decides between one and two wheels at build time.
        if (list2 != null)
            optionPickerView.setPicker(lists, list2);
        else
            optionPickerView.setPicker(lists);

        return this;
    }

    /**
     * This is separate from CommonListPicker's interface of the same name, so listeners are not
     * interchangeable between the two pickers.
     */
    public interface IListSelectListener<T> {
        void onItemSelect(T t);
    }

}
