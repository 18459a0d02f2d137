/*
 * Tests the top pages that TpmnActivity hosts, each chosen by a type value that ActivityUtils puts
 * in the start intent. Most tests open a page through open(), then click views and check
 * visibility, finishing, started intents and the state of shared singletons: SettingMng,
 * LoginManager, ProductBusiness and BusCountdownPanel. Server requests are left to fail, and
 * finishRequests gives them time and runs their main-thread results. SettingMng is released after
 * every test because its state outlives any one activity.
 */
package com.galnofen.aty.opuvu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galnofen.account.order.bus.ActivityUtils;
import com.galnofen.account.order.bus.ActivityUtils.TopActivityType;
import com.galnofen.account.order.bus.BusCountdownPanel;
import com.galnofen.account.order.bus.LoginManager;
import com.galnofen.account.order.bus.ProductBusiness;
import com.galnofen.account.order.bus.SettingMng;
import com.galnofen.aty.opuvuyy.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import app.adapter.NavListAdapter;
import app.core.AppContext;
import app.model.PairInfo;
import app.model.Profile;
import app.pages.FeatureFlags;

@RunWith(RobolectricTestRunner.class)
public class TopPagesTest {

    @After
    public void release() {
        // Resets the shared settings manager so its nav state and pending scan do not leak into
        // the next test.
        SettingMng.getInstance().release();
    }

    // Opens a top page the way the app does: ActivityUtils starts TpmnActivity with the type.
    private TpmnActivity open(int type) {
        // Any created activity serves as the caller, since its shadow records what openTopActivity
        // starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.openTopActivity(from, type);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(TpmnActivity.class.getName(), next.getComponent().getClassName());
        // Building the page from the captured intent makes it read its type exactly as it would
        // when started for real.
        return Robolectric.buildActivity(TpmnActivity.class, next).setup().get();
    }

    // Lets the background request end and its result reach the main thread.
    private static void finishRequests() throws InterruptedException {
        // A fixed wait of fifty rounds at 20 ms, about one second, with no early exit. Each idle
        // runs whatever the request thread posted to the main looper.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void eachPageOpensFromActivityUtilsAndClosesWithItsButton() {
        // Each row is {page type, a view that page must show, the button that closes it}, and
        // several login-style types share phoneInput and backButton.
        int[][] pages = {
                {TopActivityType.SETTING.value, R.id.personInfoTab, R.id.backButton},
                {TopActivityType.SETTING_BANK_ACCOUNT.value, R.id.bankAccountTab, R.id.backButton},
                {TopActivityType.ACTIVITY.value, R.id.emptyView, R.id.closeButton},
                {TopActivityType.ACTIVITY_SINGLE_IMG.value, R.id.imageView, R.id.closeButton},
                {TopActivityType.ACTIVITY_SINGLE_WEBVIEW.value, R.id.webView, R.id.closeButton},
                {TopActivityType.DAILY_CASH.value, R.id.actionButton, R.id.closeButton},
                {TopActivityType.INCHARGE.value, R.id.productList, R.id.backButton},
                {TopActivityType.REGISTER.value, R.id.phoneInput, R.id.backButton},
                {TopActivityType.FORGET_PASSWORD.value, R.id.phoneInput, R.id.backButton},
                {TopActivityType.BIND_PHONE.value, R.id.phoneInput, R.id.backButton},
                {TopActivityType.PHONE_LOGIN.value, R.id.phoneInput, R.id.backButton},
                {TopActivityType.VIP_GIFT.value, R.id.privilegeTab, R.id.backButton},
        };
        for (int[] page : pages) {
            TpmnActivity activity = open(page[0]);
            assertEquals(page[0], activity.topType);
            // The page type in the message tells which row failed.
            assertEquals("page " + page[0], View.VISIBLE, activity.findViewById(page[1]).getVisibility());
            activity.findViewById(page[2]).performClick();
            assertTrue("type " + page[0], activity.isFinishing());
        }
    }

