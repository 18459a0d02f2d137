/*
 * Loader callbacks that finish SignInHubActivity once its loader completes. onCreateLoader builds
 * a zbc loader from the activity and every current GoogleApiClient. onLoadFinished ignores the
 * loaded value, copies the activity's stored result code and Intent into setResult through
 * reflection, and finishes the activity. A loader reset does nothing.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import androidx.loader.app.LoaderManager;

import androidx.loader.content.Loader;

import java.lang.reflect.Method;

final class zbw implements LoaderManager.LoaderCallbacks {
    public final SignInHubActivity zba;

    public zbw(SignInHubActivity signInHubActivity, zbv marker) {
        this.zba = signInHubActivity;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object result) {
        // The Integer cast is unboxed for setResult, so a null result code would throw
        // NullPointerException.
        this.zba.setResult((Integer) callAccessor("zba"), (Intent) callAccessor("zbb"));
        this.zba.finish();
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle bundle) {
        return new zbc(this.zba, GoogleApiClient.getAllClients());
    }

    // SignInHubActivity's zba/zbb (its result code and data) are synthetic accessors, which javac does not let source call
    private Object callAccessor(String accessor) {
        try {
            // Looks up a method that takes one SignInHubActivity argument; invoke passes a null
            // receiver, which reflection accepts only for static methods.
            Method method = SignInHubActivity.class.getDeclaredMethod(accessor, SignInHubActivity.class);
            method.setAccessible(true);
            return method.invoke(null, this.zba);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure is rethrown unchecked, so onLoadFinished fails instead of
            // finishing with no result.
            throw new IllegalStateException(e);
        }
    }
}
