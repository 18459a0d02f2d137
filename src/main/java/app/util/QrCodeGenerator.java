/*
 * Renders text as a fixed 400 by 400 QR code bitmap.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeGenerator {
    public static final int SIZE = 400;

    // A black-on-white QR code of the text, or null when it cannot be encoded
    public static Bitmap encodeQrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Row-major fill: pixel (x, y) sits at y*400+x, so (3, 2) lands at index 803;
                    // set modules become black.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        } catch (Throwable t) {
            // Encoding errors, such as text too long for a QR code, are logged and turn into a
            // null bitmap.
            Logger.logError(t.toString());
            return null;
        }
    }
}
