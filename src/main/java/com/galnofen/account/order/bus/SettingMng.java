/*
 * Backs the settings screens with one shared instance. initSettingView wires the tabs, forms and
 * scan button, stores the view in binding, then asks reloadSettings for the account data that
 * bindSettings fills into the forms. The password and photo pages are separate screens that post
 * their own requests; the photo page writes the chosen avatar back into binding while it is still
 * set. Scanning takes two steps: startScan raises scanning and launches the capture screen, and
 * onScanResult later clears the flag and fills the wallet account. release drops the view and
 * resets the tab and scan state.
 */
package com.galnofen.account.order.bus;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galnofen.aty.opuvu.activity.CammActivity;
import com.galnofen.aty.opuvuyy.R;
import com.google.zxing.integration.android.IntentIntegrator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.adapter.BankAccountInfoAdapter;
import app.adapter.PhotoAdapter;
import app.config.AppConfigParser;
import app.config.BaseResponse;
import app.core.AppContext;
import app.model.SiteData;
import app.model.WithdrawPageData;
import app.request.ApiTask;
import app.request.JsonBodyRequestTask;
import app.request.UnsignedRequestTask;
import app.strings.StringDecryptor;
import app.util.AnimationHelper;
import app.util.Logger;
import app.util.ThreadHelper;
import app.util.ToastHelper;
import app.view.SettingView;
import binding.PsdSettingBinding;
import binding.SelectPhotoBinding;

/**
 * Account settings page: person info, settings and the withdrawal account forms (wallet, bank,
 * dynamic fields), the password and photo pages, and the QR scan that fills the wallet account.
 */
public class SettingMng {

    public static final String TAG = SettingMng.class.getName();

    // Avatars offered on the photo page
    public static final Integer[] PHOTOS = {R.drawable.setting_head_1, R.drawable.setting_head_2,
            R.drawable.setting_head_3, R.drawable.setting_head_4};

    /**
     * Each value is what navType stores and setNavType receives; showNav compares navType against
     * these numbers.
     */
    public enum SettingNavType {
        SETTING_NAV_PERSON_INFO(0),
        SETTING_NAV_SETTING(1),
        SETTING_NAV_BANK_ACCOUNT(2);

        public int value;

        SettingNavType(int value) {
            this.value = value;
        }
    }

    /**
     * Starts on the person info tab, and release sets it back there.
     */
    public int navType = SettingNavType.SETTING_NAV_PERSON_INFO.value;
    public SettingView binding;
    /**
     * True from startScan until onScanResult, setScanning(false) or release; hasPendingScan
     * reports it.
     */
    public boolean scanning = false;
    public boolean dailyCashEnabled = true;
    /**
     * Current wallet spinner choice; null when the selected position falls outside options.
     */
    public SiteData.KeyValue selectedOption;
    /**
     * Feeds both the wallet spinner labels and the account list. bindSettings replaces it only
     * when the reply carries items, otherwise the previous list stays.
     */
    public List<SiteData.KeyValue> options = new ArrayList<>();
    public BankAccountInfoAdapter accountAdapter;
    /**
     * Index into PHOTOS, kept across page openings because release does not reset it.
     */
    public int selectedPhoto = 0;

    public static SettingMng getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Reads the given instance's spinner choice, which is null when nothing valid is selected.
     */
    public static SiteData.KeyValue getSelectedOption(SettingMng settingMng) {
        return settingMng.selectedOption;
    }

