/*
 * Checks the routing in ActivityUtils from page type values to the activity that hosts each page.
 * Each open call starts an intent, and the test reads it back from the shadow of the context that
 * started it. It then checks the target class, the type or URL extras, and whether
 * FLAG_ACTIVITY_NEW_TASK was added. Because the open calls take plain int values, the test also
 * proves those values never collide across the three enums.
 */
package com.galnofen.account.order.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.galnofen.aty.opuvu.activity.BooActivity;
import com.galnofen.aty.opuvu.activity.CmmActivity;
import com.galnofen.aty.opuvu.activity.NaddActivity;
import com.galnofen.aty.opuvu.activity.TpmnActivity;
import com.galnofen.aty.opuvu.activity.WxsebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

// Every page type starts the activity that hosts it, with the extras that activity reads
@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pops the next intent started from the application and checks its target class. It throws
     * NullPointerException if no activity was started.
     */
    private Intent started(Class<?> host) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(host.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Any value used in two enums would collapse in the set, leaving its size below the count.
     */
    @Test
    public void typeValuesAreUniqueAcrossTheThreeEnums() {
        Set<Integer> values = new HashSet<>();
        int count = 0;
        for (ActivityUtils.BottomActivityType t : ActivityUtils.BottomActivityType.values()) { values.add(t.value); count++; }
        for (ActivityUtils.TopActivityType t : ActivityUtils.TopActivityType.values()) { values.add(t.value); count++; }
        for (ActivityUtils.CmmActivityType t : ActivityUtils.CmmActivityType.values()) { values.add(t.value); count++; }
        assertEquals(count, values.size());
    }

    /**
     * Every bottom type is opened from the application context. Deposit goes to NaddActivity,
     * message detail goes to CmmActivity with its type, and all other types go to BooActivity with
     * the type and the new-task flag.
     */
    @Test
    public void bottomPagesOpenInBooExceptDepositAndMessageDetail() {
        for (ActivityUtils.BottomActivityType t : ActivityUtils.BottomActivityType.values()) {
            ActivityUtils.openBottomActivity(app, t.value);
            if (t == ActivityUtils.BottomActivityType.ADD_CASH) {
                started(NaddActivity.class);
            } else if (t == ActivityUtils.BottomActivityType.MESSAGE_DETAIL) {
                assertEquals(t.value, started(CmmActivity.class).getIntExtra(CmmActivity.EXTRA_TYPE, -1));
            } else {
                Intent intent = started(BooActivity.class);
                assertEquals(t.value, intent.getIntExtra(BooActivity.EXTRA_TYPE, -1));
                assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            }
        }
    }

    /**
     * The four types in the set are hosted by CmmActivity, and every other top type goes to
     * TpmnActivity under KEY_TYPE.
     */
    @Test
    public void topPagesOpenInTpmnExceptTheCmmPages() {
        Set<ActivityUtils.TopActivityType> cmm = new HashSet<>();
        cmm.add(ActivityUtils.TopActivityType.SETTING_PSD);
        cmm.add(ActivityUtils.TopActivityType.SETTING_SELECT_PHOTO);
        cmm.add(ActivityUtils.TopActivityType.INCHARGE_RECORD);
        cmm.add(ActivityUtils.TopActivityType.INCHARGE_DETAIL);
        for (ActivityUtils.TopActivityType t : ActivityUtils.TopActivityType.values()) {
            ActivityUtils.openTopActivity(app, t.value);
            if (cmm.contains(t)) {
                assertEquals(t.value, started(CmmActivity.class).getIntExtra(CmmActivity.EXTRA_TYPE, -1));
            } else {
                assertEquals(t.value, started(TpmnActivity.class).getIntExtra(TpmnActivity.KEY_TYPE, -1));
            }
        }
        // The generic startActivity dispatches a bottom value as well, sending message detail to
        // CmmActivity.
        ActivityUtils.startActivity(app, ActivityUtils.BottomActivityType.MESSAGE_DETAIL.value);
        started(CmmActivity.class);
    }

    /**
     * Started from an activity, the web page intent carries no new-task flag and is recorded on
     * that activity's shadow rather than the application's.
     */
    @Test
    public void activityPagesStartFromTheActivityInItsTask() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.openWebPage(activity, "http://game", "Game", "h5", true);
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(WxsebActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getBooleanExtra(WxsebActivity.FULLSCREEN_KEY, false));
        assertEquals(0, game.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // The URL travels in NaddActivity.EXTRA_VALUE.
        ActivityUtils.openBottomActivityWithUrl(activity, ActivityUtils.BottomActivityType.ADD_CASH.value, "pay://x");
        Intent deposit = shadowOf(activity).getNextStartedActivity();
        assertEquals(NaddActivity.class.getName(), deposit.getComponent().getClassName());
        assertEquals("pay://x", deposit.getStringExtra(NaddActivity.EXTRA_VALUE));
    }
}
