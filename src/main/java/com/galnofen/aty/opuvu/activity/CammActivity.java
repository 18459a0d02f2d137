/*
 * Scans barcodes either live, through a CaptureManager bound to a DecoratedBarcodeView, or from a
 * picture the user picks in the gallery. Lifecycle, key, save-state and permission callbacks are
 * forwarded to the capture manager. The photo button leads to a permission request, then the
 * gallery pick, then a path lookup for the chosen image. The image is then decoded with ZXing, and
 * the outcome is reported to SettingMng.onScanResult.
 */
package com.galnofen.aty.opuvu.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.galnofen.account.order.bus.SettingMng;
import com.galnofen.aty.opuvuyy.R;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import app.localize.LocaleStrings;
import app.strings.StringDecryptor;

import app.util.Logger;
import app.util.ToastHelper;

public class CammActivity extends Activity {
    public static final String TAG = CammActivity.class.getName();
    public AppCompatImageView closeButton;
    public AppCompatImageView photoButton;
    public CaptureManager captureManager;
    public DecoratedBarcodeView barcodeView;

    /**
     * Sets the content view, so it must run before onCreate looks up the buttons.
     */
    public DecoratedBarcodeView initBarcodeView() {
        setContentView(R.layout.cam_scan_activity);
        return findViewById(R.id.usd_scan_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barcodeView = initBarcodeView();
        captureManager = new CaptureManager(this, barcodeView);
        // The capture manager reads its settings from the launch intent and the saved state, and
        // decode() starts a single live scan.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
        closeButton = findViewById(R.id.usd_scan_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CammActivity.this.finish();
            }
        });
        photoButton = findViewById(R.id.usd_scan_photo);
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ask for the permission first, otherwise open the gallery
                if (ContextCompat.checkSelfPermission(getApplicationContext(), StringDecryptor.decrypt("")) != PackageManager.PERMISSION_GRANTED) {
                    // 82300 is the request code that onRequestPermissionsResult matches to reopen
                    // the gallery.
                    ActivityCompat.requestPermissions(CammActivity.this, new String[]{StringDecryptor.decrypt("")}, 82300);
                } else {
                    openGallery();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the first chance at each key; keys it does not handle fall through
        // to the default handling.
        return (this.barcodeView.onKeyDown(keyCode, event)) || (super.onKeyDown(keyCode, event));
    }

    public final void decodeFromPath(String path) {
        decodeBarcodeFile(path);
    }

    /**
     * Reads one column from the first row for the content URI. It returns null when the query
     * gives no cursor, no rows or no such column, and it closes the cursor whenever one was
     * returned.
     */
    public final String getPathFromUri(Uri contentUri) {
        String[] proj = {StringDecryptor.decrypt("")};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(StringDecryptor.decrypt(""));
                String res = idx >= 0 ? cursor.getString(idx) : null;
                cursor.close();
                return res;
            }
            cursor.close();
        }
        return null;
    }

    public final void decodeBarcodeFile(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            // The whole image is copied as one ARGB int per pixel, so a 1080 x 1920 picture needs
            // 2,073,600 ints, about 8 MB, on top of the bitmap itself.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            // HybridBinarizer thresholds by local blocks, which handles photos with uneven
            // lighting better than one global threshold.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                Result result = new MultiFormatReader().decode(binaryBitmap);
                String upiUri = result.getText();
                Logger.logError(StringDecryptor.decrypt("") + upiUri);
                if (upiUri == null) {
                    SettingMng.getInstance().onScanResult(false, null);
                } else {
                    SettingMng.getInstance().onScanResult(true, upiUri);
                }
                // A successful decode ends the activity. On failure, false is reported, the bitmap
                // is recycled and the scanner stays open for another try.
                CammActivity.this.finish();
            } catch (Throwable throwable) {
                Logger.logError(StringDecryptor.decrypt("") + throwable.toString());
                SettingMng.getInstance().onScanResult(false, null);
                bitmap.recycle();
            }
        } else {
            // A null or unreadable path is only logged, and SettingMng gets no result in this
            // case.
            Logger.logErrorWithTag(CammActivity.TAG, StringDecryptor.decrypt(""));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        captureManager.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 82300) {
            // Grant results can be empty when the request is interrupted, hence the length check.
            // Other request codes belong to the capture manager's own permission requests.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                openGallery();
            } else {
                ToastHelper.showShortToast(this, LocaleStrings.permissionDenied);
            }
        } else {
            captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void openGallery() {
        // The pick comes back to onActivityResult under request code 8050.
        Intent photoPickerIntent = new Intent(StringDecryptor.decrypt(""), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType(StringDecryptor.decrypt(""));
        startActivityForResult(photoPickerIntent, 8050);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed gallery pick is handled; cancelling leaves the live scanner running.
        // Scanning is marked off before the chosen image is decoded.
        if ((requestCode == 8050) && (resultCode == RESULT_OK)) {
            SettingMng.getInstance().setScanning(false);
            Uri selectedImage = data.getData();
            String pathAfterDecode = getPathFromUri(selectedImage);
            decodeFromPath(pathAfterDecode);
        }
    }
}
