/*
 * Sets up a bonus page with a seven-day sign-in grid. setup stores the view, wires the back
 * button, fills the shared day list through initBonusDays, then builds the grid and its click
 * handlers in setupRecycler. A tap on an unsigned day, or on the sign button, marks that day
 * signed and adds its coin amount to a stored total. It also flags today as signed and writes the
 * whole list to preferences as JSON. One instance is shared through Holder, so the list and its
 * sign flags persist between openings for as long as the process lives.
 */
package app.pages;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.galnofen.aty.opuvu.pge.PgBonusBean;
import com.galnofen.aty.opuvuyy.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.localize.LocaleStrings;
import app.strings.StringDecryptor;
import app.view.BonusPageView;
import app.core.AppContext;
import app.util.PreferenceStore;

public class BonusPage {

    public BonusPageView binding;
    public BonusAdapter adapter;
    /**
     * Starts empty, so the first initBonusDays call builds the seven default entries. Later calls
     * reuse whatever flags this shared list already holds.
     */
    public List<PgBonusBean> bonusList = new ArrayList<>();
    /**
     * Position of the most recently tapped grid item; only the item click listener writes it.
     */
    public int selectedIndex;

    /**
     * Returns the single instance held by Holder, so every opening of the page works on the same
     * list, adapter and binding fields.
     */
    public static BonusPage getInstance(){
        return Holder.getInstance();
    }

    /**
     * Text placed before each day's label; LocaleStrings.isTrustedSignature() chooses which
     * decrypted string is used.
     */
    public final String getDayPrefix(){
        if (LocaleStrings.isTrustedSignature()){
            return StringDecryptor.decrypt("");
        } else {
            return StringDecryptor.decrypt("");
        }
    }

    // Day of the week with Monday = 1 ... Sunday = 7
    public final int getWeekDay(){
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int day = cal.get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1 and Saturday as 7, so Sunday moves to 7 and every other day
        // shifts down by one; for example Wednesday, DAY_OF_WEEK 4, becomes 3.
        if (day == Calendar.SUNDAY) day = 7;
        else {
            day = day - 1;
        }
        return day;
    }

    /**
     * Builds the list on first use and, while today is not yet signed, resets the flags so that
     * only today's entry can be signed.
     */
    public final void initBonusDays(Context context){
        int weekDay = getWeekDay();
        String str = FeatureFlags.getValue(context);
        str.length();
        // The defaults hold days 1 to 7 in order, so a list index equals day minus one; the sign
        // button relies on that.
        if (bonusList == null || bonusList.size() == 0){
            bonusList = new ArrayList<>();
            bonusList.add(new PgBonusBean(1, getDayPrefix() + StringDecryptor.decrypt(""), R.drawable.pg_bonus_day1, R.drawable.pg_bonus_1, 10, true, false));
            bonusList.add(new PgBonusBean(2, getDayPrefix() + StringDecryptor.decrypt(""), R.drawable.pg_bonus_day2, R.drawable.pg_bonus_2, 30, true, false));
            bonusList.add(new PgBonusBean(3, getDayPrefix() + StringDecryptor.decrypt(""), R.drawable.pg_bonus_day3, R.drawable.pg_bonus_3, 50, true, false));
            bonusList.add(new PgBonusBean(4, getDayPrefix() + StringDecryptor.decrypt(""), R.drawable.pg_bonus_day4, R.drawable.pg_bonus_4, 100, true, false));
            bonusList.add(new PgBonusBean(5, getDayPrefix() + StringDecryptor.decrypt(""), R.drawable.pg_bonus_day5, R.drawable.pg_bonus_5, 200, true, false));
            bonusList.add(new PgBonusBean(6, getDayPrefix() + StringDecryptor.decrypt(""), R.drawable.pg_bonus_day6, R.drawable.pg_bonus_6, 500, true, false));
            bonusList.add(new PgBonusBean(7, getDayPrefix() + StringDecryptor.decrypt(""), R.drawable.pg_bonus_day7, R.drawable.pg_bonus_7, 800, true, false));
            Gson gson = AppContext.getInstance().getGson();
            String bonusString = gson.toJson(bonusList);
            // Saves the JSON of the defaults only if no value exists yet, whereas a successful
            // sign overwrites it through PreferenceStore.putString.
            FeatureFlags.setValueIfAbsent(context, bonusString);
        }

        // Not yet signed today: only today's entry is left open for signing
        if (!FeatureFlags.isActive(context)) {
            // Both branches give the same result: each entry whose day differs from today gets
            // sign true and todaySign false, and today's entry gets sign false and todaySign true.
            // For example, on Wednesday (3) only day 3 stays unsigned.
            PgBonusBean bean;
            int count = bonusList.size();
            for (int i = 0; i < count; i++) {
                bean = bonusList.get(i);
                int day = bean.getDay();
                if (weekDay != 1){
                    if (day < weekDay || bean.getDay() != weekDay) {
                        bean.setSign(true);
                        bean.setTodaySign(false);
                    } else {
                        bean.setSign(false);
                        bean.setTodaySign(true);
                    }
                } else {
                    if (day != weekDay) {
                        bean.setSign(true);
                        bean.setTodaySign(false);
                    } else {
                        bean.setSign(false);
                        bean.setTodaySign(true);
                    }
                }
            }
        }
    }