    /**
     * Order matters: binding is set first because showNav and bindSettings return early without
     * it. showNav runs before the reload so the right tab shows while the request is in flight.
     * The session and its account are read directly, so both must exist before this page opens.
     */
    public void initSettingView(final Activity activity, final SettingView view) {
        this.binding = view;
        final Context context = activity.getApplicationContext();
        view.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        view.personInfoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNavType(SettingNavType.SETTING_NAV_PERSON_INFO.value);
            }
        });
        view.settingTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNavType(SettingNavType.SETTING_NAV_SETTING.value);
            }
        });
        view.bankAccountTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNavType(SettingNavType.SETTING_NAV_BANK_ACCOUNT.value);
            }
        });
        view.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.openTopActivity(activity, ActivityUtils.TopActivityType.SETTING_SELECT_PHOTO.value);
            }
        });
        view.passwordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.openTopActivity(activity, ActivityUtils.TopActivityType.SETTING_PSD.value);
            }
        });
        view.binding.walletForm.scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission it asks using request code 87000 and does not scan
                // yet; onPermissionGranted starts the scan once the grant arrives.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 87000);
                } else {
                    startScan(activity);
                }
            }
        });
        view.binding.walletForm.optionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Spinner labels are built from options in list order, so position maps straight
                // onto options, and an out-of-range position yields null.
                selectedOption = position < options.size() ? options.get(position) : null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Each save button gets its own listener built from this instance, the settings view and
        // the application context.
        view.binding.walletForm.saveButton.setOnClickListener(new WalletSaveListener(this, view, context));
        view.binding.bankForm.saveButton.setOnClickListener(new BankSaveListener(this, view, context));
        view.binding.accountSaveButton.setOnClickListener(new AccountFieldsSaveListener(this, view, context));
        // The adapter is created here before any reload, since bindSettings calls it whenever
        // binding is set.
        accountAdapter = new BankAccountInfoAdapter();
        view.binding.accountList.setAdapter(accountAdapter);
        view.binding.accountList.setLayoutManager(new LinearLayoutManager(context));
        view.userIdText.setText(StringDecryptor.decrypt("") + AppContext.getInstance().getSession().getAccount().getAccount());
        view.phoneText.setText(AppContext.getInstance().getSession().getAccount().getPhone());
        showNav();
        reloadSettings(context);
    }

    /**
     * Accepts only a non-empty new password equal to its confirmation, and sends the old password
     * as typed. Loading shows on this page's own view, not the shared spinner.
     */
    public void initPsdSetting(final Activity activity, final PsdSettingBinding view) {
        final Context context = activity.getApplicationContext();
        view.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        view.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = view.oldPasswordInput.getText().toString();
                String newPassword = view.newPasswordInput.getText().toString();
                // For example, new "abc" with confirmation "abd" stops with a toast, and an empty
                // new password stops even when the confirmation is also empty.
                if (newPassword.length() == 0 || !newPassword.equals(view.confirmPasswordInput.getText().toString())) {
                    ToastHelper.showShortToast(context, StringDecryptor.decrypt(""));
                    return;
                }
                try {
                    JSONObject body = new JSONObject();
                    body.put(StringDecryptor.decrypt(""), oldPassword);
                    body.put(StringDecryptor.decrypt(""), newPassword);
                    JsonBodyRequestTask task = new JsonBodyRequestTask(context, new ApiTask.ResultCallback() {
                        @Override
                        public void onResult(String str, ApiTask apiTask) {
                            BaseResponse response = new BaseResponse(str);
                            if (StringDecryptor.decrypt("").equals(response.getStatus())) {
                                ToastHelper.showToastIfAllowed(apiTask, context, StringDecryptor.decrypt(""));
                                // The page closes only when the status matches; otherwise the
                                // server message is shown and the inputs stay.
                                activity.finish();
                            } else {
                                ToastHelper.showToastIfAllowed(apiTask, context, response.getMsg());
                            }
                        }
                    });
                    task.setBodyJson(body);
                    task.setListener(new ApiTask.LifecycleListener() {
                        @Override
                        public void onStart() {
                            view.loadingView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFinish() {
                            view.loadingView.setVisibility(View.GONE);
                        }
                    });
                    task.executeOnExecutor(ThreadHelper.cachedExecutor);
                } catch (Throwable t) {
                    Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + t.toString());
                }
            }
        });
    }

    /**
     * Shows the current choice first, then a four-column grid of PHOTOS. Tapping a cell changes
     * only selectedPhoto and the preview, and confirm sends that index.
     */
    public void initSelectPhoto(final Activity activity, final SelectPhotoBinding view) {
        final Context context = activity.getApplicationContext();
        view.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        view.currentPhoto.setImageResource(PHOTOS[selectedPhoto]);
        PhotoAdapter adapter = new PhotoAdapter();
        adapter.setPhotoResIds(PHOTOS);
        adapter.setOnItemClickListener(new PhotoAdapter.PhotoClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The adapter was given the same PHOTOS array, so the position is a PHOTOS index.
                selectedPhoto = position;
                view.currentPhoto.setImageResource(PHOTOS[position]);
            }
        });
        view.photoList.setAdapter(adapter);
        view.photoList.setLayoutManager(new GridLayoutManager(context, 4));
        view.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject body = new JSONObject();
                    body.put(StringDecryptor.decrypt(""), selectedPhoto);
                    JsonBodyRequestTask task = new JsonBodyRequestTask(context, new ApiTask.ResultCallback() {
                        @Override
                        public void onResult(String str, ApiTask apiTask) {
                            BaseResponse response = new BaseResponse(str);
                            if (StringDecryptor.decrypt("").equals(response.getStatus())) {
                                // binding is null after release, so the settings page avatar
                                // changes only while that page is still attached.
                                if (binding != null) {
                                    binding.avatarView.setImageResource(PHOTOS[selectedPhoto]);
                                }
                                activity.finish();
                            } else {
                                ToastHelper.showToastIfAllowed(apiTask, context, response.getMsg());
                            }
                        }
                    });
                    task.setBodyJson(body);
                    // No lifecycle listener is set, so this request shows no loading view.
                    task.executeOnExecutor(ThreadHelper.cachedExecutor);
                } catch (Throwable t) {
                    Logger.logErrorWithTag(TAG, StringDecryptor.decrypt("") + t.toString());
                }
            }
        });
    }

    public void setNavType(int type) {
        navType = type;
        showNav();
    }

    /**
     * Exactly one layout is visible and one tab selected for a known navType. Any other value
     * hides all three layouts and selects no tab.
     */
    public final void showNav() {
        if (binding == null) {
            return;
        }
        boolean person = navType == SettingNavType.SETTING_NAV_PERSON_INFO.value;
        boolean setting = navType == SettingNavType.SETTING_NAV_SETTING.value;
        boolean bank = navType == SettingNavType.SETTING_NAV_BANK_ACCOUNT.value;
        binding.personInfoLayout.setVisibility(person ? View.VISIBLE : View.GONE);
        binding.settingLayout.setVisibility(setting ? View.VISIBLE : View.GONE);
        binding.bankAccountLayout.setVisibility(bank ? View.VISIBLE : View.GONE);
        binding.personInfoTab.setSelected(person);
        binding.settingTab.setSelected(setting);
        binding.bankAccountTab.setSelected(bank);
    }

    // Fetches the account settings and fills the forms with the saved account
    public void reloadSettings(final Context context) {
        // Success needs a matching status and a non-null config; otherwise only the message is
        // toasted. The shared spinner covers the request.
        UnsignedRequestTask task = new UnsignedRequestTask(context, new ApiTask.ResultCallback() {
            @Override
            public void onResult(String str, ApiTask apiTask) {
                AppConfigParser parser = new AppConfigParser(str);
                if (StringDecryptor.decrypt("").equals(parser.getStatus()) && parser.getConfig() != null) {
                    bindSettings(context, parser.getConfig());
                } else {
                    ToastHelper.showToastIfAllowed(apiTask, context, parser.getMsg());
                }
            }
        });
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
     * Does nothing once release has cleared binding. Spinner labels are option keys in list order,
     * which keeps positions aligned with options. User fields fill both the wallet and bank forms,
     * and the bank type spinner gets a single entry, the saved bank name.
     */
    public final void bindSettings(Context context, WithdrawPageData data) {
        if (binding == null) {
            return;
        }
        if (data.getSummary() != null && data.getSummary().getPage() != null && data.getSummary().getPage().getItems() != null) {
            options = data.getSummary().getPage().getItems();
        }
        List<String> names = new ArrayList<>();
        for (SiteData.KeyValue option : options) {
            names.add(option.getKey());
        }
        binding.binding.walletForm.optionSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names));
        if (data.getUser() != null) {
            binding.binding.walletForm.accountInput.setText(data.getUser().getAccountNo());
            binding.binding.walletForm.holderInput.setText(data.getUser().getFullName());
            binding.binding.bankForm.holderInput.setText(data.getUser().getFullName());
            binding.binding.bankForm.accountInput.setText(data.getUser().getAccountNo());
            binding.binding.bankForm.codeInput.setText(data.getUser().getIfscCode());
            binding.binding.bankForm.contactInput.setText(data.getUser().getPhoneNum());
            List<String> types = new ArrayList<>();
            types.add(data.getUser().getBankName());
            binding.binding.bankForm.typeSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, types));
            accountAdapter.setUserConfig(data.getUser());
        }
        // The account list gets options even when the reply has no user data.
        accountAdapter.setItems(options);
    }

    public final void startScan(Activity activity) {
        scanning = true;
        // Uses ZXing's IntentIntegrator with CammActivity as the capture screen, a locked
        // orientation and no beep. The result returns to the activity's onActivityResult, which
        // has to report it through onScanResult.
        new IntentIntegrator(activity).setCaptureActivity(CammActivity.class).setOrientationLocked(true)
                .setBeepEnabled(false).initiateScan();
    }

    public void onPermissionGranted(Activity activity) {
        startScan(activity);
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public boolean hasPendingScan() {
        return scanning;
    }

    // Result of the QR scan (camera or gallery photo): the text is the wallet account
    public void onScanResult(boolean success, String text) {
        // The flag clears on every result. The text lands in the wallet account field only when
        // the scan succeeded and the settings view is still attached; otherwise only a log line is
        // written.
        scanning = false;
        if (success && binding != null) {
            binding.binding.walletForm.accountInput.setText(text);
        } else {
            Logger.logInfoWithCaller(TAG, StringDecryptor.decrypt(""));
        }
    }

    /**
     * Keeps no loading flag, unlike the LoginManager version. A null binding throws inside the try
     * and is only logged.
     */
    public void setLoading(boolean show) {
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

    public void setDailyCashEnabled(boolean enabled) {
        dailyCashEnabled = enabled;
    }

    /**
     * selectedPhoto, options and selectedOption survive, so the next opening starts from them
     * until a reload replaces options.
     */
    public void release() {
        binding = null;
        scanning = false;
        navType = SettingNavType.SETTING_NAV_PERSON_INFO.value;
    }

    /**
     * Static holder that creates the single instance the first time getInstance reads it.
     */
    public static class InstanceHolder {
        public static final SettingMng INSTANCE = new SettingMng();
    }
}
