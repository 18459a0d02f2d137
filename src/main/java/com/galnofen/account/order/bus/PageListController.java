/*
 * Loads the promotion records and shows one at a time in an ActivityView. attachActivity wires the
 * list and starts loadPages. The loaded records are kept in pages, and list clicks index into that
 * same list to choose what showPage displays. The single-content pages reuse the same image and
 * web rules without a list, with web addresses resolved through resolvePage. All state lives in
 * one shared instance, so pages and adapter belong to whichever activity attached last.
 */
package com.galnofen.account.order.bus;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galnofen.aty.opuvu.mng.WebActMng;
import com.galnofen.aty.opuvuyy.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.NavListAdapter;
import app.callback.ItemsListener;
import app.catalog.HtmlPackageManager;
import app.config.GameGroup;
import app.core.AppContext;
import app.model.ItemInfo;
import app.model.TaskRecord;
import app.request.ApiTask;
import app.request.SimpleRequestTask2;
import app.strings.StringDecryptor;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.ThreadHelper;
import view.ActivityView;
import view.SingleContentView;

/**
 * Promotion pages: the list of promotions, and the single image / single web page popups.
 * A finished record is a web page (file name, remote url), the others show their first attachment's image.
 */
public class PageListController {

    public static final String TAG = PageListController.class.getName();

    /**
     * Records from the last successful load. List positions map one to one onto it because the
     * adapter entries are built from the same list in the same order.
     */
    public List<TaskRecord> pages;
    public NavListAdapter adapter;

    public static PageListController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Loaded means the status matches and the item list is not null; an empty list still counts as
     * loaded. On failure, pages keeps whatever it held before.
     */
    public void loadPages(final ItemsListener listener) {
        SimpleRequestTask2 task = new SimpleRequestTask2(AppContext.getInstance().getContext(), new ApiTask.ResultCallback() {
            @Override
            public void onResult(String str, ApiTask apiTask) {
                GameGroup response = new GameGroup(str);
                if (StringDecryptor.decrypt("").equals(response.getStatus()) && response.getItems() != null) {
                    pages = response.getItems();
                    listener.onItemsLoaded(pages);
                } else {
                    listener.onFailed();
                }
            }
        });
        task.executeOnExecutor(ThreadHelper.cachedExecutor);
    }

    public void attachActivity(final Activity activity, final ActivityView view) {
        final Context context = activity.getApplicationContext();
        view.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // The web view is configured once here, before the load, so showPage can load into it at
        // any later point.
        WebActMng.configureWebView(view.webView);
        adapter = new NavListAdapter();
        view.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        view.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new NavListAdapter.NavClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes pages, which the same load replaced just before filling the
                // adapter, so the two stay aligned.
                showPage(activity, view, pages.get(position));
            }
        });
        // Stays visible until either listener callback hides it.
        view.loadingView.setVisibility(View.VISIBLE);
        loadPages(new ItemsListener() {
            @Override
            public void onItemsLoaded(List<TaskRecord> data) {
                view.loadingView.setVisibility(View.GONE);
                String baseUrl = AppContext.getInstance().getConfig().getBaseUrl();
                List<ItemInfo> entries = new ArrayList<>();
                for (TaskRecord record : data) {
                    ItemInfo info = new ItemInfo();
                    // The title holds the full image address, built from the base url plus the
                    // first attachment's path, and stays unset for a record without attachments.
                    // For example, base "B" and path "/a.png" give "B/a.png". The subtitle is the
                    // file name.
                    if (record.getAttachments() != null && record.getAttachments().size() > 0) {
                        info.setTitle(baseUrl + record.getAttachments().get(0).getUrl());
                    }
                    info.setSubtitle(record.getFileName());
                    entries.add(info);
                }
                adapter.setItems(entries);
                // The first record is shown at once. An empty list shows the empty view instead,
                // with nothing preselected.
                if (data.size() > 0) {
                    showPage(activity, view, data.get(0));
                } else {
                    view.emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed() {
                view.loadingView.setVisibility(View.GONE);
                view.emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void showPage(Activity activity, ActivityView view, TaskRecord record) {
        try {
            // Finished records load as web pages, and the others show their first attachment's
            // image with the placeholder. Anything thrown, such as an unfinished record with no
            // attachments, is only logged.
            if (record.isFinished()) {
                view.imageView.setVisibility(View.GONE);
                view.webView.setVisibility(View.VISIBLE);
                view.webView.loadUrl(resolvePage(record.getFileName(), record.getRemoteUrl()));
            } else {
                view.webView.setVisibility(View.GONE);
                view.imageView.setVisibility(View.VISIBLE);
                TaskRecord.Attachment attachment = record.getAttachments().get(0);
                ImageLoader.loadImageSimple(AppContext.getInstance().getConfig().getBaseUrl() + attachment.getUrl(), R.drawable.activity_placeholder, view.imageView);
            }
        } catch (Throwable t) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + t.toString());
        }
    }

    // A downloaded html package is used when it is ready, otherwise the remote url
    public final String resolvePage(String name, String url) {
        if (HtmlPackageManager.getInstance().isReadyAndCurrent(name, url)) {
            return HtmlPackageManager.getInstance().buildPagePath(name, url);
        }
        return url;
    }

    /**
     * Loads src exactly as given, without the base url that list images get.
     */
    public void attachSingleImage(final Activity activity, final SingleContentView view, String src, String name) {
        view.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        view.webView.setVisibility(View.GONE);
        view.imageView.setVisibility(View.VISIBLE);
        ImageLoader.loadImageSimple(src, R.drawable.activity_placeholder, view.imageView);
    }

    public void attachSingleWebView(final Activity activity, final SingleContentView view, String name, String url) {
        view.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        view.imageView.setVisibility(View.GONE);
        view.webView.setVisibility(View.VISIBLE);
        WebActMng.configureWebView(view.webView);
        // With an empty or null url the web view stays blank, but the close button still works.
        if (!TextUtils.isEmpty(url)) {
            view.webView.loadUrl(resolvePage(name, url));
        }
    }

    /**
     * Static holder that creates the single instance the first time getInstance reads it.
     */
    public static class InstanceHolder {
        public static final PageListController INSTANCE = new PageListController();
    }
}
