/*
 * Runs a single shared controller for a recharge flow: a product list with a detail panel and
 * amount grid, an amount submission, and a list and detail of past records. State is held in one
 * instance from getInstance and kept across screens, so products, the selected product and row,
 * the loaded records and the chosen record persist between calls. initRecharge must run first,
 * because it stores the view holder that later product, amount and loading calls read through
 * this.viewHolder. It then calls initProductPage, which uses cached products or fetches them and
 * binds the detail through bindProductDetail and initItemList. initRecordList loads records and
 * sets recordIndex on a tap, and initPage then shows the record at that index.
 */
package com.galnofen.account.order.bus;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galnofen.aty.opuvu.activity.CmmActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import app.adapter.AddCashRecordAdapter;
import app.adapter.NavListAdapter;
import app.adapter.CashAmountAdapter;

import binding.BankView;
import binding.InchargeDetailBinding;
import binding.InchargeRecordBinding;

import app.strings.StringDecryptor;

import app.config.AdConfigBean;
import app.config.ProfileListLoader;
import app.config.SectionLoader;

import app.core.AppContext;

import app.model.ItemInfo;
import app.model.OrderItem;
import app.model.PairInfo;
import app.model.Profile;

import app.request.ApiTask;
import app.request.ConfigRequestTask;
import app.request.ParamsTask;
import app.request.ReportTask;

import app.util.ActivityLauncher;
import app.util.AnimationHelper;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.ThreadHelper;
import app.util.TimeFormatter;
import app.util.ToastHelper;

public class ProductBusiness {

    /**
     * Passed to StringDecryptor.decrypt for fixed prefixes, as blank request parameters, and as
     * the log tag.
     */
    public static final String EMPTY = "";
    public AddCashRecordAdapter listAdapter;
    /**
     * Records loaded by initRecordList; initPage reads the entry at recordIndex and shows nothing
     * when this is null or empty.
     */
    public List<OrderItem> records;
    public int recordIndex;
    /**
     * Index into products of the chosen product. A product tap sets it, and each amount bound,
     * request parameter and grid lookup reads it.
     */
    public int productIndex=0;
    /**
     * Index of the chosen entry in the current product's getPhotos list. A product tap resets it
     * to 0 and a grid tap sets it.
     */
    public int rowIndex=0;
    /**
     * Stays non-null once loaded, so a later initProductPage reuses it without a new request and
     * keeps the earlier productIndex.
     */
    public List<Profile> products;
    public NavListAdapter pageAdapter;
    public CashAmountAdapter itemAdapter;
    /**
     * Set only by initRecharge; every method reaching this.viewHolder needs that call first.
     */
    public BankView viewHolder;

    /**
     * Static accessors take the instance as an argument; the callbacks in this class use several
     * of them (setLoading, getPageAdapter, bindList and others) to reach state.
     */
    public static List setRecords(ProductBusiness productBusiness, List list) {
        productBusiness.records = list;
        return list;
    }

    public static BankView getViewHolder(ProductBusiness productBusiness) {
        return productBusiness.viewHolder;
    }

    public static int setRecordIndex(ProductBusiness productBusiness, int i) {
        productBusiness.recordIndex = i;
        return i;
    }

    public static List getRecords(ProductBusiness productBusiness) {
        return productBusiness.records;
    }

    public static int getProductIndex(ProductBusiness productBusiness) {
        return productBusiness.productIndex;
    }

    public static AddCashRecordAdapter getListAdapter(ProductBusiness productBusiness) {
        return productBusiness.listAdapter;
    }

    public static int setProductIndex(ProductBusiness productBusiness, int i) {
        productBusiness.productIndex = i;
        return i;
    }

    public static List getProducts(ProductBusiness productBusiness) {
        return productBusiness.products;
    }

    public static List setProducts(ProductBusiness productBusiness, List list) {
        productBusiness.products = list;
        return list;
    }

    public static int getRowIndex(ProductBusiness productBusiness) {
        return productBusiness.rowIndex;
    }

    public static int setRowIndex(ProductBusiness productBusiness, int i) {
        productBusiness.rowIndex = i;
        return i;
    }

    /**
     * Same as calling updateMargins on the instance, used from the product request callback.
     */
    public static void refreshMargins(ProductBusiness productBusiness) {
        productBusiness.updateMargins();
    }

    public static List getProductItems(ProductBusiness productBusiness) {
        return productBusiness.buildProductList();
    }

    public static void setLoading(ProductBusiness productBusiness, boolean show) {
        productBusiness.setLoadingVisible(show);
    }

