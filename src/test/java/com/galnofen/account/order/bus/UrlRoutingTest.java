/*
 * Checks under Robolectric that UrlRouter, given a url it reports as known, starts screens from
 * one host activity. The test drains every intent the host recorded and asserts which activity
 * classes appear and where they sit in the collected list.
 */
package com.galnofen.account.order.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galnofen.aty.opuvu.activity.BooActivity;
import com.galnofen.aty.opuvu.activity.BwrActivity;
import com.galnofen.aty.opuvu.activity.NaddActivity;
import com.galnofen.aty.opuvu.activity.TpmnActivity;
import com.galnofen.aty.opuvu.activity.WxsebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UrlRoutingTest {

    @Test
    public void aUrlTheRouterKnowsOpensItsScreens() {
        // A bare Activity set up by Robolectric serves only as the context whose started intents
        // can be read back through its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://pages.invalid/route?id=7";
        assertTrue(UrlRouter.containsKnownKeyword(url));

        UrlRouter.route(host, url, null);
        List<String> screens = new ArrayList<>();
        Intent next;
        // Each call consumes one recorded intent until none are left. Inserting at index 0 stores
        // the class names in the reverse of the order they are consumed, and intents without a
        // component are skipped.
        while ((next = shadowOf(host).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                screens.add(0, next.getComponent().getClassName());
            }
        }
        // Every route keyword is hidden (""), so a known url takes every route, in the router's order
        assertEquals(NaddActivity.class.getName(), screens.get(0));
        assertEquals(BooActivity.class.getName(), screens.get(1));
        // Only the first two positions and the last one are fixed; the other two screens only need
        // to appear somewhere in the list.
        assertTrue(screens.contains(TpmnActivity.class.getName()));
        assertTrue(screens.contains(WxsebActivity.class.getName()));
        assertEquals(BwrActivity.class.getName(), screens.get(screens.size() - 1));
    }
}
