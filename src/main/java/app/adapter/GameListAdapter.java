/*
 * Shows a RecyclerView list of listing cover images. Each image URL is the configured base URL
 * plus a field picked by the current image mode. Callers supply the list through setItems and can
 * set the item size, placeholder, mode and a click listener. onCreateViewHolder picks the item
 * layout from the mode. onBindViewHolder resizes the image, chooses getCoverUrl or getCoverInfoUrl
 * by the listing's page size, loads the image through ImageLoader and toggles a badge; a tap
 * stores the position in selectedPosition before the listener is called.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

import java.util.List;

import app.core.AppContext;
import app.model.Listing;
import app.strings.StringDecryptor;
import app.util.ImageLoader;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameViewHolder> {
    /**
     * Null until setItems is called; getItemCount then reports zero, so no item is bound.
     */
    public List<Listing> items;
    public OnItemClickListener clickListener;
    /**
     * Stays -1 until an image is tapped; after that it holds the position stored in that image's
     * tag.
     */
    public int selectedPosition = -1;
    /**
     * Compared against decrypted literals in getCoverUrl, getCoverInfoUrl and onCreateViewHolder;
     * the default uses the same literal as the getKind and getFax branches.
     */
    public String imageMode = StringDecryptor.decrypt("fQ==");
    public int placeholderRes = R.drawable.default_game_big_horizontal;
    /**
     * A value of zero or less leaves the layout's own width (and, for itemHeight, its height)
     * unchanged in onBindViewHolder.
     */
    public int itemWidth = 0;
    public int itemHeight = 0;

    public interface OnItemClickListener {
        void onItemClick(int position, Listing item, View view);
    }

    public static class GameViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView gameImage;
        public final AppCompatImageView fixingBadge;

        public GameViewHolder(View itemView) {
            super(itemView);
            gameImage = itemView.findViewById(R.id.game_pic_big);
            fixingBadge = itemView.findViewById(R.id.game_fixing);
        }
    }

    @Override
    public int getItemCount() {
        if(items == null) {
            return 0;
        }

        return items.size();
    }

    /**
     * Starts from the base URL plus the summary heading, then replaces it with the summary field
     * whose branch matches imageMode, but only if that field is non-empty; an empty matching field
     * keeps the heading URL.
     */
    public final String getCoverUrl(int position) {
        String baseUrl = AppContext.getInstance().getConfig().getBaseUrl();
        Listing.Summary summary = items.get(position).getSummary();
        String returnUrl = baseUrl + summary.getHeading();
        if(StringDecryptor.decrypt("eQ==").equals(imageMode) && !TextUtils.isEmpty(summary.getSubtitle())) {
            returnUrl = baseUrl + items.get(position).getSummary().getSubtitle();
        }

        if(StringDecryptor.decrypt("eg==").equals(imageMode) && !TextUtils.isEmpty(summary.getNote())) {
            returnUrl = baseUrl + items.get(position).getSummary().getNote();
        }

        if(StringDecryptor.decrypt("ew==").equals(imageMode) && !TextUtils.isEmpty(summary.getTitle())) {
            returnUrl = baseUrl + items.get(position).getSummary().getTitle();
        }

        if(StringDecryptor.decrypt("fA==").equals(imageMode) && !TextUtils.isEmpty(summary.getCaption())) {
            returnUrl = baseUrl + items.get(position).getSummary().getCaption();
        }

        if(StringDecryptor.decrypt("fQ==").equals(imageMode) && !TextUtils.isEmpty(summary.getKind())) {
            returnUrl = baseUrl + items.get(position).getSummary().getKind();
        }

        if(StringDecryptor.decrypt("fg==").equals(imageMode) && !TextUtils.isEmpty(summary.getTag())) {
            returnUrl = baseUrl + items.get(position).getSummary().getTag();
        }

        return returnUrl;
    }

    /**
     * Uses the same scheme over the listing's details and returns an empty string when there are
     * no details. Several literals are tested on two branches, so the later field wins: if the
     * first literal matches and both region and street are set, the street URL is returned.
     */
    public final String getCoverInfoUrl(int position) {
        String baseUrl = AppContext.getInstance().getConfig().getBaseUrl();
        Listing.Details details = items.get(position).getDetails();
        if(details != null) {
            // This default is built even when the region is empty, which yields the bare base URL.
            String returnUrl = baseUrl + details.getRegion();
            if(StringDecryptor.decrypt("eQ==").equals(imageMode) && !TextUtils.isEmpty(details.getRegion())) {
                returnUrl = baseUrl + details.getRegion();
            }

            if(StringDecryptor.decrypt("eg==").equals(imageMode) && !TextUtils.isEmpty(details.getPostalCode())) {
                returnUrl = baseUrl + details.getPostalCode();
            }

            if(StringDecryptor.decrypt("ew==").equals(imageMode) && !TextUtils.isEmpty(details.getCountry())) {
                returnUrl = baseUrl + details.getCountry();
            }

            if(StringDecryptor.decrypt("eQ==").equals(imageMode) && !TextUtils.isEmpty(details.getStreet())) {
                returnUrl = baseUrl + details.getStreet();
            }

            if(StringDecryptor.decrypt("eg==").equals(imageMode) && !TextUtils.isEmpty(details.getPhone())) {
                returnUrl = baseUrl + details.getPhone();
            }

            if(StringDecryptor.decrypt("ew==").equals(imageMode) && !TextUtils.isEmpty(details.getEmail())) {
                returnUrl = baseUrl + details.getEmail();
            }

            if(StringDecryptor.decrypt("fA==").equals(imageMode) && !TextUtils.isEmpty(details.getWebsite())) {
                returnUrl = baseUrl + details.getWebsite();
            }

            if(StringDecryptor.decrypt("fQ==").equals(imageMode) && !TextUtils.isEmpty(details.getFax())) {
                returnUrl = baseUrl + details.getFax();
            }

            if(StringDecryptor.decrypt("fg==").equals(imageMode) && !TextUtils.isEmpty(details.getDescription())) {
                returnUrl = baseUrl + details.getDescription();
            }
            return returnUrl;
        }
        return "";
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if(itemWidth > 0) {
            // The cast requires the image's parent in the inflated item layout to be a
            // ConstraintLayout.
            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) holder.gameImage.getLayoutParams();
            param.width = itemWidth;
            holder.gameImage.setLayoutParams(param);
        }

        if(itemHeight > 0) {
            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) holder.gameImage.getLayoutParams();
            param.height = itemHeight;
            holder.gameImage.setLayoutParams(param);
        }

        // The click handler reads the index from this tag, so it gets the position from the latest
        // bind of a recycled view.
        holder.gameImage.setTag(position);
        // Listings with a page size of 2 use the summary-based URL. All others use the
        // details-based URL, which is an empty string when details are missing.
        ImageLoader.loadImageWithPlaceholder(items.get(position).getPageSize() == 2 ? getCoverUrl(position) : getCoverInfoUrl(position), holder.gameImage, placeholderRes, new ImageLoader.LoadCallback() {
            @Override
            public void onResourceReady(Drawable resource) {
                holder.gameImage.setImageDrawable(resource);
            }

            @Override
            public void onFailed(Drawable placeholder) {
                // Falls back to the current placeholderRes field rather than the drawable passed
                // in.
                holder.gameImage.setImageResource(placeholderRes);
            }
        });

        holder.gameImage.setOnClickListener(view -> {
            // Set before the listener runs, so the listener can already read the new
            // selectedPosition.
            selectedPosition = (int) view.getTag();

            if(clickListener != null) {
                clickListener.onItemClick(selectedPosition, items.get(selectedPosition), view);
            }
        });

        // Visibility is set on every bind because recycled holders would otherwise keep the
        // previous item's badge state.
        boolean isLiveNow = items.get(position).isLiveNow();
        if(isLiveNow) {
            holder.fixingBadge.setVisibility(View.VISIBLE);
        } else {
            holder.fixingBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.game_list_item_big_vertical, viewGroup, false);
        // In this mode the item is made to fill its parent in both directions.
        if(StringDecryptor.decrypt("eg==").equals(imageMode)) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(lp);
        }

        // This mode throws away the vertical view inflated above and uses the horizontal layout
        // instead.
        if(StringDecryptor.decrypt("fg==").equals(imageMode)) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.game_list_item_big_horizontal, viewGroup, false);
        }

        return new GameViewHolder(view);
    }

    public void setItems(List<Listing> items) {
        this.items = items;
        // Redraws the whole list, with no per-item change notification.
        notifyDataSetChanged();
    }

    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Only affects later binds; no refresh is triggered here.
     */
    public void setItemSize(int width, int height) {
        this.itemHeight = height;
        this.itemWidth = width;
    }

    /**
     * Only affects holders created or bound afterwards, since no refresh is triggered.
     */
    public void setImageMode(String imageMode) {
        this.imageMode = imageMode;
    }
}
