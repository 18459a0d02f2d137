/*
 * Shows recharge records in a RecyclerView, one row per OrderItem. setItems swaps in the list and
 * redraws every row. getItemCount treats a null list as empty, so no row is bound before data
 * arrives. Each bound row writes four item fields into its text views and wires a detail link that
 * opens the recharge-detail screen and then tells the optional click listener which position was
 * tapped.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.account.order.bus.ActivityUtils;
import com.galnofen.aty.opuvuyy.R;

import java.util.List;

import app.model.OrderItem;
import app.util.TimeFormatter;

public class AddCashRecordAdapter extends RecyclerView.Adapter<AddCashRecordAdapter.AddCashRecordViewHolder> {
    /**
     * Held by reference as passed to setItems, so changes to the list show only after a notify
     * call such as the one in setItems.
     */
    public List<OrderItem> items;
    /**
     * Optional, and read at click time rather than bind time, so a listener set after rows are
     * bound still receives taps.
     */
    public OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public AddCashRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_ash_record_list_item, parent, false);
        return new AddCashRecordViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AddCashRecordViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // 设置充值记录信息
        holder.getDetailView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen opens on every tap whether or not a listener is set, and the
                // listener call comes after it.
                ActivityUtils.openTopActivity(v.getContext(), ActivityUtils.TopActivityType.INCHARGE_DETAIL.value);
                OnItemClickListener currentListener = AddCashRecordAdapter.this.listener;
                if (currentListener!= null) {
                    currentListener.onItemClick(position, v);
                }
            }
        });
        // The date view shows the item's price-cents value run through
        // TimeFormatter.formatTimestamp; type, status and amount take the colour, size and product
        // code fields in that order.
        holder.getDateView().setText(TimeFormatter.formatTimestamp(items.get(position).getPriceCents()));
        holder.getTypeView().setText(items.get(position).getColor());
        holder.getStatusView().setText(items.get(position).getSize());
        holder.getAmountView().setText(items.get(position).getProductCode());
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener= listener;
  }

    /**
     * Replaces the list reference and redraws all rows; passing null empties the view, since
     * getItemCount then returns 0.
     */
    public void setItems(List<OrderItem> items) {
        this.items= items;
        notifyDataSetChanged();
    }

    /**
     * Finds the five text views once per inflated row, so binding a recycled row does not repeat
     * the findViewById lookups.
     */
    public static class AddCashRecordViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView detailView;
        public final AppCompatTextView dateView;
        public final AppCompatTextView typeView;
        public final AppCompatTextView amountView;
        public final AppCompatTextView statusView;

        public AddCashRecordViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.add_cash_record_item_date);
            typeView = itemView.findViewById(R.id.add_cash_record_item_type);
            statusView = itemView.findViewById(R.id.add_cash_record_item_status);
            amountView = itemView.findViewById(R.id.add_cash_record_item_amount);
            detailView = itemView.findViewById(R.id.add_cash_record_item_detail);
        }

        private AppCompatTextView getDetailView() {
            return detailView;
        }

        private AppCompatTextView getDateView() {
            return dateView;
        }

        private AppCompatTextView getTypeView() {
            return typeView;
        }

        private AppCompatTextView getAmountView() {
            return amountView;
        }

        private AppCompatTextView getStatusView() {
            return statusView;
        }

    }

    /**
     * Receives the position captured when the row was bound, together with the tapped detail view.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
