/*
 * Lists withdrawal history entries stored as Notice objects, writing account, amount, date and
 * status into each row. The amount text comes from parsing the notice body as a double and
 * formatting it with a DecimalFormat built from a decrypted pattern. Rows whose notice is marked
 * read also show an underlined detail link, which pops up the notice's response text through
 * ActivityUtils. Other rows hide the link but keep its space.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.account.order.bus.ActivityUtils;
import com.galnofen.aty.opuvuyy.R;

import java.text.DecimalFormat;
import java.util.List;

import app.core.AppContext;
import app.model.Notice;
import app.strings.StringDecryptor;
import app.util.TimeFormatter;

public class WithdrawHistoryAdapter extends RecyclerView.Adapter<WithdrawHistoryAdapter.WithdrawHistoryViewHolder> {
    public List<Notice> items;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public WithdrawHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wdraw_history_list_item, parent, false);
        return new WithdrawHistoryViewHolder(itemView);
    }

    /**
     * A new DecimalFormat is built on each call, and its pattern sets the rounding and grouping of
     * the shown amount.
     */
    public final String formatAmount(double amount) {
        DecimalFormat df = new DecimalFormat(StringDecryptor.decrypt(""));
        return df.format(amount);
    }

    @Override
    public void onBindViewHolder(WithdrawHistoryViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // 设置提现信息
        holder.getAccountView().setText(items.get(position).getAuthor());
        // Double.valueOf throws NumberFormatException for a non-numeric body and
        // NullPointerException for a null one, either of which aborts the bind. The after-tax view
        // shows the same parsed body.
        holder.getAmountView().setText(formatAmount(Double.valueOf(items.get(position).getBody())));
        holder.getAfterTaxView().setText(formatAmount(Double.valueOf(items.get(position).getBody())));
        holder.getDateView().setText(TimeFormatter.formatTimestamp(items.get(position).getTimestamp()));
        holder.getStatusView().setText(items.get(position).getTitle());
        if (items.get(position).isRead()) {
            holder.getDetailView().setVisibility(View.VISIBLE);
            // setFlags replaces every paint flag, anti-aliasing included, which is why
            // anti-aliasing is switched back on in the next step.
            holder.getDetailView().getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 添加下划线
            holder.getDetailView().getPaint().setAntiAlias(true); // 抗锯齿

            // 设置点击事件
            holder.getDetailView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads items at click time with the bound position, so the message comes from
                    // whichever list is current when the link is tapped.
                    ActivityUtils.showMessage(AppContext.getInstance().getContext(), items.get(position).getResponse());
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the link's space in the row layout whether or not
            // it is shown.
            holder.getDetailView().setVisibility(View.INVISIBLE);
        }

    }

    public void setListener(WithdrawHistoryListener listener) {
    }

    /**
     * Replaces the list reference and redraws all rows; null leaves the list empty, since
     * getItemCount then returns 0.
     */
    public void setItems(List<Notice> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Finds the six text views once per inflated row, so binding a recycled row does not repeat
     * the lookups.
     */
    public static class WithdrawHistoryViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView accountView;
        public final AppCompatTextView amountView;
        public final AppCompatTextView afterTaxView;
        public final AppCompatTextView detailView;
        public final AppCompatTextView dateView;
        public final AppCompatTextView statusView;

        public WithdrawHistoryViewHolder(View itemView) {
            super(itemView);
            accountView = itemView.findViewById(R.id.withdraw_history_item_account);
            amountView = itemView.findViewById(R.id.withdraw_history_item_amount);
            afterTaxView = itemView.findViewById(R.id.withdraw_history_item_after_tax);
            dateView = itemView.findViewById(R.id.withdraw_history_item_date);
            statusView = itemView.findViewById(R.id.withdraw_history_item_status);
            detailView = itemView.findViewById(R.id.withdraw_history_item_detail);
        }

        private AppCompatTextView getDateView() {
            return dateView;
        }

        private AppCompatTextView getAccountView() {
            return accountView;
        }

        private AppCompatTextView getAmountView() {
            return amountView;
        }

        private AppCompatTextView getAfterTaxView() {
            return afterTaxView;
        }

        private AppCompatTextView getDetailView() {
            return detailView;
        }

        private AppCompatTextView getStatusView() {
            return statusView;
        }

    }

    public interface WithdrawHistoryListener {
    }
}
