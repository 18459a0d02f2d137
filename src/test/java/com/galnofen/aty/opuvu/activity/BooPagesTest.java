/*
 * Exercises BooActivity's bottom pages through the real entry point:
 * ActivityUtils.openBottomActivity starts BooActivity with a page type, and the test sets up
 * BooActivity with that exact intent. Each page's background requests are given time to end, and
 * the main looper is drained so their callbacks run. The assertions then read shared singletons,
 * including TakeMng, MessageController, WalletTransferPage and ReferEarnPresenter, along with
 * views and toast counts. Toast counts accumulate within a test, so each expected count includes
 * the toasts shown earlier in that test. TakeMng is reset after every test so state set on it does
 * not carry into the next one.
 */
package com.galnofen.aty.opuvu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.account.order.bus.ActivityUtils;
import com.galnofen.account.order.bus.ActivityUtils.BottomActivityType;
import com.galnofen.account.order.bus.MessageController;
import com.galnofen.account.order.bus.TakeMng;
import com.galnofen.aty.opuvuyy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.catalog.ReferEarnPresenter;
import app.catalog.WalletTransferPage;
import app.core.AppContext;
import app.model.Cart;
import app.model.ListItem;
import app.model.Order;

@RunWith(RobolectricTestRunner.class)
public class BooPagesTest {

    @After
    public void release() {
        // Tests assign takeInfo directly and change navType and status, so without this reset a
        // later test could start from those values.
        TakeMng.getInstance().reset();
    }

