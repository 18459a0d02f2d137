/*
 * Tests CmmActivity's pages and dialogs. Pages are opened through ActivityUtils.startActivity on
 * the application context, and the test builds CmmActivity from the intent that call recorded.
 * Dialog tests instead set up a CmmActivity from an empty intent and call its show methods
 * directly with texts and MsgRespBean objects. Assertions then read the dialog's contentLayout,
 * click its buttons, and check that the activity is finishing. One test also watches the event bus
 * for the Counter that confirming a game-exit dialog posts.
 */
package com.galnofen.aty.opuvu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.account.order.bus.ActivityUtils;
import com.galnofen.aty.opuvu.resp.MsgRespBean;
import com.galnofen.aty.opuvuyy.R;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AppContext;
import app.event.EventBusManager;
import app.localize.LocaleStrings;
import app.model.Counter;

// CmmActivity's pages and dialogs. The extra keys are one hidden key, so an intent carries the page
// type alone: the dialogs' texts and message beans are handed to the show methods that handleIntent calls.
@RunWith(RobolectricTestRunner.class)
public class CmmPagesTest {
    /**
     * The application context is what ActivityUtils starts from, so the started intents are read
     * back from the application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * An EventBus subscriber that keeps only the most recent Counter posted; tests clear last to
     * null between checks.
     */
    public static class CounterSink {
        public Counter last;

        @Subscribe
        public void onMessageEvent(Counter counter) {
            last = counter;
        }
    }