    /**
     * Stores the view, makes the back button finish the given activity, then fills the list and
     * builds the grid.
     */
    public void setup(Activity activity, BonusPageView view){
        Context context = activity.getApplicationContext();
        this.binding = view;
        view.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SoftReference<Activity> activitySoftReference = new SoftReference<Activity>(activity);
                Activity activity = activitySoftReference.get();
                activity.finish();
            }
        });
        // Must run before setupRecycler, because the adapter is given the current bonusList.
        initBonusDays(context);
        setupRecycler(activity, view);
    }

    public void setupRecycler(Activity activity, BonusPageView view) {
        Context context = activity.getApplicationContext();
        adapter = new BonusAdapter();
        adapter.setItems(bonusList);
        view.recycler.setAdapter(adapter);

        // Four columns laid out vertically show the seven days as a row of four and a row of
        // three.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        view.recycler.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) view.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) view.recycler.getItemAnimator()).setChangeDuration(0);
        view.recycler.getItemAnimator().setAddDuration(0);
        view.recycler.getItemAnimator().setChangeDuration(0);
        view.recycler.getItemAnimator().setMoveDuration(0);
        view.recycler.getItemAnimator().setRemoveDuration(0);

        adapter.setOnItemClickListener(new BonusAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                selectedIndex = position;

                // An unsigned item is claimed: its coin amount goes to AppPrefs, and FeatureFlags
                // is set active so later initBonusDays calls skip the reset loop. The list is then
                // saved under FeatureFlags.KEY_VALUE. A signed item only shows the reward toast.
                if (!adapter.getItem(selectedIndex).isSign()) {
                    showSignToast(context);
                    adapter.setItemSign(selectedIndex, true);
                    FeatureFlags.setActive(context, true);
                    AppPrefs.addToStoredValue(context, bonusList.get(selectedIndex).getCoinNumber());
                    bonusList.get(selectedIndex).setSign(true);
                    Gson gson = AppContext.getInstance().getGson();
                    String bonusString = gson.toJson(bonusList);
                    PreferenceStore.putString(context, FeatureFlags.KEY_VALUE, bonusString);
                } else {
                    showRewardToast(context);
                }
            }
        });

        view.signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the weekday straight to a list index, so Sunday (7) signs index 6 and
                // Monday (1) signs index 0. The clamp guards only the lower bound.
                int currentDay = getWeekDay();
                int position = currentDay - 1;
                if (position < 0) position = 0;
                if (!adapter.getItem(position).isSign()) {
                    showSignToast(context);
                    adapter.setItemSign(position, true);
                    FeatureFlags.setActive(context, true);
                    AppPrefs.addToStoredValue(context, bonusList.get(position).getCoinNumber());
                    bonusList.get(position).setSign(true);
                    Gson gson = AppContext.getInstance().getGson();
                    String bonusString = gson.toJson(bonusList);
                    PreferenceStore.putString(context, FeatureFlags.KEY_VALUE, bonusString);
                } else {
                    showRewardToast(context);
                }
            }
        });
    }

    /**
     * Picks the sign message by LocaleStrings.isTrustedSignature() and shows it; showRewardToast
     * works the same way with its own strings.
     */
    public final void showSignToast(Context context) {
        String msg = LocaleStrings.isTrustedSignature()
                ? StringDecryptor.decrypt("")
                : StringDecryptor.decrypt("");
        showToast(context, msg);
    }

    public final void showRewardToast(Context context) {
        String msg = LocaleStrings.isTrustedSignature()
                ? StringDecryptor.decrypt("")
                : StringDecryptor.decrypt("");
        showToast(context, msg);
    }

    /**
     * Shows msg centred on screen for Toast.LENGTH_LONG.
     */
    public final void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * INSTANCE is created when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    public static class Holder {

        public static BonusPage INSTANCE = new BonusPage();

        public static BonusPage getInstance() {
            return INSTANCE;
        }
    }
}
