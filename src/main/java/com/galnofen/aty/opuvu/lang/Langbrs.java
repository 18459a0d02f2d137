/*
 * Holds a fixed table of user-facing message texts as public static final String fields, one per
 * message, with names sharing prefixes such as toast_, title_, otp_, psd_, bind_, update_ and
 * usdt_. Each value comes from a StringDecryptor.decrypt call when the class is initialized, so
 * callers read the fields directly and never call decrypt themselves. Initialization runs once per
 * class loader, the first time any field is read, and it evaluates every initializer from top to
 * bottom.
 */
package com.galnofen.aty.opuvu.lang;

import androidx.annotation.Keep;

import app.strings.StringDecryptor;

@Keep
public class Langbrs {

    /**
     * Because the initializer is a method call and not a literal, these fields are not
     * compile-time constants. Callers load them from this class at run time instead of having the
     * text inlined into their own code, and the fields cannot serve as switch case labels.
     */
    public static final String toast_amount_empty = StringDecryptor.decrypt("");

    public static final String toast_amount_limit = StringDecryptor.decrypt("");

    /**
     * Each field has its own decrypt call, so adding a message means adding one more field with
     * its initializer. Nothing else in this class indexes or lists the fields.
     */
    public static final String add_cah = StringDecryptor.decrypt("");

    public static final String input_name = StringDecryptor.decrypt("");

    public static final String input_phone_number = StringDecryptor.decrypt("");

    public static final String phone_number_10_digits = StringDecryptor.decrypt("");

    public static final String input_email = StringDecryptor.decrypt("");

    public static final String recharge_fail = StringDecryptor.decrypt("");

    public static final String cah_red = StringDecryptor.decrypt("");

    /**
     * The JVM's class initialization lock makes a thread that reads any field wait until all
     * initializers have finished, so other threads see the completed values. Since the fields are
     * final and String is immutable, the values do not change after that.
     */
    public static final String connect_gg_fail = StringDecryptor.decrypt("");

    public static final String exit_gm_title = StringDecryptor.decrypt("");

    public static final String exit_gm_content = StringDecryptor.decrypt("");

    public static final String online = StringDecryptor.decrypt("");

    public static final String offline = StringDecryptor.decrypt("");

    public static final String add_star_suc = StringDecryptor.decrypt("");

    public static final String add_star_fail = StringDecryptor.decrypt("");

    public static final String cancel_star_suc = StringDecryptor.decrypt("");

    public static final String cancel_star_fail = StringDecryptor.decrypt("");

    public static final String unread = StringDecryptor.decrypt("");

    public static final String get_reward = StringDecryptor.decrypt("");

    public static final String get_time = StringDecryptor.decrypt("");

    public static final String day_bonus = StringDecryptor.decrypt("");

    public static final String week_bonus = StringDecryptor.decrypt("");

    public static final String month_bonus = StringDecryptor.decrypt("");

    /**
     * If any decrypt call throws, class initialization fails. The first access to any field then
     * raises ExceptionInInitializerError, and later accesses raise NoClassDefFoundError, so a
     * failure in one message makes every message in this class unreadable.
     */
    public static final String login_expired = StringDecryptor.decrypt("");

    public static final String bind_phone_first = StringDecryptor.decrypt("");

    public static final String login_failed = StringDecryptor.decrypt("");

    public static final String phone_num_tips = StringDecryptor.decrypt("");

    public static final String otp_click_time_left = StringDecryptor.decrypt("");

    public static final String otp_success = StringDecryptor.decrypt("");

    public static final String try_later = StringDecryptor.decrypt("");

    public static final String enter_otp_code = StringDecryptor.decrypt("");

    public static final String enter_psd = StringDecryptor.decrypt("");

    public static final String psd_6_digits = StringDecryptor.decrypt("");

    public static final String reg_success = StringDecryptor.decrypt("");

    public static final String try_again = StringDecryptor.decrypt("");

    public static final String reset_psd_success = StringDecryptor.decrypt("");

    public static final String otp_code_error = StringDecryptor.decrypt("");

    public static final String fail_reason = StringDecryptor.decrypt("");

    public static final String bind_phone_suc = StringDecryptor.decrypt("");

    public static final String title_account_reg = StringDecryptor.decrypt("");

    public static final String title_reset_psd = StringDecryptor.decrypt("");

    public static final String title_bind_phone = StringDecryptor.decrypt("");

    public static final String title_phone_login = StringDecryptor.decrypt("");

    public static final String toast_go_fb = StringDecryptor.decrypt("");

    public static final String toast_go_gg = StringDecryptor.decrypt("");

    /**
     * last_login, last_guest, last_phone and last_gg are four separate fields. A caller chooses
     * among them by naming the field, because the class offers no lookup by key.
     */
    public static final String last_login = StringDecryptor.decrypt("");