    // The page that ActivityUtils opens for a type
    private CmmActivity open(int type) {
        ActivityUtils.startActivity(app, type);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CmmActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CmmActivity.class, intent).setup().get();
    }

    private CmmActivity blank() {
        // An intent with no extras, so the page shows nothing until a test calls a show method
        // directly.
        return Robolectric.buildActivity(CmmActivity.class, new Intent()).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void eachPageOpensFromActivityUtilsAndBackClosesIt() {
        int[] pages = {ActivityUtils.TopActivityType.INCHARGE_RECORD.value, ActivityUtils.TopActivityType.INCHARGE_DETAIL.value,
                ActivityUtils.BottomActivityType.MESSAGE_DETAIL.value, ActivityUtils.TopActivityType.SETTING_PSD.value,
                ActivityUtils.TopActivityType.SETTING_SELECT_PHOTO.value};
        // Paired by index with pages: each entry is a view id that must exist on the matching
        // page, so both arrays must keep the same length and order.
        int[] shown = {R.id.listView, R.id.contactButton, R.id.titleText, R.id.newPasswordInput, R.id.photoList};
        for (int i = 0; i < pages.length; i++) {
            CmmActivity page = open(pages[i]);
            assertNotNull(page.findViewById(shown[i]));
            page.findViewById(R.id.backButton).performClick();
            assertTrue(page.isFinishing());
        }
        RecyclerView photos = open(ActivityUtils.TopActivityType.SETTING_SELECT_PHOTO.value).findViewById(R.id.photoList);
        // The photo list is filled as soon as the page is set up, with no request to wait for.
        assertTrue(photos.getAdapter().getItemCount() > 0);

        open(ActivityUtils.TopActivityType.INCHARGE_DETAIL.value).findViewById(R.id.contactButton).performClick();
        // The contact button must start BooActivity with the CONTACT_US type under EXTRA_TYPE. The
        // default of -1 makes the assertion fail if the extra is absent.
        assertEquals(ActivityUtils.BottomActivityType.CONTACT_US.value,
                shadowOf(app).getNextStartedActivity().getIntExtra(BooActivity.EXTRA_TYPE, -1));
    }

    @Test
    public void dialogsOpenFromActivityUtilsAndTheirButtonsClose() {
        CmmActivity tips = open(ActivityUtils.CmmActivityType.COMMON_TIPS_DIALOG.value);
        tips.findViewById(R.id.okButton).performClick();
        assertTrue(tips.isFinishing());

        // No mode arrives with the type, so the two-button type shows its alternate dialog
        CmmActivity twoButton = open(ActivityUtils.CmmActivityType.DIALOG_TWO_BUTTON.value);
        // A single child in contentLayout means exactly one dialog layout was inflated.
        assertEquals(1, twoButton.contentLayout.getChildCount());
        twoButton.findViewById(R.id.cancelButton).performClick();
        assertTrue(twoButton.isFinishing());
    }

    @Test
    public void closeGameDialogConfirmPostsTheCounterThatClosesWebPages() {
        CounterSink sink = new CounterSink();
        EventBusManager.getInstance().register(sink);
        try {
            CmmActivity other = blank();
            // A title other than the event title: confirm closes the dialog, and sink.last staying
            // null shows nothing was posted.
            other.showTwoButtonDialog("Leave the shop?", "Your cart stays");
            assertEquals("Your cart stays", text(other.contentLayout, R.id.messageView));
            other.findViewById(R.id.confirmButton).performClick();
            assertTrue(other.isFinishing());
            assertNull(sink.last);

            // Both the standard and the alternate two-button dialog are tried with the event
            // title. Each confirm must finish the dialog and post a Counter whose value is 500.
            for (int mode = 0; mode < 2; mode++) {
                CmmActivity dialog = blank();
                if (mode == 0) {
                    dialog.showTwoButtonDialog(LocaleStrings.eventTitle, "Leave the game?");
                } else {
                    dialog.showTwoButtonDialogAlt(LocaleStrings.eventTitle, "Leave the game?");
                }
                assertEquals("Leave the game?", text(dialog.contentLayout, R.id.messageView));
                dialog.findViewById(R.id.confirmButton).performClick();
                assertTrue(dialog.isFinishing());
                assertEquals(500, sink.last.getValue());
                // Cleared so the second iteration checks only its own post.
                sink.last = null;
            }
        } finally {
            // Unregistering in finally keeps the shared bus from holding this sink into later
            // tests, even when an assertion fails.
            EventBusManager.getInstance().unregister(sink);
        }
    }

    @Test
    public void messageDialogsShowTheirTextsAndButtonsClose() {
        MsgRespBean bean = new MsgRespBean(null);
        bean.titleBean = new MsgRespBean.TitleBean();
        bean.titleBean.setFormat("text");
        bean.titleBean.setContent("Server title");
        bean.message = "Server message";

        CmmActivity three = blank();
        // With null title and message, the three-button dialog takes both texts from the bean: the
        // titleBean content and the message field.
        three.showThreeButtonDialog(null, null, bean);
        assertEquals("Server title", text(three.contentLayout, R.id.titleView));
        assertEquals("Server message", text(three.contentLayout, R.id.messageView));
        three.findViewById(R.id.secondButton).performClick();
        assertTrue(three.isFinishing());

        CmmActivity custom = blank();
        // The explicit title and content arguments are what the custom dialog shows. Since this
        // bean sets no button list, the button adapter has zero items.
        custom.showCustomButtonDialog("Title", "Content", bean);
        assertEquals("Title", text(custom.contentLayout, R.id.titleView));
        assertEquals("Content", text(custom.contentLayout, R.id.messageView));
        assertEquals(0, ((RecyclerView) custom.findViewById(R.id.buttonRecycler)).getAdapter().getItemCount());
        custom.findViewById(R.id.closeButton).performClick();
        assertTrue(custom.isFinishing());
    }

    @Test
    public void aButtonWithoutAnActionClosesTheMessageDialog() {
        // A message's buttons as Gson reads them from a message list; this one has no action
        MsgRespBean bean = AppContext.getInstance().getGson().fromJson(
                "{\"btnList\":[{\"titleBean\":{\"format\":\"\",\"content\":\"OK\",\"contentBg\":\"\"}}]}", MsgRespBean.class);
        CmmActivity custom = blank();
        custom.showCustomButtonDialog("Title", "Content", bean);
        View root = custom.getWindow().getDecorView();
        // Measuring and laying out the window makes the button RecyclerView bind position 0, so
        // its view holder can be found.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);

        RecyclerView buttons = custom.findViewById(R.id.buttonRecycler);
        TextView ok = buttons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dlg_custom_text);
        assertEquals("OK", ok.getText().toString());
        // A button with no action must still close the dialog when clicked.
        ok.performClick();
        assertTrue(custom.isFinishing());
    }
}
