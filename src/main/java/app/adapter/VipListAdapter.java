/*
 * Shows a list of MenuEntry items as cards in a RecyclerView, each with a picture, a title, a coin
 * line and a status button. setItems stores the list and reads the image base URL from the app
 * config. setCurrentTab and setUserVipLevel set the two numbers that decide whether the status
 * button is shown and what it says, while updateItemStatus changes one entry's visible flag and
 * timestamp in place. Taps on the picture or the status button record the tapped position and pass
 * it to the registered OnItemClickListener. setCurrentTab and setUserVipLevel do not redraw, so
 * the change appears only after a later setItems or updateItemStatus.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

import java.util.List;

import app.strings.StringDecryptor;

import app.localize.LocaleStrings;

import app.util.ImageLoader;
import app.util.TimeFormatter;

import app.core.AppContext;

import app.model.MenuData.MenuEntry;

public class VipListAdapter extends RecyclerView.Adapter<VipListAdapter.VipViewHolder> {

    private List<MenuEntry> items;
    private OnItemClickListener itemClickListener;
    /**
     * selectedPosition starts at the first item and lastSelectedPosition at -1 until the first
     * tap; only the click listeners set in onBindViewHolder change them.
     */
    private int selectedPosition = 0;
    private int lastSelectedPosition = -1;
    private int userVipLevel = 0; // 用户当前等级，默认0

    /**
     * Only stores the level; no row is rebound here.
     */
    public void setUserVipLevel(int vipLevel) {
        this.userVipLevel = vipLevel;
    }

    private int currentTab = 0; // 当前选中的tab位置

    /**
     * Prefix joined with an entry's caption to form the picture URL; it is read in setItems, so it
     * stays null until that first call.
     */
    private String imageBaseUrl;

    /**
     * 设置数据源
     */
    public void setItems(List<MenuEntry> list) {
        this.items = list;
        // Re-read on each setItems call, so a changed config value is used from the next list on.
        this.imageBaseUrl = AppContext.getInstance().getConfig().getImageBaseUrl();
        notifyDataSetChanged();
    }

    /**
     * 设置当前tab位置
     */
    public void setCurrentTab(int tab) {
        this.currentTab = tab;
    }

    /**
     * 更新指定位置的VIP状态数据
     * @param position 位置
     * @param visible 是否可见
     * @param timestamp 时间戳
     */
    public void updateItemStatus(int position, boolean visible, long timestamp) {
        // Ignores a null or empty list and out-of-range positions. Otherwise it changes the entry
        // object itself, so the list the caller passed to setItems sees the change too, then
        // rebinds every row rather than only this one.
        if (items != null && items.size() > 0 && position >= 0 && position < items.size()) {
            items.get(position).setVisible(visible);
            items.get(position).setTimestamp(timestamp);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the position captured at bind time and the view that was tapped, either the picture
     * or the status button.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    @NonNull
    @Override
    public VipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_list_item, parent, false);
        return new VipViewHolder(view);
    }

    @SuppressLint({"DiscouragedApi", "RecyclerView"})
    @Override
    public void onBindViewHolder(@NonNull VipViewHolder holder, int position) {
        // The drawable name is a fixed prefix plus the 1-based position, so position 0 asks for
        // the prefix followed by 1, and position 4 for the prefix followed by 5.
        String imageName = StringDecryptor.decrypt("") + (position + 1);
        Resources resources = AppContext.getInstance().getContext().getResources();
        // getIdentifier returns 0 when no resource of that name and type exists in this package.
        int resourceId = resources.getIdentifier(
                imageName,
                StringDecryptor.decrypt(""),
                AppContext.getInstance().getContext().getPackageName()
        );

        // Set before the check, so a local drawable that was found shows at once and no network
        // load is made.
        holder.getPicView().setImageResource(resourceId);

        // Only when no local drawable exists is the picture fetched from imageBaseUrl plus the
        // entry's caption, with the same id given as placeholder and set again if loading fails.
        if (resourceId <= 0) {
            ImageLoader.loadImageWithPlaceholder(imageBaseUrl + items.get(position).getCaption(), holder.getPicView(), resourceId, new ImageLoader.LoadCallback() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable) {
                    holder.getPicView().setImageDrawable(drawable);
                }

                @Override
                public void onFailed(@Nullable Drawable errorDrawable) {
                    holder.getPicView().setImageResource(resourceId);
                }
            });
        }


        // The position is stored as the view's tag so the listener can read it back on tap.
        holder.getPicView().setTag(position);
        holder.getPicView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previously selected row is rebound before selectedPosition moves to the
                // tapped one.
                lastSelectedPosition = selectedPosition;
                notifyItemChanged(lastSelectedPosition);
                selectedPosition = (int) v.getTag();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, v);
                }
            }
        });

        // Same handling as the picture, so a tap on either view selects the row and notifies the
        // listener.
        holder.getStatusBgView().setTag(position);
        holder.getStatusBgView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastSelectedPosition = selectedPosition;
                notifyItemChanged(lastSelectedPosition);
                selectedPosition = (int) v.getTag();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, v);
                }
            }
        });

        // Uses the entry's rank when present; a null rank falls back to getTypeLabel, which picks
        // a label by position.
        holder.getTitleView().setText(items.get(position).getRank() == null ? getTypeLabel(position) : items.get(position).getRank());
        // Coin text is a fixed prefix followed by the entry's weight.
        holder.getCoinView().setText(StringDecryptor.decrypt("") +String.valueOf(items.get(position).getWeight()));

        // 根据timestamp和visible决定按钮状态
        long timestamp = items.get(position).getTimestamp();
        // text20 on the pink background appears only for an entry with timestamp 0 that is not
        // visible, and only when the current tab equals the user's level. Every other case shows
        // text21 followed by the timestamp as a short date on blue. Example: timestamp 0, not
        // visible, tab 2 and level 2 gives text20; the same entry on tab 1 gives the dated blue
        // label.
        if (timestamp == 0 && !items.get(position).isVisible()) {
            if (currentTab == userVipLevel) {
                // 当前tab等于用户等级，显示Claim
                holder.getStatusTextView().setText(LocaleStrings.text20);
                holder.getStatusBgView().setImageResource(R.drawable.vip_btn_pink);
            } else {
                // 当前tab不等于用户等级，不显示Claim
                holder.getStatusTextView().setText(LocaleStrings.text21 +  " " + TimeFormatter.formatDateShort(timestamp));
                holder.getStatusBgView().setImageResource(R.drawable.vip_btn_blue);
            }
        } else {
            holder.getStatusTextView().setText(LocaleStrings.text21 + " " + TimeFormatter.formatDateShort(timestamp));
            holder.getStatusBgView().setImageResource(R.drawable.vip_btn_blue);
        }

        // 仅当tab等于用户等级且两者不同时为0时显示按钮
        boolean shouldShowClaim = !(currentTab == 0 && userVipLevel == 0) && (currentTab == userVipLevel);
        if (shouldShowClaim) {
            holder.getStatusBgView().setVisibility(View.VISIBLE);
            holder.getStatusTextView().setVisibility(View.VISIBLE);
        } else {
            // tab不等于用户等级或两者均为0时隐藏按钮
            holder.getStatusBgView().setVisibility(View.GONE);
            holder.getStatusTextView().setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setItems.
        return items == null ? 0 : items.size();
    }

    /**
     * Maps position 1 to text23, position 2 to text24 and every other position, including 0, to
     * text22.
     */
    private String getTypeLabel(int type) {
        String str = LocaleStrings.text22;
        if (type == 1) {
            str = LocaleStrings.text23;
        }

        if (type == 2) {
            str = LocaleStrings.text24;
        }

        return str;
    }

    /**
     * Caches the picture, title, coin and status views of one card so binding does not repeat the
     * lookups.
     */
    public static class VipViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView picView;
        private final AppCompatTextView titleView;
        private final AppCompatTextView coinView;
        private final AppCompatImageView statusBgView;
        private final AppCompatTextView statusTextView;

        public VipViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.vip_pic);
            titleView = itemView.findViewById(R.id.vip_title);
            coinView = itemView.findViewById(R.id.vip_coin);
            statusBgView = itemView.findViewById(R.id.vip_status_bg);
            statusTextView = itemView.findViewById(R.id.vip_status_text);
        }

        public AppCompatImageView getPicView() {
            return picView;
        }

        public AppCompatTextView getTitleView() {
            return titleView;
        }

        public AppCompatTextView getCoinView() {
            return coinView;
        }

        public AppCompatImageView getStatusBgView() {
            return statusBgView;
        }

        public AppCompatTextView getStatusTextView() {
            return statusTextView;
        }
    }

    /**
     * Returns null when the list is null or the position is at or past its end.
     */
    public MenuEntry getItem(int position) {
        if (items != null && position < items.size()) {
            return items.get(position);
        }
        return null;
    }
}
