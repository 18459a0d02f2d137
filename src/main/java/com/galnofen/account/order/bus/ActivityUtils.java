package com.galnofen.account.order.bus;

import android.app.Activity;
import android.widget.Toast;

import com.galnofen.aty.opuvu.resp.MsgRespBean;

// Screen helpers. Only the server-message part that ApiTask needs is here; the screens' part
// comes with the pages (issue 4).
public class ActivityUtils {

    // Shows a server message over the current screen; true when it was shown.
    public static boolean showMessage(Activity activity, MsgRespBean msgResp) {
        if (activity == null || msgResp == null || activity.isFinishing()) {
            return false;
        }
        if (MsgRespBean.SHOW_TYPE_TOAST.equals(msgResp.getShowType())) {
            Toast.makeText(activity, msgResp.getMessage(), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