    public static NavListAdapter getPageAdapter(ProductBusiness productBusiness) {
        return productBusiness.pageAdapter;
    }

    public static void bindList(ProductBusiness productBusiness, Activity activity, BankView bankView) {
        productBusiness.bindProductDetail(activity, bankView);
    }

    /**
     * The instance is created when SingletonHolder is first initialised, and every screen shares
     * it.
     */
    public static ProductBusiness getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Wires the recharge screen: back and record buttons, the title, the product page and the
     * confirm button that checks and submits the amount.
     */
    public void initRecharge(Activity activity, BankView bankView) {
        this.viewHolder = bankView;
        final Context applicationContext = activity.getApplicationContext();
        this.viewHolder.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((Activity) new SoftReference(activity).get()).finish();
            }
        });
        // Shows the account value when it is non-empty; TextUtils.isEmpty treats both null and ""
        // as empty, and either falls back to the phone number.
        String userId = AppContext.getInstance().getSession().getAccount().getAccount();
        if (!TextUtils.isEmpty(userId)) {
            this.viewHolder.titleText.setText(StringDecryptor.decrypt(EMPTY) + userId);
        } else {
            this.viewHolder.titleText.setText(StringDecryptor.decrypt(EMPTY) + AppContext.getInstance().getSession().getAccount().getPhone());
        }
        // Must follow the viewHolder assignment, since the product page and the loading indicator
        // both read this.viewHolder.
        initProductPage(activity, bankView);
        // Runs the checks in order, stopping after the first failed one: empty input, a value that
        // does not parse, and an amount out of range. Only after all three does a request start.
        this.viewHolder.confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // An empty field would make the later Double.valueOf throw, so it gets its own
                // message first.
                if (ProductBusiness.this.viewHolder.productPanel.amountInput.getText().length() == 0) {
                    ToastHelper.showShortToast(applicationContext, StringDecryptor.decrypt(""));
                    return;
                }
                // Parsing is only a check; the value is parsed again below for the range test.
                try {
                    Double.valueOf(ProductBusiness.this.viewHolder.productPanel.amountInput.getText().toString());
                } catch (NumberFormatException e) {
                    ToastHelper.showShortToast(applicationContext, StringDecryptor.decrypt(""));
                    return;
                }
                // amount outside the selected product's allowed range
                if ((Double.valueOf(ProductBusiness.this.viewHolder.productPanel.amountInput.getText().toString()).doubleValue() < Double.valueOf(ProductBusiness.this.products.get(productIndex).getNickname()).doubleValue()) || (Double.valueOf(ProductBusiness.this.viewHolder.productPanel.amountInput.getText().toString()).doubleValue() > Double.valueOf(ProductBusiness.this.products.get(productIndex).getLastName()).doubleValue())) {
                    // The lower bound comes from getNickname and the upper from getLastName of the
                    // chosen product, both parsed as doubles. With bounds "100" and "5000", input
                    // "50" or "6000" lands here, while "100", "5000" and "250" pass, because the
                    // checks are strict.
                    ToastHelper.showShortToast(applicationContext, StringDecryptor.decrypt("") + ProductBusiness.this.products.get(productIndex).getNickname() + StringDecryptor.decrypt("") + ProductBusiness.this.products.get(productIndex).getLastName());
                    return;
                }
                ParamsTask paramsTask = new ParamsTask(applicationContext, new ApiTask.ResultCallback() {
                    @Override
                    public void onResult(String str, ApiTask apiTask) {
                        // When the response code equals the expected constant, the page URL from
                        // getExtra is opened; any other code shows a toast via showToastIfAllowed.
                        AdConfigBean adConfigBean = new AdConfigBean(str);
                        if (StringDecryptor.decrypt("").equals(adConfigBean.getCode())) {
                            ActivityLauncher.openUrl(applicationContext, StringDecryptor.decrypt(""), adConfigBean.getExtra());
                        } else {
                            ToastHelper.showToastIfAllowed(apiTask, applicationContext, StringDecryptor.decrypt(""));
                        }
                    }
                });
                // Sends the product's getAge and the getFirst of the row at rowIndex, not the
                // typed amount, with four blank fields. A grid tap writes that same getFirst into
                // the input, so the two agree unless the user edits the field.
                paramsTask.setParams(ProductBusiness.this.products.get(productIndex).getAge(), ProductBusiness.this.products.get(productIndex).getPhotos().get(getRowIndex(ProductBusiness.this)).getFirst(), EMPTY, EMPTY, EMPTY, EMPTY);
                // The loading indicator is shown from onStart and hidden from onFinish, so it
                // stays up for the whole request.
                paramsTask.setListener(new ApiTask.LifecycleListener() {
                    @Override
                    public void onFinish() {
                        ProductBusiness.setLoading(ProductBusiness.this, false);
                    }

                    @Override
                    public void onStart() {
                        ProductBusiness.setLoading(ProductBusiness.this, true);
                    }
                });
                paramsTask.executeOnExecutor(ThreadHelper.cachedExecutor, new Void[0]);
            }
        });
        // Opens the record list screen, which calls initRecordList on this same instance.
        this.viewHolder.recordButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ActivityUtils.openTopActivity(applicationContext, ActivityUtils.TopActivityType.INCHARGE_RECORD.value);
            }
        });
    }

    /**
     * Builds one entry per product: title is the configured base URL plus getFirstName, and
     * subtitle is getBio. For a base "B/" and name "x" the title is "B/x". Null products give an
     * empty list.
     */
    public final List<ItemInfo> buildProductList() {
        ArrayList arrayList = new ArrayList();
        String baseUrl = AppContext.getInstance().getConfig().getBaseUrl();
        if (this.products != null) {
            int size = this.products.size();
            for (int i = 0; i < size; i++) {
                ItemInfo itemInfo = new ItemInfo();
                itemInfo.setTitle(baseUrl + this.products.get(i).getFirstName());
                itemInfo.setSubtitle(this.products.get(i).getBio());
                arrayList.add(itemInfo);
            }
        }
        return arrayList;
    }

    /**
     * Shows the chosen product's bounds in the detail text, in the same getNickname/getLastName
     * order the confirm check uses, then rebuilds the amount grid for it.
     */
    public final void bindProductDetail(Activity activity, BankView bankView) {
        this.viewHolder.productPanel.detailText.setText(StringDecryptor.decrypt(EMPTY) + this.products.get(this.productIndex).getNickname() + StringDecryptor.decrypt("") + this.products.get(this.productIndex).getLastName());
        initItemList(activity, bankView);
    }

    /**
     * Fills the record detail screen from the record chosen in the record list.
     */
    public void initPage(final CmmActivity cmmActivity, final InchargeDetailBinding detailView) {
        final Context applicationContext = cmmActivity.getApplicationContext();
        detailView.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((Activity) new SoftReference(cmmActivity).get()).finish();
            }
        });
        // Shows nothing when no record is loaded or recordIndex is past the end, leaving the
        // labels as laid out.
        if (this.records != null && this.records.size() > 0 && this.recordIndex < this.records.size()) {
            detailView.titleText.setText(StringDecryptor.decrypt("") + this.records.get(this.recordIndex).getProductCode());
            detailView.subtitleText.setText(this.records.get(this.recordIndex).getProductName());
            // getPriceCents is passed to TimeFormatter.formatTimestamp, so it is shown as a time,
            // not an amount.
            detailView.dateText.setText(TimeFormatter.formatTimestamp(this.records.get(this.recordIndex).getPriceCents()));
            detailView.amountText.setText(this.records.get(this.recordIndex).getColor());
        }
        detailView.contactButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ActivityUtils.openBottomActivity(applicationContext, ActivityUtils.BottomActivityType.CONTACT_US.value);
            }
        });
    }

    /**
     * Each call makes a new adapter from the chosen product's getPhotos, so switching products
     * replaces the grid contents completely.
     */
    public void initItemList(final Activity activity, final BankView bankView) {
        final Context applicationContext = activity.getApplicationContext();
        this.itemAdapter = new CashAmountAdapter(applicationContext);
        List<PairInfo> photos = this.products.get(this.productIndex).getPhotos();
        // With null or empty photos the list keeps its previous adapter and layout, but the new
        // adapter below still gets a click listener.
        if (photos != null && !photos.isEmpty()) {
            this.itemAdapter.setItems(photos);
            bankView.productPanel.list.setAdapter(this.itemAdapter);
            // Two spans in horizontal orientation place items in two rows that scroll sideways;
            // with six entries there are three columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(applicationContext, 2) {
                public boolean canScrollHorizontally() {
                    return true;
                }
            };
            gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            bankView.productPanel.list.setLayoutManager(gridLayoutManager);
        }
        ((SimpleItemAnimator) bankView.productPanel.list.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) bankView.productPanel.list.getItemAnimator()).setChangeDuration(0L);
        // Zero durations for add, change, move and remove, with change animations turned off
        // above, make rebinding show without item animations. The same settings are applied to the
        // product and record lists.
        bankView.productPanel.list.getItemAnimator().setAddDuration(0L);
        bankView.productPanel.list.getItemAnimator().setChangeDuration(0L);
        bankView.productPanel.list.getItemAnimator().setMoveDuration(0L);
        bankView.productPanel.list.getItemAnimator().setRemoveDuration(0L);
        this.itemAdapter.setOnItemClickListener(new CashAmountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, View view) {
                // Stores the tapped position before the lookup so the confirm request later uses
                // this same row.
                setRowIndex(ProductBusiness.this, i);
                PairInfo pairInfo = ProductBusiness.this.products.get(productIndex).getPhotos().get(getRowIndex(ProductBusiness.this));
                ProductBusiness.this.viewHolder.productPanel.amountInput.setText(String.valueOf(pairInfo.getFirst()));
            }
        });
        // Prefills the amount from the row at rowIndex. When photos are null or rowIndex is out of
        // range, the exception is logged and the field keeps its value.
        try {
            this.viewHolder.productPanel.amountInput.setText(String.valueOf(this.products.get(this.productIndex).getPhotos().get(this.rowIndex).getFirst()));
        } catch (Throwable th) {
            Logger.logErrorWithTag(EMPTY, StringDecryptor.decrypt("") + th.toString());
        }
    }

    /**
     * Builds the record list screen and starts the request that fills it.
     */
    public void initRecordList(final Activity activity, final InchargeRecordBinding recordListView) {
        final Context applicationContext = activity.getApplicationContext();
        // Created before the request so the result callback finds it through getListAdapter.
        this.listAdapter = new AddCashRecordAdapter();
        this.listAdapter.setOnItemClickListener(new AddCashRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, View view) {
                // Only stores the index; initPage reads it when the detail screen opens.
                ProductBusiness.this.recordIndex = i;
            }
        });
        new ReportTask(applicationContext, new ApiTask.ResultCallback() {
            @Override
            public void onResult(String str, ApiTask apiTask) {
                SectionLoader sectionLoader = new SectionLoader(str);
                // Records, adapter and layout manager are set only when the status equals the
                // expected constant; otherwise the list stays empty.
                if (StringDecryptor.decrypt("").equals(sectionLoader.getStatus())) {
                    ProductBusiness.this.records = sectionLoader.getItems();
                    ProductBusiness.getListAdapter(ProductBusiness.this).setItems(ProductBusiness.this.records);
                    recordListView.listView.setAdapter(ProductBusiness.getListAdapter(ProductBusiness.this));
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(applicationContext);
                    recordListView.listView.setLayoutManager(linearLayoutManager);
                }
            }
        }).executeOnExecutor(ThreadHelper.cachedExecutor, new Void[0]);
        ((SimpleItemAnimator) recordListView.listView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) recordListView.listView.getItemAnimator()).setChangeDuration(0L);
        recordListView.listView.getItemAnimator().setAddDuration(0L);
        recordListView.listView.getItemAnimator().setChangeDuration(0L);
        recordListView.listView.getItemAnimator().setMoveDuration(0L);
        recordListView.listView.getItemAnimator().setRemoveDuration(0L);
        recordListView.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((Activity) new SoftReference(activity).get()).finish();
            }
        });
    }

    /**
     * Fills the product list from cached products, or requests them when none are held, then sets
     * the tap handler that switches the chosen product.
     */
    public void initProductPage(final Activity activity, final BankView bankView) {
        final Context applicationContext = activity.getApplicationContext();
        // Created before any request so the async callback and the tap handler below use this same
        // adapter.
        this.pageAdapter = new NavListAdapter();
        if (this.products != null && this.products.size() > 0) {
            this.pageAdapter.setItems(buildProductList());
            bankView.productList.setAdapter(this.pageAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(applicationContext);
            bankView.productList.setLayoutManager(linearLayoutManager);
            // Binds the detail and grid for the current productIndex, which may be a choice kept
            // from an earlier visit.
            bindProductDetail(activity, bankView);
            // Runs after binding so list visibility matches the product count.
            updateMargins();
        } else {
            ConfigRequestTask configRequestTask = new ConfigRequestTask(applicationContext, new ApiTask.ResultCallback() {
                @Override
                public void onResult(String str, ApiTask apiTask) {
                    ProfileListLoader configLoader = new ProfileListLoader(str);
                    // On a matching status the products are stored, then the list, detail and
                    // margins follow the same order as the cached branch.
                    if (StringDecryptor.decrypt("").equals(configLoader.getStatus())) {
                        ProductBusiness.this.products = configLoader.getEntries();
                        ProductBusiness.getPageAdapter(ProductBusiness.this).setItems(ProductBusiness.getProductItems(ProductBusiness.this));
                        bankView.productList.setAdapter(ProductBusiness.getPageAdapter(ProductBusiness.this));
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(applicationContext);
                        bankView.productList.setLayoutManager(linearLayoutManager);
                        ProductBusiness.bindList(ProductBusiness.this, activity, bankView);
                        ProductBusiness.refreshMargins(ProductBusiness.this);
                    }
                }
            });
            // As in the confirm request, onStart shows and onFinish hides the loading indicator.
            configRequestTask.setListener(new ApiTask.LifecycleListener() {
                @Override
                public void onFinish() {
                    ProductBusiness.setLoading(ProductBusiness.this, false);
                }

                @Override
                public void onStart() {
                    ProductBusiness.setLoading(ProductBusiness.this, true);
                }
            });
            configRequestTask.executeOnExecutor(ThreadHelper.cachedExecutor, new Void[0]);
        }
        ((SimpleItemAnimator) bankView.productList.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) bankView.productList.getItemAnimator()).setChangeDuration(0L);
        bankView.productList.getItemAnimator().setAddDuration(0L);
        bankView.productList.getItemAnimator().setChangeDuration(0L);
        bankView.productList.getItemAnimator().setMoveDuration(0L);
        bankView.productList.getItemAnimator().setRemoveDuration(0L);
        // Works for both branches, because the listener goes on the adapter whose items are set
        // either now or by the callback.
        this.pageAdapter.setOnItemClickListener(new NavListAdapter.NavClickListener() {
            @Override
            public void onItemClick(int i, View view) {
                ProductBusiness.this.productIndex = i;
                // The old row may not exist in the new product's list, so the selection restarts
                // at the first row.
                ProductBusiness.this.rowIndex = 0;
                // Clears the field; bindList then prefills it from row 0 of the new product when
                // that row exists.
                ProductBusiness.this.viewHolder.productPanel.amountInput.setText(EMPTY);
                ProductBusiness.bindList(ProductBusiness.this, activity, bankView);
            }
        });
    }

    /**
     * Any exception, such as a null view holder before initRecharge, is logged rather than thrown,
     * so request callbacks never fail here.
     */
    public final void setLoadingVisible(boolean show) {
        try {
            if (show) {
                this.viewHolder.loadingView.setVisibility(View.VISIBLE);
                AnimationHelper.startSpinLoop(this.viewHolder.loadingView);
            } else {
                this.viewHolder.loadingView.setVisibility(View.GONE);
                AnimationHelper.stopAnimation(this.viewHolder.loadingView);
            }
        } catch (Throwable th) {
            Logger.logErrorWithTag(EMPTY, StringDecryptor.decrypt("") + th.toString());
        }
    }

    /**
     * Shows the product list and header only for more than one product. With null products or
     * three products, the list shows and the info block moves 150dp right and 41dp down. With zero
     * or one product, the list hides and the block keeps only the 41dp top margin.
     */
    public final void updateMargins() {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (this.products == null || this.products.size() > 1) {
            this.viewHolder.listHeader.setVisibility(View.VISIBLE);
            this.viewHolder.productList.setVisibility(View.VISIBLE);
            // The cast needs infoLayout to sit directly in a ConstraintLayout; margins are given
            // in dp and converted to pixels for the device.
            marginLayoutParams = (ConstraintLayout.LayoutParams) this.viewHolder.infoLayout.getLayoutParams();
            marginLayoutParams.setMargins(DeviceUtils.dp2px(AppContext.getInstance().getContext(), 150.0f), DeviceUtils.dp2px(AppContext.getInstance().getContext(), 41.0f), 0, 0);
        } else {
            this.viewHolder.listHeader.setVisibility(View.GONE);
            this.viewHolder.productList.setVisibility(View.GONE);
            marginLayoutParams = (ConstraintLayout.LayoutParams) this.viewHolder.infoLayout.getLayoutParams();
            marginLayoutParams.setMargins(0, DeviceUtils.dp2px(AppContext.getInstance().getContext(), 41.0f), 0, 0);
        }
        // Reapplying the params makes the view lay out again with the new margins.
        this.viewHolder.infoLayout.setLayoutParams(marginLayoutParams);
    }

    public static class SingletonHolder {
        /**
         * Created when the holder class is initialised, which happens on the first get call.
         */
        public static ProductBusiness instance = new ProductBusiness();

        public static ProductBusiness get() {
            return instance;
        }
    }
}
