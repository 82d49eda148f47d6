/*
 * Shows the Bitmap handed to this fragment as its data in a PinchImageView, which getDragView
 * exposes to the DragFragment base as the view to drag. A tap on the image closes the screen
 * through the host activity's back handling.
 */
package com.cynolor.app.base.bsnl_share.draw;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cynolor.app.base.bsnl_share.R;
import com.cynolor.app.base.bsnl_share.dragview.DragFragment;
import com.cynolor.app.base.bsnl_share.dragview.PinchImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PhotoFragment extends DragFragment {
    PinchImageView dragview;

    @Override
    public View getDragView() {
        // Returns null until the content view exists, so callers must handle a null drag view.
        return view == null ? null : view.findViewById(R.id.dragview);
    }

    @Override
    public void onDragStatus(int percent) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.sharesdk_photo_fragment);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        dragview = (PinchImageView) view.findViewById(R.id.dragview);
        // The data object must be a Bitmap; any other type makes this cast throw
        // ClassCastException.
        dragview.setImageBitmap((Bitmap) data);

        dragview.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached, so back is only pressed
                // while an activity is attached and not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().onBackPressed();
                }
                // The click is reported to the Sensors analytics SDK whether or not back was
                // pressed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void init() {
    }
}
