/*
 * Drives the home lobby end to end under Robolectric. Each test starts the main activity and waits
 * until its first lobby request fails, then feeds made-up game groups into the shared
 * HomePresenter and PageHolder through static hooks. It lays the root out at a fixed size so the
 * RecyclerViews create rows, then clicks tabs, nav items and stars. The other tests cover the
 * popup chain through the event bus and the marquee row after large scrolls.
 */
package com.galnofen.account.order.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolor.marquee_lib.view.MarqueeRecyclerViews;
import com.galnofen.aty.opuvu.activity.PsgfrActivity;
import com.galnofen.aty.opuvu.activity.TpmnActivity;
import com.galnofen.aty.opuvu.pge.PageController;
import com.galnofen.aty.opuvuyy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.adapter.GroupGameListAdapter;
import app.adapter.SectionGameListAdapter;
import app.event.EventBusManager;
import app.model.Counter;
import app.model.TaskRecord;
import app.model.Listing;
import app.page.PageHolder;

@RunWith(RobolectricTestRunner.class)
public class HomeLobbyTest {

    /**
     * The presenter is a singleton, so anything one test sets stays in place for the next.
     */
    private final HomePresenter presenter = HomePresenter.getInstance();

    // The requests run on worker threads; their results arrive on the main looper.
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 400 × 25 ms, about 10 s, idling the main looper each time. The final
        // assertion turns a timeout into a test failure.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A fixed 1080 by 2400 pass makes every RecyclerView bind its visible rows, so holders can be
     * found by position.
     */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
    }

    /**
     * Throws NullPointerException if the row at that position has not been laid out.
     */
    private static View itemView(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * sourceName is the lowercase name, which the render and tab calls take as the section key,
     * such as "slots". An entry without children gets null rather than an empty list.
     */
    private static Listing entry(String name, Listing... children) {
        Listing listing = new Listing();
        listing.setName(name);
        listing.sourceName = name.toLowerCase();
        listing.path = name;
        listing.summary = new Listing.Summary();
        listing.details = new Listing.Details();
        listing.setChildren(children.length > 0 ? new ArrayList<>(Arrays.asList(children)) : null);
        return listing;
    }

    // The MAIN page with the lobby's first request already failed
    private Activity startMainAfterFailedRequest() throws InterruptedException {
        Activity main = Robolectric.buildActivity(PsgfrActivity.class).setup().get();
        View action = main.findViewById(R.id.actionButton);
        // The action button turning visible is the sign that the first request has failed.
        waitFor(() -> action.getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void lobbyStartsFromMainAndOffersRetryWhenRequestFails() throws InterruptedException {
        Activity main = startMainAfterFailedRequest();
        View action = main.findViewById(R.id.actionButton);
        assertEquals(View.GONE, main.findViewById(R.id.gameList).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.progressView).getVisibility());

        // Retry hides the button and asks again; the failure brings it back
        action.performClick();
        assertEquals(View.GONE, action.getVisibility());
        waitFor(() -> action.getVisibility() == View.VISIBLE);
    }

    @Test
    public void renderedGroupsFillTabsAndGamesAndNavSwitchesGroup() throws InterruptedException {
        Activity main = startMainAfterFailedRequest();
        PageHolder holder = PageController.getInstance().pageHolder;
        List<Listing> groups = Arrays.asList(
                entry("Hot", entry("Alpha"), entry("Beta"), entry("Gamma")),
                entry("Slots", entry("Classic", entry("Delta"), entry("Echo")), entry("Video", entry("Fox"))));

        // The list is stored and stamped as fetched now, so it counts as fresh. Group 1 is
        // selected, and then the nav, tabs and section are built in that order.
        HomePresenter.setGroupList(presenter, groups);
        HomePresenter.setLastRequestTime(presenter, System.currentTimeMillis());
        HomePresenter.setSelectedGroupIndex(presenter, 1);
        HomePresenter.invokeInitGroupList(presenter, main, holder, groups);
        HomePresenter.invokeSetTabVisibility(presenter, holder, "slots");
        HomePresenter.invokeRenderSection(presenter, main, holder, groups, "slots");
        layOut(holder.layout.getRoot());

        assertEquals(View.GONE, holder.layout.actionButton.getVisibility());
        assertEquals(View.VISIBLE, holder.layout.tabList.getVisibility());
        assertEquals(2, holder.layout.tabList.getAdapter().getItemCount());
        // The marquee holds all six leaf games: Alpha, Beta and Gamma, plus Delta, Echo and Fox.
        assertEquals(6, holder.layout.marqueeView.adapter.getData().size());
        SectionGameListAdapter sectionGames = (SectionGameListAdapter) holder.layout.gameList.getAdapter();
        assertEquals("Delta", sectionGames.games.get(0).getPath());
        // The first tab, Classic, fills the list with Delta and Echo, which makes a count of 2.
        assertEquals(2, sectionGames.getItemCount());

        // The second tab shows its own games
        itemView(holder.layout.tabList, 1, R.id.tab_pic).performClick();
        assertEquals("Fox", ((SectionGameListAdapter) holder.layout.gameList.getAdapter()).games.get(0).getPath());

        // The first group, picked in the nav strip, comes from the fresh cached list: no tabs, its games
        layOut(holder.layout.getRoot());
        // A new layout pass comes first so the nav row at position 0 has a holder to click.
        itemView(holder.layout.navList, 0, R.id.nav_pic).performClick();
        assertEquals(View.GONE, holder.layout.tabList.getVisibility());
        assertEquals(3, holder.layout.gameList.getAdapter().getItemCount());
        assertTrue(holder.layout.gameList.getAdapter() instanceof GroupGameListAdapter);
    }

    @Test
    public void favouriteStarFollowsItsResult() throws InterruptedException {
        Activity main = startMainAfterFailedRequest();
        PageHolder holder = PageController.getInstance().pageHolder;
        List<Listing> groups = Arrays.asList(entry("Hot", entry("Alpha"), entry("Beta")));
        HomePresenter.setGroupList(presenter, groups);
        HomePresenter.invokeSetTabVisibility(presenter, holder, "hot");
        HomePresenter.invokeRenderSection(presenter, main, holder, groups, "hot");
        layOut(holder.layout.getRoot());

        ImageView star = (ImageView) itemView(holder.layout.gameList, 0, R.id.game_star);
        assertEquals(R.drawable.ic_logo_star_undo, shadowOf(star.getDrawable()).getCreatedFromResId());
        // The star turns full and the model turns favourite at once, before any reply.
        star.performClick();
        assertEquals(R.drawable.ic_logo_star, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertTrue(groups.get(0).getChildren().get(0).isCached());

        // The request fails, so the star and the game fall back to not favourite
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_logo_star_undo);
        assertFalse(groups.get(0).getChildren().get(0).isCached());
        // Once the failed reply is handled, the presenter is no longer loading.
        assertFalse(HomePresenter.isLoading(presenter));
    }

    @Test
    public void dailyCashCloseShowsTheNextPendingPopup() throws InterruptedException {
        AnnounceManager manager = AnnounceManager.getInstance();
        TaskRecord record = new TaskRecord();
        record.setTaskId("7");
        record.setFinished(true);
        // Popup 7 is finished but not yet shown.
        manager.pendingFlags.put("7", false);
        manager.popupItems.put("7", record);
        // The popup list request fails; the chain goes on without it and waits for the daily-cash page
        manager.loadPopups(RuntimeEnvironment.getApplication());
        // The manager registers on the event bus only after the failed list request, so the test
        // waits for that before posting.
        waitFor(() -> EventBusManager.getInstance().isRegistered(manager));
        assertFalse(manager.isAllShown());

        // Posting Counter(801) marks popup 7 shown, ends the chain and starts TpmnActivity from
        // the application context.
        EventBusManager.getInstance().post(new Counter(801));
        assertTrue(manager.pendingFlags.get("7"));
        assertTrue(manager.isAllShown());
        assertEquals(TpmnActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void marqueeScrolledPastTheEndOfItsRowLeavesNoGap() throws InterruptedException {
        startMainAfterFailedRequest();
        PageHolder holder = PageController.getInstance().pageHolder;
        MarqueeRecyclerViews marquee = holder.layout.marqueeView;
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            names.add("Game number " + i);
        }
        // Sixty names are far more than fit in one width, so both scroll directions have rows to
        // fill.
        marquee.setData(names, null);
        marquee.setVisibility(View.VISIBLE);
        layOut(holder.layout.getRoot());
        RecyclerView row = marquee.recyclerView;
        int width = row.getWidth();
        // A fling of a whole width each way: the names still fill the row from edge to edge
        for (int dx : new int[]{width, -width}) {
            row.scrollBy(dx, 0);
            int left = Integer.MAX_VALUE;
            int right = Integer.MIN_VALUE;
            for (int i = 0; i < row.getChildCount(); i++) {
                left = Math.min(left, row.getChildAt(i).getLeft());
                right = Math.max(right, row.getChildAt(i).getRight());
            }
            assertTrue(left <= 0 && right >= width);
        }
    }
}
