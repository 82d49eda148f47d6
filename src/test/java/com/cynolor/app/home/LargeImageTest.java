/*
 * Checks the enlarged-photo screen. Three photo addresses on the test server are passed in with
 * position 1, and the test waits until the image view holds a decoded bitmap. It then compares
 * that bitmap's top-left pixel with the pictures fetched straight from those addresses. Finally, a
 * click on the image must finish the screen.
 */
package com.cynolor.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.cynolor.app.R;
import com.cynolor.app.store.entity.SelectPhoto;
import com.cynolor.app.store.ui.common.iamgeView.view.ShowLargerImageActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/** A photo of a list shown enlarged; a tap closes it. */
public class LargeImageTest extends HomeAreaTest {

    @Test
    public void showsThePhotoAtThePositionAndATapCloses() throws Exception {
        ArrayList<SelectPhoto> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SelectPhoto photo = new SelectPhoto();
            photo.url = server.url() + "img/refund" + i + ".png";
            photos.add(photo);
        }
        ShowLargerImageActivity large = open(ShowLargerImageActivity.class, c -> ShowLargerImageActivity.start(c, photos, 1));
        ImageView photo = large.findViewById(R.id.iv_photo);
        waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // The test also compares against photo 0. That shows the given position was used, and not
        // simply the first photo. The check relies on the served pictures differing at pixel (0,
        // 0).
        assertEquals(colourAt(photos.get(1).url), shown.getPixel(0, 0));
        assertNotEquals(colourAt(photos.get(0).url), shown.getPixel(0, 0));

        photo.performClick();
        assertTrue(large.isFinishing());
    }

    /** The colour of the picture the address serves. */
    private static int colourAt(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }
}
