/*
 * Displays Metrics entries as dated history rows: a formatted creation time followed by five
 * numeric columns. setItems replaces the list and asks for a full rebind, and getItemCount reports
 * 0 while the list is null. onBindViewHolder formats the created time with
 * TimeFormatter.formatDateTime. It passes every numeric field through formatAmount, which builds a
 * fresh DecimalFormat from a decrypted pattern each time.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

import java.text.DecimalFormat;
import java.util.List;

import app.model.Metrics;
import app.strings.StringDecryptor;
import app.util.TimeFormatter;

public class WordAdapter extends RecyclerView.Adapter<WordAdapter.ViewHolder> {
    /**
     * Held by reference from setItems and null before the first call; getItemCount covers that
     * null state.
     */
    public List<Metrics> items;

    public void setItems(List<Metrics> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With a null list, RecyclerView sees 0 rows and never calls onBindViewHolder, so the
        // items.get calls there cannot hit null.
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Runs once per numeric column, so each row bind builds five DecimalFormat instances from the
     * same pattern.
     */
    public final String formatAmount(double s) {
        return new DecimalFormat(StringDecryptor.decrypt("")).format(s);
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This first column shows the creation time where ReferralRecordAdapter shows a label. The
        // other five use the same Metrics getters, in the same order, as that adapter.
        ViewHolder.getDateText(holder).setText(TimeFormatter.formatDateTime(this.items.get(position).getCreatedTime()));
        ViewHolder.getTotalGetText(holder).setText(formatAmount(this.items.get(position).getAverage()));
        ViewHolder.getInvitationText(holder).setText(formatAmount(this.items.get(position).getScale()));
        ViewHolder.getPremiumUserText(holder).setText(formatAmount(this.items.get(position).getWeight()));
        ViewHolder.getDepositsText(holder).setText(formatAmount(this.items.get(position).getVariance()));
        ViewHolder.getDepositRewardText(holder).setText(formatAmount(this.items.get(position).getOffset()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.earn_historical_list_item, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView dateText;
        public final AppCompatTextView depositRewardText;
        public final AppCompatTextView depositsText;
        public final AppCompatTextView invitationText;
        public final AppCompatTextView premiumUserText;
        public final AppCompatTextView totalGetText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.dateText = itemView.findViewById(R.id.earn_historical_item_date);
            this.totalGetText = itemView.findViewById(R.id.earn_historical_item_total_get);
            this.invitationText = itemView.findViewById(R.id.earn_historical_item_invitation);
            this.premiumUserText = itemView.findViewById(R.id.earn_historical_item_premium_user);
            this.depositsText = itemView.findViewById(R.id.earn_historical_item_deposits);
            this.depositRewardText = itemView.findViewById(R.id.earn_historical_item_deposit_reward);
        }

        public static AppCompatTextView getPremiumUserText(ViewHolder holder) {
            return holder.premiumUserText;
        }

        public static AppCompatTextView getDateText(ViewHolder holder) {
            return holder.dateText;
        }

        public static AppCompatTextView getTotalGetText(ViewHolder holder) {
            return holder.totalGetText;
        }

        public static AppCompatTextView getInvitationText(ViewHolder holder) {
            return holder.invitationText;
        }

        public static AppCompatTextView getDepositRewardText(ViewHolder holder) {
            return holder.depositRewardText;
        }

        public static AppCompatTextView getDepositsText(ViewHolder holder) {
            return holder.depositsText;
        }
    }
}
