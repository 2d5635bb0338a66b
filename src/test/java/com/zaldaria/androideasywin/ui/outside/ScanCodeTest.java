/*
 * Checks that the scanner reads a QR code from a picture chosen in the album. Two PNGs are written
 * into the shared Pictures folder. The album button launches the photo picker library's activity,
 * the test clicks the wanted file in the picker's list, and it then hands the picker's result back
 * to the scanner by hand. A blank picture must give the failure toast and leave the scanner open.
 * The QR picture must finish the scanner with RESULT_OK and the decoded text in the "scan" extra.
 */
package com.zaldaria.androideasywin.ui.outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.ScanCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

/** X1 the scanner: a picture picked from the album is read for its code. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCodeTest extends OutsideTest {

    /** Saves a picture into the device's Pictures folder: the QR code of text, or a blank one when text is null. */
    private static void picture(String name, String text) throws Exception {
        // A BitMatrix built with one size is square with every bit clear, so the null case gives
        // an all-white image with no code in it. Otherwise the QR matrix is asked for at exactly
        // 200 by 200, so the copy loop below can index it directly.
        BitMatrix code = text == null ? new BitMatrix(200) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // get(x, y) takes the column then the row, in the same order as setPixel, so the
                // image is not transposed.
                bitmap.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The public Pictures folder may not exist yet in a fresh sandbox; if it is still missing,
        // the FileOutputStream below throws instead of writing.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless and ignores the quality argument, so the pure black and white pixels
            // reach the decoder unchanged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Opens the album from the scanner, picks the named picture and hands the pick back to the scanner. */
    private void pick(ScanCodeActivity scan, String name) {
        scan.findViewById(R.id.tv_album).performClick();
        // The click makes the scanner launch the picker. The launch intent is kept both to build
        // the picker and to let receiveResult match the answer to that request.
        Intent album = next(scan);
        Activity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, album).setup().get();
        // The picker's first content child is taken as its list of image paths. Matching on the
        // suffix finds the file whatever folder it sits in.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            // Each item that ends with the name is clicked; the loop does not stop at the first
            // match.
            if (((String) list.getItemAtPosition(i)).endsWith(name)) {
                list.performItemClick(null, i, i);
            }
        }
        // Robolectric does not pass the picker's setResult back on its own, so its result code and
        // intent are delivered to the scanner's onActivityResult here.
        shadowOf(scan).receiveResult(album, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void aPickedQrPictureComesBackAsItsTextAndOneWithoutACodeIsRefused() throws Exception {
        picture("blank.png", null);
        picture("ticket.png", "EW-2024-000123-7788");
        ScanCodeActivity scan = start(ScanCodeActivity.class, null);

        pick(scan, "blank.png");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not read the code, please try again", ShadowToast.getTextOfLatestToast());
        // A failed read must not close the scanner, because the same instance is reused for the
        // second pick below.
        assertFalse(scan.isFinishing());

        pick(scan, "ticket.png");
        waitUntil(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("EW-2024-000123-7788", shadowOf(scan).getResultIntent().getStringExtra("scan"));
    }
}
