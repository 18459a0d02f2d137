/*
 * Shows one navigation icon per Listing and keeps a single item highlighted. Each icon URL is the
 * configured image host plus the listing's summary image path. iconFor maps that path to a
 * fallback drawable through substring checks. The URL is loaded with
 * ImageLoader.loadImageOrResource or loadImageWithPlaceholder, depending on whether it contains a
 * decrypted marker. A tap saves the old selection in previousPosition and rebinds that row. It
 * then records the new position and highlights the tapped icon before calling the listener.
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

public class MainNavListAdapter extends RecyclerView.Adapter<MainNavListAdapter.NavViewHolder> {

    public List<Listing> items;
    public OnItemClickListener listener;
    public static final String TAG = "";
    /**
     * Starts at 0, so the first icon is highlighted before any tap.
     */
    public int selectedPosition = 0;
    public int previousPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(int position,View v);
    }

    @Override
    public int getItemCount() {
        // A null list, as before setItems is called, counts as zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Starts from ic_nav_hot and tests the tag against seven decrypted markers in turn. Each match
     * overwrites the result, so when several markers match, the later test wins. A null tag or no
     * match gives ic_nav_hot.
     */
    public final int iconFor(String tag) {
        // result is not used
        if (tag != null) {
            tag.contains(StringDecryptor.decrypt(""));
        }
        int res = R.drawable.ic_nav_hot;
        if (tag != null) {
            if (tag.contains(StringDecryptor.decrypt(""))) {
                res = R.drawable.ic_nav_fish;
            }
        }
        if (tag != null) {
            if (tag.contains(StringDecryptor.decrypt(""))) {
                res = R.drawable.ic_nav_live;
            }
        }
        if (tag != null) {
            if (tag.contains(StringDecryptor.decrypt(""))) {
                res = R.drawable.ic_nav_poker;
            }
        }
        if (tag != null) {
            if (tag.contains(StringDecryptor.decrypt(""))) {
                res = R.drawable.ic_nav_slot;
            }
        }
        if (tag != null) {
            if (tag.contains(StringDecryptor.decrypt(""))) {
                res = R.drawable.ic_nav_sport;
            }
        }
        if (tag != null) {
            if (tag.contains(StringDecryptor.decrypt(""))) {
                res = R.drawable.class1_star;
            }
        }
        if (tag != null) {
            if (tag.contains(StringDecryptor.decrypt(""))) {
                res = R.drawable.class1_web;
            }
        }
        return res;
    }

    @Override
    public void onBindViewHolder(final NavViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The same summary image path is used both for the URL and, through iconFor, for the
        // fallback drawable.
        String imageUrl = AppContext.getInstance().getConfig().getImageHost() + items.get(position).getSummary().getImagePath();
        // URLs that contain the marker are logged and loaded through loadImageOrResource with
        // callbacks that do nothing. All other URLs use loadImageWithPlaceholder and set the
        // drawable in onResourceReady.
        if (imageUrl.contains(StringDecryptor.decrypt(""))){
            Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt("")+ imageUrl);
            ImageLoader.loadImageOrResource(imageUrl, holder.icon, iconFor(items.get(position).getSummary().getImagePath()), new ImageLoader.LoadCallback() {
                @Override
                public void onResourceReady(Drawable drawable) {
                }

                @Override
                public void onFailed(Drawable drawable) {
                }
            });
        }else{
            ImageLoader.loadImageWithPlaceholder(imageUrl, holder.icon, iconFor(items.get(position).getSummary().getImagePath()), new ImageLoader.LoadCallback() {
                @Override
                public void onResourceReady(Drawable drawable) {
                    holder.icon.setImageDrawable(drawable);
                }

                @Override
                public void onFailed(Drawable drawable) {
                    // On failure the icon falls back to the NavIcons entry for this position. An
                    // index past the array's end throws, and the catch then uses ic_nav_hot.
                    try {
                        holder.icon.setImageResource(NavIcons.navIcons[position]);//不成功加载一个默认图片
                    }catch (Throwable t){
                        holder.icon.setImageResource(R.drawable.ic_nav_hot);//不成功加载一个默认图片
                    }
                }
            });
        }
        // The tag carries the bound position, which the click handler reads back as the new
        // selection.
        holder.icon.setTag(position);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousPosition = selectedPosition;
                // Rebinding the old row makes the final background line repaint it as not
                // selected, because selectedPosition no longer matches it at that point.
                notifyItemChanged(previousPosition);
                selectedPosition = (Integer) v.getTag();
                holder.icon.setBackgroundResource(R.drawable.ic_nav_select_bg_blue);

                if (listener != null) {
                    listener.onItemClick(position,v);
                }
            }
        });

        if(previousPosition>=0 && previousPosition==position){
            holder.icon.setBackgroundResource(R.drawable.selector_tab_item);
        }
        // Applied on every bind: the selected row gets ic_nav_select_bg_blue and every other row
        // gets selector_nav_item, which clears a stale highlight when the old row is rebound after
        // a tap.
        holder.icon.setBackgroundResource(selectedPosition==position ? R.drawable.ic_nav_select_bg_blue : R.drawable.selector_nav_item);
    }

    public static class NavViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView icon;
        public NavViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.nav_pic);
        }
    }

    @Override
    public NavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_nav_list_item, parent, false);
        return new NavViewHolder(view);
    }
    /**
     * Replaces the list and redraws every row; selectedPosition is kept, so after a shorter list
     * no row may be highlighted.
     */
    public void setItems(List<Listing> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
