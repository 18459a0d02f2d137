/*
 * Binds a list of game names into BaseQuickAdapter, one marquee_item row per name, and convert
 * writes each name into that row's marqueeText view as the row is bound.
 */
package adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalrolor.marquee_lib.R;

import java.util.ArrayList;

/**
 * The marquee's row: one text per game name.
 */
public class MarqueeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MarqueeAdapter(ArrayList<String> gameNames) {
        super(R.layout.marquee_item, gameNames);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String name) {
        holder.setText(R.id.marqueeText, name);
    }
}
