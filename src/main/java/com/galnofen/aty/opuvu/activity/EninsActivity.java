/*
 * Shows a login layout full-screen inside a RelativeLayout built in code. onCreate turns on
 * immersive mode, sets the container as content, then handleIntent reads the activity type extra
 * and calls showLoginView. The login view is shown whatever type is read, and failures while
 * reading the intent or inflating are logged with TAG.
 */
package com.galnofen.aty.opuvu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galnofen.account.order.bus.ActivityUtils;
import com.galnofen.aty.opuvuyy.R;

import app.strings.StringDecryptor;

import app.catalog.ActivityHelper;

import app.util.Logger;
import app.util.WindowUtils;

public class EninsActivity extends NorActivity {
    public static final String EXTRA_ACTIVITY_TYPE = StringDecryptor.decrypt("");
    public static final String TAG = EninsActivity.class.getName();
    public RelativeLayout contentLayout;
    public Context context;
    public Intent intent;
    /**
     * Default type kept when the intent has no EXTRA_ACTIVITY_TYPE value.
     */
    public int activityType = ActivityUtils.BottomActivityType.REDEEM_POINT.value;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        contentLayout = new RelativeLayout(context, null);
        WindowUtils.enableImmersiveMode(getWindow());
        setContentView(contentLayout);
        handleIntent(context);
    }

    public final void showLoginView() {
        // Inflating with a null parent drops the layout params of the XML root, so the
        // match-parent params below decide the size.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.login,null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(view, lp);
        ActivityHelper.logEvent(StringDecryptor.decrypt(""), EninsActivity.class.getName());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void handleIntent(Context context){
        try {
            intent = getIntent();
            activityType = intent.getIntExtra(EXTRA_ACTIVITY_TYPE, activityType);
            // Called for every type; activityType is stored but not consulted here.
            showLoginView();
        } catch (Throwable e) {
            Logger.logInfoWithTag(TAG, StringDecryptor.decrypt("") + e.toString());
        }
    }
}
