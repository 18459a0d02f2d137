/*
 * Shows a list of order records fetched from the network, with a spinning loading view and an
 * empty-state image. onCreate inflates the layout, initViews looks up the views and wires the back
 * button, then loadRecords attaches a fresh adapter and runs a ReportTask on the shared cached
 * executor. The task's callback parses the result with SectionLoader and fills the adapter when
 * the status is accepted. It then hides the loader and shows the empty image when no records
 * exist.
 */
package com.galnofen.aty.opuvu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

import java.util.List;

import app.adapter.HashRecordAdapter;

import app.strings.StringDecryptor;

import app.catalog.SoundPlayer;

import app.model.OrderItem;

import app.localize.LocaleStrings;

import app.config.SectionLoader;

import app.util.AnimationHelper;
import app.util.ImageLoader;
import app.util.ThreadHelper;

import app.request.ApiTask;
import app.request.ReportTask;

public class NRecdActivity extends NorActivity {
    public RecyclerView recordList;
    public View loadingView;
    public ImageView emptyImage;
    /**
     * Null until a response with the accepted status arrives; a later response with another status
     * keeps the previous list.
     */
    public List<OrderItem> records;
    public HashRecordAdapter adapter;

    public TextView titleText;
    public View addCashBackView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hash_record);
        // initViews must run first because loadRecords uses recordList, emptyImage and
        // loadingView.
        initViews();
        loadRecords();
    }
    public void loadRecords() {
        Context context = getApplicationContext();
        // Hidden at the start of each load, so it shows only if this load ends with no records.
        emptyImage.setVisibility(View.GONE);
        // A new adapter per load means earlier items are not shown again until the callback sets
        // items.
        adapter = new HashRecordAdapter(context);
        recordList.setAdapter(adapter);
        ReportTask task = new ReportTask(context, new ApiTask.ResultCallback() {
            @Override
            public void onResult(String result, ApiTask task) {
                SectionLoader loader = new SectionLoader(result);
                // Only this status value replaces the records; any other result leaves records and
                // the adapter untouched.
                if(StringDecryptor.decrypt("").equals(loader.getStatus())){
                    records = loader.getItems();
                    adapter.setItems(records);
                }
                setViewVisible(loadingView, false);
                // Null covers a rejected status on the first load as well as a null item list from
                // the loader.
                if(records == null || records.size() ==  0){
                    emptyImage.setVisibility(View.VISIBLE);
                }
            }
        });
        task.executeOnExecutor(ThreadHelper.cachedExecutor);
        setViewVisible(loadingView, true);
    }

    public final void initViews() {
        recordList = findViewById(R.id.cash_record_rv);
        emptyImage = findViewById(R.id.no_recharge_record);
        ImageLoader.loadImageSimple(StringDecryptor.decrypt(""), R.drawable.shape_transparent, emptyImage);
        loadingView = findViewById(R.id.loading);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recordList.setLayoutManager(mLayoutManager);
        addCashBackView = findViewById(R.id.add_cash_back);
        addCashBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.getInstance().playClick();
                // The back view plays the click sound, then closes this screen.
                NRecdActivity.this.finish();
            }
        });
        titleText = findViewById(R.id.cash_recard_tv);
        titleText.setText(LocaleStrings.text09);
    }

    /**
     * Pairs visibility with the spin animation: the spin starts before the view is shown and stops
     * after it is hidden. Any throwable, for example from a null view, is swallowed so the
     * callback carries on.
     */
    public void setViewVisible(View view, boolean show) {
        try {
            if (show) {
                AnimationHelper.startSpinLoop(view);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
                AnimationHelper.stopAnimation(view);
            }
        } catch (Throwable e) {
            // ignored
        }
    }
}
