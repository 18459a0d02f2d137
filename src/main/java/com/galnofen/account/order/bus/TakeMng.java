/*
 * Keeps the cash-out page's state in one instance shared by the whole process and connects the
 * page's views to it. bindView must run first. It stores the view and the application context,
 * sets up the tab, back and submit handlers and the two adapters, then shows the tab held in
 * navType. refresh and refreshData start two requests on the cached executor: the options call
 * fills takeInfo and the amount grid, and the history call fills the history list. reset clears
 * the page state, and after that refresh does nothing until bindView runs again.
 */
package com.galnofen.account.order.bus;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.lang.ref.SoftReference;
import java.util.List;

import app.adapter.CashOutAdapter;
import app.adapter.WithdrawHistoryAdapter;
import app.config.CartLoader;
import app.config.NoticeListConfig;
import app.model.Balance;
import app.model.Cart;
import app.request.ApiTask;
import app.request.SimpleRequestTask2;
import app.request.UnsignedRequestTask;
import app.strings.StringDecryptor;
import app.util.AnimationHelper;
import app.util.Logger;
import app.util.ThreadHelper;
import app.view.CashOutView;

/**
 * The cash-out page (BooActivity CASH_OUT / CASH_OUT_HISTORY): amount options with their limits,
 * the submit (TakeOrderClickListener) and the history of earlier cash-outs.
 */
public class TakeMng {
    /**
     * Tag used for the error log line that setLoading writes when its view calls fail.
     */
    public static final String TAG = TakeMng.class.getName();

    /**
     * The two tabs of the page; value is the int that navType stores and showNav compares against.
     */
    public enum CashOutNavType {
        CASH_OUT_NAV_CASH_OUT(0), CASH_OUT_NAV_WITHDRAW_HISTORY(1);

        public final int value;

        CashOutNavType(int value) {
            this.value = value;
        }
    }

    /**
     * The page starts on the cash-out tab; reset sets it back to this value.
     */
    public int navType = CashOutNavType.CASH_OUT_NAV_CASH_OUT.value;
    // not 0 while a request of the page runs
    public int status;
    // the limits and default id of a cash-out, null until loaded
    public Cart takeInfo;
    /**
     * Inside this class only reset writes it, setting it to 0; other classes read it through
     * getSelectedId.
     */
    public int selectedId;
    /**
     * Application context taken in bindView; it is null before bindView and after reset, and
     * refresh checks for that.
     */
    public Context context;
    /**
     * Null before bindView and after reset; setLoading uses it without a check, so a call made
     * while it is null ends in setLoading's catch.
     */
    public CashOutView view;
    /**
     * Each bindView creates a new adapter; reset leaves the old adapters in place until the next
     * bindView replaces them.
     */
    public CashOutAdapter amountAdapter;
    public WithdrawHistoryAdapter historyAdapter;

    /**
     * The single instance is created when this holder class is first used, which happens on the
     * first getInstance call, and it lives for the rest of the process.
     */
    public static class InstanceHolder {
        public static TakeMng INSTANCE = new TakeMng();

        public static TakeMng getInstance() {
            return INSTANCE;
        }
    }

    public static TakeMng getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Static readers of the fields, used by other classes such as the submit listener.
     */
    public static int getStatus(TakeMng takeMng) {
        return takeMng.status;
    }

    public static Cart getTakeInfo(TakeMng takeMng) {
        return takeMng.takeInfo;
    }

    public static int getSelectedId(TakeMng takeMng) {
        return takeMng.selectedId;
    }

