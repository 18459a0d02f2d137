/*
 * Handles the save tap on the account-fields list. It plays the click sound, gathers every row's
 * edit text into a JSON body keyed by each input's tag, and sends that body with
 * JsonBodyRequestTask on the shared cached executor. AccountFieldsSaveResult handles the reply and
 * AccountFieldsSaveLifecycle drives the loading indicator. Both reach back through this listener's
 * public settingMng and context fields.
 */
package com.galnofen.account.order.bus;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnofen.aty.opuvuyy.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.view.SettingView;

import app.catalog.SoundPlayer;

import app.request.JsonBodyRequestTask;

import app.strings.StringDecryptor;

import app.util.Logger;
import app.util.ThreadHelper;

import org.json.JSONObject;

public class AccountFieldsSaveListener implements View.OnClickListener
{
    public final SettingMng settingMng;
    public final SettingView view;
    public final Context context;


    public AccountFieldsSaveListener(SettingMng settingMng, SettingView view, Context context)
    {
        this.settingMng = settingMng;
        this.view = view;
        this.context = context;
    }


    @Override
    public void onClick(View v)
    {
        SoundPlayer.getInstance().playClick();

        try
        {
            JSONObject postJsonObject = new JSONObject();
            postJsonObject.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

            // Reads only the list's current child views. Each child is cast to ConstraintLayout,
            // so a row of any other type throws and ends in the catch below.
            int count = view.binding.accountList.getChildCount();
            // A map, so two rows with the same tag keep only the later row's value.
            Map<String, String> fields = new HashMap<>();
            // Each list item holds one edit text whose tag is the field key
            for(int i = 0; i < count; i++)
            {
                ConstraintLayout item = (ConstraintLayout)view.binding.accountList.getChildAt(i);
                AppCompatEditText fieldInput = item.findViewById(R.id.list_item_bank_account_edittext);
                // The tag must be a String. Any other type throws ClassCastException, which is
                // caught below, and nothing is sent.
                String key = (String) fieldInput.getTag();
                String value = fieldInput.getText().toString();
                fields.put(key, value);
            }

            Set<String> keys = fields.keySet();
            for(String key : keys)
            {
                // HashMap order is unspecified. It changes only the order of these log lines,
                // because the JSON object is keyed.
                Logger.logInfoWithCaller(SettingMng.getLogTag(),
                        StringDecryptor.decrypt("") + key + StringDecryptor.decrypt("") + fields.get(key));
                postJsonObject.put(key, fields.get(key));
            }

            JsonBodyRequestTask apiTask = new JsonBodyRequestTask(context, new AccountFieldsSaveResult(this));
            apiTask.setBodyJson(postJsonObject);
            apiTask.setListener(new AccountFieldsSaveLifecycle(this));
            apiTask.executeOnExecutor(ThreadHelper.cachedExecutor);
        }
        catch (Throwable t)
        {
            // Any failure before the task starts is only logged. No loading state was shown,
            // because the lifecycle callbacks run only once the task starts.
            Logger.logErrorWithTag(SettingMng.getLogTag(), StringDecryptor.decrypt("") + t.toString());
        }
    }
}
