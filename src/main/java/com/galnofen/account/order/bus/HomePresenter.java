/*
 * A singleton presenter that drives the lobby. fetchHomeData sends PairInfoTask with a
 * ResponseCallback that receives this presenter, the page holder and the caller's callback. The
 * static accessors and invoke wrappers expose the state and render steps to code outside the
 * class. renderSection rebuilds the marquee from every game of every group, then renderSubSection
 * shows the chosen group either as one game list or as tabs, and showGames picks one of three
 * adapters. Every game tap, from the marquee or a list, goes through openGame to requestGameInfo.
 * One instance serves the whole process, so selection indices, the rendered key and the last page
 * holder carry over between page visits.
 */
package com.galnofen.account.order.bus;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolor.marquee_lib.view.MarqueeRecyclerViews;

import java.util.ArrayList;
import java.util.List;

import app.adapter.GameListAdapter;
import app.adapter.GroupGameListAdapter;
import app.adapter.SectionGameListAdapter;
import app.adapter.MainNavListAdapter;
import app.adapter.TabListAdapter;
import app.config.ListingListResponse;
import app.model.Listing;
import app.page.PageHolder;
import app.request.ApiTask;
import app.request.PairInfoTask;
import app.request.ParamTask;
import app.strings.StringDecryptor;
import app.util.Logger;
import app.util.ThreadHelper;
import callback.GameGroup;

/**
 * The lobby of the MAIN page. The group list (PairInfoTask, ListingListResponse) fills the nav strip; the
 * selected group's children are either its games or its sub-sections, shown as tabs over their games.
 * The marquee runs the names of all games; a game opens through requestGameInfo.
 */
public class HomePresenter {
    public static final String TAG = HomePresenter.class.getName();
    // A group list younger than this is reused when a group is selected again
    public static final long REQUEST_TIMEOUT = 5 * 60 * 1000L;
    // While the session asks for a retry, a list older than this is requested again
    public static final long RETRY_INTERVAL = 60 * 1000L;

    /**
     * Marked as selected each time initGroupList rebuilds the nav adapter. It is changed only
     * through the static setter.
     */
    public int selectedGroupIndex;
    /**
     * The tab index within the rendered group. renderSubSection resets it to 0 when another group
     * is rendered or when it no longer fits the group's sections.
     */
    public int selectedChildIndex;
    public long lastRequestTime;
    // Set when a favourite changed: the cached list no longer holds the user's favourites
    public boolean loading;
    /**
     * Read by setTabVisibility and set only through setGroupList. While it is null, every key
     * counts as unknown and the action button shows.
     */
    public List<Listing> groupList;
    /**
     * The holder from the latest fetchHomeData. The progress callbacks use it, so it must be set
     * before any task built with progressListener starts.
     */
    public PageHolder pageHolder;
    // The group whose sub-sections are shown; another group starts at its first tab
    public String renderedKey;
    /**
     * A flat list in marquee order, replaced on each renderSection. The marquee's tap handler
     * reads this field at tap time, so it always indexes the current list.
     */
    public List<Listing> marqueeGames = new ArrayList<>();

    public interface HomeCallback {
        void onComplete();
    }

    public static HomePresenter getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * A lazy holder: INSTANCE is created when Holder is first initialized, and class
     * initialization makes that creation thread-safe.
     */
    public static class Holder {
        public static final HomePresenter INSTANCE = new HomePresenter();
    }

    public void fetchHomeData(Activity activity, PageHolder pageHolder, HomeCallback homeCallback) {
        this.pageHolder = pageHolder;
        // The task gets the application context, while the activity itself goes to the response
        // callback.
        Context context = activity.getApplicationContext();
        PairInfoTask task = new PairInfoTask(context, new ResponseCallback(this, context, pageHolder, activity, homeCallback));
        // The progress listener acts on the pageHolder stored just above, so that assignment must
        // come first.
        task.setListener(progressListener());
        task.executeOnExecutor(ThreadHelper.cachedExecutor);
    }

