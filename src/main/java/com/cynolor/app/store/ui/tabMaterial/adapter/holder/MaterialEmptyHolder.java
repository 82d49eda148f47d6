/*
 * Shows an empty, error or loading placeholder row, sized to fill the rest of the list when the
 * bean asks for it. convert calls setLayoutParams once the list height and this row's position are
 * known. setLayoutParams sets the placeholder height, registers v_error with LoadSir, applies any
 * callback transports from the bean, and shows the state named by bean.data. A reload tap posts
 * the bean's refresh event on the RxBus, and recycling resets the view to its content state.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.ui.tabMaterial.adapter.HomeMaterialAdapter;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialEmptyModel;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Map;

public class MaterialEmptyHolder extends BaseNewViewHolder<MaterialEmptyModel> {
    @BindView(R2.id.v_error)
    View v_error;
    @BindView(R2.id.layout)
    View layout_2;

    /**
     * Set only when the owning adapter is a HomeMaterialAdapter; otherwise it stays null.
     */
    private HomeMaterialAdapter homeMaterialAdapter;

    protected LoadService loadService;

    public MaterialEmptyHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_material_empty);
    }

    @Override
    public void initView() {
        super.initView();
        if (getAdapter() instanceof HomeMaterialAdapter) {
            homeMaterialAdapter = (HomeMaterialAdapter) getAdapter();
        }
    }

    @Override
    protected void convert(MaterialEmptyModel bean, int position) {
        // wait for layout when the heights are not known yet
        if (getAdapter().getRecyclerView().getHeight() == 0
                || itemView.getTop() == 0) {
            // post runs after the next layout pass, when the RecyclerView height and this row's
            // top have values; a row whose top really is 0 also takes this path.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    setLayoutParams(bean);
                }
            });
        } else {
            setLayoutParams(bean);
        }
    }

    private void setLayoutParams(MaterialEmptyModel bean) {
        ViewGroup.LayoutParams layoutParams = layout_2.getLayoutParams();
        // Space left below this row, e.g. a list 1600px tall with the row top at 400px gives
        // 1200px.
        int i = getAdapter().getRecyclerView().getHeight()
                - itemView.getTop();
        // The row fills that space only for full beans and only when the space exceeds 200dp.
        // Every other case uses a fixed 200dp, so the placeholder is never shorter than 200dp.
        if (bean.isFull() && i > DensityUtil.dp2px(200)) {
            layoutParams.height = i;
        } else {
            layoutParams.height = DensityUtil.dp2px(200);
        }
        layout_2.setLayoutParams(layoutParams);
        // A new LoadService is registered on each sizing call, and its reload listener captures
        // this bean.
        loadService = LoadSir.getDefault().register(v_error, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (bean.getRxRefreshBus() != null) {
                    RxBus.getDefault().post(bean.getRxRefreshBus());
                }
            }
        });
        if (bean.getMapTransport() != null) {
            for (Map.Entry<Class<? extends Callback>, Transport> next : bean.getMapTransport().entrySet()) {
                loadService.setCallBack(next.getKey(), next.getValue());
            }
        }
        // Resets to the content state before the chosen callback is shown; unknown data values
        // stay on success.
        loadService.showSuccess();
        switch (bean.data) {
            case MaterialEmptyModel.TYPE_EMPTY:
                loadService.showCallback(EmptyCallback.class);
                break;
            case MaterialEmptyModel.TYPE_ERROR:
                loadService.showCallback(ErrorCallback.class);
                break;
            case MaterialEmptyModel.TYPE_LOADDING:
                loadService.showCallback(LoadingCallback.class);
                break;
            default:
                loadService.showSuccess();
                break;
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if (loadService != null) {
            // Returns the view to its content state, so a reused row does not show the old
            // placeholder before its next bind.
            loadService.showSuccess();
            loadService = null;
        }
    }

}
