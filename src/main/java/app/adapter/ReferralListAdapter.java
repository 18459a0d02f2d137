/*
 * Shows a list of Metrics records as rows in a RecyclerView, one inflated item layout per row.
 * setItems swaps in the whole list and redraws every row. onBindViewHolder then reads the record
 * at the bound position and fills six text views: the start and end times become text through
 * TimeFormatter, and the ratio and threshold become text through formatAmount. The view holder
 * looks up each text view once, when the row is created, so binding only sets text.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

import java.text.DecimalFormat;
import java.util.List;

import app.strings.StringDecryptor;

import app.model.Metrics;

import app.util.TimeFormatter;

public class ReferralListAdapter extends RecyclerView.Adapter<ReferralListAdapter.ReferralViewHolder> {

    /**
     * Held by reference, not copied. It is null until setItems is called, and while null
     * getItemCount reports 0, so no row is bound.
     */
    private List<Metrics> items;

    @NonNull
    @Override
    public ReferralViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.earn_referral_list_item, parent, false);
        return new ReferralViewHolder(view);
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so every visible row is rebound; passing
     * null empties the list.
     */
    public void setItems(List<Metrics> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Only runs once setItems has given a non-null list, since getItemCount is 0 before that; each
     * value is read fresh from the record at this position on every bind.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ReferralViewHolder holder, int position) {

        holder.getIdView().setText(items.get(position).getLabel());
        holder.getNickNameView().setText(items.get(position).getLabel());
        holder.getBindingTimeView().setText(TimeFormatter.formatTimestamp(items.get(position).getStartTime()));
        holder.getLastLoginTimeView().setText(TimeFormatter.formatTimestamp(items.get(position).getEndTime()));
        holder.getTodayDepositsView().setText(formatAmount(items.get(position).getRatio()));
        holder.getTodayDepositRewardView().setText(formatAmount(items.get(position).getThreshold()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows before setItems.
        return items == null ? 0 : items.size();
    }

    /**
     * Caches the six text views of one row so binding does not repeat the findViewById lookups.
     */
    public static class ReferralViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView idView;
        private final AppCompatTextView nickNameView;
        private final AppCompatTextView bindingTimeView;
        private final AppCompatTextView lastLoginTimeView;
        private final AppCompatTextView todayDepositsView;
        private final AppCompatTextView todayDepositRewardView;

        public ReferralViewHolder(@NonNull View itemView) {
            super(itemView);
            idView = itemView.findViewById(R.id.earn_referral_item_id);
            nickNameView = itemView.findViewById(R.id.earn_referral_item_nick_name);
            bindingTimeView = itemView.findViewById(R.id.earn_referral_item_binding_time);
            lastLoginTimeView = itemView.findViewById(R.id.earn_referral_item_last_login_time);
            todayDepositsView = itemView.findViewById(R.id.earn_referral_item_today_deposits);
            todayDepositRewardView = itemView.findViewById(R.id.earn_referral_item_today_deposit_reward);
        }

        public AppCompatTextView getIdView() {
            return idView;
        }

        public AppCompatTextView getNickNameView() {
            return nickNameView;
        }

        public AppCompatTextView getBindingTimeView() {
            return bindingTimeView;
        }

        public AppCompatTextView getLastLoginTimeView() {
            return lastLoginTimeView;
        }

        public AppCompatTextView getTodayDepositsView() {
            return todayDepositsView;
        }

        public AppCompatTextView getTodayDepositRewardView() {
            return todayDepositRewardView;
        }
    }

    /**
     * Builds a new DecimalFormat on every call, taking its pattern from StringDecryptor, and
     * formats the double with it; it runs twice for each bound row.
     */
    private String formatAmount(double amount) {
        DecimalFormat decimalFormat = new DecimalFormat(StringDecryptor.decrypt(""));
        return decimalFormat.format(amount);
    }
}
