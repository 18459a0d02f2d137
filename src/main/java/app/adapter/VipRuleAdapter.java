/*
 * Lists rule strings in a RecyclerView, one text row each, with an extra icon that shows unless
 * the string matches an entry in the hidden list. setItems replaces the list and redraws every
 * row. setHiddenItems only stores the hidden list, so it takes effect when a row is next bound;
 * calling it before setItems makes the first draw use it.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

import java.util.List;

public class VipRuleAdapter extends RecyclerView.Adapter<VipRuleAdapter.VipRuleViewHolder> {

    private List<String> items;
    private int displayMode = 2;
    /**
     * Compared by exact equals against each rule string; null or empty means no rule is hidden.
     */
    private List<String> hiddenItems; // 隐藏列表

    @NonNull
    @Override
    public VipRuleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_rule_list_item, parent, false);
        return new VipRuleViewHolder(view);
    }

    public void setItems(List<String> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    public void setHiddenItems(List<String> hiddenList) {
        this.hiddenItems = hiddenList;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull VipRuleViewHolder holder, int position) {

        if (items != null) {
            holder.getContentView().setTag(position);
            holder.getContentView().setText(items.get(position));
            // A match removes the icon with GONE; otherwise it is set to VISIBLE again, because a
            // recycled row still carries the icon state of the row it showed before.
            boolean hidden = isHidden(items.get(position));
            holder.getDifferentIconView().setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Null or empty strings are never hidden. Any other string is checked by a linear scan that
     * stops at the first equal entry; with a hidden list of A and B, rule A loses its icon and
     * rule C keeps it.
     */
    private boolean isHidden(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // 检查是否在隐藏列表中
        boolean hidden = false;
        if (hiddenItems != null && hiddenItems.size() > 0) {
            for (String hiddenItem : hiddenItems) {
                if (str.equals(hiddenItem)) {
                    hidden = true;
                    break;
                }
            }
        }
        return hidden;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setItems.
        if (null == items) {
            return 0;
        }
        return items.size();
    }

    /**
     * Holds the rule text view and the icon whose visibility marks a rule that is not in the
     * hidden list.
     */
    public static class VipRuleViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView contentView;
        private final AppCompatImageView differentIconView;

        public VipRuleViewHolder(@NonNull View itemView) {
            super(itemView);
            AppCompatImageView iconView = itemView.findViewById(R.id.vip_rule_icon);
            contentView = itemView.findViewById(R.id.vip_rule_content);
            differentIconView = itemView.findViewById(R.id.vip_rule_different_icon);
        }

        public AppCompatTextView getContentView() {
            return contentView;
        }

        public AppCompatImageView getDifferentIconView() {
            return differentIconView;
        }
    }
}
