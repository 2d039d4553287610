/*
 * Checks the Share tab's invitation flow. It reads the code label and decodes the QR image with
 * ZXing back to its registration link. It then registers a friend through the app's API with that
 * code and checks the friend's row records the inviter. Finally the WeChat share fails with a
 * toast, and a long press saves the poster as a JPEG in DCIM. setUp starts a stub server and logs
 * one user in; tearDown stops it.
 */
package com.fenrator.hhh.dvplayer.book;

import static com.fenrator.hhh.dvplayer.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.MainActivity;
import com.fenrator.hhh.dvplayer.R;
import com.fenrator.hhh.dvplayer.TestApp;
import com.fenrator.hhh.dvplayer.dialog.ShareWachetDialog;
import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.stubserver.AccountApi;
import com.fenrator.hhh.stubserver.StubServer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Invitations: the QR code and code, sharing the poster, saving it on a long press. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    StubServer server;
    GetLoginListRsp me;

    @Before
    public void setUp() throws Exception {
        server = TestApp.start();
        me = TestApp.login(server, "13900001501", "abc123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void click(View v) {
        v.performClick();
        // Pending main-looper work posted by the click runs before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inviteCodeQrPosterShareAndSave() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_share));
        // The invite code is the user id left-padded with zeros to eight characters, e.g. id 42
        // gives 00000042: %8s pads with spaces, which replace turns into zeros. Longer ids are not
        // cut.
        String code = String.format("%8s", me.id).replace(' ', '0');
        assertEquals("邀请码: " + code, ((TextView) main.findViewById(R.id.tv_code)).getText().toString());
        ImageView qr = main.findViewById(R.id.iv_zxing);
        // The QR image is set asynchronously; only once it is a BitmapDrawable can its pixels be
        // read.
        await(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // getPixels with the bitmap width as stride writes packed ARGB ints row by row, the layout
        // RGBLuminanceSource expects.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        assertEquals("http://share.example/share/#/pages/reg?code=" + code, link);
        Map<String, String> friend = new HashMap<>();
        friend.put("phone", "13900001502");
        friend.put("pwd", "abc123");
        // Registering needs the message id returned by sendSMS and the code the stub recorded for
        // that phone; promoteCode carries the invite code.
        friend.put("msgId", TCApplication.api.sendSMS("13900001502").blockingFirst().data);
        friend.put("smsCode", AccountApi.lastCode(server, "13900001502"));
        friend.put("promoteCode", code);
        TCApplication.api.register(friend).blockingFirst();
        // recommendId equal to me.id shows the code was resolved back to the inviter.
        assertEquals(me.id, server.db.find("users", "account", "13900001502").get("recommendId"));

        click(main.findViewById(R.id.share_haibao));
        ShareWachetDialog sheet = (ShareWachetDialog) ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.wecat));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!sheet.isShowing());

        // The long press bypasses click, so no looper idle runs; the toast and file are checked
        // straight away.
        main.findViewById(R.id.iv_haibao).performLongClick();
        assertEquals("海报保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .listFiles((dir, name) -> name.startsWith(code) && name.endsWith(".jpeg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
