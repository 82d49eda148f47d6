/*
 * Adds no behaviour of its own: its one constructor passes the context, file and listener
 * unchanged to SingleMediaScanner.
 */
package com.cynolor.app.base.bsnl_share.Utils;

import android.content.Context;

import com.cynolor.app.base.util.SingleMediaScanner;

import java.io.File;

/**
 * The share module's name for SingleMediaScanner.
 */
public class RefreshMediaScanner extends SingleMediaScanner {

    public RefreshMediaScanner(Context context, File file, ScanListener listener) {
        super(context, file, listener);
    }
}
