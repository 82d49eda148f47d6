// Stand-in for Matisse's SelectionSpec: the options of the current pick, and turning a pick result into items.
package com.zhihu.matisse.internal.entity;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionSpec {
    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable = 1;
    public int maxImageSelectable;
    public int maxVideoSelectable;
    public List<Filter> filters;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;
    public OnSelectedListener onSelectedListener;
    public Context context;

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    public static SelectionSpec getCleanInstance() {
        SelectionSpec spec = INSTANCE;
        spec.mimeTypeSet = null;
        spec.mediaTypeExclusive = true;
        spec.showSingleMediaType = false;
        // Zero here, where Matisse resets to its own default picker theme.
        spec.themeId = 0;
        spec.orientation = 0;
        spec.countable = false;
        spec.maxSelectable = 1;
        spec.maxImageSelectable = 0;
        spec.maxVideoSelectable = 0;
        spec.filters = null;
        spec.capture = false;
        spec.captureStrategy = null;
        spec.thumbnailScale = 0.5f;
        // Null here, where Matisse resets to a default image engine.
        spec.imageEngine = null;
        spec.onSelectedListener = null;
        return spec;
    }

    public boolean onlyShowImages() {
        return showSingleMediaType && mimeTypeSet != null && MimeType.ofImage().containsAll(mimeTypeSet);
    }

    public boolean onlyShowVideos() {
        return showSingleMediaType && mimeTypeSet != null && MimeType.ofVideo().containsAll(mimeTypeSet);
    }

    /**
     * The items a picker result names, in order, keeping only allowed types that no filter
     * refuses (a refusal is shown to the user), up to the selection limits.
     */
    public List<Item> obtainItems(Intent data) {
        // Matisse's SelectionSpec has no such method: its own picker applies types, filters and
        // limits while the user selects, whereas this stub applies them to the returned uris
        // afterwards.
        List<Item> items = new ArrayList<>();
        if (data == null) {
            return items;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int images = 0;
        int videos = 0;
        for (Uri uri : uris) {
            Item item = toItem(uri);
            if (!isAllowed(item)) {
                continue;
            }
            if (maxImageSelectable > 0 || maxVideoSelectable > 0) {
                if (item.isImage() && images >= maxImageSelectable || item.isVideo() && videos >= maxVideoSelectable) {
                    continue;
                }
            } else if (items.size() >= maxSelectable) {
                break;
            }
            if (item.isImage()) {
                images++;
            } else if (item.isVideo()) {
                videos++;
            }
            items.add(item);
        }
        return items;
    }

    private boolean isAllowed(Item item) {
        if (mimeTypeSet != null && item.mimeType != null) {
            boolean typeOk = false;
            for (MimeType type : mimeTypeSet) {
                if (type.toString().equals(item.mimeType)) {
                    typeOk = true;
                }
            }
            if (!typeOk) {
                return false;
            }
        }
        if (filters != null) {
            for (Filter filter : filters) {
                IncapableCause cause = filter.filter(context, item);
                if (cause != null) {
                    IncapableCause.handleCause(context, cause);
                    return false;
                }
            }
        }
        return true;
    }

    private Item toItem(Uri uri) {
        String mimeType = null;
        long size = 0;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            size = new File(uri.getPath()).length();
        } else if (context != null) {
            mimeType = context.getContentResolver().getType(uri);
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    size = cursor.getLong(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mimeType == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        }
        // The id is the uri's hash and the duration is always 0, unlike Matisse items, which are
        // read from MediaStore.
        return new Item(uri.hashCode(), uri, mimeType, size, 0);
    }

    public String obtainPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (context != null) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return uri.toString();
    }
}