    // Opens a bottom page the way the app does: ActivityUtils starts BooActivity with the type.
    private static ActivityController<BooActivity> open(int type) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.openBottomActivity(from, type);
        // Only the first started intent is checked. Building BooActivity from that same intent
        // delivers the page type to its onCreate.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(BooActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BooActivity.class, next).setup();
    }

    // Lets the background requests end and their results reach the main thread.
    private static void finishRequests() throws InterruptedException {
        // Fifty rounds of a 20 ms sleep followed by a main-looper idle give background threads
        // about one second in total. Each idle runs whatever results they have posted by then; a
        // request slower than that would not be seen.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void type(BooActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void eachPageOpensFromActivityUtilsAndClosesWithItsButton() throws InterruptedException {
        // Each row holds the page type, a view id that must exist on that page, and the id of the
        // button that closes it.
        int[][] pages = {
                {BottomActivityType.CASH_OUT.value, R.id.cashOutTab, R.id.backButton},
                {BottomActivityType.ANNOUNCE.value, R.id.imageView, R.id.closeButton},
                {BottomActivityType.CONTACT_US.value, R.id.recyclerView, R.id.closeButton},
                {BottomActivityType.MESSAGE.value, R.id.selectAllToggle, R.id.backButton},
                {BottomActivityType.MY_WALLET.value, R.id.seekBar, R.id.closeButton},
                {BottomActivityType.REFER_EARN.value, R.id.qrCodeImage, R.id.backButton},
        };
        for (int[] page : pages) {
            BooActivity activity = open(page[0]).get();
            // contentType must equal the type sent through ActivityUtils, which shows the intent
            // extra was read.
            assertEquals(page[0], activity.contentType);
            assertNotNull(activity.findViewById(page[1]));
            // The page's opening requests are let end before the close button is pressed, so their
            // callbacks run while the page is still open.
            finishRequests();
            activity.findViewById(page[2]).performClick();
            assertTrue(activity.isFinishing());
        }
        // Redeem points is the default page
        BooActivity redeem = open(BottomActivityType.REDEEM_POINT.value).get();
        // Exactly one child in the container means the default page was inflated once.
        assertEquals(1, redeem.container.getChildCount());
    }

    @Test
    public void cashOutChecksTheAmountAndItsFailedRequestEndsTheSpinner() throws InterruptedException {
        ActivityController<BooActivity> controller = open(BottomActivityType.CASH_OUT.value);
        BooActivity activity = controller.get();
        TakeMng takeMng = TakeMng.getInstance();
        finishRequests();
        // These checks fix the starting point for the rest of the test: spinner hidden, status 0
        // and no limits stored.
        assertEquals(View.GONE, activity.findViewById(R.id.loadingView).getVisibility());
        assertEquals(0, TakeMng.getStatus(takeMng));
        assertNull(TakeMng.getTakeInfo(takeMng));

        View submit = activity.findViewById(R.id.submitButton);
        // With an empty amount and no limits, submit only shows a toast.
        submit.performClick();
        assertEquals(1, ShadowToast.shownToastCount());

        // A Cart carries the limits here: currency "100" and cartId "10". The test expects 500 and
        // 5 to each add a toast (2, then 3), while 50 further down is sent.
        Cart limits = new Cart();
        limits.setCurrency("100");
        limits.setCartId("10");
        takeMng.takeInfo = limits;
        type(activity, R.id.amountInput, "500");
        submit.performClick();
        type(activity, R.id.amountInput, "5");
        submit.performClick();
        assertEquals(3, ShadowToast.shownToastCount());

        // An amount in range is sent; the request fails and the failure toast follows
        type(activity, R.id.amountInput, "50");
        submit.performClick();
        // Status 1 while the request is in flight. Once it fails, status returns to 0 and the
        // fourth toast appears.
        assertEquals(1, TakeMng.getStatus(takeMng));
        finishRequests();
        assertEquals(0, TakeMng.getStatus(takeMng));
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void cashOutHistoryShowsTheHistoryUntilThePageEnds() {
        ActivityController<BooActivity> controller = open(BottomActivityType.CASH_OUT_HISTORY.value);
        BooActivity activity = controller.get();
        // The history type opens on the history tab with its list shown and the cash-out binding
        // hidden. Clicking the cash-out tab brings the binding back.
        assertTrue(activity.findViewById(R.id.historyTab).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.historyList).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.binding).getVisibility());
        activity.findViewById(R.id.cashOutTab).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.binding).getVisibility());
        activity.findViewById(R.id.historyTab).performClick();

        // Destroying the page must set navType back to the cash-out value, so the next CASH_OUT
        // page opens with its cash-out tab selected.
        controller.pause().stop().destroy();
        assertEquals(TakeMng.CashOutNavType.CASH_OUT_NAV_CASH_OUT.value, TakeMng.getInstance().navType);
        BooActivity cashOut = open(BottomActivityType.CASH_OUT.value).get();
        assertTrue(cashOut.findViewById(R.id.cashOutTab).isSelected());
    }

    /**
     * The message id is stored through setWidth, and collectSelectedIds reports these same values
     * (7 and 9 below).
     */
    private static ListItem message(int id) {
        ListItem item = new ListItem();
        item.setWidth(id);
        item.setName("m" + id);
        return item;
    }

    @Test
    public void inboxSelectsAllAndKeepsItsMessagesWhenTheDeleteFails() throws InterruptedException {
        BooActivity activity = open(BottomActivityType.MESSAGE.value).get();
        finishRequests();
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

        // The list as the loaded groups give it
        MessageController controller = MessageController.getInstance();
        ListItem group = new ListItem();
        group.setChildren(new ArrayList<>(Arrays.asList(message(7), message(9))));
        // Replaces the loaded messages with one group of two children, then rebinds the list to
        // the existing binding so the adapter shows them.
        controller.messages = new ArrayList<>(Arrays.asList(group));
        controller.setupRecyclerView(activity, controller.binding);

        View delete = activity.findViewById(R.id.actionButton);
        // Delete with nothing selected only shows a toast and sends nothing.
        delete.performClick();
        assertEquals(1, ShadowToast.shownToastCount());

        TextView selectAll = activity.findViewById(R.id.selectAllToggle);
        // The toggle alternates: the first click selects both ids in list order, the second clears
        // them, and the third selects them again for the delete below.
        selectAll.performClick();
        assertEquals(Arrays.asList(7, 9), controller.collectSelectedIds());
        selectAll.performClick();
        assertTrue(controller.collectSelectedIds().isEmpty());
        selectAll.performClick();

        // The delete request fails: the failure toast, the spinner gone, the messages kept
        delete.performClick();
        finishRequests();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        // Both messages must still be in the adapter after the failed delete.
        assertEquals(2, controller.adapter.getItemCount());
    }

    @Test
    public void walletSeekBarResetAndSubmit() throws InterruptedException {
        BooActivity activity = open(BottomActivityType.MY_WALLET.value).get();
        finishRequests();
        WalletTransferPage page = WalletTransferPage.getInstance();
        android.widget.SeekBar seekBar = activity.findViewById(R.id.seekBar);
        TextView amount = activity.findViewById(R.id.amountInput);

        // The saved order has shippingFee 80 and tax 40 before tab 1 is chosen; the bar checks
        // below run in mode 1.
        Order order = new Order();
        order.setShippingFee(80);
        order.setTax(40);
        AppContext.getInstance().getOrderStore().saveOrder(order);
        page.adapter.clickListener.onItemClick(1, activity.findViewById(R.id.recyclerView));
        assertEquals(1, page.mode);

        // Out of the tax balance, the bar at 0 puts 0 in the box
        seekBar.setProgress(0);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called directly
        // to run the page's stop-tracking logic.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals("0.0", amount.getText().toString());
        // The bar snaps to the next tenth
        seekBar.setProgress(35);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(40, seekBar.getProgress());

        // Reset must clear both controls: the bar to 0 and the amount box to an empty string.
        activity.findViewById(R.id.resetButton).performClick();
        assertEquals(0, seekBar.getProgress());
        assertEquals("", amount.getText().toString());

        View submit = activity.findViewById(R.id.submitButton);
        // An amount of 0 is rejected with a toast.
        type(activity, R.id.amountInput, "0");
        submit.performClick();
        assertEquals(1, ShadowToast.shownToastCount());

        // The transfer request fails: its own failure toast, the spinner gone, the amount kept
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(activity, R.id.amountInput, "5");
        submit.performClick();
        finishRequests();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressView).getVisibility());
        // The typed amount must survive the failed transfer.
        assertEquals("5", amount.getText().toString());
    }

    @Test
    public void referEarnShowsTheQrCodeCopiesAndSwitchesTabs() throws InterruptedException {
        BooActivity activity = open(BottomActivityType.REFER_EARN.value).get();
        finishRequests();
        // The QR code holds the link the page shows
        String link = ((TextView) activity.findViewById(R.id.linkText)).getText().toString();
        // The cast requires the ImageView to hold a BitmapDrawable. Comparing two booleans checks
        // both directions: an empty link gives no bitmap, and a non-empty link gives one.
        android.graphics.drawable.BitmapDrawable qr = (android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) activity.findViewById(R.id.qrCodeImage)).getDrawable();
        assertEquals(link.isEmpty(), qr.getBitmap() == null);

        // Copy shows one toast and puts the shown link into the clipboard's first item.
        activity.findViewById(R.id.copyLinkButton).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The records button must show the record panel and hide the overview.
        activity.findViewById(R.id.recordsButton).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recordPanel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.overviewPanel).getVisibility());

        // The claim request fails and ends its spinner
        activity.findViewById(R.id.claimButton).performClick();
        finishRequests();
        assertEquals(View.GONE, activity.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void announcementAndContactUsEndTheirSpinnersWhenTheRequestFails() throws InterruptedException {
        // Both pages are open at once, so one drain ends both pages' requests. After the failure
        // the contact list never receives an adapter.
        BooActivity announce = open(BottomActivityType.ANNOUNCE.value).get();
        BooActivity contact = open(BottomActivityType.CONTACT_US.value).get();
        finishRequests();
        assertEquals(View.GONE, announce.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, contact.findViewById(R.id.loadingView).getVisibility());
        assertNull(((RecyclerView) contact.findViewById(R.id.recyclerView)).getAdapter());
    }

    @Test
    public void walletTabSwitchesBeforeAnyBalanceIsKnown() throws InterruptedException {
        BooActivity activity = open(BottomActivityType.MY_WALLET.value).get();
        finishRequests();
        RecyclerView tabs = activity.findViewById(R.id.recyclerView);
        // The tab's nav_pic is clicked inside the view holder at position 1. With no order saved,
        // the mode still switches to 1 and the bar stays at 0.
        tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.nav_pic).performClick();
        assertEquals(1, WalletTransferPage.getInstance().mode);
        assertEquals(0, ((android.widget.SeekBar) activity.findViewById(R.id.seekBar)).getProgress());
    }

    @Test
    public void referEarnLetsGoOfItsActivityWhenLeftBySystemBack() throws InterruptedException {
        ReferEarnPresenter presenter = ReferEarnPresenter.getInstance();
        // Two pages share the singleton presenter; activityRef must point at the one opened last.
        ActivityController<BooActivity> first = open(BottomActivityType.REFER_EARN.value);
        ActivityController<BooActivity> second = open(BottomActivityType.REFER_EARN.value);
        finishRequests();
        assertSame(second.get(), presenter.activityRef.get());

        // Leaving the second page by system back and destroying it must clear binding and
        // hostActivity, even though the first page is still alive. The first page is destroyed
        // only afterwards.
        second.get().onBackPressed();
        second.pause().stop().destroy();
        assertNull(presenter.binding);
        assertNull(presenter.hostActivity);
        first.pause().stop().destroy();
    }

    @Test
    public void cashOutBeforeItsLimitsLoadRefusesALoneDecimalPointAndSendsAnAmount() throws InterruptedException {
        BooActivity activity = open(BottomActivityType.CASH_OUT.value).get();
        TakeMng takeMng = TakeMng.getInstance();
        finishRequests();
        assertNull(TakeMng.getTakeInfo(takeMng));

        View submit = activity.findViewById(R.id.submitButton);
        // A lone decimal point is refused with a toast before any request starts, so status stays
        // 0.
        type(activity, R.id.amountInput, ".");
        submit.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(0, TakeMng.getStatus(takeMng));

        // Even with no limits loaded, a plain amount moves status to 1, and the failed request
        // returns it to 0.
        type(activity, R.id.amountInput, "50");
        submit.performClick();
        assertEquals(1, TakeMng.getStatus(takeMng));
        finishRequests();
        assertEquals(0, TakeMng.getStatus(takeMng));
    }

    @Test
    public void openingAReadMessageKeepsTheUnreadBadge() throws InterruptedException {
        BooActivity activity = open(BottomActivityType.MESSAGE.value).get();
        finishRequests();

        // One group with one unread message of two, as the loaded groups give it
        MessageController controller = MessageController.getInstance();
        // setSelected(true) marks message 7 as already read, and count 1 is the group's unread
        // total. That count feeds the badge the navigation items are rebuilt from.
        ListItem read = message(7);
        read.setSelected(true);
        ListItem group = new ListItem();
        group.count = 1;
        group.setChildren(new ArrayList<>(Arrays.asList(read, message(9))));
        controller.messages = new ArrayList<>(Arrays.asList(group));
        controller.navigation.setItems(controller.buildMessageItems());
        controller.setupRecyclerView(activity, controller.binding);
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the window at 1080 by 2400 makes the RecyclerView create its
        // view holders; without a layout pass, findViewHolderForAdapterPosition could return null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Opening the read message leaves the badge index at 1. Opening the unread one then drops
        // it to 0.
        assertEquals(1, controller.navigation.getItem(0).getIndex());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(0, controller.navigation.getItem(0).getIndex());
    }
}
