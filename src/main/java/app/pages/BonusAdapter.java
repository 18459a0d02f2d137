/*
 * RecyclerView adapter for a list of daily bonus beans. Each row shows a day title (as text or an
 * image), a coin picture, a coin count, and a background chosen by the bean's sign state. Clicking
 * a row's coin picture moves the selection, refreshes the previously selected row, then passes the
 * position to an optional listener. getItemCount reads the list without a null check, so setItems
 * must be called before the RecyclerView asks for a count. setItems and setItemSign both redraw
 * every row.
 */
package app.pages;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvu.pge.PgBonusBean;
import com.galnofen.aty.opuvuyy.R;

import java.util.List;

import app.core.AppContext;

public class BonusAdapter extends RecyclerView.Adapter<BonusAdapter.BonusViewHolder> {
    public List<PgBonusBean> items;
    /**
     * The selection starts at row 0, and previousPosition stays -1 until the first click.
     */
    public int selectedPosition = 0;
    public int previousPosition = -1;
    public OnItemClickListener listener;

    @Override
    public BonusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pgc_daily_bonus_list_item, parent, false);
        return new BonusViewHolder(view);
    }

    public void setItems(List<PgBonusBean> items) {
        this.items = items;
        // Triggers an update on the shared manager from AppContext before the rows are redrawn.
        AppContext.getInstance().getManager().update();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    @Override
    public void onBindViewHolder(BonusViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // A title resource id of zero or less means no day image, so the text title is shown
        // instead. INVISIBLE rather than GONE keeps the hidden view's layout space.
        if (items.get(position).getTitleResId() <= 0) {
            holder.textView.setText(items.get(position).getTitle());
            holder.dayImageView.setVisibility(View.INVISIBLE);
            holder.textView.setVisibility(View.VISIBLE);
        } else {
            holder.dayImageView.setImageResource(items.get(position).getTitleResId());
            holder.dayImageView.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.INVISIBLE);
        }
        holder.picView.setImageResource(items.get(position).getCoinResId());
        // The position is stored as the view tag so the click handler can read the selected index
        // from the clicked view.
        holder.picView.setTag(position);
        holder.picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the previously selected row is refreshed here. The newly selected index is
                // recorded but its row is not notified.
                previousPosition = selectedPosition;
                notifyItemChanged(previousPosition);
                selectedPosition = (int) v.getTag();
                if (listener != null) {
                    // The listener receives the position captured when this row was bound, not the
                    // tag value.
                    listener.onItemClick(position, v);
                }
            }
        });
        holder.coinTextView.setText(String.valueOf(items.get(position).getCoinNumber()));
        // 设置背景
        if (items.get(position).isSign()) { //已签到
            holder.backgroundView.setImageResource(R.drawable.pg_bonus_select);
        } else {
            holder.backgroundView.setImageResource(R.drawable.pg_bonus_normal);
        }
    }

    public PgBonusBean getItem(int position) {
        // Returns null when no list is set or the position is at or past the end.
        if (items != null && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BonusViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView backgroundView;
        public final AppCompatTextView textView;
        public final AppCompatImageView dayImageView;
        public final AppCompatImageView picView;
        public final AppCompatTextView coinTextView;

        public BonusViewHolder(View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.pg_daily_bonus_bg);
            textView = itemView.findViewById(R.id.pg_daily_bonus_text);
            dayImageView = itemView.findViewById(R.id.pg_daily_bonus_day_img);
            picView = itemView.findViewById(R.id.pg_daily_bonus_pic);
            coinTextView = itemView.findViewById(R.id.pg_daily_bonus_coin);
        }
    }
    public void setItemSign(int position, boolean isSign) {
        // Out-of-range positions and empty or missing lists are ignored. Otherwise the bean is
        // changed in place, which is the same object held in the list given to setItems, and then
        // all rows redraw.
        if (items != null && items.size() > 0 && position >= 0 &&  position < items.size()) {
            items.get(position).setSign(isSign);
            notifyDataSetChanged();
        }
    }
}
