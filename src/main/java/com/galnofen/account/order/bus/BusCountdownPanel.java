/*
 * Shows a horizontal list of entries taken from the first config record with code 11, lets the
 * user send a signed request for one entry, and then shows text that counts down to the end of the
 * day. initView wires the close, charge and action buttons and then calls setupAdapter, which
 * fills the list from the cached config list or from a network request; both paths end in
 * populateListView, which stores selectedItem and chooses between the action button and the
 * countdown text. The selectedItem and running fields are shared by the click, network and timer
 * callbacks. updateCountdown reschedules itself once a second only while running is true, and one
 * shared instance is reached through InstanceHolder.
 */
package com.galnofen.account.order.bus;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.lang.ref.SoftReference;
import java.util.List;

import app.adapter.DailyCashAdapter;

import app.model.ConfigResponse;
import app.model.Counter;

import view.DailyCashView;

import app.callback.SimpleListener;

import app.config.ItemListResponse;
import app.config.BaseResponse;

import app.util.AnimationHelper;
import app.util.ClickGuard;
import app.util.TimeFormatter;
import app.util.MiscUtils;
import app.util.Logger;
import app.util.ToastHelper;
import app.util.ThreadHelper;

import app.request.ApiTask;
import app.request.BasicRequestTask;
import app.request.SignedJsonTask;

import app.core.AppContext;

import app.event.EventBusManager;

import app.strings.StringDecryptor;

import app.localize.LocaleStrings;

public class BusCountdownPanel {

    public DailyCashAdapter adapter;
    private static final String EMPTY_STRING = "";
    /**
     * populateListView, loadPageItem, setProgressVisible and updateCountdown use this field rather
     * than a parameter, so initView must set it before setupAdapter's data arrives.
     */
    public DailyCashView binding;
    /**
     * Set true by setupAdapter and false by the close button or setRunning; updateCountdown checks
     * it before each tick, so clearing it ends the tick loop within about a second.
     */
    public boolean running = false;
    /**
     * Null until a scan finds an entry with code 11, and this class never sets it back to null, so
     * a later list with no code-11 entry keeps the earlier choice.
     */
    private ConfigResponse selectedItem;

    /**
     * Calls onStart when the chosen item is enabled or has reached its limit, and onStop
     * otherwise; for example, an item that is not enabled with retryCount 3 and maxSize 3 still
     * gets onStart. If no code-11 item was ever found, neither callback fires.
     */
    private void selectItem(SimpleListener listener, List<ConfigResponse> items) {
        int count = items.size();
        for (int index = 0; index < count; index++) {
            // pick the first item with code 11
            if (items.get(index).getCode() == 11) {
                selectedItem = items.get(index);
                break;
            }
        }

        // This also passes when the loop found nothing but an earlier call had already set
        // selectedItem.
        if (selectedItem != null && selectedItem.getCode() == 11) {
            // check is enabled
            if (selectedItem.isEnabled() || hasReachedLimit()) {
                if (listener != null) {
                    // Call onStart() if provided
                    listener.onStart();
                }
            } else {
                if (listener != null) {
                    // Call onStop() if provided
                    listener.onStop();
                }
            }
        }
    }

