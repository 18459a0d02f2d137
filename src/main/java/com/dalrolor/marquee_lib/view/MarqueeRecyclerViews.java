/*
 * Wraps an inflated AutoPollRecyclerView in a FrameLayout and turns it into a marquee of strings.
 * The constructor inflates the layout and creates a LooperLayoutManager. The first setData creates
 * the adapter, attaches both to the list and forwards item clicks to the GameGroup callback, and
 * each later call appends its names. startAutoPoll and stopAutoPoll forward to the list's start
 * and stop and do nothing while the list is null.
 */
package com.dalrolor.marquee_lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrolor.marquee_lib.R;

import java.util.ArrayList;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import adapter.MarqueeAdapter;

import callback.GameGroup;

public class MarqueeRecyclerViews extends FrameLayout {
    public AutoPollRecyclerView recyclerView;
    public LooperLayoutManager layoutManager;
    public MarqueeAdapter adapter;
    public View rootView;

    public MarqueeRecyclerViews(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes defStyleAttr 0 so setup runs only in the three-argument constructor.
        this(context, attrs,0);
    }

    public MarqueeRecyclerViews(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs during construction, so recyclerView and layoutManager exist before any setData
        // call.
        initViews(context);
    }

    public void stopAutoPoll() {
        if (null != recyclerView) {
            recyclerView.stop();
        }
    }

    public final void initViews(Context context) {
        layoutManager = new LooperLayoutManager();
        // With attachToRoot true, inflate returns this frame itself, and findViewById then
        // searches the inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_marquee_recyclerview, this, true);
        recyclerView = rootView.findViewById(R.id.apRv_View);
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<String> gameNames, GameGroup group){
        // A null adapter marks the first call, which builds and attaches everything once; later
        // calls only add items.
        if (adapter == null){
            adapter = new MarqueeAdapter(gameNames);
            layoutManager.setLooping(true);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (null != group){
                        // The clicked position indexes the adapter's current data, so names
                        // appended by later setData calls are reported too.
                        group.onSelected(position, adapter.getData().get(position));
                    }
                }
            });
        } else {
            // Example: with 5 items held and 3 names passed, the data size becomes 8 and the range
            // starts at 8 - 3 = 5 with a count of 3.
            adapter.addData(gameNames);
            // The range is the passed list, appended at the end of the data.
            adapter.notifyItemRangeChanged(adapter.getData().size() - gameNames.size(),gameNames.size());
        }
    }

    public void startAutoPoll(){
        if (null != recyclerView){
            recyclerView.start();
        }
    }
}
