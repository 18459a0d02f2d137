/*
 * Tests the deposit screen NaddActivity and the recharge history NRecdActivity under Robolectric.
 * channel() builds the channels, and deposit() hands them to the activity before it is created.
 * The tests then drive the amount input and the confirm button, and read the results from view
 * visibility and from ShadowToast's count and latest text. The history test waits for its
 * background request by polling and idling the main looper.
 */
package com.galnofen.aty.opuvu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galnofen.aty.opuvuyy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.PairInfo;
import app.model.Profile;

@RunWith(RobolectricTestRunner.class)
public class DepositPagesTest {

    /**
     * Packs one pay channel into a Profile: enabled goes into verified, min into nickname, max
     * into lastName and defaultAmount into avatar. Each preset amount becomes a PairInfo with "0"
     * as its second value, kept in the given order.
     */
    private static Profile channel(boolean enabled, String min, String max, String defaultAmount, String... amounts) {
        Profile channel = new Profile();
        channel.setAge(7);
        channel.setVerified(enabled);
        channel.setNickname(min);
        channel.setLastName(max);
        channel.setAvatar(defaultAmount);
        List<PairInfo> photos = new ArrayList<>();
        for (String amount : amounts) {
            PairInfo pair = new PairInfo();
            pair.setFirst(amount);
            pair.setSecond("0");
            photos.add(pair);
        }
        channel.setPhotos(photos);
        return channel;
    }

    // The deposit screen with the channels the session holds
    private static NaddActivity deposit(Profile... channels) {
        ActivityController<NaddActivity> controller = Robolectric.buildActivity(NaddActivity.class);
        // Set on the instance before setup(), because the screen is already built from its
        // channels when setup returns: the input shows the default amount at once.
        controller.get().payChannels = new ArrayList<>(Arrays.asList(channels));
        return controller.setup().get();
    }

    private static String amount(NaddActivity nadd) {
        return ((EditText) nadd.findViewById(R.id.input_cash_et)).getText().toString();
    }

    @Test
    public void confirmRejectsAnEmptyAmountAndAmountsOutsideTheChannelRange() {
        // Range 10 to 1000, default 100, presets 50 and 100, so the input starts at "100".
        NaddActivity nadd = deposit(channel(true, "10", "1000", "100", "50", "100"));
        assertEquals("100", amount(nadd));
        EditText input = nadd.findViewById(R.id.input_cash_et);
        View info = nadd.findViewById(R.id.hadd_ash_info_layout);
        // With this set, an amount that passes the checks opens the payer info layout, as the end
        // of the test asserts.
        nadd.infoRequired = true;

        input.setText("");
        nadd.findViewById(R.id.add_cash_confirm_btn).performClick();
        // Each rejected confirm shows exactly one toast: one for the empty amount, then one each
        // for "5" (below 10) and "5000" (above 1000), three in all.
        assertEquals(1, ShadowToast.shownToastCount());

        for (String outside : new String[]{"5", "5000"}) {
            input.setText(outside);
            nadd.findViewById(R.id.add_cash_confirm_btn).performClick();
            assertTrue(ShadowToast.getTextOfLatestToast().contains("10"));
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("1000"));
        }
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(View.GONE, info.getVisibility());
        assertEquals(View.GONE, nadd.findViewById(R.id.loading).getVisibility());

        // An amount in range goes on to the payer form
        input.setText("1000");
        nadd.findViewById(R.id.add_cash_confirm_btn).performClick();
        // "1000" equals the maximum and is accepted, so the count stays at three and the upper
        // limit is inclusive.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, info.getVisibility());
    }

    @Test
    public void channelTabsSelectTheEnabledChannelTheyShow() {
        // Only the second and third channels are enabled, so the first gets no tab and the tab
        // list holds two.
        NaddActivity nadd = deposit(channel(false, "1", "9", "1", "1"),
                channel(true, "20", "40", "40", "20", "40"),
                channel(true, "300", "600", "600", "300", "600"));
        assertEquals(View.VISIBLE, nadd.findViewById(R.id.csh_tab_listview).getVisibility());
        assertEquals(2, nadd.tabAdapter.getItemCount());

        // Tab positions count enabled channels only: position 1 is the third channel with default
        // "600", and position 0 is the second with default "40".
        nadd.tabAdapter.listener.onItemClick(1, null);
        assertEquals("600", amount(nadd));
        nadd.tabAdapter.listener.onItemClick(0, null);
        assertEquals("40", amount(nadd));
        assertEquals(2, nadd.cashAdapter.getItemCount());
    }

    @Test
    public void rechargeHistoryShowsItsEmptyStateWhenTheRequestFails() throws InterruptedException {
        NRecdActivity history = Robolectric.buildActivity(NRecdActivity.class).setup().get();
        // Polls up to 100 times at 50 ms, about five seconds, and stops as soon as the empty image
        // shows. Each idle runs whatever the request posted to the main thread.
        for (int i = 0; i < 100 && history.emptyImage.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, history.emptyImage.getVisibility());
        assertEquals(View.GONE, history.loadingView.getVisibility());
        assertEquals(0, history.adapter.getItemCount());

        history.findViewById(R.id.add_cash_back).performClick();
        assertTrue(history.isFinishing());
    }

    // A partial amount is out of range; before any channel is there, confirm has nothing to pay with
    @Test
    public void confirmWithAPartialAmountOrNoChannelsKeepsTheScreen() {
        NaddActivity nadd = deposit(channel(true, "10", "1000", "100", "50", "100"));
        ((EditText) nadd.findViewById(R.id.input_cash_et)).setText(".");
        nadd.findViewById(R.id.add_cash_confirm_btn).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("1000"));

        NaddActivity empty = deposit();
        ((EditText) empty.findViewById(R.id.input_cash_et)).setText("100");
        empty.findViewById(R.id.add_cash_confirm_btn).performClick();
        // The toast count covers the whole test, so it still being one means the channel-less
        // screen's confirm showed no toast and opened no info layout.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, empty.findViewById(R.id.hadd_ash_info_layout).getVisibility());
    }
}
