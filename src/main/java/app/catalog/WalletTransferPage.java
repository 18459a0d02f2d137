/*
 * Drives the wallet transfer screen: it wires the view binding's buttons, direction list and seek
 * bar, tracks the transfer direction in mode, and shows or hides the progress spinner. The
 * shipping fee and tax figures come from the order cached in AppContext's order store.
 * fetchBalance refreshes that cache and the labels from an API call, and the seek bar reads the
 * cache to fill the amount field with a share of one figure. bindView is the only place binding is
 * set, so it has to run before showProgress or fetchBalance's callback use it.
 */
package app.catalog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galnofen.aty.opuvuyy.R;

import java.lang.ref.SoftReference;

import app.adapter.IconNavAdapter;

import app.model.NavIcons;
import app.model.Order;

import app.binding.WalletView;

import app.config.ArticleLoader;

import app.util.AnimationHelper;
import app.util.Logger;
import app.util.ThreadHelper;

import app.request.ApiTask;
import app.request.WrappedLoginTask;

import app.core.AppContext;

import app.strings.StringDecryptor;

public class WalletTransferPage {
    public static final String TAG = "";

    /**
     * Null until bindView runs, so showProgress would only log a NullPointerException and
     * fetchBalance's callback would throw one when it reaches the labels.
     */
    public WalletView binding;

    public IconNavAdapter adapter;
    /**
     * Transfer direction, 0 for transfer in and 1 for transfer out as TransferClickListener reads
     * it; a direction tap or setMode changes it, and the seek bar uses it to choose between fee
     * and tax.
     */
    public int mode = 0;

    public static void refreshBalance(WalletTransferPage page, Context context) {
        page.fetchBalance(context);
    }

    public static WalletView getBinding(WalletTransferPage page) {
        return page.binding;
    }

    public static int getMode(WalletTransferPage page) {
        return page.mode;
    }

    public static int setMode(WalletTransferPage page, int mode) {
        page.mode = mode;
        return mode;
    }

    public static String getTag() {
        return TAG;
    }

    public static void setProgressVisible(WalletTransferPage page, boolean visible) {
        page.showProgress(visible);
    }

    /**
     * Fills the direction list from NavIcons.walletIcons and makes each tap switch mode, which the
     * submit and seek bar handlers read later.
     */
    public void setupViews(final Activity activity, final WalletView walletView) {
        Context applicationContext = activity.getApplicationContext();

        adapter = new IconNavAdapter();
        adapter.setIconResIds(NavIcons.walletIcons);

        walletView.recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(applicationContext);
        walletView.recyclerView.setLayoutManager(layoutManager);

        // Disable item animations
        ((SimpleItemAnimator) walletView.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) walletView.recyclerView.getItemAnimator()).setChangeDuration(0);
        // The casts above assume the RecyclerView's item animator is a SimpleItemAnimator; with
        // every duration at zero, adapter changes appear at once instead of animating.
        walletView.recyclerView.getItemAnimator().setAddDuration(0);
        walletView.recyclerView.getItemAnimator().setChangeDuration(0);
        walletView.recyclerView.getItemAnimator().setMoveDuration(0);
        walletView.recyclerView.getItemAnimator().setRemoveDuration(0);

