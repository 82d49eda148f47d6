// Stand-in for PhotoView's OnPhotoTapListener: a tap on the picture, at x and y as fractions of the picture.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
