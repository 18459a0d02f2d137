/*
 * Shows a list of PairInfo entries as selectable amount cells, with one cell marked selected at a
 * time. setItems swaps in the list and asks for a full rebind. onBindViewHolder writes each
 * entry's first value as the cell text and shows a bonus area only when the second value is a
 * number above zero. Tapping a cell refreshes the old and new selected rows, moves
 * selectedPosition to the tapped row, and then tells the optional listener. The static helpers and
 * the getter and setter all share the one selectedPosition field.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.model.PairInfo;
import app.strings.StringDecryptor;

public class CashAmountAdapter extends RecyclerView.Adapter<CashAmountAdapter.ViewHolder> {
    public OnItemClickListener listener;
    public List<PairInfo> items = new ArrayList();
    /**
     * Index of the selected cell. It starts at 0, so the first row shows as selected before any
     * tap, and it is never checked against the list size.
     */
    public int selectedPosition = 0;

    public CashAmountAdapter(Context context) {}

    public static int selectedPositionOf(CashAmountAdapter adapter) {
        return adapter.selectedPosition;
    }

    /**
     * Static write of selectedPosition that returns the stored value, so it can be used inside an
     * expression.
     */
    public static int storeSelectedPosition(CashAmountAdapter adapter, int position) {
        adapter.selectedPosition = position;
        return position;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Only writes the field and makes no notify call, so rows already on screen keep their old
     * selected state until they are rebound.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_hadd_ash_item, parent, false));
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position == this.selectedPosition) {
            ViewHolder.getCashText(holder).setSelected(true);
        } else {
            ViewHolder.getCashText(holder).setSelected(false);
        }
        // The position is kept as the view tag so the click handler reads the row this view was
        // last bound to, not a captured variable.
        ViewHolder.getCashText(holder).setTag(Integer.valueOf(position));
        ViewHolder.getCashText(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifying the old index before changing it, and the new index after, makes
                // RecyclerView rebind both rows; onBindViewHolder then clears the old highlight
                // and sets the new one.
                CashAmountAdapter.this.notifyItemChanged(CashAmountAdapter.this.selectedPosition);
                CashAmountAdapter.this.selectedPosition = (Integer) v.getTag();
                CashAmountAdapter.this.notifyItemChanged(CashAmountAdapter.this.selectedPosition);
                if (CashAmountAdapter.this.listener != null) {
                    CashAmountAdapter.this.listener.onItemClick(CashAmountAdapter.this.selectedPosition, v);
                }
            }
        });
        PairInfo depositOptionInfo = this.items.get(position);
        ViewHolder.getCashText(holder).setText(depositOptionInfo.getFirst());
        // The second value must be a numeric string, because BigDecimal throws
        // NumberFormatException otherwise. For example "5" compares above zero and shows the
        // bonus, while "0" or "-1" falls through to INVISIBLE.
        if (new BigDecimal(depositOptionInfo.getSecond()).compareTo(BigDecimal.ZERO) > 0) {
            ViewHolder.getBonusView(holder).setVisibility(View.VISIBLE);
            ViewHolder.getBonusText(holder).setText(StringDecryptor.decrypt("Yw==") + depositOptionInfo.getSecond());
            return;
        }
        // INVISIBLE rather than GONE keeps the bonus area's space, so cells keep the same size
        // with or without a bonus.
        ViewHolder.getBonusView(holder).setVisibility(View.INVISIBLE);
    }

    public void setItems(List<PairInfo> items) {
        this.items = items;
        // The app-wide cache is flushed on every list replacement, before the rebind is requested;
        // selectedPosition is left unchanged even if it is now past the end of the list.
        AppContext.getInstance().getCache().flush();
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View bonusView;
        public final AppCompatTextView bonusText;
        public final AppCompatTextView cashText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.cashText = itemView.findViewById(R.id.cash_text);
            this.bonusView = itemView.findViewById(R.id.bouns_view);
            this.bonusText = itemView.findViewById(R.id.bouns_text);
        }

        public static AppCompatTextView getCashText(ViewHolder holder) {
            return holder.cashText;
        }

        public static View getBonusView(ViewHolder holder) {
            return holder.bonusView;
        }

        public static AppCompatTextView getBonusText(ViewHolder holder) {
            return holder.bonusText;
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
