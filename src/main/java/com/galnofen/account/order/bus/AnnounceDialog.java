/*
 * Shows an announcement screen made of a RecyclerView list of entries and a large image for the
 * selected entry, drawn onto an AnnounceBinding that the activity passes in. bindView resets the
 * selection, sizes the container and wires the close button, then hands off to setupRecycler.
 * setupRecycler takes the item lists from the app config, or fetches them with InfoTask when the
 * config has none, and then fills the adapter. bindItem loads the image for the entry at
 * `position` and sends taps on it through UrlRouter, and each row click updates `position` and
 * rebinds. The instance from SingletonHolder keeps binding, items, adapter and position between
 * calls, so callbacks and setLoadingVisible act on the most recently bound views.
 */
package com.galnofen.account.order.bus;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.adapter.NavListAdapter;
import app.config.AdItemListBean;
import binding.AnnounceBinding;
import app.core.AppContext;
import app.model.ItemInfo;
import app.model.ItemList;
import app.request.ApiTask;
import app.request.InfoTask;
import app.catalog.SoundPlayer;
import app.strings.StringDecryptor;
import app.util.AnimationHelper;
import app.util.DeviceUtils;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.ThreadHelper;

import com.galnofen.aty.opuvuyy.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class AnnounceDialog {

    public static final String TAG = "";

    public AnnounceBinding binding;
    /**
     * Item lists that feed both the adapter entries and the large image. They come from the
     * config, or from the InfoTask response when the config list is null or empty.
     */
    public List<ItemList> items;
    public NavListAdapter adapter;
    /**
     * Index into items of the entry whose image is shown. bindView sets it to 0, row clicks change
     * it, and bindItem and the image click handler read it.
     */
    public int position = 0;

    /*
     * Holder
     * */
    public static class SingletonHolder {
        public static AnnounceDialog INSTANCE = new AnnounceDialog();

        public static AnnounceDialog getInstance() {
            return INSTANCE;
        }

    }


    // single Instance
    public static AnnounceDialog getInstance() {
        return AnnounceDialog.SingletonHolder.getInstance();
    }


    /**
     * Builds one ItemInfo per ItemList, in list order, from the first element of that list's inner
     * items, so every ItemList needs at least one inner item or get(0) throws. A null items field
     * gives an empty list.
     */
    public final List<ItemInfo> createEntries() {
        List<ItemInfo> entries = new ArrayList<>();
        String baseUrl = AppContext.getInstance().getConfig().getBaseUrl();
        if (items != null) {
            int len = items.size();
            for (int i = 0; i < len; i++) {
                ItemInfo info = new ItemInfo();
                // The base URL is joined with no separator, so the stored image path must already
                // fit onto it. An empty image path gives an empty title rather than the bare base
                // URL.
                String pre = !TextUtils.isEmpty(items.get(i).getItems().get(0).getImageUrl()) ? baseUrl + items.get(i).getItems().get(0).getImageUrl() : "";
                info.setTitle(pre);
                info.setSubtitle(items.get(i).getItems().get(0).getId());
                entries.add(info);

            }
        }
        return entries;
    }

    public void bindView(Activity activity, AnnounceBinding binding) {
        // The shared instance keeps the last selection, so a reopened screen would otherwise start
        // on the entry chosen last time.
        position = 0;
        this.binding = binding;
        Context context = activity.getApplicationContext();
        // Margins are set before the list and image are bound.
        adjustLayout(activity, binding);
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance().playClick();
                Activity act = new SoftReference<>(activity).get();
                // Closing the screen finishes the host activity that was passed to bindView.
                act.finish();
            }
        });
        setupRecycler(activity, binding);
    }

    public void adjustLayout(Activity activity, AnnounceBinding binding) {
        // The first attempt uses a 20 dp side margin and counts as try 1, so later tries use 30,
        // 40 and so on up to 110 dp.
        adjustMargins(activity, binding, 20, 1);
    }

    // Widens the margin in steps of 10 (up to 10 tries) until the 720x1280 image fits the screen height
    public void adjustMargins(Activity activity, AnnounceBinding binding, int margin, int count) {
        int usableHeight = DeviceUtils.getScreenHeight(activity);
        // Height left for the image: the screen height minus 150 converted by toPixels, minus 10
        // raw pixels.
        int maxHeight = usableHeight - DeviceUtils.toPixels(activity, 150) - 10;
        int usableWidth = DeviceUtils.getScreenWidth(activity) - DeviceUtils.toPixels(activity, margin * 2 + 45 + 10);
        // Height the image needs at the 720:1280 ratio for the available width. For example, if
        // toPixels returned its argument, a 1080x1920 screen with margin 20 gives maxHeight 1760,
        // width 1080-95=985 and minHeight 985*1280/720=1751 by integer division.
        int minHeight = usableWidth * 1280 / 720;
        if (minHeight < maxHeight) {
            // The cast means the container must sit inside a ConstraintLayout.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.container.getLayoutParams();
            // The spare height is split evenly between the top and bottom margins. In the example
            // above that is (1760-1751)/2=4.
            int topMargin = (maxHeight - minHeight) / 2;
            int margin_ = DeviceUtils.toPixels(activity, margin);
            layoutParams.setMargins(margin_, topMargin, margin_, topMargin);
            binding.container.setLayoutParams(layoutParams);
        } else {
            if (count < 10) {
                // If no margin up to 110 dp fits, the recursion stops and the container keeps its
                // existing layout params.
                adjustMargins(activity, binding, margin + 10, count + 1);
            }

        }
    }

    public void setupRecycler(Activity activity, AnnounceBinding binding) {
        Context context = activity.getApplicationContext();
        adapter = new NavListAdapter();
        items = AppContext.getInstance().getConfig().getItemLists();
        // An empty config list is treated like a missing one and triggers a network fetch.
        if (items == null || items.size() == 0) {
            InfoTask infoTask = new InfoTask(context, new ApiTask.ResultCallback() {
                @Override
                public void onResult(final String content, final ApiTask task) {
                    final AdItemListBean response = new AdItemListBean(content);
                    // The adapter is attached only when the response status equals the string
                    // returned by StringDecryptor. With any other status the RecyclerView stays
                    // without an adapter and no image is bound.
                    if (StringDecryptor.decrypt("").equals(response.getStatus())) {
                        items = response.getItems();
                        // items is assigned first because createEntries reads the field, not the
                        // response.
                        adapter.setItems(createEntries());

                        binding.recyclerView.setAdapter(adapter);
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        binding.recyclerView.setLayoutManager(manager);
                        bindItem(activity, binding);
                    }
                }
            });
            infoTask.setListener(new ApiTask.LifecycleListener() {
                @Override
                public void onStart() {
                    // The spinner stays visible from the start to the end of the request.
                    setLoadingVisible(true);
                }

                @Override
                public void onFinish() {
                    setLoadingVisible(false);
                }


            });
            infoTask.executeOnExecutor(ThreadHelper.cachedExecutor);
        } else {
            adapter.setItems(createEntries());
            binding.recyclerView.setAdapter(adapter);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            binding.recyclerView.setLayoutManager(manager);
            bindItem(activity, binding);
        }

        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setChangeDuration(0);
        binding.recyclerView.getItemAnimator().setAddDuration(0);
        binding.recyclerView.getItemAnimator().setChangeDuration(0);
        binding.recyclerView.getItemAnimator().setMoveDuration(0);
        binding.recyclerView.getItemAnimator().setRemoveDuration(0);
        // The listener is set on the same adapter object that the fetch callback later attaches,
        // so it also works when the list arrives asynchronously.
        adapter.setOnItemClickListener(new NavListAdapter.NavClickListener() {
            @Override
            public void onItemClick(int pos, View view) {
                SoundPlayer.getInstance().playClick();
                // position must be stored before bindItem runs, because bindItem reads the field
                // and not the click argument.
                position = pos;
                bindItem(activity, binding);
            }
        });

    }


    /**
     * The image source is the base URL plus the first inner item's name, which is a different
     * field from the image URL used for the list titles. A failed load falls back to the
     * announce_sample drawable, and any exception (for example a null items list or an
     * out-of-range position) is printed and leaves the view as it was.
     */
    public final void bindItem(Activity activity, AnnounceBinding binding) {
        try {
            String baseUrl = AppContext.getInstance().getConfig().getBaseUrl();
            String src = baseUrl + items.get(position).getItems().get(0).getName();
            ImageLoader.loadImageWithPlaceholder(src, binding.imageView,0, new ImageLoader.LoadCallback() {
                @Override
                public void onFailed(Drawable placeHolder) {
                    binding.imageView.setImageResource(R.drawable.announce_sample);
                }

                @Override
                public void onResourceReady(Drawable resource) {
                    binding.imageView.setImageDrawable(resource);
                }
            });

            binding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundPlayer.getInstance().playClick();
                    // The link is read when the image is tapped, so it follows the latest
                    // position.
                    String link = items.get(position).getItems().get(0).getLink();
                    // A decrypted prefix is added only when the link neither starts with the first
                    // decrypted value nor contains the second one. Otherwise the link is routed
                    // unchanged.
                    String url = !link.startsWith(StringDecryptor.decrypt("")) &&
                            !link.contains(StringDecryptor.decrypt("")) ? (StringDecryptor.decrypt("") + link) : link;
                    UrlRouter.route(activity, url, new UrlRouter.ResultCallback() {
                        @Override
                        public void onResult(int type, String gameId) {
                            // Only a result of type 1 requests game info, showing the spinner
                            // while that runs. Other result types do nothing here.
                            if (type == 1) {
                                HomePresenter.getInstance().requestGameInfo(activity, gameId, new ApiTask.LifecycleListener() {
                                    @Override
                                    public void onStart() {
                                        setLoadingVisible(true);
                                    }

                                    @Override
                                    public void onFinish() {
                                        setLoadingVisible(false);
                                    }
                                });
                            }

                        }
                    });
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Works through the binding field, so it affects the views from the most recent bindView. Any
     * failure, such as a null binding, is logged instead of thrown.
     */
    public final void setLoadingVisible(boolean visible) {
        try {
            if (visible) {
                binding.progressBar.setVisibility(View.VISIBLE);
                AnimationHelper.startSpinLoop(binding.progressBar);
            } else {
                binding.progressBar.setVisibility(View.GONE);
                AnimationHelper.stopAnimation(binding.progressBar);
            }
        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + e.toString());
        }

    }


}