        adapter.setOnItemClickListener(new IconNavAdapter.IconClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The list position becomes the mode directly, so position 0 means transfer in and
                // 1 means transfer out; any other position still sets mode but changes no icons.
                mode = position;
                if (position == 0) {
                    walletView.arrowIcon.setImageResource(R.drawable.wallet_right_arrow);
                    walletView.directionBackground.setBackgroundResource(R.drawable.wallet_transfer_in);
                }
                if (position == 1) {
                    walletView.arrowIcon.setImageResource(R.drawable.wallet_left_arrow);
                    walletView.directionBackground.setBackgroundResource(R.drawable.wallet_transfer_out);
                }
                // Switching direction clears the chosen share and the amount, so a value picked
                // for one direction is not left in place for the other.
                walletView.seekBar.setProgress(0);
                walletView.amountInput.setText(StringDecryptor.decrypt(""));
                // Re-reads the cached order at tap time so the labels show the latest stored
                // figures; with no cached order the labels keep their current text.
                Order cachedOrder = AppContext.getInstance().getOrderStore().getCurrentOrder();
                if (cachedOrder != null) {
                    walletView.shippingFeeText.setText(String.valueOf(cachedOrder.getShippingFee()));
                    walletView.taxText.setText(String.valueOf(cachedOrder.getTax()));
                }
            }
        });
    }

    /**
     * binding is set before anything else, so the listeners created here, including
     * TransferClickListener through its page reference, find it.
     */
    public void bindView(final Activity activity, final WalletView walletView) {
        binding = walletView;
        Context applicationContext = activity.getApplicationContext();

        // Read once, only for the initial labels; the seek bar handler and the direction taps
        // fetch the current order again on each use.
        final Order cachedOrder = AppContext.getInstance().getOrderStore().getCurrentOrder();

        walletView.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activityInstance = new SoftReference<>(activity).get();
                activityInstance.finish();
            }
        });

        setupViews(activity, walletView);

        // The submit listener gets the application context and this page, so its callbacks can
        // reach mode and showProgress.
        walletView.submitButton.setOnClickListener(new TransferClickListener(this, walletView, applicationContext));

        if (cachedOrder != null) {
            walletView.shippingFeeText.setText(String.valueOf(cachedOrder.getShippingFee()));
            walletView.taxText.setText(String.valueOf(cachedOrder.getTax()));
        }

        walletView.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                walletView.amountInput.setText(StringDecryptor.decrypt(""));
                walletView.seekBar.setProgress(0);
            }
        });

        walletView.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // handled on stop touch
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // not used
            }

            // Runs on each drag release; the ranges below do not overlap, so at most one applies,
            // and a snapped value never falls into a later range. Example: a release at 37 in mode
            // 0 with a shipping fee of 250.0 snaps to 40 and gives 250.0 * 0.4 = 100.0. That value
            // is formatted with the pattern from StringDecryptor, parsed back to a Double and
            // written to the amount field.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snap the bar up to the next step of ten and fill in that share of the balance
                try {

                    // With no cached order this throws a NullPointerException, which the catch
                    // logs, leaving the amount field unchanged.
                    Order currentOrder = AppContext.getInstance().getOrderStore().getCurrentOrder();
                    Double shippingFee = currentOrder.getShippingFee();
                    Double tax = currentOrder.getTax();

                    // Progress 0 multiplies both values by zero, so the field shows zero for
                    // either direction.
                    if (seekBar.getProgress() == 0) {

                        shippingFee = shippingFee * 0.0;
                        tax = tax * 0.0;
                    }

                    // Each step of ten rounds up: 1 to 10 snaps to 10 and takes 10%, 11 to 20
                    // snaps to 20 and takes 20%, and so on up to 100%. Mode 0 scales only the
                    // shipping fee and mode 1 only the tax.
                    if (seekBar.getProgress() > 0 & seekBar.getProgress() <= 10) {

                        walletView.seekBar.setProgress(10);
                        if (mode == 0) {
                            shippingFee = Double.valueOf(String.format(StringDecryptor.decrypt(""), shippingFee * 0.1d));
                        }
                        if (mode == 1) {
                            tax = Double.valueOf(String.format(StringDecryptor.decrypt(""), tax * 0.1d));
                        }

                    }

                    if (seekBar.getProgress() > 10 & seekBar.getProgress() <= 20) {

                        walletView.seekBar.setProgress(20);
                        if (mode == 0) shippingFee = Double.valueOf(String.format(StringDecryptor.decrypt(""), shippingFee * 0.2d));
                        if (mode == 1) tax = Double.valueOf(String.format(StringDecryptor.decrypt(""), tax * 0.2d));

                    }

                    if (seekBar.getProgress() > 20 & seekBar.getProgress() <= 30) {

                        walletView.seekBar.setProgress(30);
                        if (mode == 0) shippingFee = Double.valueOf(String.format(StringDecryptor.decrypt(""), shippingFee * 0.3d));
                        if (mode == 1) tax = Double.valueOf(String.format(StringDecryptor.decrypt(""), tax * 0.3d));

                    }

                    if (seekBar.getProgress() > 30 & seekBar.getProgress() <= 40) {

                        walletView.seekBar.setProgress(40);
                        if (mode == 0) shippingFee = Double.valueOf(String.format(StringDecryptor.decrypt(""), shippingFee * 0.4d));
                        if (mode == 1) tax = Double.valueOf(String.format(StringDecryptor.decrypt(""), tax * 0.4d));

                    }
                    if (seekBar.getProgress() > 40 & seekBar.getProgress() <= 50) {

                        walletView.seekBar.setProgress(50);
                        if (mode == 0)shippingFee = Double.valueOf(String.format(StringDecryptor.decrypt(""), shippingFee * 0.5d));
                        if (mode == 1) tax = Double.valueOf(String.format(StringDecryptor.decrypt(""), tax * 0.5d));

                    }

                    if (seekBar.getProgress() > 50 & seekBar.getProgress() <= 60) {
                        walletView.seekBar.setProgress(60);
                        if (mode == 0)
                            shippingFee = Double.valueOf(String.format(StringDecryptor.decrypt(""), shippingFee * 0.6d));
                        if (mode == 1) tax = Double.valueOf(String.format(StringDecryptor.decrypt(""), tax * 0.6d));

                    }
                    if (seekBar.getProgress() > 60 & seekBar.getProgress() <= 70) {

                        walletView.seekBar.setProgress(70);
                        if (mode == 0)
                            shippingFee = Double.valueOf(String.format(StringDecryptor.decrypt(""), shippingFee * 0.7d));

                        if (mode == 1) tax = Double.valueOf(String.format(StringDecryptor.decrypt(""), tax * 0.7d));

                    }

                    if (seekBar.getProgress() > 70 & seekBar.getProgress() <= 80) {

                        walletView.seekBar.setProgress(80);
                        if (mode == 0)
                            shippingFee = Double.valueOf(String.format(StringDecryptor.decrypt(""), shippingFee * 0.8d));
                        if (mode == 1)
                            tax = Double.valueOf(String.format(StringDecryptor.decrypt(""), tax * 0.8d));

                    }

                    if (seekBar.getProgress() > 80 & seekBar.getProgress() <= 90) {

                        walletView.seekBar.setProgress(90);
                        if (mode == 0)
                            shippingFee = Double.valueOf(String.format(StringDecryptor.decrypt(""), shippingFee * 0.9d));
                        if (mode == 1)
                            tax = Double.valueOf(String.format(StringDecryptor.decrypt(""), tax * 0.9d));

                    }

                    if (seekBar.getProgress() > 90 & seekBar.getProgress() <= 100) {

                        walletView.seekBar.setProgress(100);
                        if (mode == 0)
                            shippingFee = Double.valueOf(String.format(StringDecryptor.decrypt(""), shippingFee * 1.0d));

                        if (mode == 1)
                            tax = Double.valueOf(String.format(StringDecryptor.decrypt(""), tax * 1.0d));

                    }

                    // Progress outside 0 to 100 matches no range and leaves the value unscaled; a
                    // mode other than 0 or 1 writes nothing.
                    if (mode == 0)
                        walletView.amountInput.setText(String.valueOf(shippingFee));
                    if (mode == 1)
                        walletView.amountInput.setText(String.valueOf(tax));

                } catch (Throwable e) {
                    Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") +e.toString());
                }

            }
        });

    }

    /**
     * Showing makes the progress view visible and starts its spin loop; hiding sets it to GONE and
     * stops the animation, and any error is only logged.
     */
    public final void showProgress(boolean visible) {
        try {

            if (visible) {

                binding.progressView.setVisibility(View.VISIBLE);
                AnimationHelper.startSpinLoop(binding.progressView);

            } else {
                binding.progressView.setVisibility(View.GONE);
                AnimationHelper.stopAnimation(binding.progressView);
            }

        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + e.toString());
        }
    }


    /**
     * Runs a WrappedLoginTask with a null request on the shared cached executor and handles the
     * reply in the callback below, so the caller does not wait for it.
     */
    public final void fetchBalance(final Context context) {

            WrappedLoginTask task = new WrappedLoginTask(context, new ApiTask.ResultCallback() {
                @Override
                public void onResult(String result, ApiTask apiTask) {
                    // ArticleLoader parses the reply text; the order is used only when its status
                    // equals the string from StringDecryptor, and any other reply is ignored.
                    ArticleLoader jsonResponse = new ArticleLoader(result);
                    if (StringDecryptor.decrypt("").equals(jsonResponse.getStatus())) {
                        Order order = jsonResponse.getDetail();
                        // The order is saved before the labels are updated, so later seek bar
                        // releases and direction taps, which read the store, see this order.
                        AppContext.getInstance().getOrderStore().saveOrder(order);
                        binding.shippingFeeText.setText(String.valueOf(order.getShippingFee()));
                        binding.taxText.setText(String.valueOf(order.getTax()));
                    }
                }
            });
            task.setRequest(null);
            task.executeOnExecutor(ThreadHelper.cachedExecutor);
    }
    /**
     * Returns the shared page held by InstanceHolder; new WalletTransferPage() can still create
     * other pages, each with its own binding and mode.
     */
    public static WalletTransferPage getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static WalletTransferPage INSTANCE = new WalletTransferPage();

        public static WalletTransferPage getInstance() {
            return INSTANCE;
        }
    }
}
