/*
 * Binds Listing items into game tiles, each showing a picture, an optional background and tag
 * logo, a name, a favorite star and a live marker. Every image URL is the configured host plus a
 * path from the listing's details, and getPicUrl picks the picture path by categoryId. Positive
 * sizes from setImageSize resize parts of each tile during binding. Tapping the info area records
 * selectedPosition and reports the listing. Tapping the star flips it at once and sends an add or
 * remove request on a background executor. The reply then shows a toast, confirms or reverts the
 * listing's cached flag and, on success, notifies favoriteChangeListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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
import app.util.Logger;
import app.util.ThreadHelper;
import app.util.ToastHelper;

public class GroupGameListAdapter extends RecyclerView.Adapter<GroupGameListAdapter.GameViewHolder> {

    public static final String TAG = "";

    public List<Listing> items;
    /**
     * -1 means nothing has been tapped yet; it is written only by the info-area click and is not
     * used when painting rows.
     */
    public int selectedPosition = -1;

    /**
     * Set from the host when the adapter is created and refreshed by each URL method below. The
     * bind code compares URLs with it to spot an empty path, since the host plus an empty path
     * equals the host alone.
     */
    public String baseUrl = AppContext.getInstance().getConfig().getHost();

    public OnItemClickListener onItemClickListener;

    /**
     * Compared with a decrypted constant in getPicUrl to choose the picture path; a null id never
     * matches, because equals is called on the constant.
     */
    public String categoryId;

    public FavoriteChangeListener favoriteChangeListener;

    public interface FavoriteChangeListener {
        void onFavoriteChanged();
    }

    /**
     * Zero, the default, keeps the layout's own sizes; each positive value switches on the
     * matching resize step in onBindViewHolder.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;

    /**
     * Keeps the caller's list object itself, so the cached flags that the star handlers write into
     * its Listing objects are visible to whoever passed the list in.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<Listing> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setFavoriteChangeListener(FavoriteChangeListener listener) {
        this.favoriteChangeListener = listener;
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_list_item, parent, false);
        return new GameViewHolder(view);
    }

    /**
     * Reapplies sizes, images, name, listeners, star and live marker on every bind, because
     * holders are recycled between rows and must not keep another row's state.
     */
    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // imageWidth sets a square background; for example, 300 makes game_pic_bg 300 by 300.
        if (imageWidth > 0){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.getPicBgView().getLayoutParams();
            layoutParams.width = layoutParams.height = imageWidth;
            holder.getPicBgView().setLayoutParams(layoutParams);
        }

        // imageHeight also gives a square picture, since both its width and its height take this
        // one value.
        if (imageHeight > 0){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.getPicView().getLayoutParams();
            layoutParams.width = layoutParams.height = imageHeight;
            holder.getPicView().setLayoutParams(layoutParams);
        }

        // The name's bottom margin is 11% of imageWidth, truncated: 300 gives (int) 33.0, which is
        // 33, and 250 gives (int) 27.5, which is 27.
        if (imageWidth > 0){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.getNameView().getLayoutParams();
            double ratio = 0.11;
            layoutParams.setMargins(0, 0, 0, (int) (imageWidth * ratio));
            holder.getNameView().setLayoutParams(layoutParams);
        }

        // The live marker gets the same square size as the background.
        if (imageWidth > 0){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.getFixingView().getLayoutParams();
            layoutParams.height = layoutParams.width = imageWidth;
            holder.getFixingView().setLayoutParams(layoutParams);
        }

        // The tag carries the position for the info-area click handler, which reads it back from
        // the view.
        holder.getInfoLayout().setTag(position);
        // The comments field holds the placeholder path. A non-empty path is prefixed with the
        // host, while an empty or null one is passed to getResourceIdFromUrl unchanged.
        String defaultPic = items.get(position).getDetails().getComments();
        if (!TextUtils.isEmpty(defaultPic)) {
            defaultPic = AppContext.getInstance().getConfig().getHost() + defaultPic;
        }

        int defaultPicId = ImageLoader.getResourceIdFromUrl(defaultPic);
        // A zero id means the URL did not map to a drawable resource, so the generic game picture
        // is used as the placeholder.
        if (defaultPicId == 0) {
            defaultPicId = R.drawable.game_default_pic;
        }

        // The picture URL comes from getPicUrl, which depends on categoryId. onFailed sets nothing
        // here, so the view is left as the loader set it.
        ImageLoader.loadImageWithPlaceholder(getPicUrl(position), holder.getPicView(), defaultPicId, new ImageLoader.LoadCallback() {
            @Override
            public void onResourceReady(Drawable resource) {
                holder.getPicView().setImageDrawable(resource);
            }

            @Override
            public void onFailed(Drawable errorDrawable) {

            }
        });

        // Skips the load when the background URL is null, empty or only the host, which is the
        // case of an empty city path. Each getPicBgUrl call rebuilds the URL and refreshes
        // baseUrl.
        if (getPicBgUrl(position) != null && !"".equals(getPicBgUrl(position)) && !baseUrl.equals(getPicBgUrl(position))) {
            ImageLoader.loadImageWithPlaceholder(getPicBgUrl(position), holder.getPicBgView(), R.drawable.game_item_bg, new ImageLoader.LoadCallback() {
                @Override
                public void onResourceReady(Drawable resource) {
                    holder.getPicBgView().setImageDrawable(resource);
                }

                @Override
                public void onFailed(Drawable errorDrawable) {
                    // 加载失败时使用硬编码的占位图
                    holder.getPicBgView().setImageResource(R.drawable.game_item_bg);
                }
            });
        }

        // Uses the same test for the tag logo, but here the view is also hidden when the notes
        // path is empty and shown before loading otherwise.
        if (getTabLogoUrl(position) != null && !"".equals(getTabLogoUrl(position)) && !baseUrl.equals(getTabLogoUrl(position))) {
            holder.getTabLogoView().setVisibility(View.VISIBLE);
            ImageLoader.loadImageWithPlaceholder(getTabLogoUrl(position), holder.getTabLogoView(), R.drawable.ic_logo_hot, new ImageLoader.LoadCallback() {
                @Override
                public void onResourceReady(Drawable resource) {
                    holder.getTabLogoView().setImageDrawable(resource);
                }

                @Override
                public void onFailed(Drawable errorDrawable) {
                    holder.getTabLogoView().setImageResource(R.drawable.ic_logo_hot);
                }
            });
        } else {
            holder.getTabLogoView().setVisibility(View.GONE);
        }

        // The listing's path is shown as the tile name; an empty or null path shows a decrypted
        // constant instead.
        if (!TextUtils.isEmpty(items.get(position).getPath())) {
            holder.getNameView().setText(items.get(position).getPath());
        } else {
            holder.getNameView().setText(StringDecryptor.decrypt(""));
        }

        holder.getPicView().setTag(position);

        // Reads the position from the tag, which is reset on every bind, so the listener gets the
        // row this holder currently shows.
        holder.getInfoLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = (int) v.getTag();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(selectedPosition, items.get(selectedPosition), v);
                }
            }
        });

        // The cached flag decides the star: ic_logo_star when the flag is set, ic_logo_star_undo
        // otherwise.
        if (items.get(position).isCached()) {
            holder.getStarView().setImageResource(R.drawable.ic_logo_star);
        } else {
            holder.getStarView().setImageResource(R.drawable.ic_logo_star_undo);
        }

        holder.getStarView().setTag(position);

        holder.getStarView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a list that was cleared or nulled after binding; in that case an
                // error is logged and no request is sent.
                if (items != null && items.size() != 0) {
                    Drawable drawable = ((ImageView) v).getDrawable();
                    // The action comes from the star the user sees. A drawable state equal to
                    // ic_logo_star's means the item is a favorite, so the tap removes it (type 2);
                    // anything else adds it (type 1).
                    Drawable.ConstantState state = drawable.getCurrent().getConstantState();
                    Drawable starDrawable = v.getContext().getResources().getDrawable(R.drawable.ic_logo_star);
                    final int type;
                    if (state.equals(starDrawable.getConstantState())) {
                        type = 2; // 取消收藏
                        // The icon and the cached flag flip before the request so the tap shows at
                        // once; the reply below either confirms or undoes both.
                        holder.getStarView().setImageResource(R.drawable.ic_logo_star_undo);
                        items.get((int) v.getTag()).setCached(false);
                    } else {
                        type = 1; // 添加收藏
                        holder.getStarView().setImageResource(R.drawable.ic_logo_star);
                        items.get((int) v.getTag()).setCached(true);
                    }

                    // The callback receives the raw reply; success means the parsed status equals
                    // a decrypted constant.
                    ApiRequestTask apiRequestTask = new ApiRequestTask(AppContext.getInstance().getContext(), new ApiTask.ResultCallback() {
                        @Override
                        public void onResult(String result, ApiTask task) {
                            BaseResponse bean = new BaseResponse(result);
                            if (StringDecryptor.decrypt("").equals(bean.getStatus())) {
                                if (type == 1) {
                                    ToastHelper.showToastIfAllowed(task, AppContext.getInstance().getContext(), LocaleStrings.text15);
                                    // The icon is redrawn only if the view still carries this
                                    // position, because the holder may have been rebound while the
                                    // request ran. The listing's cached flag is set either way.
                                    if ((int) v.getTag() == position) holder.getStarView().setImageResource(R.drawable.ic_logo_star);
                                    items.get(position).setCached(true);
                                } else {
                                    ToastHelper.showToastIfAllowed(task, AppContext.getInstance().getContext(), LocaleStrings.text17);
                                    if ((int) v.getTag() == position) holder.getStarView().setImageResource(R.drawable.ic_logo_star_undo);
                                    items.get(position).setCached(false);
                                }
                                if (favoriteChangeListener != null) {
                                    favoriteChangeListener.onFavoriteChanged();
                                }
                            } else {
                                // On failure the early flip is undone: a failed add clears the
                                // star and the flag, and a failed remove restores both. The
                                // favorite listener is not called.
                                if (type == 1) {
                                    ToastHelper.showToastIfAllowed(task, AppContext.getInstance().getContext(), LocaleStrings.text16);
                                    if ((int) v.getTag() == position) holder.getStarView().setImageResource(R.drawable.ic_logo_star_undo);
                                    items.get(position).setCached(false);
                                } else {
                                    ToastHelper.showToastIfAllowed(task, AppContext.getInstance().getContext(), LocaleStrings.text18);
                                    if ((int) v.getTag() == position) holder.getStarView().setImageResource(R.drawable.ic_logo_star);
                                    items.get(position).setCached(true);
                                }
                            }
                        }
                    });

                    // The request carries the action type and the listing's getCount value as
                    // text, and it runs on the shared cached executor rather than the UI thread.
                    apiRequestTask.setTypeAndParam(type, String.valueOf(items.get(position).getCount()));
                    apiRequestTask.executeOnExecutor(ThreadHelper.cachedExecutor);
                } else {
                    Logger.logErrorWithTag(TAG, StringDecryptor.decrypt(""));
                }
            }
        });

        // isLiveNow shows or hides the marker on each bind, so a recycled holder never keeps
        // another row's marker.
        if (items.get(position).isLiveNow()) {
            holder.getFixingView().setVisibility(View.VISIBLE);
        } else {
            holder.getFixingView().setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Starts from host plus region and only touches the URL when categoryId matches the decrypted
     * constant. In that case, each non-empty field from region through description replaces the
     * URL, so the last one wins. For example, with only country and fax set, the result is host
     * plus fax.
     */
    public final String getPicUrl(int position) {
        // Refreshes baseUrl, so a host change in config shows on the next bind and keeps the
        // bind-time comparisons in step with the URL just built.
        baseUrl = AppContext.getInstance().getConfig().getHost();
        Listing.Details details = items.get(position).getDetails();
        String picUrl = baseUrl + details.getRegion();
        if (StringDecryptor.decrypt("").equals(categoryId) && !TextUtils.isEmpty(details.getRegion())) {
            picUrl = baseUrl + details.getRegion();
        }

        if (StringDecryptor.decrypt("").equals(categoryId) && !TextUtils.isEmpty(details.getPostalCode())) {
            picUrl = baseUrl + details.getPostalCode();
        }
        if (StringDecryptor.decrypt("").equals(categoryId) && !TextUtils.isEmpty(details.getCountry())) {
            picUrl = baseUrl + details.getCountry();
        }
        if (StringDecryptor.decrypt("").equals(categoryId) && !TextUtils.isEmpty(details.getStreet())) {
            picUrl = baseUrl + details.getStreet();
        }
        if (StringDecryptor.decrypt("").equals(categoryId) && !TextUtils.isEmpty(details.getPhone())) {
            picUrl = baseUrl + details.getPhone();
        }
        if (StringDecryptor.decrypt("").equals(categoryId) && !TextUtils.isEmpty(details.getEmail())) {
            picUrl = baseUrl + details.getEmail();
        }
        if (StringDecryptor.decrypt("").equals(categoryId) && !TextUtils.isEmpty(details.getWebsite())) {
            picUrl = baseUrl + details.getWebsite();
        }
        if (StringDecryptor.decrypt("").equals(categoryId) && !TextUtils.isEmpty(details.getFax())) {
            picUrl = baseUrl + details.getFax();
        }
        if (StringDecryptor.decrypt("").equals(categoryId) && !TextUtils.isEmpty(details.getDescription())) {
            picUrl = baseUrl + details.getDescription();
        }

        return picUrl;
    }

    /**
     * Returns host plus the city path without checking it; the bind code compares the result with
     * baseUrl to detect an empty path.
     */
    public final String getPicBgUrl(int position) {
        baseUrl = AppContext.getInstance().getConfig().getHost();
        Listing.Details details = items.get(position).getDetails();
        return baseUrl + details.getCity();
    }

    /**
     * Returns host plus the notes path; the bind code uses the same comparison with baseUrl to
     * decide whether the tag logo is shown.
     */
    public final String getTabLogoUrl(int position) {
        baseUrl = AppContext.getInstance().getConfig().getHost();
        Listing.Details details = items.get(position).getDetails();
        return baseUrl + details.getNotes();
    }

    /**
     * Looks up the tile's seven views once for each inflated game_list_item, so binding does not
     * search the view tree again.
     */
    public static class GameViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView picBgView;
        public final AppCompatImageView picView;
        public final AppCompatTextView nameView;
        public final ConstraintLayout infoLayout;
        public final AppCompatImageView starView;
        public final AppCompatImageView tabLogoView;
        public final AppCompatImageView fixingView;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            picBgView = itemView.findViewById(R.id.game_pic_bg);
            picView = itemView.findViewById(R.id.game_pic);
            nameView = itemView.findViewById(R.id.game_name);
            infoLayout = itemView.findViewById(R.id.game_info);
            starView = itemView.findViewById(R.id.game_star);
            tabLogoView = itemView.findViewById(R.id.game_tab_logo);
            fixingView = itemView.findViewById(R.id.game_fixing);
        }

        public AppCompatImageView getPicBgView() {
            return picBgView;
        }

        public AppCompatImageView getPicView() {
            return picView;
        }

        public ConstraintLayout getInfoLayout() {
            return infoLayout;
        }

        public AppCompatTextView getNameView() {
            return nameView;
        }

        public AppCompatImageView getStarView() {
            return starView;
        }

        public AppCompatImageView getTabLogoView() {
            return tabLogoView;
        }

        public AppCompatImageView getFixingView() {
            return fixingView;
        }
    }

    /**
     * Read during each bind, so it affects rows bound after the call. Call it before setItems, or
     * refresh afterwards, to resize rows already on screen.
     */
    public void setImageSize(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Listing item, View view);
    }
}
