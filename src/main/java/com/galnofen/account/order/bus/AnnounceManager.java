/*
 * Runs a chain of startup popups. loadPopups fetches TaskRecords through PageListController,
 * stores each one under its task id as pending, and calls showChain whether the fetch succeeds or
 * fails. showChain registers with the event bus and checks whether a phone must be bound; only
 * when it need not be does it call fetchData. The panel callback in fetchData either opens the
 * next popup or opens the daily-cash page. After that, each Counter event with value 801 opens one
 * more unshown popup, and isAllShown reports when none are left.
 */
package com.galnofen.account.order.bus;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback.ItemsListener;
import app.callback.SimpleListener;
import app.core.AppContext;
import app.event.EventBusManager;
import app.model.Counter;
import app.model.Order;
import app.model.TaskRecord;
import app.strings.StringDecryptor;
import app.util.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnnounceManager {
    public static  final String KEY_PRIMARY = StringDecryptor.decrypt("");
    public static  final String KEY_SECONDARY = StringDecryptor.decrypt("");
    public  static final String TAG = AnnounceManager.class.getName();
    /**
     * Two shown-flags keyed by KEY_PRIMARY and KEY_SECONDARY. reset and loadPopups set both to
     * false, and the mark methods set them to true.
     */
    public HashMap<String, Boolean> flagMap = new HashMap<>();
    /**
     * Maps a task id to whether its popup has been opened. Because it is a HashMap, popups are not
     * shown in load order.
     */
    public HashMap<String, Boolean> pendingFlags = new HashMap<>();
    public HashMap<String, TaskRecord> popupItems = new HashMap<>();


    /**
     * True when no popups are pending or every pending one has been opened. One false entry makes
     * it false.
     */
    public boolean isAllShown() {
        if (pendingFlags != null && pendingFlags.size() > 0) {
            for (Map.Entry<String, Boolean> entry : pendingFlags.entrySet()) {
                if (!entry.getValue()) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }
    public static class SingletonHolder {
        public static AnnounceManager INSTANCE = new AnnounceManager();

        public static AnnounceManager getInstance() {
            return AnnounceManager.SingletonHolder.INSTANCE;
        }

    }
    // single Instance
    public static AnnounceManager getInstance() {
        return AnnounceManager.SingletonHolder.getInstance();
    }

    /**
     * Sets both flags to false and empties the pending and record maps. Any exception is logged.
     */
    public void reset() {
        try {
            flagMap.put(KEY_PRIMARY, false);
            flagMap.put(KEY_SECONDARY, false);
            if (pendingFlags != null && pendingFlags.size() > 0) {
                pendingFlags.clear();
            }

            if (popupItems != null && popupItems.size() > 0) {
                popupItems.clear();
            }
        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + e.toString());
        }

    }

    public boolean isSecondaryShown() {
        // An empty flag map counts as shown.
        if (flagMap.size() == 0) {
            return true;
        }

        return flagMap.get(KEY_SECONDARY);
    }

    public boolean markPrimaryShown() {
        if (flagMap.size() == 0) {
            flagMap = new HashMap<>();
        }
        // Returns the flag's previous value, which loadPopups has just set to false before
        // showChain calls this.
        return flagMap.put(KEY_PRIMARY, true);
    }

    public boolean markSecondaryShown() {
        if (flagMap.size() == 0) {
            // With an empty map this reports true and records nothing.
            return true;
        }
        return flagMap.put(KEY_SECONDARY, true);
    }

    public final boolean checkBindPhone(Context context) {
        Order newOrder = AppContext.getInstance().getConfig().getOrder();
        boolean shouldBind = false;
        // A phone bind is needed only when the config holds an order whose address is empty. A
        // null order gives false.
        if (newOrder != null && TextUtils.isEmpty(newOrder.getAddress()))
        {
            shouldBind = true;
            ActivityUtils.startActivity(context,ActivityUtils.TopActivityType.BIND_PHONE.value);
        }
        Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt("")  + shouldBind);
        return shouldBind;
    }

    public void loadPopups(final Context context) {
        // Both flags are set to false before loading so that the mark calls in showChain find
        // existing false entries.
        flagMap.put(KEY_PRIMARY, false);
        flagMap.put(KEY_SECONDARY, false);
        PageListController.getInstance().loadPages(new ItemsListener() {
            @Override
            public void onItemsLoaded(List<TaskRecord> response) {
                Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt(""));
                if (response != null && response.size() > 0) {
                    for (TaskRecord item:response) {
                        // A repeated task id overwrites the earlier record and leaves a single
                        // pending entry. Entries left from earlier loads are not cleared here.
                        pendingFlags.put(item.getTaskId(), false);
                        popupItems.put(item.getTaskId(), item);
                    }
                }
                showChain(context);
            }

            @Override
            public void onFailed() {
                Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt(""));
                showChain(context);
            }
        });
    }

    // Runs once the popups are known, so that the first of them is not skipped
    public void showChain(final Context context) {
        // The application context is kept so that later bus events can open popups without holding
        // the caller's context.
        popupContext = context.getApplicationContext();
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
        boolean shouldBind = checkBindPhone(context);
        markPrimaryShown();
        if (!shouldBind)
        {
          // When the bind screen has been opened, the chain stops here and the secondary flag
          // stays false.
          fetchData(context);
          markSecondaryShown();
        }

    }

    public Context popupContext;

    // The daily-cash page posts Counter(801) when it closes while popups remain
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Counter event) {
        if (event.getValue() == 801 && popupContext != null) {
            showNextPopup(popupContext);
        }
    }

    public void fetchData(final Context context) {
        // A start from the panel shows the first pending popup, and a stop opens the daily-cash
        // page. The popup ids from the config are passed along.
        BusCountdownPanel.getPanelInstance().loadItems(new SimpleListener() {
            @Override
            public void onStart() {
                Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt(""));
                showNextPopup(context);
            }

            @Override
            public void onStop() {
                Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt(""));
                ActivityUtils.startActivity(context, ActivityUtils.TopActivityType.DAILY_CASH_USE_LOGIN_DATA.value);

            }

        }, AppContext.getInstance().getConfig().getPopupIds());

    }


    /**
     * Opens at most one popup per call: the first unshown entry in iteration order. A finished
     * record opens a web view with its file name and remote URL; otherwise the first attachment
     * opens as an image at the base URL plus the attachment URL. If opening throws, the entry
     * stays pending and the error is logged.
     */
    public void showNextPopup(Context context) {
        try {
            if (pendingFlags.size() > 0) {
                for (Map.Entry<String, Boolean> entry : pendingFlags.entrySet()) {
                    if (!entry.getValue()) {
                        TaskRecord item = popupItems.get(entry.getKey());
                        String baseUrl = AppContext.getInstance().getConfig().getBaseUrl();
                        if (item.isFinished()) {
                            ActivityUtils.startWebView(context, ActivityUtils.TopActivityType.ACTIVITY_SINGLE_WEBVIEW.value,item.getFileName(), item.getRemoteUrl());
                        } else {
                            TaskRecord.Attachment attachment = item.getAttachments().get(0);
                            String src = baseUrl + attachment.getUrl();
                            ActivityUtils.startImage(context, ActivityUtils.TopActivityType.ACTIVITY_SINGLE_IMG.value, src,attachment.getName());
                        }

                        // Replacing the value of an existing key is not a structural change to the
                        // HashMap, and the break ends the loop right after it.
                        pendingFlags.put(entry.getKey(), true);
                        break;
                    }

                }
            }
        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + e.toString());
        }


    }
}
