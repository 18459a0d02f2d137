package com.galnofen.aty.opuvu.lang;

import androidx.annotation.Keep;

import strings.StringDecoder;

@Keep
public class Langbrs {

    public static final String toast_amount_empty = StringDecoder.binding("");

    public static final String toast_amount_limit = StringDecoder.binding("");

    public static final String add_cah = StringDecoder.binding("");

    public static final String input_name = StringDecoder.binding("");

    public static final String input_phone_number = StringDecoder.binding("");

    public static final String phone_number_10_digits = StringDecoder.binding("");

    public static final String input_email = StringDecoder.binding("");

    public static final String recharge_fail = StringDecoder.binding("");

    public static final String cah_red = StringDecoder.binding("");

    public static final String connect_gg_fail = StringDecoder.binding("");

    public static final String exit_gm_title = StringDecoder.binding("");

    public static final String exit_gm_content = StringDecoder.binding("");

    public static final String online = StringDecoder.binding("");

    public static final String offline = StringDecoder.binding("");

    public static final String add_star_suc = StringDecoder.binding("");

    public static final String add_star_fail = StringDecoder.binding("");

    public static final String cancel_star_suc = StringDecoder.binding("");

    public static final String cancel_star_fail = StringDecoder.binding("");

    public static final String unread = StringDecoder.binding("");

    public static final String get_reward = StringDecoder.binding("");

    public static final String get_time = StringDecoder.binding("");

    public static final String day_bonus = StringDecoder.binding("");

    public static final String week_bonus = StringDecoder.binding("");

    public static final String month_bonus = StringDecoder.binding("");

    public static final String login_expired = StringDecoder.binding("");

    public static final String bind_phone_first = StringDecoder.binding("");

    public static final String login_failed = StringDecoder.binding("");

    public static final String phone_num_tips = StringDecoder.binding("");

    public static final String otp_click_time_left = StringDecoder.binding("");

    public static final String otp_success = StringDecoder.binding("");

    public static final String try_later = StringDecoder.binding("");

    public static final String enter_otp_code = StringDecoder.binding("");

    public static final String enter_psd = StringDecoder.binding("");

    public static final String psd_6_digits = StringDecoder.binding("");

    public static final String reg_success = StringDecoder.binding("");

    public static final String try_again = StringDecoder.binding("");

    public static final String reset_psd_success = StringDecoder.binding("");

    public static final String otp_code_error = StringDecoder.binding("");

    public static final String fail_reason = StringDecoder.binding("");

    public static final String bind_phone_suc = StringDecoder.binding("");

    public static final String title_account_reg = StringDecoder.binding("");

    public static final String title_reset_psd = StringDecoder.binding("");

    public static final String title_bind_phone = StringDecoder.binding("");

    public static final String title_phone_login = StringDecoder.binding("");

    public static final String toast_go_fb = StringDecoder.binding("");

    public static final String toast_go_gg = StringDecoder.binding("");

    public static final String last_login = StringDecoder.binding("");

    public static final String last_guest = StringDecoder.binding("");

    public static final String last_phone = StringDecoder.binding("")
;
    public static final String last_gg = StringDecoder.binding("")
;
    public static final String fb_reg_suc = StringDecoder.binding("");

    public static final String fb_reg_cancel = StringDecoder.binding("");

    public static final String fb_reg_fail = StringDecoder.binding("");

    public static final String fb_login_suc = StringDecoder.binding("");

    public static final String login_suc = StringDecoder.binding("");

    public static final String bind_gg_suc = StringDecoder.binding("");

    public static final String bind_gg_fail = StringDecoder.binding("");

    public static final String gg_login_suc = StringDecoder.binding("");

    public static final String gm_fixing = StringDecoder.binding("");

    public static final String msg_select = StringDecoder.binding("");

    public static final String msg_del_suc = StringDecoder.binding("");

    public static final String msg_del_fail = StringDecoder.binding("");

    public static final String copy_suc = StringDecoder.binding("");

    public static final String has_connect_gg = StringDecoder.binding("");

    public static final String go_connect_gg = StringDecoder.binding("");

    public static final String has_set = StringDecoder.binding("");

    public static final String not_yet_set = StringDecoder.binding("");

    public static final String not_verify_set = StringDecoder.binding("");

    public static final String update_account_suc = StringDecoder.binding("");

    public static final String update_account_fail = StringDecoder.binding("");

    public static final String update_usdt_suc = StringDecoder.binding("");

    public static final String update_usdt_fail = StringDecoder.binding("");

    public static final String tips_usdt_scan = StringDecoder.binding("");

    public static final String usdt_scan_suc = StringDecoder.binding("");

    public static final String usdt_scan_fail = StringDecoder.binding("");

    public static final String camera_permission_ungrant = StringDecoder.binding("");

    public static final String storage_permission_ungrant = StringDecoder.binding("");

    public static final String enter_old_psd = StringDecoder.binding("");

    public static final String enter_new_psd = StringDecoder.binding("");

    public static final String enter_new_psd_again = StringDecoder.binding("");

    public static final String psd_6_digits_again = StringDecoder.binding("");

    public static final String psd_equal_tips = StringDecoder.binding("");

    public static final String mod_psd_suc = StringDecoder.binding("");

    public static final String find_psd_suc = StringDecoder.binding("");

    public static final String gift_accept = StringDecoder.binding("");

    public static final String gift_suc = StringDecoder.binding("");

    public static final String gift_had_sign = StringDecoder.binding("");

    public static final String input_balance = StringDecoder.binding("");

    public static final String balance_suc = StringDecoder.binding("");

    public static final String balance_fail = StringDecoder.binding("");

    public static final String wal_suc = StringDecoder.binding("");

    public static final String wal_fail = StringDecoder.binding("");

    public static final String get_prize_suc = StringDecoder.binding("");

    public static final String get_prize_fail = StringDecoder.binding("");

    public static final String title_invite = StringDecoder.binding("");

    public static final String title_premium = StringDecoder.binding("");

    public static final String title_deposit_reward = StringDecoder.binding("");

    public static final String confirm_operate = StringDecoder.binding("");

    public static final String had_sign = StringDecoder.binding("");

    public static final String _finish = StringDecoder.binding("");

    public static final String today_had_sign = StringDecoder.binding("");

    public static final String finish_upper = StringDecoder.binding("");

    public static final String sign_tomorrow = StringDecoder.binding("");

    public static final String select_amount = StringDecoder.binding("");

    public static final String amount_less = StringDecoder.binding("");

    public static final String amount_greater = StringDecoder.binding("");

    public static final String wd_suc = StringDecoder.binding("");

    public static final String wd_fail = StringDecoder.binding("");

    public static final String add_cash_exchange_rate = StringDecoder.binding("");

    public static final String add_cash_pay_value = StringDecoder.binding("");

}
