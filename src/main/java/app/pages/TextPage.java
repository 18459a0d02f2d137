/*
 * Sets up a rule text page: the back button finishes the given activity, and the text view shows
 * one decrypted string. One instance is shared through Holder.
 */
package app.pages;

import android.app.Activity;
import android.view.View;

import java.lang.ref.SoftReference;

import app.strings.StringDecryptor;
import app.view.RulePageView;

public class TextPage {

    public RulePageView binding;
    public static TextPage getInstance(){
        return Holder.getInstance();
    }

    public void setup(Activity activity, RulePageView view){
        activity.getApplicationContext();
        this.binding = view;
        view.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SoftReference<Activity> activitySoftReference = new SoftReference<Activity>(activity);
                Activity activity = activitySoftReference.get();
                activity.finish();
            }
        });
        // The text is set once, in setup, and is not refreshed afterwards.
        binding.ruleText.setText(StringDecryptor.decrypt(""));
    }

    public static class Holder{
        public static TextPage INSTANCE = new TextPage();
        public static TextPage getInstance(){
            return INSTANCE;
        }
    }
}
