/*
 * Tests the two web pages, BwrActivity for plain addresses and WxsebActivity for game pages, plus
 * the QR scan page CammActivity. Pages are opened through the ActivityUtils routes, and each
 * WebView is inspected through its Robolectric shadow: loaded URL, web client callbacks and
 * settings. Leaving either page first asks through CmmActivity, and a posted Counter event stands
 * in for that dialog's confirm. Other tests check that the pages mute music while open, keep a
 * single loader, show certificate questions in their own dialog, and read a QR code from a picture
 * into the settings form.
 */
package com.galnofen.aty.opuvu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;

import com.galnofen.account.order.bus.ActivityUtils;
import com.galnofen.account.order.bus.SettingMng;
import com.galnofen.aty.opuvuyy.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.event.EventBusManager;
import app.model.Counter;
import app.view.SettingView;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * The .invalid domain never resolves, so no real page content is ever fetched.
     */
    private static final String URL = "https://pages.invalid/game/index.html";

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent nextStarted(Class<?> expected) {
        // Takes the next started intent off the queue and fails unless it targets the expected
        // class. Each call consumes one intent, so calls must follow the order in which things
        // were started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    // The router opens the browser with the same url twice while no html package is ready
    private ActivityController<BwrActivity> openBrowser() {
        ActivityUtils.startWebActivity(app, URL, URL);
        return Robolectric.buildActivity(BwrActivity.class, nextStarted(BwrActivity.class)).setup();
    }

    private ActivityController<WxsebActivity> openGamePage() {
        // A plain activity serves as the caller, and its shadow records what openWebPage starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.openWebPage(host, URL, "title", "type", false);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WxsebActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WxsebActivity.class, next).setup();
    }

    @Test
    public void browserLoadsItsUrlAndThePageTogglesTheCloseIcon() {
        BwrActivity page = openBrowser().get();
        assertEquals(URL, shadowOf(page.webView).getLastLoadedUrl());
        // The JavaScript bridge reports the same address as its main URL.
        assertEquals(URL, page.jsInterface.getMainURL());
        assertEquals(View.VISIBLE, page.closeIcon.getVisibility());

        page.jsInterface.showCloseIcon(false);
        // The close icon hides only after the main looper runs, because showCloseIcon posts its
        // change to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.closeIcon.getVisibility());
    }

    @Test
    public void browserBackAndCloseAskThroughTheTwoButtonDialogWhoseConfirmClosesIt() {
        BwrActivity page = openBrowser().get();
        page.onBackPressed();
        nextStarted(CmmActivity.class);
        // Back only asks: the page stays open until the dialog is confirmed.
        assertFalse(page.isFinishing());

        page.closeIcon.performClick();
        nextStarted(CmmActivity.class);
        // The dialog's confirm posts this event (the extras that would carry its type are hidden keys)
        EventBusManager.getInstance().post(new Counter(500));
        assertTrue(page.isFinishing());
    }

    @Test
    public void browserShowsOneLoaderAtATime() {
        BwrActivity page = openBrowser().get();
        int views = page.rootLayout.getChildCount();
        page.showLoadingView();
        page.showLoadingView();
        // The second call adds nothing while a loader is already attached, so the child count
        // grows by one. Hiding brings it back.
        assertEquals(views + 1, page.rootLayout.getChildCount());
        page.hideLoadingView();
        assertEquals(views, page.rootLayout.getChildCount());
    }

    @Test
    public void gamePageLoadsTheUrlUnderItsKeyAndHidesItsLoaderWhenLoaded() {
        WxsebActivity page = openGamePage().get();
        // All extra keys are hidden (""), so the page reads what the last extra left under that key
        assertEquals(page.getIntent().getStringExtra(WxsebActivity.URL_KEY), shadowOf(page.webView).getLastLoadedUrl());
        assertNotNull(page.loadingView.findViewById(R.id.game_loding_progress));
        assertSame(page.rootLayout, page.loadingView.getParent());
        assertSame(page.rootLayout, page.backButton.getParent());

        // Calls the client's page-finished callback directly, which detaches the loader from the
        // layout.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, URL);
        assertNull(page.loadingView.getParent());
    }

    @Test
    public void gamePageBackAndBackButtonAskThroughTheTwoButtonDialogWhoseConfirmClosesIt() {
        WxsebActivity page = openGamePage().get();
        page.onBackPressed();
        nextStarted(CmmActivity.class);
        page.backButton.performClick();
        nextStarted(CmmActivity.class);
        assertFalse(page.isFinishing());

        EventBusManager.getInstance().post(new Counter(500));
        assertTrue(page.isFinishing());
    }

    @Test
    public void webPagesMuteMusicWhileOpenAndRestoreItWhenClosed() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        ActivityController<BwrActivity> browser = openBrowser();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // Music stays muted while the page lives. The full pause, stop, destroy sequence brings it
        // back.
        browser.pause().stop().destroy();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        ActivityController<WxsebActivity> game = openGamePage();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        game.pause().stop().destroy();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    private static Context activityOf(Dialog dialog) {
        Context context = dialog.getContext();
        // Unwraps the wrapper chain until it reaches an Activity. If there is none, it returns the
        // innermost context, which then fails the assertSame.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    // A dialog on the application context cannot show, and the page would wait for an answer forever
    @Test
    public void expiredCertificateDateIsAskedAboutInADialogOfThePage() {
        final boolean[] proceeded = {false};
        // Only proceed is overridden, so the flag shows whether the dialog's confirm let the load
        // continue.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }
        };
        SslError error = new SslError(SslError.SSL_DATE_INVALID, new SslCertificate("pages.invalid", "ca", "", ""), URL);

        BwrActivity browser = openBrowser().get();
        shadowOf(browser.webView).getWebViewClient().onReceivedSslError(browser.webView, handler, error);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog must belong to the browser activity itself, since a dialog on the application
        // context could not be shown.
        assertSame(browser, activityOf(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's action completes once the looper idles, and only then has proceed
        // been called.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(proceeded[0]);

        WxsebActivity game = openGamePage().get();
        shadowOf(game.webView).getWebViewClient().onReceivedSslError(game.webView, handler, error);
        assertSame(game, activityOf(ShadowAlertDialog.getLatestAlertDialog()));
    }

    private static File qrPicture(String text) throws Exception {
        // Produces 240 by 240 modules. Each maps to one pixel, black when set and white otherwise,
        // stored row by row at index y * 240 + x.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                pixels[y * 240 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888);
        // Written as PNG at quality 100 into a temp file, so decodeFromPath reads it as it would a
        // picture from the gallery.
        File file = File.createTempFile("qrcode", ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void qrCodeInAGalleryPictureIsReadAndHandedToTheSettings() throws Exception {
        SettingMng settings = SettingMng.getInstance();
        // The scan result is written into this inflated settings view, so the view must exist
        // before decoding.
        settings.binding = SettingView.inflate(LayoutInflater.from(app));
        CammActivity scan = Robolectric.buildActivity(CammActivity.class).setup().get();
        // Marks a scan as pending, as the camera permission flow does before a real scan.
        settings.setScanning(true);

        scan.decodeFromPath(qrPicture("upi://pay?pa=shop@bank").getPath());
        assertEquals("upi://pay?pa=shop@bank", settings.binding.binding.walletForm.accountInput.getText().toString());
        assertFalse(settings.hasPendingScan());
        assertTrue(scan.isFinishing());
        // Drops the shared binding so the next test does not find this view.
        settings.binding = null;
    }

    // A local page's script reads no other file and no other origin; a secure page loads nothing over plain http
    @Test
    public void webPagesKeepFilePagesToThemselvesAndRefuseInsecureContent() {
        WebSettings browser = openBrowser().get().webView.getSettings();
        assertFalse(browser.getAllowFileAccessFromFileURLs());
        assertFalse(browser.getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, browser.getMixedContentMode());
        // The game page is checked only for its mixed content mode.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, openGamePage().get().webView.getSettings().getMixedContentMode());
    }
}
