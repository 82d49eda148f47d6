// Stand-in for Matisse's Matisse: starts a media pick and reads its result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final WeakReference<Activity> mContext;
    private final WeakReference<Fragment> mFragment;

    private Matisse(Activity activity) {
        this(activity, null);
    }

    private Matisse(Fragment fragment) {
        this(fragment.getActivity(), fragment);
    }

    private Matisse(Activity activity, Fragment fragment) {
        mContext = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    /**
     * Uris of the picked items; a result without Matisse's own extras is read from the system
     * picker's data/clip data through the current pick's types and filters.
     */
    public static List<Uri> obtainResult(Intent data) {
        if (data != null && data.hasExtra(EXTRA_RESULT_SELECTION)) {
            return data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        }
        // Matisse itself reads only its extra and has no such fallback, so what is returned here
        // depends on SelectionSpec's current pick.
        List<Uri> uris = new ArrayList<>();
        for (Item item : SelectionSpec.getInstance().obtainItems(data)) {
            uris.add(item.uri);
        }
        return uris;
    }

    public static List<String> obtainPathResult(Intent data) {
        if (data != null && data.hasExtra(EXTRA_RESULT_SELECTION_PATH)) {
            return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        }
        List<String> paths = new ArrayList<>();
        SelectionSpec spec = SelectionSpec.getInstance();
        for (Item item : spec.obtainItems(data)) {
            paths.add(spec.obtainPath(item.uri));
        }
        return paths;
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return this.choose(mimeTypes, true);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    @Nullable
    Activity getActivity() {
        return mContext.get();
    }

    @Nullable
    Fragment getFragment() {
        return mFragment != null ? mFragment.get() : null;
    }
}
