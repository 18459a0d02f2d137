/*
 * Shows navigation entries built from ItemInfo objects. Each row has an image loaded from the
 * entry's title, an optional subtitle label and a count badge taken from getIndex(). The selected
 * row gets the blue background. A tap goes through onItemSelected, which records the old position,
 * redraws that row, highlights the tapped icon immediately and reports the new position.
 * selectPosition redraws every row instead. updateBadge writes a new count into the stored
 * ItemInfo and redraws just that row. getItem returns null when no list is set or the position is
 * past its end.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

import java.util.List;

import app.model.ItemInfo;

import app.util.ImageLoader;

public class NavListAdapter extends RecyclerView.Adapter<NavListAdapter.NavViewHolder> {

    public List<ItemInfo> items;
    public NavClickListener clickListener;
    public int selectedPosition = 0;
    public int lastSelectedPosition = -1;

    public int defaultIconRes = R.drawable.ic_nav_default;

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public NavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_list_item, parent, false);
        return new NavViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NavViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ItemInfo itemInfo = items.get(position);
        // The title is passed as the image source. When loading fails, the icon falls back to
        // defaultIconRes as it stands at bind time.
        ImageLoader.loadImageWithPlaceholder(itemInfo.getTitle(), holder.icon, defaultIconRes, new ImageLoader.LoadCallback() {
            @Override
            public void onResourceReady(Drawable resource) {
                holder.icon.setImageDrawable(resource);
            }

            @Override
            public void onFailed(Drawable errorDrawable) {
                holder.icon.setImageResource(defaultIconRes);
            }
        });
        holder.icon.setTag(position);
        holder.icon.setOnClickListener(view -> onItemSelected(holder, view));
        // TextUtils.isEmpty treats null and "" alike. In either case the label is set to GONE, so
        // it takes up no space.
        if (!TextUtils.isEmpty(itemInfo.getSubtitle())) {
            holder.label.setText(itemInfo.getSubtitle());
            holder.label.setVisibility(View.VISIBLE);
        } else {
            holder.label.setVisibility(View.GONE);
        }

        if (lastSelectedPosition >= 0 && lastSelectedPosition == position) {
            holder.icon.setBackgroundResource(R.drawable.selector_tab_item);
        }
        // 最近一次的选择
        if (selectedPosition == position) {
            holder.icon.setBackgroundResource(R.drawable.ic_nav_select_bg_blue);
        } else {
            holder.icon.setBackgroundResource(R.drawable.selector_nav_item);
        }
        // The badge appears only for positive counts: an index of 5 shows "5", while 0 or a
        // negative value hides the badge.
        if (itemInfo.getIndex() > 0) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setText(String.valueOf(itemInfo.getIndex()));
        } else {
            holder.badge.setVisibility(View.GONE);
        }
    }

    public static class NavViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView icon;
        public final AppCompatTextView label;
        public final AppCompatTextView badge;

        public NavViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.nav_pic);
            label = itemView.findViewById(R.id.nav_text);
            badge = itemView.findViewById(R.id.nav_number);
        }
    }

    public void setItems(List<ItemInfo> sideNavs) {
        this.items = sideNavs;
        this.notifyDataSetChanged();
    }

    public ItemInfo getItem(int position) {
        // Returns null when no list is set or the position is at or past the end; with three
        // items, position 3 gives null.
        if (items != null && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public void updateBadge(int position, int count) {
        if (items != null && position < items.size()) {
            // The change is written into the ItemInfo held by the list that setItems stored, so
            // holders of that same list see the new count too.
            items.get(position).setIndex(count);
            this.notifyItemChanged(position);
        }
    }

    public interface NavClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(NavClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onItemSelected(NavViewHolder holder, View view) {
        lastSelectedPosition = selectedPosition;
        notifyItemChanged(lastSelectedPosition);
        // The listener receives this tag-derived position, which equals the position the row was
        // bound with.
        selectedPosition = (Integer) view.getTag();
        holder.icon.setBackgroundResource(R.drawable.ic_nav_select_bg_blue);
        if (clickListener != null)
            clickListener.onItemClick(selectedPosition, view);
    }

    /**
     * No redraw is triggered, so only rows bound afterwards use the new default.
     */
    public void setDefaultIconRes(int iconRes) {
        this.defaultIconRes = iconRes;
    }

    public void selectPosition(int position) {
        lastSelectedPosition = selectedPosition;
        selectedPosition = position;
        notifyDataSetChanged();
    }

}