    @Test
    public void settingTabsSwitchPanelsAndBankAccountOpensOnItsPanel() {
        TpmnActivity setting = open(TopActivityType.SETTING.value);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.personInfoLayout).getVisibility());
        // The tabs swap panels: after the click the settings panel shows and the person info panel
        // is gone.
        setting.findViewById(R.id.settingTab).performClick();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.settingLayout).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.personInfoLayout).getVisibility());
        setting.findViewById(R.id.passwordButton).performClick();
        Intent psd = shadowOf(setting).getNextStartedActivity();
        // The password button hands off to CmmActivity instead of opening a panel inside this
        // page.
        assertEquals(CmmActivity.class.getName(), psd.getComponent().getClassName());
        setting.finish();

        TpmnActivity bank = open(TopActivityType.SETTING_BANK_ACCOUNT.value);
        // The bank account type opens straight on its own panel, not on person info first.
        assertEquals(View.VISIBLE, bank.findViewById(R.id.bankAccountLayout).getVisibility());
        bank.finish();
        // finish() releases the manager: the next settings page starts on the person info again
        assertEquals(SettingMng.SettingNavType.SETTING_NAV_PERSON_INFO.value, SettingMng.getInstance().navType);
    }

    @Test
    public void scanStartsAfterCameraPermissionAndItsResultFillsTheWalletAccount() {
        TpmnActivity setting = open(TopActivityType.SETTING_BANK_ACCOUNT.value);
        setting.findViewById(R.id.scanButton).performClick();
        // Scanning asks for the camera first, and the grant below must come back with the same
        // request code, 87000, that the page used.
        assertEquals(87000, shadowOf(setting).getLastRequestedPermission().requestCode);

        // The result is delivered by hand, because Robolectric does not answer permission requests
        // by itself.
        setting.onRequestPermissionsResult(87000, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scan = shadowOf(setting).getNextStartedActivity();
        assertEquals(CammActivity.class.getName(), scan.getComponent().getClassName());
        // The pending flag marks that a scan result is awaited and stays set until the result
        // arrives.
        assertTrue(SettingMng.getInstance().hasPendingScan());

        Intent data = new Intent().putExtra(Intents.Scan.RESULT, "upi://pay?pa=a@b");
        // The result comes back under zxing's request code with the decoded text in
        // Intents.Scan.RESULT. It clears the pending flag and is copied into the wallet form's
        // account input.
        setting.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, data);
        assertFalse(SettingMng.getInstance().hasPendingScan());
        assertEquals("upi://pay?pa=a@b", ((EditText) setting.findViewById(R.id.walletForm)
                .findViewById(R.id.accountInput)).getText().toString());
    }

    @Test
    public void googleButtonStartsTheSignInActivity() {
        TpmnActivity register = open(TopActivityType.REGISTER.value);
        register.findViewById(R.id.googleButton).performClick();
        // The for-result variant also yields the request code, which has to match the one
        // LoginManager checks when the result returns.
        ShadowActivity.IntentForResult signIn = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(LoginManager.REQUEST_GOOGLE_SIGN_IN, signIn.requestCode);
        // The target is the Play services sign-in activity, not a screen of the app.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                signIn.intent.getComponent().getClassName());
    }

    @Test
    public void googleSignInResultReachesLoginManagerAndItsFailureKeepsThePage() throws InterruptedException {
        TpmnActivity login = open(TopActivityType.PHONE_LOGIN.value);
        // A default account with a success status, so the result reads as a successful Google
        // sign-in and goes on to the server login.
        Intent data = new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.createDefault())
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        login.onActivityResult(1002, Activity.RESULT_OK, data);
        // loginWithGoogleId started its request
        assertTrue(LoginManager.getInstance().isLoading());

        finishRequests();
        // no server answers: the failure branch leaves the user logged out, the page open
        assertFalse(LoginManager.getInstance().isLoading());
        assertFalse(LoginManager.getInstance().isLoggedIn(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void phoneLoginConfirmFailureKeepsThePageOpen() throws InterruptedException {
        TpmnActivity login = open(TopActivityType.PHONE_LOGIN.value);
        // The verification code field starts hidden on the phone login page.
        assertEquals(View.GONE, login.findViewById(R.id.codeLayout).getVisibility());
        ((EditText) login.findViewById(R.id.phoneInput)).setText("9876543210");
        login.findViewById(R.id.confirmButton).performClick();
        // Confirming a phone number starts the request at once, before any answer.
        assertTrue(LoginManager.getInstance().isLoading());
        finishRequests();
        assertFalse(LoginManager.getInstance().isLoading());
        assertFalse(login.isFinishing());

        login.findViewById(R.id.forgetButton).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // The default of -1 makes a missing type extra fail the check instead of matching by
        // accident.
        assertEquals(TopActivityType.FORGET_PASSWORD.value, next.getIntExtra(TpmnActivity.KEY_TYPE, -1));
    }

    @Test
    public void backStopsTheCountdownOfBothDailyCashPages() {
        for (int type : new int[]{TopActivityType.DAILY_CASH.value, TopActivityType.DAILY_CASH_USE_LOGIN_DATA.value}) {
            // Built from intentFor with the application context rather than through open(), so no
            // caller activity is involved.
            ActivityController<TpmnActivity> page = Robolectric.buildActivity(TpmnActivity.class,
                    ActivityUtils.intentFor(RuntimeEnvironment.getApplication(), type)).setup();
            // The panel is one shared instance, so seeing it running on the second pass shows that
            // setup started it again after the first pass stopped it.
            assertTrue(BusCountdownPanel.getPanelInstance().running);
            page.get().onBackPressed();
            assertFalse("type " + type, BusCountdownPanel.getPanelInstance().running);
        }
    }

    @Test
    public void rechargeRecordsButtonOpensTheRecordList() {
        TpmnActivity recharge = open(TopActivityType.INCHARGE.value);
        recharge.findViewById(R.id.recordButton).performClick();
        Intent next = shadowOf(recharge).getNextStartedActivity();
        // Checked first so that a missing intent fails here, not as a NullPointerException on the
        // next line.
        assertNotNull(next);
        assertEquals(CmmActivity.class.getName(), next.getComponent().getClassName());
    }

    // A recharge channel as the channel list gives it: its icon name, range and preset amounts
    private static Profile channel(String icon, String... amounts) {
        // Every channel gets the range 10 to 1000, so "60" lies inside and "." does not.
        Profile channel = new Profile();
        channel.setFirstName(icon);
        channel.setNickname("10");
        channel.setLastName("1000");
        channel.setPhotos(new ArrayList<>());
        for (String amount : amounts) {
            PairInfo preset = new PairInfo();
            preset.setFirst(amount);
            preset.setSecond("0");
            channel.getPhotos().add(preset);
        }
        return channel;
    }

    private static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition finds no holder for rows that have not been laid out,
        // so callers must measure and lay out the view tree first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void rechargeChannelsShowTheirIconsAndAnotherChannelTakesItsOwnAmount() throws InterruptedException {
        FeatureFlags.setToken(RuntimeEnvironment.getApplication(), "session-token");
        ProductBusiness business = ProductBusiness.getInstance();
        // The page reads its channels from this singleton, so the list is filled before open().
        // The finally block empties it again.
        business.products = new ArrayList<>(Arrays.asList(channel("wallet.png", "100", "200"), channel("bank.png", "50")));
        try {
            TpmnActivity recharge = open(TopActivityType.INCHARGE.value);
            RecyclerView channels = recharge.findViewById(R.id.productList);
            assertEquals(AppContext.getInstance().getConfig().getBaseUrl() + "wallet.png",
                    ((NavListAdapter) channels.getAdapter()).getItem(0).getTitle());

            View root = recharge.getWindow().getDecorView();
            // Lays out a 1080 by 2400 screen so that both RecyclerViews bind their rows and row()
            // can reach them.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2400);
            // Picks the second preset of the first channel, then switches channel. The second
            // channel's only preset, "50", then replaces the amount.
            row(recharge.findViewById(R.id.list), 1, R.id.cash_text).performClick();
            row(channels, 1, R.id.nav_pic).performClick();
            EditText amount = recharge.findViewById(R.id.amountInput);
            assertEquals("50", amount.getText().toString());
            amount.setText(".");
            recharge.findViewById(R.id.confirmButton).performClick();
            // "." gives one toast and sends no request.
            assertEquals(1, ShadowToast.shownToastCount());
            amount.setText("60");
            // "60" passes the 10 to 1000 check, so this confirm sends the order request instead of
            // showing a toast at once.
            recharge.findViewById(R.id.confirmButton).performClick();
            finishRequests();
            // the order request is sent for the picked channel, fails and shows its failure toast
            assertEquals(2, ShadowToast.shownToastCount());
            assertFalse(recharge.isFinishing());
        } finally {
            // Runs even if an assertion fails, so later tests never see these channels or a moved
            // productIndex.
            business.products = null;
            business.productIndex = 0;
        }
    }
}
