/*
 * Shows a list of navigation icons loaded from URLs and keeps one item highlighted. setItems
 * replaces the URL list and redraws every row. onBindViewHolder loads each icon through
 * ImageLoader, with a transparent placeholder. It then paints the background as selected or normal
 * by comparing the row with selectedPosition. A tap saves the old selection in previousPosition
 * and rebinds that row so it drops its highlight. It then stores the new position, highlights the
 * tapped row at once and tells the listener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;

import com.galnofen.aty.opuvuyy.R;

import java.util.List;

public class ActivityNavListAdapter extends RecyclerView.Adapter<ActivityNavListAdapter.NavViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public List<String> items;

    /**
     * Starts at 0, so the first item is highlighted before any tap; previousPosition stays -1
     * until the first tap and is only written, never read, by the shown code.
     */
    public int selectedPosition = 0;
    public int previousPosition = -1;
    public OnItemClickListener listener;
    public int placeholderRes = R.drawable.shape_transparent;

    @Override
    public int getItemCount() {
        // A null list, as before the first setItems call, counts as zero rows rather than failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Runs for every row that scrolls in or is refreshed, so each recycled holder gets its icon,
     * tag, click handler and background reset for the new position.
     */
    @Override
    public void onBindViewHolder(NavViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.icon.setTag(items.get(position));
        ImageLoader.loadImageWithScale(items.get(position), holder.icon, placeholderRes, ImageView.ScaleType.CENTER_INSIDE, new ImageLoader.LoadCallback() {
            @Override
            public void onResourceReady(Drawable drawable) {
                holder.icon.setImageDrawable(drawable);
            }

            @Override
            public void onFailed(Drawable errorDrawable) {
                // The errorDrawable passed in is ignored; the row falls back to the same
                // transparent placeholder used while loading.
                holder.icon.setImageResource(placeholderRes);
            }
        });

        // The tag carries the bound position, so the click handler below reads the row this holder
        // was last bound to.
        holder.background.setTag(position);
        holder.background.setOnClickListener(v -> {
            // Redraw the previously selected item before moving the selection
            previousPosition = selectedPosition;
            // Rebinding the old row makes the last line of onBindViewHolder repaint it as not
            // selected, because selectedPosition no longer matches it at that point.
            notifyItemChanged(previousPosition);

            selectedPosition = (Integer) v.getTag();
            // The tapped row is highlighted directly instead of through a rebind; a rebind would
            // give the same look, since selectedPosition now equals this row.
            holder.background.setBackgroundResource(R.drawable.ic_activity_nav_select);

            if (listener != null) {
                listener.onItemClick(position, v);
            }
        });

        // Runs on every bind, so a recycled holder loses any stale highlight. For example, with
        // selectedPosition 2, row 2 gets ic_activity_nav_select and rows 0, 1 and 3 get
        // ic_activity_nav_normal_select.
        holder.background.setBackgroundResource(selectedPosition == position ? R.drawable.ic_activity_nav_select : R.drawable.ic_activity_nav_normal_select);
    }

    @NonNull
    @Override
    public NavViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.activity_nav_list_item, parent, false);
        return new NavViewHolder(itemView);
    }

    /**
     * Keeps the caller's list object and redraws all rows; selectedPosition is not reset, so it
     * may point past the end of a shorter list, and then no row is highlighted.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<String> links) {
        this.items = links;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class NavViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView icon;
        public final AppCompatImageView background;

        public NavViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.nav_pic);
            background = itemView.findViewById(R.id.nav_pic_bg);
        }
    }
}
