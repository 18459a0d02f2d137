/*
 * Shows Profile entries as tab cells whose text is the profile's website value, with one tab
 * marked selected. A tap saves the old selection in previousPosition and asks RecyclerView to
 * rebind that row. It then stores the tapped position as selected, highlights the tapped cell at
 * once and calls the optional listener. Each bind recomputes the selected state from
 * selectedPosition, and the static helpers read and write the same two index fields.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

import java.util.List;

import app.model.Profile;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.ViewHolder> {
    public OnItemClickListener listener;
    public List<Profile> items;
    public int selectedPosition = 0;
    /**
     * -1 means no tab has been left yet; the bind step only looks at it when it is zero or more.
     */
    public int previousPosition = -1;

    public static int storeSelectedPosition(TabAdapter adapter, int position) {
        adapter.selectedPosition = position;
        return position;
    }

    public static int previousPositionOf(TabAdapter adapter) {
        return adapter.previousPosition;
    }

    public static int storePreviousPosition(TabAdapter adapter, int position) {
        adapter.previousPosition = position;
        return position;
    }

    public static int selectedPositionOf(TabAdapter adapter) {
        return adapter.selectedPosition;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ash_tab_item, parent, false));
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ViewHolder.getTabText(holder).setText(this.items.get(position).getWebsite());
        ViewHolder.getTabText(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old index is notified so its row rebinds and loses the highlight. The new
                // row is not notified; instead it is marked selected directly on its view.
                TabAdapter.this.previousPosition = TabAdapter.this.selectedPosition;
                TabAdapter.this.notifyItemChanged(TabAdapter.this.previousPosition);
                TabAdapter.this.selectedPosition = position;
                ViewHolder.getTabText(holder).setSelected(true);
                if (TabAdapter.this.listener != null) {
                    TabAdapter.this.listener.onItemClick(position, v);
                }
            }
        });
        // Whatever this step sets is overwritten by the selectedPosition check just below, which
        // alone decides the final state.
        if (this.previousPosition >= 0 && this.previousPosition == position) {
            ViewHolder.getTabText(holder).setSelected(false);
        }
        if (this.selectedPosition == position) {
            ViewHolder.getTabText(holder).setSelected(true);
        } else {
            ViewHolder.getTabText(holder).setSelected(false);
        }
    }

    public void setItems(List<Profile> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView tabText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tabText = itemView.findViewById(R.id.csh_tab_textview);
        }

        public static AppCompatTextView getTabText(ViewHolder holder) {
            return holder.tabText;
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null turns off the
     * callback.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
