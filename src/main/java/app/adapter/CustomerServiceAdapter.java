/*
 * Shows one row per Record with its URL as the title text, two remotely loaded images and an
 * active/inactive label, and forwards taps on the row's button to a listener. Both images are
 * fetched by ImageLoader from URLs built from the record's fields, and each keeps a bundled
 * drawable as placeholder and failure fallback. setItems replaces the whole list and redraws every
 * row, while the listener can be set at any time because it is only read when a tap happens.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.localize.LocaleStrings;
import app.model.Record;
import app.util.ImageLoader;

import com.galnofen.aty.opuvuyy.R;

import java.util.List;

public class CustomerServiceAdapter extends RecyclerView.Adapter<CustomerServiceAdapter.CustomerServiceViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Stays null until setItems is called; getItemCount then reports zero, so no row is bound
     * against a missing list.
     */
    public List<Record> items;
    public OnItemClickListener listener;

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(CustomerServiceViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.title.setText(items.get(position).getUrl());
        // The icon URL is the author joined directly to the title, with no separator added: author
        // "img/" and title "a.png" give "img/a.png".
        ImageLoader.loadImageWithPlaceholder(items.get(position).getAuthor() + items.get(position).getTitle(), holder.icon, R.drawable.line_icon, new ImageLoader.LoadCallback() {
            @Override
            public void onResourceReady(Drawable drawable) {
                holder.icon.setImageDrawable(drawable);
            }

            @Override
            public void onFailed(Drawable errorDrawable) {
                holder.icon.setImageResource(R.drawable.line_icon);
            }
        });
        // The button image uses the same author prefix but appends the summary, and falls back to
        // the bundled confirm button.
        ImageLoader.loadImageWithPlaceholder(items.get(position).getAuthor() + items.get(position).getSummary(), holder.button, R.drawable.customer_confirm_btn, new ImageLoader.LoadCallback() {
            @Override
            public void onResourceReady(Drawable drawable) {
                holder.button.setImageDrawable(drawable);
            }

            @Override
            public void onFailed(Drawable errorDrawable) {
                holder.button.setImageResource(R.drawable.customer_confirm_btn);
            }
        });

        // The listener field is checked at tap time, so one registered after binding still
        // receives clicks; the position passed is the value captured when the row was bound.
        holder.button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, v);
            }
        });

        boolean isActive = items.get(position).isActive();
        // The label picks between two localized strings on the record's active flag.
        holder.state.setText(isActive ? LocaleStrings.text13 : LocaleStrings.text14);
    }

    @NonNull
    @Override
    public CustomerServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.customer_service_list_item, parent, false);
        return new CustomerServiceAdapter.CustomerServiceViewHolder(itemView);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<Record> links) {
        // Only the reference is stored, so changes the caller later makes to the same list appear
        // only after another notify.
        this.items = links;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the four child views once per inflated row, so rebinding a recycled row only sets
     * their content.
     */
    public static class CustomerServiceViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView icon;
        public final AppCompatTextView title;
        public final AppCompatTextView state;
        public final AppCompatImageView button;

        public CustomerServiceViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.customer_item_icon);
            title = itemView.findViewById(R.id.customer_item_title);
            state = itemView.findViewById(R.id.customer_item_state);
            button = itemView.findViewById(R.id.customer_item_btn);
        }
    }
}
