/*
 * Sets up a settings page with two image toggles. Each toggle first shows an on or off image
 * matching its stored flag. A tap flips the image, writes the opposite flag value to FeatureFlags,
 * calls VolumeHelper and posts a Counter event. One instance is shared through Holder.
 */
package app.pages;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galnofen.aty.opuvuyy.R;

import java.lang.ref.SoftReference;

import app.model.Counter;
import app.util.VolumeHelper;
import app.view.SettingPageView;
import app.event.EventBusManager;

public class SettingsPage {

    public SettingPageView binding;

    public static SettingsPage getInstance(){
        return Holder.getInstance();
    }

    public void setup(Activity activity, SettingPageView view){
        Context context = activity.getApplicationContext();
        this.binding = view;
        view.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                SoftReference<Activity> activitySoftReference = new SoftReference<Activity>(activity);
                Activity activity = activitySoftReference.get();
                activity.finish();
            }
        });

        // The initial image comes from FeatureFlags.isLegacyMode; the tap handler reads the same
        // flag and writes through setFlagAlpha.
        if (!FeatureFlags.isLegacyMode(context)){
            binding.legacyToggle.setImageResource(R.drawable.pg_setting_off);
        }else{
            binding.legacyToggle.setImageResource(R.drawable.pg_setting_on);
        }

        binding.legacyToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning off reapplies the volume and posts Counter 300 with step 2; turning on
                // syncs the volume and posts step 1.
                if (FeatureFlags.isLegacyMode(context)){
                    binding.legacyToggle.setImageResource(R.drawable.pg_setting_off);
                    FeatureFlags.setFlagAlpha(context, false);
                    VolumeHelper.reapplyVolume(context);
                    EventBusManager.getInstance().post(new Counter(300).withStep(2));
                }else{
                    binding.legacyToggle.setImageResource(R.drawable.pg_setting_on);
                    FeatureFlags.setFlagAlpha(context, true);
                    VolumeHelper.syncVolume(context);
                    EventBusManager.getInstance().post(new Counter(300).withStep(1));
                }
            }
        });

        // The second toggle's image starts from FeatureFlags.isFlagBeta.
        if (!FeatureFlags.isFlagBeta(context)){
            binding.betaToggle.setImageResource(R.drawable.pg_setting_off);
        }else{
            binding.betaToggle.setImageResource(R.drawable.pg_setting_on);
        }

        binding.betaToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning off calls adjustVolume with true and posts Counter 301 step 2; turning
                // on passes false and posts step 1.
                if (FeatureFlags.isFlagBeta(context)){
                    binding.betaToggle.setImageResource(R.drawable.pg_setting_off);
                    FeatureFlags.setFlagBeta(context, false);
                    VolumeHelper.adjustVolume(context,true);
                    EventBusManager.getInstance().post(new Counter(301).withStep(2));
                }else{
                    binding.betaToggle.setImageResource(R.drawable.pg_setting_on);
                    FeatureFlags.setFlagBeta(context, true);
                    VolumeHelper.adjustVolume(context, false);
                    EventBusManager.getInstance().post(new Counter(301).withStep(1));
                }
            }
        });

    }

    public static class Holder {
        public static SettingsPage INSTANCE = new SettingsPage();
        public static SettingsPage getInstance(){
            return INSTANCE;
        }
    }
}
