/*
 * Renders a per-day reward strip where each FileEntry row shows a remote image, a coin amount
 * taken from the entry's path and a signed marker driven by its directory flag. setItems must run
 * before the adapter is laid out, because it supplies both the list the item count reads directly
 * and the image base URL taken from the app config. Tapping an icon records the old and new
 * selected positions, schedules a redraw of the old one, and reports the tap to the listener.
 * setSignedAt writes an entry's flag and redraws every row so its marker updates.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import app.model.FileEntry;
import app.strings.StringDecryptor;
import app.util.ImageLoader;

import com.galnofen.aty.opuvuyy.R;

import java.util.List;

public class DailyCashAdapter extends RecyclerView.Adapter<DailyCashAdapter.DailyCashViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public List<FileEntry> items;

    /**
     * Selection starts on the first row; -1 means there has been no earlier selection.
     */
    public int selectedPosition = 0;
    public int previousPosition = -1;
    public OnItemClickListener listener;
    /**
     * Re-read from the config on every setItems, so each rebind after that uses the latest base
     * URL.
     */
    public String imageBaseUrl;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DailyCashViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Bundled drawable for this day, used as placeholder and fallback
        String imageName = StringDecryptor.decrypt("") + (position + 1);
        // The resource name ends in position + 1, so row 0 uses suffix 1 and row 6 uses suffix 7;
        // getIdentifier returns 0 when no resource has that name.
        int imgId = AppContext.getInstance().getContext().getResources().getIdentifier(imageName, StringDecryptor.decrypt(""), AppContext.getInstance().getContext().getPackageName());
        // The remote image URL is the base URL with the entry's name appended directly.
        ImageLoader.loadImageWithPlaceholder(imageBaseUrl + items.get(position).getName(), holder.getIcon(), imgId, new ImageLoader.LoadCallback() {
            @Override
            public void onResourceReady(Drawable drawable) {
                holder.getIcon().setImageDrawable(drawable);
            }

            @Override
            public void onFailed(Drawable errorDrawable) {
                holder.getIcon().setImageResource(imgId);
            }
        });

        // The tag lets the click handler read which row's icon was tapped from the view itself.
        holder.getIcon().setTag(position);
        holder.getIcon().setOnClickListener(v -> {
            // Tapping row 3 while row 0 is selected sets previousPosition to 0 and schedules row 0
            // for rebinding, and only then moves selectedPosition to 3.
            previousPosition = selectedPosition;
            notifyItemChanged(previousPosition);

            selectedPosition = (Integer) v.getTag();
            if (listener != null) {
                listener.onItemClick(position, v);
            }
        });

        holder.getCoin().setText(String.valueOf(items.get(position).getPath()));
        // The directory flag doubles as the signed state, and setSignedAt writes it through
        // setDirectory.
        boolean isSign = items.get(position).isDir();
        holder.getSigned().setVisibility(isSign ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns null when the list is missing or the position is at or beyond its size.
     */
    public FileEntry getItem(int position) {
        if (items == null || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public DailyCashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.daily_cash_list_item, parent, false);
        return new DailyCashViewHolder(itemView);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<FileEntry> icons) {
        this.items = icons;
        this.imageBaseUrl = AppContext.getInstance().getConfig().getImageBaseUrl();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSignedAt(int position, boolean signed) {
        // Requests for a missing or empty list or an out-of-range position are ignored, so no
        // exception is thrown.
        if (items == null || items.size() <= 0 || position < 0 || position >= items.size()) return;
        items.get(position).setDirectory(signed);
        // The whole list is redrawn, not only the changed row.
        notifyDataSetChanged();
    }

    public static class DailyCashViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView icon;
        public final AppCompatTextView coin;
        public final AppCompatImageView signed;

        public DailyCashViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.daily_cash_pic);
            coin = itemView.findViewById(R.id.daily_cash_coin);
            signed = itemView.findViewById(R.id.daily_cash_is_sign);
        }

        public AppCompatImageView getIcon() {
            return icon;
        }
        public AppCompatTextView getCoin() { return coin; }
        public AppCompatImageView getSigned() { return signed; }
    }
}
