/*
 * Shows a horizontal list of tab icons from a list of listings and keeps one of them highlighted
 * as the selected tab. setItems supplies the data, and onBindViewHolder loads each icon from the
 * configured image host, using a placeholder that iconFor picks from the image path. A tap moves
 * the highlight by updating selectedPosition and previousPosition and rebinding the old row, then
 * passes the position to the registered OnTabClickListener.
 */
package app.adapter;

import app.util.ImageLoader;
import app.util.Logger;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

import java.util.List;

import app.strings.StringDecryptor;

import app.model.Listing;
import app.model.NavIcons;

import app.core.AppContext;

public class TabListAdapter extends RecyclerView.Adapter<TabListAdapter.TabViewHolder> {

    public List<Listing> items;
    public OnTabClickListener listener;
    public static final String TAG = GameListAdapter.class.getName();
    /**
     * Starts at 0, so the first tab is highlighted before any tap; previousPosition uses -1 to
     * mean no earlier selection.
     */
    public int selectedPosition = 0;
    public int previousPosition = -1;

    public TabListAdapter() {
        // result is not used
        StringDecryptor.decrypt("");
    }

    public interface OnTabClickListener {
        void onTabClick(int position,View v);
    }

    @Override
    public int getItemCount() {
        // Before setItems is called the list is null, so the adapter reports zero rows instead of
        // throwing.
        return items == null ? 0 : items.size();
    }

    public final int iconFor(String tag) {
        // result is not used
        if (tag != null) {
            tag.contains(StringDecryptor.decrypt(""));
        }
        // Each later check that matches overwrites res, so if the tag contains several markers the
        // last matching check decides the icon; a null tag keeps the hot icon.
        int res = R.drawable.ic_tab_hot;
        if (tag != null) {
            if (tag.contains(StringDecryptor.decrypt(""))) {
                res = R.drawable.ic_tab_like;
            }
        }
        if (tag != null) {
            if (tag.contains(StringDecryptor.decrypt(""))) {
                res = R.drawable.ic_tab_new;
            }
        }
        if (tag != null) {
            if (tag.contains(StringDecryptor.decrypt(""))) {
                res = R.drawable.ic_tab_star;
            }
        }
        return res;
    }

    public void onTagChanged(String stringTag) {
    }

    @Override
    public void onBindViewHolder(final TabViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.icon.setTag(items.get(position).getUpdatedTime());

        ImageLoader.loadImageWithPlaceholder(AppContext.getInstance().getConfig().getImageHost() + items.get(position).getSummary().getImagePath(), holder.icon, iconFor(items.get(position).getSummary().getImagePath()), new ImageLoader.LoadCallback() {
            @Override
            public void onResourceReady(Drawable drawable) {
                holder.icon.setImageDrawable(drawable);
            }

            @Override
            public void onFailed(Drawable drawable) {
                try {
                    // The fallback icon is indexed by adapter position, so a position past the end
                    // of NavIcons.tabIcons throws and drops into the catch below.
                    holder.icon.setImageResource(NavIcons.tabIcons[position]);//不成功加载一个默认图片
                }catch (Throwable t){
                    Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("")+ t.toString()+StringDecryptor.decrypt("")+position);
                    holder.icon.setImageResource(R.drawable.ic_tab_hot);//不成功加载一个默认图片
                }
            }
        });
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousPosition = selectedPosition;
                notifyItemChanged(previousPosition);
                selectedPosition = position;
                // The tapped icon is highlighted at once rather than waiting for a rebind;
                // position here is the value captured when this row was bound.
                holder.icon.setBackgroundResource(R.drawable.ic_tab_select_bg_blue);

                if (listener != null) {
                    listener.onTabClick(position,v);
                }
            }
        });
        if(previousPosition>=0 && previousPosition==position){
            holder.icon.setBackgroundResource(R.drawable.selector_tab_item);
        }
        // Runs on every bind, so recycled views never keep a stale highlight: only the row equal
        // to selectedPosition gets the blue background.
        holder.icon.setBackgroundResource(selectedPosition==position ? R.drawable.ic_tab_select_bg_blue : R.drawable.selector_tab_item);
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView icon;

        public TabViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.tab_pic);
        }
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_list_item, parent, false);
        return new TabViewHolder(view);
    }
    public void setItems(List<Listing> items) {
        this.items = items;
        // Replaces the list reference and redraws every row, keeping the current selection index
        // even if the new list is shorter.
        notifyDataSetChanged();
    }
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }


}
