/*
 * Renders OrderItem records as rows with an amount, an id value, a formatted time and a status
 * badge. setItems replaces the list, turning null into an empty list, flushes the app cache and
 * asks for a full rebind. For each row, onBindViewHolder pulls fields from the OrderItem and
 * formats the time through TimeFormatter. It picks the badge background by lower-casing the status
 * text and testing it against an ordered chain of substring checks in getStatusBackground.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.model.OrderItem;
import app.strings.StringDecryptor;
import app.util.TimeFormatter;

public class HashRecordAdapter extends RecyclerView.Adapter<HashRecordAdapter.ViewHolder> {
    public List<OrderItem> items = new ArrayList();
    /**
     * Text put in front of every amount in onBindViewHolder; it is set once, when the adapter is
     * built.
     */
    public String prefix = StringDecryptor.decrypt("");

    public HashRecordAdapter(Context context) {}

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<OrderItem> items) {
        // Null input is replaced by an empty list so that getItemCount and onBindViewHolder never
        // touch a null list.
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        AppContext.getInstance().getCache().flush();
        notifyDataSetChanged();
    }

    /**
     * The checks run in order and the first substring match wins, so a status that matches several
     * checks gets the earlier drawable. A status that matches none gets the pay-progress
     * background. status must be non-null, since toLowerCase is called on it.
     */
    public int getStatusBackground(String status) {
        String st = status.toLowerCase();
        if (st.contains(StringDecryptor.decrypt(""))) {
            return R.drawable.hcare_status_gradient_bg_cancel;
        }
        if (st.contains(StringDecryptor.decrypt(""))) {
            return R.drawable.hcare_status_gradient_bg_success;
        }
        if (st.contains(StringDecryptor.decrypt(""))) {
            return R.drawable.hcare_status_gradient_bg_fail;
        }
        if (st.contains(StringDecryptor.decrypt(""))) {
            return R.drawable.hcare_status_gradient_bg_payprogress;
        }
        return R.drawable.hcare_status_gradient_bg_payprogress;
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderItem order = this.items.get(position);
        ViewHolder.getAmountText(holder).setText(this.prefix + order.getProductCode());
        // Joining with an empty string turns the product name into text whatever its type; a null
        // name shows as the word null.
        ViewHolder.getIdValueText(holder).setText("" + order.getProductName());
        ViewHolder.getTimeText(holder).setText(TimeFormatter.formatTimestamp(order.getPriceCents()));
        // The badge background and the label both come from getSize, so the colour always follows
        // the text that is shown.
        ViewHolder.getStatusText(holder).setBackgroundResource(getStatusBackground(order.getSize()));
        ViewHolder.getStatusText(holder).setText(order.getSize());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_hash_record_item, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView amountText;
        public final AppCompatTextView idValueText;
        public final TextView statusText;
        public final TextView timeText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.amountText = itemView.findViewById(R.id.recharge_amount);
            this.idValueText = itemView.findViewById(R.id.recharge_id_val);
            this.statusText = itemView.findViewById(R.id.recharge_status);
            this.timeText = itemView.findViewById(R.id.recharge_time);
        }

        public static TextView getStatusText(ViewHolder holder) {
            return holder.statusText;
        }

        public static TextView getAmountText(ViewHolder holder) {
            return holder.amountText;
        }

        public static AppCompatTextView getIdValueText(ViewHolder holder) {
            return holder.idValueText;
        }

        public static TextView getTimeText(ViewHolder holder) {
            return holder.timeText;
        }
    }
}