    /**
     * Sets status before touching the view, so status changes to 1 or 0 even when the view work
     * fails. The spinner runs only while loadingView is VISIBLE and stops when it is set to GONE.
     */
    public static void setLoading(TakeMng takeMng, boolean loading) {
        takeMng.status = loading ? 1 : 0;
        try {
            if (loading) {
                takeMng.view.loadingView.setVisibility(View.VISIBLE);
                AnimationHelper.startSpinLoop(takeMng.view.loadingView);
            } else {
                takeMng.view.loadingView.setVisibility(View.GONE);
                AnimationHelper.stopAnimation(takeMng.view.loadingView);
            }
        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + e.toString());
        }
    }

    public void setNavType(int navType) {
        this.navType = navType;
    }

    /**
     * Called once for each activity. Tapping a tab changes navType and calls showNav again. The
     * amount list gets its grid layout here, but it gets its adapter only after the options load
     * in refreshData.
     */
    public void bindView(Activity activity, CashOutView view) {
        this.view = view;
        this.context = activity.getApplicationContext();
        // The lambda holds the activity itself; the SoftReference is created and read inside the
        // same click.
        view.backButton.setOnClickListener(v -> new SoftReference<>(activity).get().finish());
        view.cashOutTab.setOnClickListener(v -> {
            setNavType(CashOutNavType.CASH_OUT_NAV_CASH_OUT.value);
            showNav(view);
        });
        view.historyTab.setOnClickListener(v -> {
            setNavType(CashOutNavType.CASH_OUT_NAV_WITHDRAW_HISTORY.value);
            showNav(view);
        });

        amountAdapter = new CashOutAdapter();
        // Tapping an option writes its balance into amountInput as an int. If the balance is
        // fractional, the cast drops the fraction, so 50.7 appears as 50.
        amountAdapter.setOnItemClickListener((position, itemView) ->
                view.binding.amountInput.setText(String.valueOf((int) amountAdapter.items.get(position).getBalance())));
        // Three amount options per row.
        view.binding.amountList.setLayoutManager(new GridLayoutManager(context, 3));
        // The submit listener gets this instance, so it can read takeInfo and selectedId through
        // the static getters.
        view.binding.submitButton.setOnClickListener(new TakeOrderClickListener(this, view, context));

        historyAdapter = new WithdrawHistoryAdapter();
        view.historyList.setAdapter(historyAdapter);
        view.historyList.setLayoutManager(new LinearLayoutManager(context));
        // Applies the current navType, so a page bound after setNavType(1) opens on the history
        // tab.
        showNav(view);
    }

    /**
     * Exactly one tab is marked selected. With navType 1 the cash-out form, which is the binding
     * root, is GONE and historyList is VISIBLE; any other value shows the form and hides the list.
     */
    public final void showNav(CashOutView view) {
        boolean history = navType == CashOutNavType.CASH_OUT_NAV_WITHDRAW_HISTORY.value;
        view.cashOutTab.setSelected(!history);
        view.historyTab.setSelected(history);
        view.binding.getRoot().setVisibility(history ? View.GONE : View.VISIBLE);
        view.historyList.setVisibility(history ? View.VISIBLE : View.GONE);
    }

    // Loads the page again (BooActivity.onResume)
    public void refresh() {
        // Does nothing when bindView has not run or when reset has cleared the page.
        if (context != null && view != null) {
            refreshData(context, view);
        }
    }

    // Loads the cash-out options and limits, and the history
    public void refreshData(Context context, CashOutView view) {
        // Only the options request gets this listener; the history request runs without it, so the
        // spinner and status follow the options call alone.
        ApiTask.LifecycleListener loading = new ApiTask.LifecycleListener() {
            @Override
            public void onStart() {
                setLoading(TakeMng.this, true);
            }

            @Override
            public void onFinish() {
                setLoading(TakeMng.this, false);
            }
        };
        UnsignedRequestTask optionsTask = new UnsignedRequestTask(context, new ApiTask.ResultCallback() {
            @Override
            public void onResult(String json, ApiTask task) {
                CartLoader response = new CartLoader(json);
                // takeInfo and the options are replaced only when the status matches and detail is
                // present. For any other answer, the earlier takeInfo and grid stay as they were.
                if (StringDecryptor.decrypt("").equals(response.getStatus()) && response.getDetail() != null) {
                    takeInfo = response.getDetail();
                    List<Balance> options = response.getItems();
                    // A null item list keeps the earlier options. The adapter is attached to the
                    // grid here, after its items have been set.
                    if (options != null) {
                        amountAdapter.setItems(options);
                        view.binding.amountList.setAdapter(amountAdapter);
                    }
                }
            }
        });
        optionsTask.setListener(loading);
        // Both requests go to the same cached executor and do not wait for each other, so they can
        // finish in either order.
        optionsTask.executeOnExecutor(ThreadHelper.cachedExecutor);

        SimpleRequestTask2 historyTask = new SimpleRequestTask2(context, new ApiTask.ResultCallback() {
            @Override
            public void onResult(String json, ApiTask task) {
                NoticeListConfig response = new NoticeListConfig(json);
                // The history list changes only when the status matches and the item list is not
                // null.
                if (StringDecryptor.decrypt("").equals(response.getStatus()) && response.getItems() != null) {
                    historyAdapter.setItems(response.getItems());
                }
            }
        });
        historyTask.executeOnExecutor(ThreadHelper.cachedExecutor);
    }

    // Forgets the page when its activity ends
    public void reset() {
        // Clears the page state and drops context and view, so refresh stops calling refreshData
        // until bindView runs again.
        navType = CashOutNavType.CASH_OUT_NAV_CASH_OUT.value;
        status = 0;
        selectedId = 0;
        takeInfo = null;
        context = null;
        view = null;
    }
}
