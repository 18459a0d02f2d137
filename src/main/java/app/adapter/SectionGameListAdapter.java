/*
 * Binds Listing items into game tiles from game_list_item, each with a picture, background,
 * optional tag logo, name, favorite star and live marker. Every URL is the configured base URL
 * plus a detail path, and resolveImageUrl chooses the picture path by categoryId. setGames
 * provides the data and setItemSize the sizing. setOnItemClickListener and setFavoriteListener
 * provide the callbacks, and binding and clicks read all of these. A star tap flips the icon and
 * sends an add or remove request on a background executor. The reply shows a toast and either
 * keeps the change and updates the listing's cached flag or puts back the old icon.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galnofen.aty.opuvuyy.R;

import java.util.List;

import app.config.BaseResponse;
import app.core.AppContext;
import app.localize.LocaleStrings;
import app.model.Listing;
import app.request.ApiRequestTask;
import app.request.ApiTask;
import app.strings.StringDecryptor;
import app.util.ImageLoader;
import app.util.ThreadHelper;
import app.util.ToastHelper;

public class SectionGameListAdapter extends RecyclerView.Adapter<SectionGameListAdapter.GameViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, Listing listing, View view);
    }

    public List<Listing> games;
    public SectionGameListAdapter.OnItemClickListener itemClickListener;
    /**
     * Uses GroupGameListAdapter's listener type and is called only after a successful favorite
     * change.
     */
    public GroupGameListAdapter.FavoriteChangeListener favoriteListener;

    public static class GameViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView picBg;
        public final AppCompatImageView pic;
        public final AppCompatTextView nameText;
        public final ConstraintLayout infoLayout;
        public final AppCompatImageView starView;
        public final AppCompatImageView tabLogo;
        public final AppCompatImageView fixingView;

        public GameViewHolder(View itemView) {
            super(itemView);
            picBg = itemView.findViewById(R.id.game_pic_bg);
            pic = itemView.findViewById(R.id.game_pic);
            nameText = itemView.findViewById(R.id.game_name);
            infoLayout = itemView.findViewById(R.id.game_info);
            starView = itemView.findViewById(R.id.game_star);
            tabLogo = itemView.findViewById(R.id.game_tab_logo);
            fixingView = itemView.findViewById(R.id.game_fixing);
        }
        public static GameViewHolder of(View itemView) {
            return new GameViewHolder(itemView);
        }

        /**
         * Static accessors used by onBindViewHolder; each returns the named field of the given
         * holder.
         */
        public static AppCompatImageView getFixingView(GameViewHolder holder) { return holder.fixingView; }
        public static AppCompatImageView getPicBg(GameViewHolder holder) { return holder.picBg; }
        public static AppCompatImageView getPic(GameViewHolder holder) { return holder.pic; }
        public static AppCompatTextView getNameText(GameViewHolder holder) { return holder.nameText; }
        public static AppCompatImageView getStarView(GameViewHolder holder) { return holder.starView; }
        public static AppCompatImageView getTabLogo(GameViewHolder holder) { return holder.tabLogo; }

        public AppCompatImageView getPicView() { return pic; }
        public ConstraintLayout getInfoLayout() { return infoLayout; }
        public AppCompatTextView getNameView() { return nameText; }
    }

    /**
     * -1 means nothing has been tapped yet; the value is written only by the info-area click.
     */
    public int selectedPosition = -1;
    public static int getSelectedPosition(SectionGameListAdapter adapter) { return adapter.selectedPosition; }
    /**
     * Stores the value on the given adapter and returns it.
     */
    public static int setSelectedPosition(SectionGameListAdapter adapter, int selectedPosition) { adapter.selectedPosition = selectedPosition; return adapter.selectedPosition; }
    /**
     * Returns a raw List, so callers cast items back to Listing, as the click handlers do.
     */
    public static List getGames(SectionGameListAdapter adapter) {return adapter.games;}

    @Override
    public int getItemCount() { return games == null ? 0 : games.size(); }

    /**
     * Base URL plus the city path, refreshing baseUrl as a side effect. String concatenation means
     * the result is never null.
     */
    public final String getPicBgUrl(int position) {
        baseUrl = AppContext.getInstance().getConfig().getBaseUrl();
        return baseUrl + games.get(position).getDetails().getCity();
    }

    /**
     * Base URL plus the notes path; bind compares it with baseUrl to tell an empty path from a
     * real logo.
     */
    public final String getTabLogoUrl(int position) {
        baseUrl = AppContext.getInstance().getConfig().getBaseUrl();
        return baseUrl + games.get(position).getDetails().getNotes();
    }

    /**
     * Refreshed from config by all three URL methods; the tag-logo test compares against it, so it
     * must hold the same base URL used to build the logo URL.
     */
    public String baseUrl = AppContext.getInstance().getConfig().getBaseUrl();
    /**
     * The URL only changes from base plus region when categoryId matches the decrypted constant; a
     * null categoryId never matches. For example, with region and email set in a matching
     * category, the result is base plus email.
     */
    public final String resolveImageUrl(int position) {
        baseUrl = AppContext.getInstance().getConfig().getBaseUrl();

        Listing.Details details = games.get(position).getDetails();
        String thumbUrl = baseUrl + details.getRegion();
        // For the matching category, the last non-empty detail field in this order becomes the image path
        if (StringDecryptor.decrypt("").equals(categoryId)) {
            if (!TextUtils.isEmpty(details.getRegion())) thumbUrl = baseUrl + details.getRegion();
            if (!TextUtils.isEmpty(details.getPostalCode())) thumbUrl = baseUrl + details.getPostalCode();
            if (!TextUtils.isEmpty(details.getCountry())) thumbUrl = baseUrl + details.getCountry();
            if (!TextUtils.isEmpty(details.getStreet())) thumbUrl = baseUrl + details.getStreet();
            if (!TextUtils.isEmpty(details.getPhone())) thumbUrl = baseUrl + details.getPhone();
            if (!TextUtils.isEmpty(details.getEmail())) thumbUrl = baseUrl + details.getEmail();
            if (!TextUtils.isEmpty(details.getWebsite())) thumbUrl = baseUrl + details.getWebsite();
            if (!TextUtils.isEmpty(details.getFax())) thumbUrl = baseUrl + details.getFax();
            if (!TextUtils.isEmpty(details.getDescription())) thumbUrl = baseUrl + details.getDescription();
        }

        return thumbUrl;
    }

    /**
     * Reapplies sizes, images, name, listeners, star and live marker on every bind, because
     * recycled holders would otherwise keep another row's state.
     */
    @Override
    public void onBindViewHolder(final GameViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // itemWidth sets a square background; for example, 240 makes it 240 by 240.
        if (itemWidth > 0) {
            ConstraintLayout.LayoutParams picBgLp = (ConstraintLayout.LayoutParams) GameViewHolder.getPicBg(holder).getLayoutParams();
            picBgLp.width = picBgLp.height = itemWidth;
            GameViewHolder.getPicBg(holder).setLayoutParams(picBgLp);
        }
        // itemHeight sets a square picture, with both sides equal to this value.
        if (itemHeight > 0) {
            ConstraintLayout.LayoutParams picLp = (ConstraintLayout.LayoutParams) GameViewHolder.getPic(holder).getLayoutParams();
            picLp.width = picLp.height = itemHeight;
            GameViewHolder.getPic(holder).setLayoutParams(picLp);
        }
        // The name's bottom margin is 11% of itemWidth, truncated: 200 gives 22, and 150 gives
        // (int) 16.5, which is 16.
        if (itemWidth > 0) {
            ConstraintLayout.LayoutParams txtLp = (ConstraintLayout.LayoutParams) GameViewHolder.getNameText(holder).getLayoutParams();
            txtLp.setMargins(0, 0, 0, (int) (itemWidth*0.11));
            GameViewHolder.getNameText(holder).setLayoutParams(txtLp);
        }

        // The live marker takes the background's square size.
        if (itemWidth > 0) {
            ConstraintLayout.LayoutParams fixingLp = (ConstraintLayout.LayoutParams) GameViewHolder.getFixingView(holder).getLayoutParams();
            fixingLp.width = fixingLp.height = itemWidth;
            GameViewHolder.getFixingView(holder).setLayoutParams(fixingLp);
        }

        // The tag carries the position for the info-area click handler.
        holder.getInfoLayout().setTag(position);

        String url = games.get(position).getDetails().getComments();
        // A non-empty comments path is prefixed with the base URL before lookup; an empty or null
        // one is passed unchanged.
        int resId = ImageLoader.getResourceIdFromUrl(!TextUtils.isEmpty(url) ? AppContext.getInstance().getConfig().getBaseUrl() + url : url);
        // A zero resource id falls back to the generic game picture as the placeholder.
        int defaultResId = resId != 0 ? resId : R.drawable.game_default_pic;
        String picUrl = resolveImageUrl(position);
        ImageLoader.loadImageWithPlaceholder(
                picUrl,
                GameViewHolder.getPic(holder),
                defaultResId,
                new ImageLoader.LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        // Set the image on the ImageView
                        GameViewHolder.getPic(holder).setImageDrawable(resource);
                    }

                    @Override
                    public void onFailed(Drawable e) {
                        // Keep the placeholder on failure
                    }
                });

        // Tests only for null or empty, which concatenation never produces, so a load starts on
        // every bind. With an empty city path, that load uses the base URL alone and has
        // game_item_bg as its placeholder.
        if (getPicBgUrl(position) != null && !"".equals(getPicBgUrl(position))) {
            ImageLoader.loadImageWithPlaceholder(
                    getPicBgUrl(position),
                    GameViewHolder.getPicBg(holder),
                    R.drawable.game_item_bg,
                    new ImageLoader.LoadCallback() {
                        @Override
                        public void onResourceReady(Drawable resource) {
                            // Set the image on the ImageView
                            GameViewHolder.getPicBg(holder).setImageDrawable(resource);
                        }

                        @Override
                        public void onFailed(Drawable e) {
                            // Fall back to the default image
                            GameViewHolder.getPicBg(holder).setImageResource(R.drawable.game_item_bg);
                        }
                    });
        }
        // Unlike the background, the logo is hidden when its URL is only the base URL, that is,
        // when the notes path is empty.
        if (getTabLogoUrl(position) != null && !"".equals(getTabLogoUrl(position)) && !baseUrl.equals(getTabLogoUrl(position))) {
            GameViewHolder.getTabLogo(holder).setVisibility(View.VISIBLE);

            ImageLoader.loadImageWithPlaceholder(
                    getTabLogoUrl(position),
                    GameViewHolder.getTabLogo(holder),
                    R.drawable.ic_logo_hot,
                    new ImageLoader.LoadCallback() {
                        @Override
                        public void onResourceReady(Drawable resource) {
                            // Set the image on the ImageView
                            GameViewHolder.getTabLogo(holder).setImageDrawable(resource);
                        }

                        @Override
                        public void onFailed(Drawable e) {
                            // Fall back to the default image
                            GameViewHolder.getTabLogo(holder).setImageResource(R.drawable.ic_logo_hot);
                        }
                    });
        } else {
            GameViewHolder.getTabLogo(holder).setVisibility(View.GONE);
        }

        // Set the game name
        if (!TextUtils.isEmpty(games.get(position).getPath()))
            holder.getNameView().setText(games.get(position).getPath());
        else
            holder.getNameView().setText(StringDecryptor.decrypt(""));

        // The picture's tag is set to the position, as the info area's is above.
        holder.getPicView().setTag(position);

        // Set the click listener
        holder.getInfoLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag set during this bind. It is stored through the
                // static setter and read back to fetch the listing for the listener.
                setSelectedPosition(SectionGameListAdapter.this, (Integer) v.getTag());
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(getSelectedPosition(SectionGameListAdapter.this), (Listing) getGames(SectionGameListAdapter.this).get(getSelectedPosition(SectionGameListAdapter.this)), v);
                }
            }
        });

        // The cached flag decides the initial star: ic_logo_star when the flag is set,
        // ic_logo_star_undo otherwise.
        if (games.get(position).isCached()) {
            GameViewHolder.getStarView(holder).setImageResource(R.drawable.ic_logo_star);
        } else {
            GameViewHolder.getStarView(holder).setImageResource(R.drawable.ic_logo_star_undo);
        }

        // Toggles the favorite state: the current star drawable decides between adding (1) and removing (2)
        GameViewHolder.getStarView(holder).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int typ;

                        // A drawable state equal to ic_logo_star's means the item is a favorite,
                        // so the tap removes it (2); otherwise it adds it (1). Only the icon flips
                        // here; the cached flag waits for a successful reply.
                        Drawable.ConstantState currentState = ((ImageView) v).getDrawable().getCurrent().getConstantState();
                        if (currentState.equals(
                                v.getContext().getResources().getDrawable(
                                        R.drawable.ic_logo_star).getConstantState()) == true) {
                            typ = 2;
                            GameViewHolder.getStarView(holder).setImageResource(R.drawable.ic_logo_star_undo);
                        } else {
                            typ = 1;
                            GameViewHolder.getStarView(holder).setImageResource(R.drawable.ic_logo_star);
                        }

                        // A final copy, so the anonymous callback can read the chosen action.
                        final int final_typ = typ;
                        ApiRequestTask task = new ApiRequestTask(AppContext.getInstance().getContext(),
                                new ApiTask.ResultCallback() {
                                    @Override
                                    public void onResult(String result, ApiTask task) {
                                        BaseResponse response = new BaseResponse(result);
                                        if (StringDecryptor.decrypt("").equals(response.getStatus())) {
                                            if (final_typ == 1)  {
                                                ToastHelper.showToastIfAllowed(task, AppContext.getInstance().getContext(),
                                                        LocaleStrings.text15);
                                                 // The icon is redrawn only if the holder still sits
                                                 // at the bound position, so a holder recycled to
                                                 // another row keeps that row's star.
                                                 if (holder.getAdapterPosition() == position) GameViewHolder.getStarView(holder).setImageResource(R.drawable.ic_logo_star);
                                            } else {
                                                ToastHelper.showToastIfAllowed(task, AppContext.getInstance().getContext(),
                                                        LocaleStrings.text17);
                                                 if (holder.getAdapterPosition() == position) GameViewHolder.getStarView(holder).setImageResource(R.drawable.ic_logo_star_undo);
                                            }
                                            // The cached flag follows the action on success: true
                                            // after an add and false after a remove.
                                            games.get(position).setCached(final_typ == 1);
                                            if (favoriteListener != null) {
                                                favoriteListener.onFavoriteChanged();
                                            }
                                        } else {
                                            // On failure, restore the previous star state
                                            if (final_typ == 1) {
                                                // The cached flag was not changed before the
                                                // request, so only the icon is reverted; for
                                                // example, a failed add puts back ic_logo_star_undo.
                                                ToastHelper.showToastIfAllowed(task, AppContext.getInstance().getContext(),
                                                        LocaleStrings.text16);
                                                if (holder.getAdapterPosition() == position) GameViewHolder.getStarView(holder).setImageResource(R.drawable.ic_logo_star_undo);
                                            } else {
                                                ToastHelper.showToastIfAllowed(task, AppContext.getInstance().getContext(),
                                                        LocaleStrings.text18);
                                                if (holder.getAdapterPosition() == position) GameViewHolder.getStarView(holder).setImageResource(R.drawable.ic_logo_star);
                                            }
                                        }
                                    }
                                }
                        );
                        // The parameters are the action type and the getCount value, as text, of
                        // the listing at the bound position; the task then runs on the shared
                        // cached executor.
                        task.setTypeAndParam(typ, String.valueOf(((Listing) getGames(SectionGameListAdapter.this).get(position)).getCount()));
                        task.executeOnExecutor(ThreadHelper.cachedExecutor);
                    }
                }
        );

        boolean isLiveNow = games.get(position).isLiveNow();
        final ImageView fixingView = GameViewHolder.getFixingView(holder);
        // The marker's visibility is set on every bind, so a recycled holder does not keep another
        // row's marker.
        if (isLiveNow) {
            fixingView.setVisibility(View.VISIBLE);
        } else {
            fixingView.setVisibility(View.GONE);
        }
    }

    @Override
    public SectionGameListAdapter.GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_list_item, parent, false);
        return GameViewHolder.of(itemView);
    }


    // Replaces the data and refreshes the list
    public void setGames(List<Listing> games) {
        // Keeps the caller's list object, so the cached flags written by star replies show in the
        // caller's Listing objects.
        this.games = games;
        notifyDataSetChanged();
    }

    // Sets the item size used for the image views
    public int itemWidth=0, itemHeight=0;
    /**
     * Read during each bind, where 0 keeps the layout sizes; rows already on screen keep their old
     * sizes until they are rebound.
     */
    public void setItemSize(int width, int height) {
        this.itemWidth = width;
        this.itemHeight = height;
    }

    // Sets the item click listener
    public void setOnItemClickListener(SectionGameListAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public String categoryId;
    public void setCategoryId(String categoryId) {
        // Used by resolveImageUrl on the next bind; rows already shown keep their picture until
        // they are refreshed.
        this.categoryId = categoryId;
    }

    public void setFavoriteListener(GroupGameListAdapter.FavoriteChangeListener listener) {
        // Called after a successful favorite add or remove, never after a failed one.
        this.favoriteListener = listener;
    }
}
