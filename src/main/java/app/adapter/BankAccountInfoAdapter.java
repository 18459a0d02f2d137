/*
 * Renders editable bank-account form rows, one per key/value pair from the site data. Each row
 * loads an icon from the configured base URL plus the pair's value. It then fills its EditText
 * from the saved WithdrawUserConfig field picked by which marker the pair's key contains, and tags
 * the field with that marker so the field can be told apart later. setUserConfig and setItems
 * supply the two inputs, and the config is read only for rows whose key matches a marker.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvu.bean.WithdrawUserConfig;
import com.galnofen.aty.opuvuyy.R;

import java.util.List;

import app.core.AppContext;
import app.model.SiteData;
import androidx.core.content.res.ResourcesCompat;
import app.strings.StringDecryptor;
import app.util.ImageLoader;

public class BankAccountInfoAdapter extends RecyclerView.Adapter<BankAccountInfoAdapter.BankAccountViewHolder> {
    public List<SiteData.KeyValue> items;
    /**
     * Shown while the icon loads, and set again if loading fails.
     */
    public int placeholderRes = R.drawable.setting_full_name;

    /**
     * Source of the saved values shown in matching rows; it stays null until setUserConfig is
     * called.
     */
    public WithdrawUserConfig userConfig;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<SiteData.KeyValue> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BankAccountViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The image URL is the base URL with the item's value appended directly, with no separator
        // added between them.
        ImageLoader.loadImageWithPlaceholder(AppContext.getInstance().getConfig().getBaseUrl() + items.get(position).getValue(), holder.getIconView(), placeholderRes, new ImageLoader.LoadCallback() {
            @Override
            public void onFailed(Drawable errorDrawable) {
                // On failure the placeholder is set again explicitly, so a recycled row does not
                // keep showing an earlier row's icon.
                holder.getIconView().setImageResource(placeholderRes);
            }

            @Override
            public void onResourceReady(Drawable drawable) {
                holder.getIconView().setImageDrawable(drawable);
            }
        });

        // 按字段名称填入已保存的账户信息并设置标签
        if (items.get(position).getKey().contains(StringDecryptor.decrypt(""))) {
            holder.getEditText().setText(userConfig.getIfscCode());
            holder.getEditText().setTag(StringDecryptor.decrypt(""));

        } else if (items.get(position).getKey().contains(StringDecryptor.decrypt(""))) {
            holder.getEditText().setText(userConfig.getBankName());
            holder.getEditText().setTag(StringDecryptor.decrypt(""));
        } else if (items.get(position).getKey().contains(StringDecryptor.decrypt(""))) {
            holder.getEditText().setText(userConfig.getFullName());
            holder.getEditText().setTag(StringDecryptor.decrypt(""));
        } else if (items.get(position).getKey().contains(StringDecryptor.decrypt(""))) {
            holder.getEditText().setText(userConfig.getAccountNo());
            holder.getEditText().setTag(StringDecryptor.decrypt(""));
        } else if (items.get(position).getKey().contains(StringDecryptor.decrypt(""))) {
            holder.getEditText().setText(userConfig.getEmail());
            holder.getEditText().setTag(StringDecryptor.decrypt(""));
        } else if (items.get(position).getKey().contains(StringDecryptor.decrypt(""))) {
            holder.getEditText().setText(userConfig.getPhoneNum());
            holder.getEditText().setTag(StringDecryptor.decrypt(""));
        } else {
            // A key with no known marker becomes both the visible text and the tag, so it is still
            // told apart from other rows.
            holder.getEditText().setText(items.get(position).getKey());
            holder.getEditText().setTag(items.get(position).getKey());
        }
        // Enabled and given the underline drawable on every bind, because a recycled holder keeps
        // whatever state its last bind left.
        holder.getEditText().setEnabled(true);
        holder.getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, null, ResourcesCompat.getDrawable(AppContext.getInstance().getContext().getResources(), R.drawable.setting_info_line, null));
    }

    @Override
    public BankAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bank_account_info_dynamic, parent, false);
        return new BankAccountViewHolder(itemView);
    }

    /**
     * Looks up the icon and the editable field once per inflated row.
     */
    public static class BankAccountViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView iconView;
        public final AppCompatEditText editText;

        public BankAccountViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.list_item_bank_account_left_icon);
            editText = itemView.findViewById(R.id.list_item_bank_account_edittext);
        }

        private AppCompatImageView getIconView() {
            return iconView;
        }

        private AppCompatEditText getEditText() {
            return editText;
        }
    }

    /**
     * Replaces the saved account values without notifying, so rows already bound keep their old
     * text until setItems or another notify call redraws them.
     */
    public void setUserConfig(WithdrawUserConfig config) {
        this.userConfig = config;
    }
}
