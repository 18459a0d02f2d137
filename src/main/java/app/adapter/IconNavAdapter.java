/*
 * Displays a row of icons from drawable resource ids and highlights one of them as selected.
 * Selection lives in selectedPosition and lastSelectedPosition. selectPosition moves it and
 * redraws all rows, while setSelectionWithoutNotify moves it without redrawing. A tap moves it,
 * redraws only the old row, paints the tapped icon blue at once and informs the listener. Each
 * bind sets the icon image, may load a further image for one row when navType is 10, and then
 * picks the background from the current selection.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

import app.strings.StringDecryptor;

import app.util.ImageLoader;

public class IconNavAdapter extends RecyclerView.Adapter<IconNavAdapter.IconNavViewHolder> {

    /**
     * getItemCount reads the length directly, so setIconResIds must have supplied an array before
     * the list is laid out.
     */
    public Integer[] iconResIds;
    public IconClickListener clickListener;
    public int selectedPosition = 0;
    public int lastSelectedPosition = -1;

    public int navType;

    @Override
    public int getItemCount() {
        return iconResIds.length;
    }

    public void selectPosition(int position) {
        lastSelectedPosition = selectedPosition;
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * The caller is responsible for triggering a redraw. Until then, the rows keep showing the
     * earlier highlight.
     */
    public void setSelectionWithoutNotify(int position) {
        lastSelectedPosition = selectedPosition;
        selectedPosition = position;
    }

    @Override
    public IconNavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_list_item, parent, false);
        return new IconNavViewHolder(view);

    }

    @Override
    public void onBindViewHolder(IconNavViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.icon.setImageResource(iconResIds[position]);

        loadTransparentIcon(holder.icon, position);

        holder.icon.setTag(position);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastSelectedPosition = selectedPosition;
                // Only the old row is rebound. The tapped row gets its blue background directly
                // below instead of through a rebind.
                notifyItemChanged(lastSelectedPosition);
                selectedPosition = (Integer) v.getTag();
                holder.icon.setBackgroundResource(R.drawable.ic_nav_select_bg_blue);
                if (clickListener != null)
                    clickListener.onItemClick(position, v);
            }
        });
        if (lastSelectedPosition >= 0 && lastSelectedPosition == position) {
            holder.icon.setBackgroundResource(R.drawable.selector_tab_item);
        }
        // 最近一次的选择
        if (selectedPosition == position) {
            holder.icon.setBackgroundResource(R.drawable.ic_nav_select_bg_blue);
        } else {
            holder.icon.setBackgroundResource(R.drawable.selector_nav_item);
        }
    }

    public static class IconNavViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView icon;

        public IconNavViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.nav_pic);
        }
    }

    public void setIconResIds(Integer[] iconResIds) {
        this.iconResIds = iconResIds;
        this.notifyDataSetChanged();
    }

    public interface IconClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(IconClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setNavType(int type) {
        this.navType = type;
    }

    /**
     * Acts only on the second row (position 1) when navType is 10. It passes the decrypted source
     * and the transparent shape resource to ImageLoader. onBindViewHolder calls it right after
     * setImageResource.
     */
    public final void loadTransparentIcon(ImageView icon, int position) {
        if (navType == 10 && position == 1) {
            ImageLoader.loadImageSimple(StringDecryptor.decrypt(""),
                    R.drawable.shape_transparent, icon);
        }
    }
}
