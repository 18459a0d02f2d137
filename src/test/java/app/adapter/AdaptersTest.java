/*
 * Runs the app's list adapters under Robolectric. Each test fills an adapter with hand-built
 * models, creates and binds one holder through a helper, and reads the row's child views back by
 * id. Some tests change adapter state between two binds, such as selection, badges or read flags,
 * and check that a rebind shows the change. The last test taps a favourite star, rebinds the same
 * holder to another row, and polls the main looper until both failed requests have toasted.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.galnofen.aty.opuvuyy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import app.model.ItemInfo;
import app.model.Listing;
import app.model.ListItem;
import app.model.Metrics;
import app.model.OrderItem;
import app.model.PairInfo;
import app.model.Profile;
import app.model.Record;
import app.util.TimeFormatter;

// Each adapter that a screen uses binds its rows from its models
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The throwaway RecyclerView with a layout manager gives onCreateViewHolder a real parent to
     * inflate against. Using getItemViewType picks the correct holder for adapters with several
     * row types. The row is returned without measure or layout.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private <VH extends RecyclerView.ViewHolder> View bind(RecyclerView.Adapter<VH> adapter, int position) {
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        VH holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * lacks the id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The model fields are used as named: productCode appears as the amount, productName as the
     * id, priceCents as the timestamp passed through formatTimestamp, and size as the status.
     */
    @Test
    public void rechargeHistoryShowsAmountIdTimeAndStatus() {
        OrderItem order = new OrderItem();
        order.productCode = "250";
        order.productName = "R-17";
        order.priceCents = 1700000000000L;
        order.size = "Success";
        HashRecordAdapter adapter = new HashRecordAdapter(context);
        adapter.setItems(Collections.singletonList(order));

        View row = bind(adapter, 0);
        // Only the end of the amount text is checked, so any prefix the adapter puts before 250
        // still passes.
        assertTrue(text(row, R.id.recharge_amount).endsWith("250"));
        assertEquals("R-17", text(row, R.id.recharge_id_val));
        assertEquals(TimeFormatter.formatTimestamp(1700000000000L), text(row, R.id.recharge_time));
        assertEquals("Success", text(row, R.id.recharge_status));
    }

    /**
     * The badge shows for second "5", which is above zero, and stays hidden for "0". Position 0
     * comes out selected without any call, so it is the default selection.
     */
    @Test
    public void depositAmountsShowTheBonusBadgeOnlyForAPositiveBonus() {
        PairInfo withBonus = new PairInfo();
        withBonus.first = "100";
        withBonus.second = "5";
        PairInfo noBonus = new PairInfo();
        noBonus.first = "50";
        noBonus.second = "0";
        CashAmountAdapter adapter = new CashAmountAdapter(context);
        adapter.setItems(Arrays.asList(withBonus, noBonus));

        View first = bind(adapter, 0);
        assertEquals("100", text(first, R.id.cash_text));
        assertEquals(View.VISIBLE, first.findViewById(R.id.bouns_view).getVisibility());
        assertTrue(first.findViewById(R.id.cash_text).isSelected());
        View second = bind(adapter, 1);
        assertTrue(second.findViewById(R.id.bouns_view).getVisibility() != View.VISIBLE);
        assertTrue(!second.findViewById(R.id.cash_text).isSelected());
    }

    @Test
    public void payChannelTabsShowTheChannelName() {
        Profile channel = new Profile();
        channel.website = "Bank A";
        TabAdapter adapter = new TabAdapter();
        adapter.setItems(Collections.singletonList(channel));
        assertEquals("Bank A", text(bind(adapter, 0), R.id.csh_tab_textview));
    }

    @Test
    public void customerServiceRowsShowTheChannelTitle() {
        Record record = new Record();
        record.url = "Live chat";
        CustomerServiceAdapter adapter = new CustomerServiceAdapter();
        adapter.setItems(Collections.singletonList(record));
        assertEquals("Live chat", text(bind(adapter, 0), R.id.customer_item_title));
    }

    @Test
    public void sideNavigationShowsLabelAndUnreadBadge() {
        ItemInfo inbox = new ItemInfo();
        inbox.subtitle = "Inbox";
        NavListAdapter adapter = new NavListAdapter();
        adapter.setItems(Collections.singletonList(inbox));
        View row = bind(adapter, 0);
        assertEquals("Inbox", text(row, R.id.nav_text));
        assertEquals(View.GONE, row.findViewById(R.id.nav_number).getVisibility());

        // updateBadge changes only adapter state, so the test must bind again to see the count of
        // 3 and the badge become visible.
        adapter.updateBadge(0, 3);
        row = bind(adapter, 0);
        assertEquals("3", text(row, R.id.nav_number));
        assertEquals(View.VISIBLE, row.findViewById(R.id.nav_number).getVisibility());
    }

    /**
     * selectPosition(1) is made before binding. Row 1 then gets the blue selected background and
     * row 0 the plain selector, and the drawables are compared by resource id through the shadows.
     */
    @Test
    public void iconTabsShowTheirIconsAndMarkTheSelectedOne() {
        IconNavAdapter adapter = new IconNavAdapter();
        adapter.setIconResIds(new Integer[]{R.drawable.ic_tab_hot, R.drawable.ic_tab_new});
        adapter.selectPosition(1);
        View second = bind(adapter, 1);
        assertEquals(R.drawable.ic_tab_new, shadowOf(((android.widget.ImageView) second.findViewById(R.id.nav_pic)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_nav_select_bg_blue, shadowOf(second.findViewById(R.id.nav_pic).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.selector_nav_item, shadowOf(bind(adapter, 0).findViewById(R.id.nav_pic).getBackground()).getCreatedFromResId());
    }

    /**
     * One Metrics feeds three adapters. ReferralListAdapter shows startTime as the binding time
     * and endTime as the last login, both with formatTimestamp. WordAdapter shows createdTime with
     * formatDateTime, which is a different formatter.
     */
    @Test
    public void referralTablesShowTheMetrics() {
        Metrics invitee = new Metrics();
        invitee.label = "u42";
        invitee.startTime = 1700000000000L;
        invitee.endTime = 1700100000000L;
        invitee.createdTime = 1700200000000L;
        ReferralListAdapter invitees = new ReferralListAdapter();
        invitees.setItems(Collections.singletonList(invitee));
        View row = bind(invitees, 0);
        assertEquals("u42", text(row, R.id.earn_referral_item_id));
        assertEquals(TimeFormatter.formatTimestamp(1700000000000L), text(row, R.id.earn_referral_item_binding_time));
        assertEquals(TimeFormatter.formatTimestamp(1700100000000L), text(row, R.id.earn_referral_item_last_login_time));

        ReferralRecordAdapter totals = new ReferralRecordAdapter();
        totals.setItems(Collections.singletonList(invitee));
        assertEquals("u42", text(bind(totals, 0), R.id.earn_refferal_record_item_id));

        WordAdapter history = new WordAdapter();
        history.setItems(Collections.singletonList(invitee));
        assertEquals(TimeFormatter.formatDateTime(1700200000000L), text(bind(history, 0), R.id.earn_historical_item_date));
    }

    @Test
    public void vipRulesShowTheirTextAndHideTheMarkOfHiddenRules() {
        VipRuleAdapter adapter = new VipRuleAdapter();
        adapter.setItems(Arrays.asList("Daily bonus", "Birthday gift"));
        // Hidden rules are matched by their text, so only "Birthday gift" loses its mark and
        // "Daily bonus" keeps it.
        adapter.setHiddenItems(Collections.singletonList("Birthday gift"));
        assertEquals("Daily bonus", text(bind(adapter, 0), R.id.vip_rule_content));
        assertEquals(View.VISIBLE, bind(adapter, 0).findViewById(R.id.vip_rule_different_icon).getVisibility());
        assertEquals(View.GONE, bind(adapter, 1).findViewById(R.id.vip_rule_different_icon).getVisibility());
    }

    @Test
    public void inboxRowsShowTheMessageAndItsReadAndTickedState() {
        ListItem message = new ListItem();
        message.name = "Welcome";
        message.text = "Your bonus is ready";
        MessageListAdapter adapter = new MessageListAdapter(context);
        // The list is wrapped in a new ArrayList, so the adapter gets a mutable list of its own.
        adapter.setMessages(new java.util.ArrayList<>(Collections.singletonList(message)));
        View row = bind(adapter, 0);
        assertEquals("Welcome", text(row, R.id.message_item_title));
        assertEquals("Your bonus is ready", text(row, R.id.message_item_content));
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_item_unread).getVisibility());

        // After marking row 0 read and selecting all, a rebind hides the unread dot and selects
        // the check. The model's isFailed then reports true, which is where the selection is kept.
        adapter.setItemRead(0, true);
        adapter.selectAll(true);
        row = bind(adapter, 0);
        assertEquals(View.GONE, row.findViewById(R.id.message_item_unread).getVisibility());
        assertTrue(row.findViewById(R.id.message_item_check).isSelected());
        assertTrue(adapter.getMessages().get(0).isFailed());
    }

    /**
     * The fixed 1080 by 400 layout makes each RecyclerView actually ask its adapter for rows. Zero
     * children shows that an adapter whose items were never set reports no items rather than
     * failing.
     */
    @Test
    public void gameListsBeforeTheirItemsAreSetShowNoRows() {
        RecyclerView.Adapter<?>[] adapters = {new MainNavListAdapter(), new TabAdapter(), new TabListAdapter()};
        for (RecyclerView.Adapter<?> adapter : adapters) {
            RecyclerView list = new RecyclerView(context);
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setAdapter(adapter);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 400);
            assertEquals(0, list.getChildCount());
        }
    }

    /**
     * path carries the game name, summary and details get empty objects for the bind code to read,
     * and setCached holds the favourite flag that the star shows.
     */
    private static Listing game(String name, boolean favourite) {
        Listing game = new Listing();
        game.path = name;
        game.summary = new Listing.Summary();
        game.details = new Listing.Details();
        game.setCached(favourite);
        return game;
    }

    /**
     * Reads the resource id of the drawable currently set on the row's star image.
     */
    private static int star(RecyclerView.ViewHolder holder) {
        return shadowOf(((ImageView) holder.itemView.findViewById(R.id.game_star)).getDrawable()).getCreatedFromResId();
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aFavouriteReplyMarksTheTappedGameAndLeavesItsRowOnceReboundAlone() throws InterruptedException {
        // Each star is tapped, then its row is rebound to a favourite game before the request fails
        Listing tapped = game("Alpha", false);
        Listing shown = game("Beta", true);
        GroupGameListAdapter games = new GroupGameListAdapter();
        games.setItems(Arrays.asList(tapped, shown));
        SectionGameListAdapter sectionGames = new SectionGameListAdapter();
        sectionGames.setGames(Arrays.asList(game("Gamma", false), game("Delta", true)));
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.Adapter[] adapters = {games, sectionGames};
        RecyclerView.ViewHolder[] holders = new RecyclerView.ViewHolder[2];
        // Both adapters are created with view type 0. The click on row 0 starts a favourite
        // request for the non-favourite game, then the holder is rebound to row 1, the favourite
        // game, before any answer arrives.
        for (int i = 0; i < 2; i++) {
            holders[i] = adapters[i].onCreateViewHolder(parent, 0);
            adapters[i].onBindViewHolder(holders[i], 0);
            holders[i].itemView.findViewById(R.id.game_star).performClick();
            adapters[i].onBindViewHolder(holders[i], 1);
        }
        // Polls for up to 400 × 25 ms, about 10 s, idling the main looper so the failure results
        // posted from worker threads get to run.
        for (int i = 0; i < 400 && ShadowToast.shownToastCount() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, ShadowToast.shownToastCount());
        // The failure reverts only the tapped model. The rebound holder keeps showing the full
        // star of the favourite game it now holds.
        assertFalse(tapped.isCached());
        assertTrue(shown.isCached());
        assertEquals(R.drawable.ic_logo_star, star(holders[0]));
        assertEquals(R.drawable.ic_logo_star, star(holders[1]));
    }
}
