/*
 * Keeps inbox messages in a list and renders each with a title, text, formatted time, unread
 * marker and tick box. Callers replace or append messages, mark one row read with setItemRead, or
 * tick and untick all rows with selectAll. Each of these edits the ListItem flags first and then
 * refreshes the rows affected. Row taps go to the listener, while ticks on a single row are
 * toggled inside the adapter itself.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

import java.util.ArrayList;
import java.util.List;

import app.model.ListItem;
import app.util.TimeFormatter;

/**
 * Inbox rows. A read message is a selected ListItem (MessageController sends read receipts for them);
 * a message ticked for the batch actions is a failed one (MessageController.collectSelectedIds).
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {
    public interface MessageItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Starts empty and is kept non-null by setMessages, so getItemCount can call size without a
     * null check.
     */
    public List<ListItem> messages = new ArrayList<>();
    public MessageItemClickListener listener;

    /**
     * The context argument is not stored or used.
     */
    public MessageListAdapter(Context context) {}

    public void setOnItemClickListener(MessageItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller's edits change what the next refresh
     * shows.
     */
    public List<ListItem> getMessages() {
        return messages;
    }

    public void setMessages(List<ListItem> list) {
        // A null argument becomes a new empty list; otherwise the caller's list object is kept and
        // later grown by addMessages.
        messages = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and refreshes every row, even when list is null and nothing was
     * added.
     */
    public void addMessages(List<ListItem> list) {
        if (list != null) {
            messages.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItemRead(int position, boolean read) {
        // Positions outside 0 to size minus 1, such as -1 or size, are ignored, and no refresh is
        // triggered.
        if (position < 0 || position >= messages.size()) return;
        messages.get(position).setSelected(read);
        notifyItemChanged(position);
    }

    /**
     * Sets the failed flag, which marks the tick, on every message at once and then redraws all
     * rows.
     */
    public void selectAll(boolean ticked) {
        for (ListItem item : messages) {
            item.setFailed(ticked);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        ListItem item = messages.get(position);
        holder.title.setText(item.getName());
        holder.content.setText(item.getText());
        holder.time.setText(TimeFormatter.formatTimestamp(item.getTimestamp()));
        // The selected flag hides the unread marker, and an unselected message shows it.
        holder.unread.setVisibility(item.isSelected() ? View.GONE : View.VISIBLE);
        holder.check.setSelected(item.isFailed());
        holder.check.setOnClickListener(v -> {
            // Uses the holder's current adapter position rather than the one it was bound at, and
            // stops when the holder has no position, as while it is being removed.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            messages.get(pos).setFailed(!messages.get(pos).isFailed());
            notifyItemChanged(pos);
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The listener receives the current adapter position as it is, which can be
                // RecyclerView.NO_POSITION.
                listener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView title;
        public final AppCompatTextView content;
        public final AppCompatTextView time;
        public final View unread;
        public final AppCompatImageView check;

        public MessageViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.message_item_title);
            content = itemView.findViewById(R.id.message_item_content);
            time = itemView.findViewById(R.id.message_item_time);
            unread = itemView.findViewById(R.id.message_item_unread);
            check = itemView.findViewById(R.id.message_item_check);
        }
    }
}
