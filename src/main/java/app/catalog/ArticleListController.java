/*
 * Fills an activity's RecyclerView with Record items through one process-wide controller. bindView
 * wires the close button and then calls setup, which builds the adapter and its click handler. For
 * logged-in users setup uses the articles cached in the AppContext catalog and fetches with mode 1
 * only when that cache is null or empty; other users always fetch with mode 0 on a cached thread
 * pool. Fetched or cached lists are stored in the shared items field, which the click handler
 * indexes. The task's start and finish callbacks show and hide the loading view, and setup ends by
 * switching off item animations.
 */
package app.catalog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.lang.ref.SoftReference;
import java.util.List;

import app.adapter.CustomerServiceAdapter;
import app.config.PackageInfoList;
import app.model.Record;
import app.request.ApiTask;
import app.request.ModeTask;
import app.strings.StringDecryptor;
import app.util.ActivityLauncher;
import app.util.AnimationHelper;
import app.util.Logger;
import app.util.ThreadHelper;

import binding.ActivityBinding;

import com.galnofen.account.order.bus.LoginManager;

import app.core.AppContext;

/**
 * Holds the list, adapter and binding of the screen it was last set up for, so a second setup call
 * replaces all three.
 */
public class ArticleListController {
    /**
     * Tag for the error log written when toggling the loading view fails.
     */
    public static final String TAG = "";

    /**
     * Written by setup from the cache or by a fetch callback, and read by position in onItemClick,
     * so a click resolves against the most recently stored list.
     */
    public List<Record> items;
    public CustomerServiceAdapter adapter;
    public ActivityBinding binding;

    /**
     * Holder-class idiom: INSTANCE is created when Holder is first loaded, which happens on the
     * first getInstance call.
     */
    public static class Holder {
        public static ArticleListController INSTANCE = new ArticleListController();
        public static ArticleListController getInstance() {
            return Holder.INSTANCE;
        }
    }

    public static ArticleListController getInstance(){
        return Holder.getInstance();
    }

    /**
     * Stores the binding first, because updateLoading and the fetch callbacks read it through this
     * field; callbacks capture the application context rather than the activity.
     */
    public void setup(Activity activity, ActivityBinding binding){
        this.binding = binding;
        Context appContext = activity.getApplicationContext();

        this.adapter = new CustomerServiceAdapter();
        this.adapter.setOnItemClickListener(new CustomerServiceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, View view) {
                // A click plays a sound, opens a URL built from a decrypted string and the tapped
                // record's date, then logs a click event.
                SoundPlayer.getInstance().playClick();
                ActivityLauncher.openUrl(
                        appContext,
                        StringDecryptor.decrypt(""),
                        items.get(pos).getDate()
                );
                EventReporter.logAppsFlyerEvent(
                        AppContext.getInstance().getContext(),
                        StringDecryptor.decrypt("")
                );
            }
        });

        // The login check chooses the source: logged-in users read the cache and fall back to a
        // mode 1 fetch, while the else branch always fetches with mode 0.
        if (LoginManager.getInstance().isLoggedIn(appContext)) {
            this.items = AppContext.getInstance().getCatalog().getArticles();

            if (this.items == null || this.items.size() <= 0) {
                ModeTask task = new ModeTask(appContext, new ApiTask.ResultCallback() {
                    @Override
                    public void onResult(String result, ApiTask task) {
                        // The response is used only when its status equals the expected decrypted
                        // value and it holds at least one item; otherwise the list stays empty and
                        // no adapter is attached.
                        PackageInfoList response = new PackageInfoList(result);
                        if (StringDecryptor.decrypt("").equals(response.getStatus())) {
                            items = response.getItems();
                            if (items != null && items.size() > 0) {
                                adapter.setItems(items);
                                binding.recyclerView.setAdapter(adapter);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext);
                                binding.recyclerView.setLayoutManager(linearLayoutManager);
                            }
                        }
                    }
                });
                // onStart shows the spinner and onFinish hides it, so the loading view is visible
                // only while the task runs.
                task.setListener(new ApiTask.LifecycleListener() {
                    @Override
                    public void onStart() {
                        updateLoading(true);
                    }

                    @Override
                    public void onFinish() {
                        updateLoading(false);
                    }
                });
                task.setMode(1);
                task.executeOnExecutor(
                        ThreadHelper.cachedExecutor
                );
            } else {
                // A non-empty cached list is shown at once, with no task and no loading view.
                if (this.items != null && this.items.size() > 0) {
                    this.adapter.setItems(this.items);
                    this.binding.recyclerView.setAdapter(this.adapter);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext);
                    this.binding.recyclerView.setLayoutManager(linearLayoutManager);
                }
            }
        } else {
            ModeTask task = new ModeTask(appContext, new ApiTask.ResultCallback() {
                @Override
                public void onResult(String result, ApiTask task) {
                    PackageInfoList response = new PackageInfoList(result);
                    if (StringDecryptor.decrypt("").equals(response.getStatus())) {
                        items = response.getItems();
                        if (items != null && items.size() > 0) {
                            adapter.setItems(items);
                            binding.recyclerView.setAdapter(adapter);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext);
                            binding.recyclerView.setLayoutManager(linearLayoutManager);
                        }
                    }
                }
            });
            task.setListener(new ApiTask.LifecycleListener() {
                @Override
                public void onStart() {
                    updateLoading(true);
                }

                @Override
                public void onFinish() {
                    updateLoading(false);
                }
            });
            task.setMode(0);
            task.executeOnExecutor(
                    ThreadHelper.cachedExecutor
            );
        }

        // Logged on every setup call, whichever path filled the list.
        EventReporter.logAppsFlyerEvent(
                AppContext.getInstance().getContext(),
                StringDecryptor.decrypt("")
        );

        ((SimpleItemAnimator) this.binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) this.binding.recyclerView.getItemAnimator()).setChangeDuration(0L);

        // All four durations are set to zero so that adding, changing, moving or removing rows
        // shows at once with no animation.
        this.binding.recyclerView.getItemAnimator().setAddDuration(0L);
        this.binding.recyclerView.getItemAnimator().setChangeDuration(0L);
        this.binding.recyclerView.getItemAnimator().setMoveDuration(0L);
        this.binding.recyclerView.getItemAnimator().setRemoveDuration(0L);
    }

    /**
     * Screen entry point: registers the close button first and then runs setup with the same
     * binding.
     */
    public void bindView(Activity activity, ActivityBinding binding) {
        activity.getApplicationContext();

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.getInstance().playClick();
                // The listener still holds the activity strongly through the captured parameter,
                // so get() returns it here and finish() closes the screen.
                SoftReference<Activity> safeActivity = new SoftReference<>(activity);
                safeActivity.get().finish();
            }
        });
        setup(activity, binding);
    }

    /**
     * Any Throwable, such as one raised when the binding is not yet set, is logged under TAG and
     * not rethrown, so the task's lifecycle callbacks cannot crash on it.
     */
    public final void updateLoading(boolean show){
        try{
            if(show){
                this.binding.loadingView.setVisibility(View.VISIBLE);
                AnimationHelper.startSpinLoop(this.binding.loadingView);
            }else{
                this.binding.loadingView.setVisibility(View.GONE);
                AnimationHelper.stopAnimation(this.binding.loadingView);
            }
        }catch(Throwable throwable) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + throwable.toString());
        }
    }
}
