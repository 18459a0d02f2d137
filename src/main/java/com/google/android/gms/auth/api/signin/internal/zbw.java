package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import loader.LoaderManager;

import content.Loader;

final class zbw implements LoaderManager.LoaderCallbacks {
    public final SignInHubActivity zba;

    public zbw(SignInHubActivity signInHubActivity, zbv marker) {
        this.zba = signInHubActivity;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object result) {
        // Whatever the loader returns, the activity sets its result from its own state and closes.
        this.zba.setResult(SignInHubActivity.zba(this.zba), SignInHubActivity.zbb(this.zba));
        this.zba.finish();
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    @Override
    public final Loader onCreateLoader(int i, Bundle bundle) {
        // The loader is built over every currently existing GoogleApiClient.
        return new zbc(this.zba, GoogleApiClient.getAllClients());
    }
}
