/*
 * Drives the account screens through one shared instance. setupPageByType wires a VerifyView for
 * one page type. Its buttons build JSON bodies and hand them to send, and every request toggles
 * the spinner through setLoading. A successful login goes through onLoggedIn, which stores the
 * reply's data as the token that isLoggedIn later reads. Because binding and loading belong to a
 * process-wide singleton, the view set up last is the one the spinner drives; before any setup,
 * setLoading has no view and only logs the failure.
 */
package com.galnofen.account.order.bus;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import org.json.JSONObject;

import app.async.SuccessCallback;
import app.config.BaseResponse;
import app.event.EventBusManager;
import app.model.Counter;
import app.pages.FeatureFlags;
import app.request.ApiTask;
import app.request.JsonBodyRequestTask;
import app.strings.StringDecryptor;
import app.util.AnimationHelper;
import app.util.Logger;
import app.util.ThreadHelper;
import app.util.ToastHelper;
import view.VerifyView;

/**
 * Account pages: register (1), forgot password (2), bind phone (3) and phone login (4), Google sign-in
 * (its result comes back to TpmnActivity with request 1002) and the login state. A login posts Counter(900).
 */
public class LoginManager {

    public static final String TAG = LoginManager.class.getName();
    /**
     * Page type codes. The same int is captured by the button listeners and also put into the
     * send-code and confirm request bodies, so changing a value changes what is sent.
     */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_FORGET_PASSWORD = 2;
    public static final int TYPE_BIND_PHONE = 3;
    public static final int TYPE_PHONE_LOGIN = 4;
    /**
     * Request code given to startActivityForResult for the Google sign-in intent. The result is
     * delivered to the launching activity's onActivityResult under this code, not to this class.
     */
    public static final int REQUEST_GOOGLE_SIGN_IN = 1002;

    /**
     * Written only by setLoading, which is called from the start and finish of every task built in
     * send.
     */
    public boolean loading = false;
    /**
     * View of the page set up most recently; setLoading shows and hides its loadingView.
     */
    public VerifyView binding;

