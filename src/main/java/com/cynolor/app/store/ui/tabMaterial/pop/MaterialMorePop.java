/*
 * An attached popup menu with edit and delete entries for a material. setData fills the list with
 * the two localized strings and sets a click handler. The handler compares the clicked text with
 * those strings, calls onEditClick or onDelClick on the listener from setOnClickListener, and then
 * dismisses. onCreate binds the adapter to the recycler view. The popup slides in from the bottom
 * or from the top, depending on which side of its anchor it opens.
 */
package com.cynolor.app.store.ui.tabMaterial.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.MaterialMoreHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

public class MaterialMorePop extends AttachPopupView {
    public MaterialMorePop(@NonNull Context context) {
        super(context);
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Exists from construction, so setData can fill it before onCreate binds it to the recycler
     * view.
     */
    public BaseNewAdapter baseNewAdapter = new BaseNewAdapter() {
        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new MaterialMoreHolder(parent);
        }
    };

    /**
     * May be null; each click checks it, so with no listener a click only dismisses the popup.
     */
    private onClickListener listener;

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_material_more;
    }

    public void setData(MaterialBean bean) {
        List<String> list = new ArrayList<>();
        list.add(CommonUtils.getString(R.string.edit));
        list.add(CommonUtils.getString(R.string.del));
        if (CollectionUtil.isEmptyOrNull(list)) {
            dismiss();
            return;
        }
        baseNewAdapter.setNewData(list);
        baseNewAdapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<MaterialMoreHolder, String>() {
            @Override
            public void onItemClick(MaterialMoreHolder holder, String item) {
                // Items are told apart by their text, so the edit and del strings must differ; an
                // item equal to neither only closes the popup.
                if (item.equals(CommonUtils.getString(R.string.edit))) {
                    if (listener != null) {
                        listener.onEditClick();
                    }
                } else if (item.equals(CommonUtils.getString(R.string.del))) {
                    if (listener != null) {
                        listener.onDelClick();
                    }
                }
                // Every click closes the popup, whichever item was chosen.
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
        recyclerview.setLayoutManager(RecycleViewUtil.getLinear(getContext()));
        baseNewAdapter.bindToRecyclerView(recyclerview);

    }

    @Override
    protected void doAttach() {
        super.doAttach();
        //如果你需要实现在其他区域点击消失的效果，那么将背景设置为透明即可
        attachPopupContainer.setBackgroundColor(0);//去除半透明背景
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // isShowUp picks the direction: TranslateFromBottom when the popup opens upward from its
        // anchor, otherwise TranslateFromTop.
        return new TranslateAnimator(getPopupImplView(), isShowUp ? PopupAnimation.TranslateFromBottom : PopupAnimation.TranslateFromTop);
    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The listener is dropped on dismiss, so a popup that is shown again must get
        // setOnClickListener again before it reports clicks.
        if (listener != null) {
            listener = null;
        }
    }

    public interface onClickListener {
        void onEditClick();

        void onDelClick();
    }


}
