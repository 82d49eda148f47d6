/*
 * Checks the WeChat QR card screen for a user with no card: the add button is offered, a picture
 * without a readable code is refused and nothing is stored, and the help link opens its page on
 * the test server. pick feeds a file back through the picker's result as the system would, and
 * picture builds that file.
 */
package com.cynolor.app.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cynolor.app.R;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;
import com.cynolor.app.store.ui.tabMy.personInfo.view.PersonQRActivity;
import com.zhihu.matisse.Matisse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class QrCardTest extends AccountTest {

    /**
     * Without a card the add button shows; a picture the QR reader can't read is refused; the help link opens its
     * page. (Reading a real code needs Robolectric's native graphics, which need java.io opened to it.)
     */
    @Test
    public void uploadWeChatCard() throws Exception {
        signIn("13800004701");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        PersonQRActivity a = open(PersonQRActivity.class, c -> PersonQRActivity.start(c, ""));
        // With no card the add button is visible and the QR image hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_add).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_qr).getVisibility());

        pick(a, picture());
        assertEquals("未识别二维码", toast());

        // The refused picture leaves the profile without a weixincode.
        assertEquals(null, user("13800004701").profile.get("weixincode"));

        click(a, R.id.tv_create_qr);
        Intent web = started(a);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web screen receives its address in the BSNL_h5_url extra.
        assertEquals(server.url() + "h5/help/wechat", web.getStringExtra("BSNL_h5_url"));
    }

    /** Taps "add", and the system picker hands back the file. */
    private static void pick(PersonQRActivity a, File file) throws Exception {
        click(a, R.id.iv_add);
        // Tapping add starts the picker for a result; that intent is needed to route the answer
        // back.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH,
                new ArrayList<>(Arrays.asList(file.getAbsolutePath())));
        // Replies with RESULT_OK and the absolute path in Matisse's selection extra; settle then
        // lets the screen handle it.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, result);
        settle();
    }

    /** A plain white PNG. */
    private static File picture() throws Exception {
        // TYPE_INT_RGB starts black; the loop sets each of the 300 by 300 pixels to white, so the
        // image carries no pattern for the reader.
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                img.setRGB(x, y, 0xFFFFFF);
            }
        }
        File f = File.createTempFile("card", ".png");
        // deleteOnExit removes the temp file when the JVM ends.
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }
}