    // Asks for the game's info and opens it in the game page
    public void requestGameInfo(final Activity activity, String gameId, ApiTask.LifecycleListener listener) {
        ParamTask task = new ParamTask(activity.getApplicationContext(), new ApiTask.ResultCallback() {
            @Override
            public void onResult(String result, ApiTask origin) {
                ListingListResponse response = new ListingListResponse(result);
                // Something opens only when the status matches and there is at least one item.
                // Only the first item is used.
                if (StringDecryptor.decrypt("").equals(response.getStatus()) && response.getItems() != null
                        && response.getItems().size() > 0) {
                    Listing game = response.getItems().get(0);
                    // A game without a reference is skipped: no page opens and nothing is logged.
                    if (game.getReference() != null) {
                        ActivityUtils.openWebPage(activity, game.getReference().getTarget(), game.getPath(),
                                game.getSourceName(), false);
                    }
                } else {
                    // The id is logged joined directly to the server message. For example, id 42
                    // with message x logs as 42x.
                    Logger.logErrorWithTag(TAG, gameId + response.getMsg());
                }
            }
        });
        task.setParams(null, gameId, false);
        task.setListener(listener);
        task.executeOnExecutor(ThreadHelper.cachedExecutor);
    }

    // The marquee shows once it has names and scrolls while shown
    public void setupHeaderLayout(Activity activity, PageHolder pageHolder) {
        MarqueeRecyclerViews marquee = pageHolder.layout.marqueeView;
        // Reads marqueeGames from the last renderSection. Called before any render, it finds an
        // empty list and hides the marquee.
        if (marqueeGames.size() > 0) {
            marquee.setVisibility(View.VISIBLE);
            marquee.startAutoPoll();
        } else {
            marquee.stopAutoPoll();
            marquee.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a new listener on each call. Both callbacks use the pageHolder field at call time,
     * so a later fetchHomeData moves the progress of running tasks to the new page.
     */
    public final ApiTask.LifecycleListener progressListener() {
        return new ApiTask.LifecycleListener() {
            @Override
            public void onFinish() {
                setProgressVisible(false);
            }

            @Override
            public void onStart() {
                setProgressVisible(true);
            }
        };
    }

    public final void setProgressVisible(boolean visible) {
        pageHolder.layout.progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Matches groups on source name, and the first match wins. A null list or null key gives null.
     */
    public static Listing findGroup(List<Listing> groups, String key) {
        if (groups == null || key == null) {
            return null;
        }
        for (Listing group : groups) {
            if (key.equals(group.getSourceName())) {
                return group;
            }
        }
        return null;
    }

    // A group whose children hold games of their own shows them as tabs
    public static boolean hasSections(Listing group) {
        List<Listing> children = group.getChildren();
        // Only the first child is checked. If it has games, every child is treated as a section,
        // even a child with none.
        return children != null && children.size() > 0 && children.get(0).getChildren() != null
                && children.get(0).getChildren().size() > 0;
    }

    /**
     * Flattens a group into its games and always returns a new list. For example, sections A with
     * 2 games, B with null children and C with 1 game give 3 games in that order.
     */
    public static List<Listing> gamesOf(Listing group) {
        List<Listing> games = new ArrayList<>();
        if (group.getChildren() == null) {
            return games;
        }
        if (!hasSections(group)) {
            games.addAll(group.getChildren());
            return games;
        }
        for (Listing section : group.getChildren()) {
            if (section.getChildren() != null) {
                games.addAll(section.getChildren());
            }
        }
        return games;
    }

    // An unknown group (or the empty-state key) shows the action button instead of the lists
    public final void setTabVisibility(PageHolder pageHolder, String key) {
        // Uses the stored groupList, not the lists passed to the render methods, so the result
        // follows the last setGroupList.
        Listing group = findGroup(groupList, key);
        pageHolder.layout.actionButton.setVisibility(group == null ? View.VISIBLE : View.GONE);
        pageHolder.layout.gameList.setVisibility(group == null ? View.GONE : View.VISIBLE);
        // Tabs show only for a known group with sections. A plain group shows only the game list.
        pageHolder.layout.tabList.setVisibility(group != null && hasSections(group) ? View.VISIBLE : View.GONE);
    }

    public final void bindHeaderActions(final Context context, PageHolder pageHolder) {
        // Any Context works here, because ActivityUtils adds FLAG_ACTIVITY_NEW_TASK when the
        // context is not an Activity.
        pageHolder.layout.rechargeButton.setOnClickListener(v ->
                ActivityUtils.openTopActivity(context, ActivityUtils.TopActivityType.INCHARGE.value));
        pageHolder.layout.cashOutButton.setOnClickListener(v ->
                ActivityUtils.openBottomActivity(context, ActivityUtils.BottomActivityType.CASH_OUT.value));
        pageHolder.layout.announceButton.setOnClickListener(v ->
                ActivityUtils.openBottomActivity(context, ActivityUtils.BottomActivityType.ANNOUNCE.value));
    }

    public final void initGroupList(Activity activity, PageHolder pageHolder, List<Listing> groups) {
        // A new adapter on each call rebuilds the nav strip and restores the selection from
        // selectedGroupIndex.
        MainNavListAdapter navAdapter = new MainNavListAdapter();
        navAdapter.selectedPosition = selectedGroupIndex;
        // A null list shows an empty strip, but the click callback below still receives the
        // original null.
        navAdapter.setItems(groups != null ? groups : new ArrayList<>());
        navAdapter.setOnItemClickListener(new ItemClickCallback(this, groups, pageHolder,
                activity.getApplicationContext(), activity));
        pageHolder.layout.navList.setAdapter(navAdapter);
    }

    // The marquee runs the names of all games; then the group itself is shown
    public final void renderSection(final Activity activity, PageHolder pageHolder, List<Listing> groups, String key) {
        // A new list instead of clear(). The tap handler reads the field, so it sees this list
        // from now on.
        marqueeGames = new ArrayList<>();
        if (groups != null) {
            for (Listing group : groups) {
                marqueeGames.addAll(gamesOf(group));
            }
        }
        // Names follow the order of marqueeGames, so a tap position maps straight to its game.
        ArrayList<String> names = new ArrayList<>();
        for (Listing game : marqueeGames) {
            names.add(game.getPath());
        }
        MarqueeRecyclerViews marquee = pageHolder.layout.marqueeView;
        // The data and tap handler are set only on the first render, and later renders only swap
        // the names. The first handler keeps the activity it was given on that first call.
        if (marquee.adapter == null) {
            marquee.setData(names, new GameGroup() {
                @Override
                public void onSelected(int position, Object item) {
                    // A tap position beyond the current list is ignored.
                    if (position < marqueeGames.size()) {
                        openGame(activity, marqueeGames.get(position));
                    }
                }
            });
        } else {
            marquee.adapter.setList(names);
        }
        // The selected group renders after the marquee. An unknown key leaves the lists as they
        // were.
        renderSubSection(activity, pageHolder, groups, key);
    }

    // The group's games, or its sub-sections as tabs over the selected one's games
    public final void renderSubSection(final Activity activity, final PageHolder pageHolder, List<Listing> groups, String key) {
        Listing group = findGroup(groups, key);
        if (group == null) {
            return;
        }
        // Switching groups starts at the first tab. Rendering the same group again keeps the
        // chosen tab.
        if (!key.equals(renderedKey)) {
            selectedChildIndex = 0;
            renderedKey = key;
        }
        if (!hasSections(group)) {
            showGames(activity, pageHolder, group, false);
            return;
        }
        final List<Listing> sections = group.getChildren();
        // A remembered index past the end falls back to 0. For example, index 3 becomes 0 when the
        // group now has 2 sections.
        if (selectedChildIndex >= sections.size()) {
            selectedChildIndex = 0;
        }
        // A new tab adapter on each render. Its click stores the index, so the chosen tab survives
        // the next render of this group.
        TabListAdapter tabAdapter = new TabListAdapter();
        tabAdapter.selectedPosition = selectedChildIndex;
        tabAdapter.setItems(sections);
        tabAdapter.setOnTabClickListener(new TabListAdapter.OnTabClickListener() {
            @Override
            public void onTabClick(int position, View v) {
                selectedChildIndex = position;
                showGames(activity, pageHolder, sections.get(position), true);
            }
        });
        pageHolder.layout.tabList.setAdapter(tabAdapter);
        // The selected section's games show at once, without waiting for a tab click.
        showGames(activity, pageHolder, sections.get(selectedChildIndex), true);
    }

    // A section's games carry its key; a group with page size 2 shows big covers
    public final void showGames(final Activity activity, PageHolder pageHolder, Listing owner, boolean section) {
        // Null children give an empty list instead of an exception.
        List<Listing> games = owner.getChildren() != null ? owner.getChildren() : new ArrayList<>();
        // A favourite change only raises the loading flag. Nothing here refreshes the list or
        // clears the flag.
        GroupGameListAdapter.FavoriteChangeListener favoriteListener = () -> loading = true;
        RecyclerView.Adapter adapter;
        // Section lists always use SectionGameListAdapter, whatever their page size. Page size 2
        // is checked only for plain groups.
        if (section) {
            SectionGameListAdapter sectionAdapter = new SectionGameListAdapter();
            sectionAdapter.setCategoryId(owner.getSourceName());
            sectionAdapter.setGames(games);
            sectionAdapter.setFavoriteListener(favoriteListener);
            sectionAdapter.setOnItemClickListener((position, game, view) -> openGame(activity, game));
            adapter = sectionAdapter;
        } else if (owner.getPageSize() == 2) {
            GameListAdapter coverAdapter = new GameListAdapter();
            coverAdapter.setItems(games);
            coverAdapter.setOnItemClickListener((position, game, view) -> openGame(activity, game));
            adapter = coverAdapter;
        } else {
            // Every other page size uses GroupGameListAdapter, keyed by the group's source name.
            GroupGameListAdapter gameAdapter = new GroupGameListAdapter();
            gameAdapter.setCategoryId(owner.getSourceName());
            gameAdapter.setItems(games);
            gameAdapter.setFavoriteChangeListener(favoriteListener);
            gameAdapter.setOnItemClickListener((position, game, view) -> openGame(activity, game));
            adapter = gameAdapter;
        }
        pageHolder.layout.gameList.setAdapter(adapter);
    }

    public final void openGame(Activity activity, Listing game) {
        // The game's count is sent as a decimal string id. For example, count 1024 becomes "1024".
        requestGameInfo(activity, String.valueOf(game.getCount()), progressListener());
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * These static wrappers take the instance explicitly. Each does only the single read, write or
     * call it names.
     */
    public static int getSelectedGroupIndex(HomePresenter presenter) {
        return presenter.selectedGroupIndex;
    }

    public static void setSelectedGroupIndex(HomePresenter presenter, int index) {
        presenter.selectedGroupIndex = index;
    }

    public static void setSelectedChildIndex(HomePresenter presenter, int index) {
        presenter.selectedChildIndex = index;
    }

    public static long getLastRequestTime(HomePresenter presenter) {
        return presenter.lastRequestTime;
    }

    public static void setLastRequestTime(HomePresenter presenter, long time) {
        presenter.lastRequestTime = time;
    }

    /**
     * The presenter argument is ignored here and in getRetryInterval, and the constants are
     * returned.
     */
    public static long getRequestTimeout(HomePresenter presenter) {
        return REQUEST_TIMEOUT;
    }

    public static long getRetryInterval(HomePresenter presenter) {
        return RETRY_INTERVAL;
    }

    public static boolean isLoading(HomePresenter presenter) {
        return presenter.loading;
    }

    public static void setLoadingFlag(HomePresenter presenter, boolean loading) {
        presenter.loading = loading;
    }

    public static List<Listing> getGroupList(HomePresenter presenter) {
        return presenter.groupList;
    }

    public static void setGroupList(HomePresenter presenter, List<Listing> groupList) {
        presenter.groupList = groupList;
    }

    public static void invokeSetProgressVisible(HomePresenter presenter, boolean visible) {
        presenter.setProgressVisible(visible);
    }

    public static void invokeSetTabVisibility(HomePresenter presenter, PageHolder pageHolder, String key) {
        presenter.setTabVisibility(pageHolder, key);
    }

    public static void invokeRenderSubSection(HomePresenter presenter, Activity activity, PageHolder pageHolder,
                                              List<Listing> groups, String key) {
        presenter.renderSubSection(activity, pageHolder, groups, key);
    }

    public static void invokeRenderSection(HomePresenter presenter, Activity activity, PageHolder pageHolder,
                                           List<Listing> groups, String key) {
        presenter.renderSection(activity, pageHolder, groups, key);
    }

    public static void invokeBindHeaderActions(HomePresenter presenter, Context context, PageHolder pageHolder) {
        presenter.bindHeaderActions(context, pageHolder);
    }

    public static void invokeInitGroupList(HomePresenter presenter, Activity activity, PageHolder pageHolder,
                                           List<Listing> groups) {
        presenter.initGroupList(activity, pageHolder, groups);
    }
}