    public static final String last_guest = StringDecryptor.decrypt("");

    public static final String last_phone = StringDecryptor.decrypt("")
;
    public static final String last_gg = StringDecryptor.decrypt("")
;
    public static final String fb_reg_suc = StringDecryptor.decrypt("");

    public static final String fb_reg_cancel = StringDecryptor.decrypt("");

    public static final String fb_reg_fail = StringDecryptor.decrypt("");

    public static final String fb_login_suc = StringDecryptor.decrypt("");

    public static final String login_suc = StringDecryptor.decrypt("");

    public static final String bind_gg_suc = StringDecryptor.decrypt("");

    public static final String bind_gg_fail = StringDecryptor.decrypt("");

    public static final String gg_login_suc = StringDecryptor.decrypt("");

    public static final String gm_fixing = StringDecryptor.decrypt("");

    public static final String msg_select = StringDecryptor.decrypt("");

    public static final String msg_del_suc = StringDecryptor.decrypt("");

    public static final String msg_del_fail = StringDecryptor.decrypt("");

    public static final String copy_suc = StringDecryptor.decrypt("");

    public static final String has_connect_gg = StringDecryptor.decrypt("");

    public static final String go_connect_gg = StringDecryptor.decrypt("");

    public static final String has_set = StringDecryptor.decrypt("");

    public static final String not_yet_set = StringDecryptor.decrypt("");

    public static final String not_verify_set = StringDecryptor.decrypt("");

    /**
     * The field is final and the class has no setter, so the only way to change a text is to
     * change its initializer.
     */
    public static final String update_account_suc = StringDecryptor.decrypt("");

    public static final String update_account_fail = StringDecryptor.decrypt("");

    public static final String update_usdt_suc = StringDecryptor.decrypt("");

    public static final String update_usdt_fail = StringDecryptor.decrypt("");

    public static final String tips_usdt_scan = StringDecryptor.decrypt("");

    public static final String usdt_scan_suc = StringDecryptor.decrypt("");

    public static final String usdt_scan_fail = StringDecryptor.decrypt("");

    public static final String camera_permission_ungrant = StringDecryptor.decrypt("");

    public static final String storage_permission_ungrant = StringDecryptor.decrypt("");

    public static final String enter_old_psd = StringDecryptor.decrypt("");

    public static final String enter_new_psd = StringDecryptor.decrypt("");

    public static final String enter_new_psd_again = StringDecryptor.decrypt("");

    public static final String psd_6_digits_again = StringDecryptor.decrypt("");

    public static final String psd_equal_tips = StringDecryptor.decrypt("");

    public static final String mod_psd_suc = StringDecryptor.decrypt("");

    public static final String find_psd_suc = StringDecryptor.decrypt("");

    public static final String gift_accept = StringDecryptor.decrypt("");

    public static final String gift_suc = StringDecryptor.decrypt("");

    public static final String gift_had_sign = StringDecryptor.decrypt("");

    public static final String input_balance = StringDecryptor.decrypt("");

    public static final String balance_suc = StringDecryptor.decrypt("");

    public static final String balance_fail = StringDecryptor.decrypt("");

    public static final String wal_suc = StringDecryptor.decrypt("");

    public static final String wal_fail = StringDecryptor.decrypt("");

    public static final String get_prize_suc = StringDecryptor.decrypt("");

    public static final String get_prize_fail = StringDecryptor.decrypt("");

    public static final String title_invite = StringDecryptor.decrypt("");

    public static final String title_premium = StringDecryptor.decrypt("");

    public static final String title_deposit_reward = StringDecryptor.decrypt("");

    public static final String confirm_operate = StringDecryptor.decrypt("");

    public static final String had_sign = StringDecryptor.decrypt("");

    /**
     * _finish and finish_upper are independent fields with their own decrypt calls, so editing one
     * does not affect the other.
     */
    public static final String _finish = StringDecryptor.decrypt("");

    public static final String today_had_sign = StringDecryptor.decrypt("");

    public static final String finish_upper = StringDecryptor.decrypt("");

    public static final String sign_tomorrow = StringDecryptor.decrypt("");

    public static final String select_amount = StringDecryptor.decrypt("");

    public static final String amount_less = StringDecryptor.decrypt("");

    public static final String amount_greater = StringDecryptor.decrypt("");

    public static final String wd_suc = StringDecryptor.decrypt("");

    public static final String wd_fail = StringDecryptor.decrypt("");

    /**
     * These are the last initializers to run. Any read of a field in this class made during
     * initialization itself, for example from inside decrypt, sees null for every field not yet
     * assigned, including these two.
     */
    public static final String add_cash_exchange_rate = StringDecryptor.decrypt("");

    public static final String add_cash_pay_value = StringDecryptor.decrypt("");

}
