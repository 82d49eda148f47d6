// Stand-in for Matisse's picking screen: a headless fragment that runs the system picker and reports the pick to the OnSelectedListener.
package com.zhihu.matisse.internal.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class PickResultFragment extends Fragment {
    public static final String TAG = "matisse_pick_result";

    private Intent intent;
    private int requestCode;
    private OnSelectedListener listener;

    public void start(Intent intent, int requestCode, OnSelectedListener listener) {
        this.intent = intent;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (intent != null) {
            Intent pending = intent;
            intent = null;
            // The system picker enforces no limits or filters while the user picks, unlike
            // Matisse's gallery screen, so those rules take effect only when obtainItems reads the
            // result.
            startActivityForResult(pending, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == android.app.Activity.RESULT_OK && listener != null) {
            List<Uri> uris = new ArrayList<>();
            List<String> paths = new ArrayList<>();
            SelectionSpec spec = SelectionSpec.getInstance();
            for (Item item : spec.obtainItems(data)) {
                uris.add(item.uri);
                paths.add(spec.obtainPath(item.uri));
            }
            listener.onSelected(uris, paths);
        }
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