    /**
     * The holder class is initialised once by the JVM on first access, so every caller shares one
     * lazily created instance.
     */
    public static LoginManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * A null token also counts as empty for TextUtils.isEmpty, so a missing token means logged
     * out.
     */
    public boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(FeatureFlags.getToken(context));
    }

    public boolean isLoading() {
        return loading;
    }

    // The session is no longer valid: forget the token and ask for a new login
    public void reLogin(Context context) {
        // Storing an empty token makes isLoggedIn return false before the phone login page opens.
        FeatureFlags.setToken(context, "");
        ActivityUtils.openTopActivity(context, ActivityUtils.TopActivityType.PHONE_LOGIN.value);
    }

    /**
     * Sets visibility and listeners for one type. Type 4 hides the code row and shows the password
     * input plus the Google, forgot and register buttons. Type 3 keeps the code row but hides the
     * password input and the other three buttons. Types 1 and 2 show code and password, and only
     * type 1 also shows the Google button.
     */
    public void setupPageByType(final Activity activity, final VerifyView view, final int type) {
        this.binding = view;
        // Request and toast callbacks capture the application context; the activity itself is
        // captured only where finish or navigation needs it.
        final Context context = activity.getApplicationContext();
        view.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        view.titleText.setText(StringDecryptor.decrypt(""));
        view.codeLayout.setVisibility(type == TYPE_PHONE_LOGIN ? View.GONE : View.VISIBLE);
        view.passwordInput.setVisibility(type == TYPE_BIND_PHONE ? View.GONE : View.VISIBLE);
        view.googleButton.setVisibility(type == TYPE_REGISTER || type == TYPE_PHONE_LOGIN ? View.VISIBLE : View.GONE);
        view.forgetButton.setVisibility(type == TYPE_PHONE_LOGIN ? View.VISIBLE : View.GONE);
        view.registerButton.setVisibility(type == TYPE_PHONE_LOGIN ? View.VISIBLE : View.GONE);
        view.sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = view.phoneInput.getText().toString();
                // An empty phone stops here with a toast, so no request is sent.
                if (phone.length() == 0) {
                    ToastHelper.showShortToast(context, StringDecryptor.decrypt(""));
                    return;
                }
                JSONObject body = new JSONObject();
                try {
                    body.put(StringDecryptor.decrypt(""), phone);
                    body.put(StringDecryptor.decrypt(""), type);
                } catch (Throwable t) {
                    Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + t.toString());
                }
                // The send-code reply only produces a toast: a fixed text when the status matches,
                // the server's message otherwise, both passed through showToastIfAllowed with the
                // task.
                send(context, body, new ApiTask.ResultCallback() {
                    @Override
                    public void onResult(String str, ApiTask apiTask) {
                        BaseResponse response = new BaseResponse(str);
                        if (StringDecryptor.decrypt("").equals(response.getStatus())) {
                            ToastHelper.showToastIfAllowed(apiTask, context, StringDecryptor.decrypt(""));
                        } else {
                            ToastHelper.showToastIfAllowed(apiTask, context, response.getMsg());
                        }
                    }
                });
            }
        });
        view.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = view.phoneInput.getText().toString();
                if (phone.length() == 0) {
                    ToastHelper.showShortToast(context, StringDecryptor.decrypt(""));
                    return;
                }
                JSONObject body = new JSONObject();
                try {
                    body.put(StringDecryptor.decrypt(""), phone);
                    body.put(StringDecryptor.decrypt(""), view.codeInput.getText().toString());
                    body.put(StringDecryptor.decrypt(""), view.passwordInput.getText().toString());
                    body.put(StringDecryptor.decrypt(""), type);
                } catch (Throwable t) {
                    Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + t.toString());
                }
                send(context, body, new ApiTask.ResultCallback() {
                    @Override
                    public void onResult(String str, ApiTask apiTask) {
                        BaseResponse response = new BaseResponse(str);
                        if (StringDecryptor.decrypt("").equals(response.getStatus())) {
                            // The forgot-password type stores no token and posts no event; the
                            // other three types log in with the reply's data. The activity
                            // finishes in both cases, but only when the status matches.
                            if (type != TYPE_FORGET_PASSWORD) {
                                onLoggedIn(context, response);
                            }
                            activity.finish();
                        } else {
                            ToastHelper.showToastIfAllowed(apiTask, context, response.getMsg());
                        }
                    }
                });
            }
        });
        view.googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the email scope on top of the default sign-in.
                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail().build();
                activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
            }
        });
        view.forgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.openTopActivity(activity, ActivityUtils.TopActivityType.FORGET_PASSWORD.value);
            }
        });
        view.registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.openTopActivity(activity, ActivityUtils.TopActivityType.REGISTER.value);
            }
        });
    }

    /**
     * Trades a Google account id and email for a session. onStart fires before the request is
     * sent, and onSuccess fires only after the token is stored. When the status does not match,
     * only a toast is shown and the callback gets no further call.
     */
    public void loginWithGoogleId(final Context context, String id, String email, final SuccessCallback callback) {
        callback.onStart();
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecryptor.decrypt(""), id);
            body.put(StringDecryptor.decrypt(""), email);
        } catch (Throwable t) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + t.toString());
        }
        send(context, body, new ApiTask.ResultCallback() {
            @Override
            public void onResult(String str, ApiTask apiTask) {
                BaseResponse response = new BaseResponse(str);
                if (StringDecryptor.decrypt("").equals(response.getStatus())) {
                    onLoggedIn(context, response);
                    callback.onSuccess();
                } else {
                    ToastHelper.showToastIfAllowed(apiTask, context, response.getMsg());
                }
            }
        });
    }

    /**
     * The token is written before the event is posted, so anything reacting to Counter(900)
     * already sees isLoggedIn return true.
     */
    public final void onLoggedIn(Context context, BaseResponse response) {
        FeatureFlags.setToken(context, response.getData());
        EventBusManager.getInstance().post(new Counter(900));
    }

    /**
     * Every request in this class goes through here. The body is attached to a
     * JsonBodyRequestTask, its lifecycle drives the shared spinner, and it runs on
     * ThreadHelper.cachedExecutor. The result callback is left to the caller.
     */
    public final void send(Context context, JSONObject body, ApiTask.ResultCallback callback) {
        JsonBodyRequestTask task = new JsonBodyRequestTask(context, callback);
        task.setBodyJson(body);
        task.setListener(new ApiTask.LifecycleListener() {
            @Override
            public void onStart() {
                setLoading(true);
            }

            @Override
            public void onFinish() {
                setLoading(false);
            }
        });
        task.executeOnExecutor(ThreadHelper.cachedExecutor);
    }

    /**
     * The flag is stored before touching the view, so isLoading stays correct even if the view
     * calls throw. An exception, such as binding still being null, is logged instead of
     * propagating.
     */
    public final void setLoading(boolean show) {
        loading = show;
        try {
            if (show) {
                binding.loadingView.setVisibility(View.VISIBLE);
                AnimationHelper.startSpinLoop(binding.loadingView);
            } else {
                binding.loadingView.setVisibility(View.GONE);
                AnimationHelper.stopAnimation(binding.loadingView);
            }
        } catch (Throwable t) {
            Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + t.toString());
        }
    }

    /**
     * Static holder that creates the single instance the first time getInstance reads it.
     */
    public static class InstanceHolder {
        public static final LoginManager INSTANCE = new LoginManager();
    }
}
