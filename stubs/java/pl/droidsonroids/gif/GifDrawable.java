// Stand-in for android-gif-drawable's GifDrawable: the GIF's first frame as a bitmap drawable (the native GIF decoder is not here).
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

    private int loopCount;

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        super(res, decode(res, id));
    }

    private static Bitmap decode(Resources res, int id) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);
        if (bitmap == null) {
            throw new IOException("cannot decode resource " + id);
        }
        return bitmap;
    }

    /**
     * How often the animation should play; only the first frame is shown here.
     */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }
}
