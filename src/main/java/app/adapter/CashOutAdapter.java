/*
 * Shows a list of Balance entries as tappable cards in a RecyclerView, each labelled with its
 * balance cast to an int. setItems replaces the list, refreshes the session held by AppContext and
 * redraws every row. A tap records the tapped position in selectedPosition, redraws the previously
 * selected row and passes the row position to any registered listener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

import java.util.List;

import app.strings.StringDecryptor;

import app.model.Balance;

import app.core.AppContext;

public class CashOutAdapter extends RecyclerView.Adapter<CashOutAdapter.CashOutViewHolder> {

    public List<Balance> items;
    public CashOutClickListener clickListener;
    public int selectedPosition = 0;
    /**
     * Starts at -1 for "no earlier selection"; each tap copies the old selectedPosition into it
     * before the new one is stored.
     */
    public int lastSelectedPosition = -1;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CashOutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bak_card_mny_list_item, parent, false);
        return new CashOutViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CashOutViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.image.setTag(position);
        holder.image.setOnClickListener(v -> {
            lastSelectedPosition = selectedPosition;
            notifyItemChanged(lastSelectedPosition);
            // Reads the position stored in the tag at bind time, so a tap on the card bound at
            // position 3 sets selectedPosition to 3.
            selectedPosition = (Integer) v.getTag();
            if (clickListener != null)
                clickListener.onItemClick(position, v);

        });
        // The cast to int drops any fractional part of the balance, so a balance of 12.75 would be
        // shown as 12 after the decrypted prefix.
        holder.text.setText(StringDecryptor.decrypt("") + (int) items.get(position).getBalance());
    }

    public static class CashOutViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView image;
        public final AppCompatTextView text;

        public CashOutViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.cash_out_item_bg);
            text = itemView.findViewById(R.id.cash_out_item_text);
        }

    }

    public void setItems(List<Balance> items) {
        this.items = items;
        // The session is refreshed on every list replacement, before the rows are redrawn.
        AppContext.getInstance().getSession().refresh();
        this.notifyDataSetChanged();
    }

    public interface CashOutClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(CashOutClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
