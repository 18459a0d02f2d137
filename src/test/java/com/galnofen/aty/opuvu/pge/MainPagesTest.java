/*
 * Tests the launcher page PsgfrActivity and the pages it opens in PtgfcActivity, each chosen by a
 * PgActivityTool page type carried as an int extra. openFromMain clicks a main button, checks the
 * started intent and builds the target page from it. The tests store coins and flags through
 * AppPrefs and FeatureFlags, and post a Counter event to make the main page refresh. Toggle state
 * is checked through the drawable resource each image was made from.
 */
package com.galnofen.aty.opuvu.pge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnofen.aty.opuvu.activity.PsgfrActivity;
import com.galnofen.aty.opuvu.activity.PtgfcActivity;
import com.galnofen.aty.opuvuyy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.event.EventBusManager;
import app.model.Counter;
import app.pages.AppPrefs;
import app.pages.FeatureFlags;

@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {

    /**
     * The application context that AppPrefs and FeatureFlags use, so values stored here are the
     * ones the pages read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private Activity startMain() {
        return Robolectric.buildActivity(PsgfrActivity.class).setup().get();
    }

    // Opens the page that a MAIN button leads to, as the started intent asks.
    private Activity openFromMain(Activity main, int buttonId, PgActivityTool.PageActivityType type) {
        main.findViewById(buttonId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PtgfcActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing page type extra fail the check.
        assertEquals(type.value, next.getIntExtra(PtgfcActivity.EXTRA_PAGE_TYPE, -1));
        return Robolectric.buildActivity(PtgfcActivity.class, next).setup().get();
    }

    private static int imageOf(ImageView view) {
        // Returns the resource id the drawable was created from, so a toggle's state is checked by
        // resource rather than by pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launcherShowsMainPageWithStoredCoins() {
        // Stored before the launcher starts, so the first display already shows the value.
        AppPrefs.saveString(context, "40.0");
        Activity main = startMain();
        assertEquals("40.0", ((TextView) main.findViewById(R.id.coinText)).getText().toString());
    }

    @Test
    public void mainRefreshesUserInfoOnCounterEvents() {
        Activity main = startMain();
        AppPrefs.saveString(context, "70.0");
        // The stored value changed after the page was up, and only this event makes the page read
        // it again.
        EventBusManager.getInstance().post(new Counter(301));
        assertEquals("70.0", ((TextView) main.findViewById(R.id.coinText)).getText().toString());
    }

    @Test
    public void eachPageOpensFromMainAndBackClosesIt() {
        Activity main = startMain();
        Activity setting = openFromMain(main, R.id.settingButton, PgActivityTool.PageActivityType.SETTING);
        assertNotNull(setting.findViewById(R.id.legacyToggle));
        setting.findViewById(R.id.backButton).performClick();
        assertTrue(setting.isFinishing());

        Activity rule = openFromMain(main, R.id.ruleButton, PgActivityTool.PageActivityType.RULE);
        assertNotNull(rule.findViewById(R.id.ruleText));
        rule.findViewById(R.id.backButton).performClick();
        assertTrue(rule.isFinishing());

        Activity message = openFromMain(main, R.id.messageButton, PgActivityTool.PageActivityType.MESSAGE);
        message.findViewById(R.id.closeButton).performClick();
        assertTrue(message.isFinishing());

        // The bonus page's pref keys are one hidden key, so its setup ends there: only the way to it is checked.
        main.findViewById(R.id.bonusButton).performClick();
        assertEquals(PgActivityTool.PageActivityType.BONUS.value,
                shadowOf(main).getNextStartedActivity().getIntExtra(PtgfcActivity.EXTRA_PAGE_TYPE, -1));
    }

    @Test
    public void appStartsAgainToItsMainPageAfterASettingsSwitch() {
        Activity setting = openFromMain(startMain(), R.id.settingButton, PgActivityTool.PageActivityType.SETTING);
        setting.findViewById(R.id.betaToggle).performClick();
        // the next start: the application, then the launcher
        RuntimeEnvironment.getApplication().onCreate();
        Activity rule = openFromMain(startMain(), R.id.ruleButton, PgActivityTool.PageActivityType.RULE);
        assertNotNull(rule.findViewById(R.id.ruleText));
    }

    @Test
    public void settingTogglesStoreFlagsAndSwitchBothWays() {
        Activity main = startMain();
        Activity setting = openFromMain(main, R.id.settingButton, PgActivityTool.PageActivityType.SETTING);
        ImageView legacy = setting.findViewById(R.id.legacyToggle);
        // The legacy toggle starts off, with the off drawable.
        assertEquals(R.drawable.pg_setting_off, imageOf(legacy));

        legacy.performClick();
        assertTrue(FeatureFlags.isLegacyMode(context));
        assertEquals(R.drawable.pg_setting_on, imageOf(legacy));
        legacy.performClick();
        assertFalse(FeatureFlags.isLegacyMode(context));
        assertEquals(R.drawable.pg_setting_off, imageOf(legacy));

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        ImageView beta = setting.findViewById(R.id.betaToggle);
        // Each beta click stores the flag and sets music mute the opposite way: switching on
        // unmutes music, switching off mutes it.
        beta.performClick();
        assertTrue(FeatureFlags.isFlagBeta(context));
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        beta.performClick();
        assertFalse(FeatureFlags.isFlagBeta(context));
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }
}