    /**
     * The application context, not the activity, is handed to the requests that the action button
     * and setupAdapter start, while the activity itself is kept only for the close and charge
     * buttons.
     */
    public void initView(Activity activity, DailyCashView binding,  boolean useCache) {
        this.binding = binding;
        Context context = activity.getApplicationContext();
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                running = false;
                // Counter 801 is posted only while AnnounceManager reports that not all items are
                // shown.
                if (!AnnounceManager.getInstance().isAllShown()) {
                    EventBusManager.getInstance().post(new Counter(801));
                }
                SoftReference<Activity> activitySoftReference = new SoftReference<Activity>(activity);
                activitySoftReference.get().finish();
            }
        });
        binding.chargeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // open the activity to get the recharge
                ActivityUtils.openTopActivity(activity, ActivityUtils.TopActivityType.INCHARGE.value, EMPTY_STRING);
            }
        });

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Acts only while isCompleted would be false, because selectedItem always has code
                // 11 once set. A negative version such as -1 is clamped to 0 and then used as the
                // list index.
                if (selectedItem != null && !selectedItem.isEnabled()) {
                    int id = selectedItem.getVersion();
                    Logger.logInfoWithCaller(EMPTY_STRING, StringDecryptor.decrypt("") + id);
                    if (id < 0) {
                        id = 0;
                    }
                    loadPageItem(context, id);
                }
            }
        });

        setupAdapter(activity, binding, useCache);
    }

    /**
     * With a non-empty list, selection happens at once on the caller's thread. Otherwise the list
     * is fetched on the cached executor, and selectItem runs only if the status matches and the
     * list is non-empty, so on a failed or empty response the listener is never called.
     */
    public void loadItems(SimpleListener listener, List<ConfigResponse> items) {
        if (items == null || items.size() == 0) {
            BasicRequestTask requestTask = new BasicRequestTask(AppContext.getInstance().getContext(), new ApiTask.ResultCallback() {
                @Override
                public void onResult(String body, ApiTask task) {
                    ItemListResponse itemListResponse = new ItemListResponse(body);
                    if (StringDecryptor.decrypt("").equals(itemListResponse.getStatus()) && itemListResponse.getItems() != null) {
                        if (itemListResponse.getItems().size() > 0) {
                            selectItem(listener, itemListResponse.getItems());
                        }
                    }
                }
            });
            requestTask.executeOnExecutor(ThreadHelper.cachedExecutor, new Void[0]);
        } else {
            selectItem(listener, items);
        }
    }

    /**
     * Creates a new adapter on every call, so click handlers and loadPageItem callbacks always act
     * on the latest one.
     */
    public final void setupAdapter(Activity activity, DailyCashView binding, boolean useCache) {
        // mark the countdown as running
        running = true;

        Context context = activity.getApplicationContext();

        this.adapter = new DailyCashAdapter();
        binding.recyclerView.setNestedParent(binding.parentView);
        // disable the animation
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setChangeDuration(0);
        // Zero durations for every kind of change make updates such as setSignedAt show at once.
        // The casts above need a SimpleItemAnimator, which RecyclerView's default animator is.
        binding.recyclerView.getItemAnimator().setAddDuration(0);
        binding.recyclerView.getItemAnimator().setChangeDuration(0);
        binding.recyclerView.getItemAnimator().setMoveDuration(0);
        binding.recyclerView.getItemAnimator().setRemoveDuration(0);

        // get the cached config list
        List<ConfigResponse> items = AppContext.getInstance().getCache().getConfigList();

        // The cache is used only when useCache is true and the list is non-empty. Otherwise a
        // request runs, and the progress view is shown from start to finish.
        if (useCache && items != null && items.size() > 0) {
            populateListView(context, binding, items);
        } else {
            BasicRequestTask requestTask = new BasicRequestTask(context, new ApiTask.ResultCallback() {
                public void onResult(String body, ApiTask task) {
                    ItemListResponse response = new ItemListResponse(body);
                    if (StringDecryptor.decrypt("").equals(response.getStatus()) && response.getItems() != null) {
                        if (response.getItems().size() > 0) {
                            populateListView(context, binding, response.getItems());
                        }
                    }
                }
            });
            requestTask.setListener(new ApiTask.LifecycleListener() {
                public void onStart() {
                    setProgressVisible(true);
                }

                public void onFinish() {
                    setProgressVisible(false);
                }
            });
            requestTask.executeOnExecutor(ThreadHelper.cachedExecutor, new Void[0]);
        }

        // Set right after the data source is chosen, so it is in place before items arrive from
        // the network.
        adapter.setOnItemClickListener(new DailyCashAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // prevent duplicate click
                if (ClickGuard.isFastDoubleClick(view)) return;

                // Directory entries are rejected with a toast naming the position counted from 1;
                // a click at position 2 shows 3.
                if (adapter.getItem(position) != null && adapter.getItem(position).isDir()) {
                    ToastHelper.showShortToast(context, StringDecryptor.decrypt("") + (position + 1) + " " + LocaleStrings.unavailableSuffix);
                    return;
                }
                loadPageItem(context, position);
            }
        });
    }

    /**
     * Even when no code-11 entry exists, the branch below still runs. With selectedItem null, both
     * hasReachedLimit and isCompleted are false, so the action button is shown.
     */
    private void populateListView(Context context, DailyCashView binding, List<ConfigResponse> items) {

        if (items != null && items.size() > 0) {
            int count = items.size();
            for (int index = 0; index < count; index++) {
                if (items.get(index).getCode() == 11) {
                    selectedItem = items.get(index);
                    break;
                }
            }
        }

        if (selectedItem != null) {
            adapter.setItems(selectedItem.getItems());
            binding.recyclerView.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.recyclerView.setLayoutManager(layoutManager);
        }

        // enable and disable the action button
        if (hasReachedLimit()) {
            // Only the text changes here; which of the button or the countdown is visible is left
            // as it was.
            this.binding.countdownText.setText(LocaleStrings.limitReachedText);
        } else if (!isCompleted()) {
            this.binding.actionButton.setVisibility(View.VISIBLE);
            this.binding.countdownText.setVisibility(View.GONE);
        } else {
            this.binding.actionButton.setVisibility(View.GONE);
            this.binding.countdownText.setVisibility(View.VISIBLE);
            // The first tick comes one second later, not at once.
            scheduleCountdown();
        }
    }

    /**
     * Checks if the selected item is completed.
     *
     * @return true if the selected item is not null, its code equals 11, and it is enabled; false otherwise.
     */
    public boolean isCompleted() {
        return selectedItem != null && selectedItem.getCode() == 11 && selectedItem.isEnabled();
    }

    /**
     * Check if the selected item has reached its limit.
     *
     * @return true if the selected item code is 11 and the retry count is greater than or equal to the maximum size, false otherwise
     */
    public boolean hasReachedLimit() {
        // For example, retryCount 5 with maxSize 5 gives true, and so does 0 with maxSize 0.
        return selectedItem != null && selectedItem.getCode() == 11 && selectedItem.getRetryCount() >= selectedItem.getMaxSize();
    }

    /**
     * Requires selectedItem to be set, because its level becomes the task's retry count. The index
     * marks which adapter row is flagged as signed on success.
     */
    private void loadPageItem(Context context, int index) {

        SignedJsonTask nextCardTask = new SignedJsonTask(context, new ApiTask.ResultCallback() {
            public void onResult(String body, ApiTask task) {
                BaseResponse response = new BaseResponse(body);
                if (StringDecryptor.decrypt("").equals(response.getStatus())) {
                    ToastHelper.showToastIfAllowed(task, context, LocaleStrings.requestSuccessText);
                    // mark the item at this index
                    adapter.setSignedAt(index, true);

                    // This reads selectedItem as last loaded; the callback does not refresh its
                    // retry count, so the result reflects counts from the last list load.
                    if (hasReachedLimit()) {
                        binding.countdownText.setText(LocaleStrings.limitReachedAfterRequestText);
                    } else {
                        binding.actionButton.setVisibility(View.GONE);
                        binding.countdownText.setVisibility(View.VISIBLE);
                        scheduleCountdown();
                    }
                } else {
                    // show the error message
                    ToastHelper.showToastIfAllowed(task, context, LocaleStrings.requestFailedText);
                }
            }
        });
        nextCardTask.setRetryCount(selectedItem.getLevel());
        // show the progress
        nextCardTask.setListener(new ApiTask.LifecycleListener() {
            public void onStart() {
                setProgressVisible(true);
            }

            public void onFinish() {
                setProgressVisible(false);
            }
        });
        nextCardTask.executeOnExecutor(ThreadHelper.cachedExecutor, new Void[0]);

    }

    /**
     * Any Throwable from the view or the animation helper is logged and not rethrown, so the
     * lifecycle callbacks of a request never fail because of it.
     */
    private void setProgressVisible(boolean show) {
        try {
            if (show) {
                // show the progress bar
                binding.progressView.setVisibility(View.VISIBLE);
                AnimationHelper.startSpinLoop(binding.progressView);
            } else {
                // hide the progress bar
                binding.progressView.setVisibility(View.GONE);
                AnimationHelper.stopAnimation(binding.progressView);
            }
        } catch (Throwable e) {
            Logger.logErrorWithTag(EMPTY_STRING, StringDecryptor.decrypt("") + e.toString());
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Shows the milliseconds left until the end of the day; if 3,600,000 ms remain, one hour's
     * duration is formatted. Each call posts the next one 1000 ms later on the main thread until
     * running is false.
     */
    public void updateCountdown() {
        // stop once the countdown is no longer running
        if (!running) {
            Logger.logInfoWithCaller(EMPTY_STRING, StringDecryptor.decrypt(""));
            return;
        }
        binding.countdownText.setText(TimeFormatter.formatDuration(MiscUtils.getEndOfDayMillis() - System.currentTimeMillis()));
        ThreadHelper.postOnMainDelayed(new Runnable() {
            public void run() {
                updateCountdown();
            }
        }, 1000L);
    }

    /**
     * Starts the tick chain one second later through updateCountdown.
     */
    private void scheduleCountdown() {
        ThreadHelper.postOnMainDelayed(new Runnable() {
            public void run() {
                updateCountdown();
            }
        }, 1000L);
    }

    /**
     * Holds the one shared panel, created when InstanceHolder is first used.
     */
    public static class InstanceHolder {
        public static BusCountdownPanel instance = new BusCountdownPanel();

        public static BusCountdownPanel getInstance() {
            return instance;
        }
    }

    /**
     * Returns the same object as InstanceHolder.getInstance.
     */
    public static BusCountdownPanel getPanelInstance() {
        return InstanceHolder.getInstance();
    }
}
