/*
 * Maps string-resource names to the integer ids that Android calls such as Context.getString(int)
 * and TextView.setText(int) take, so callers can write StringRes.name instead of a bare number.
 * The class holds only public static int fields with literal initializers. It has no methods, and
 * because it is abstract it cannot be created with new. The fields get their values when the class
 * is first initialized and are shared by every reader in the process. None of them is final, so
 * any code can overwrite one, and later reads through that field see the new number rather than a
 * value copied into callers at compile time.
 */
package app.res;

// Android string resource ids.
public abstract class StringRes {
  /**
   * This is the lowest id in the class, 2131820571. The names run in ASCII order, where uppercase
   * sorts before underscore and underscore before lowercase (netWork_failed sits above
   * net_error_retry), and the values climb with them. A field's position therefore hints at its
   * size, but lookups use the value alone.
   */
  public static int accept=2131820571;
  public static int action_settings=2131820572;
  public static int advance_order_ignore=2131820573;
  public static int advance_order_map=2131820574;
  public static int after_tomorrow=2131820575;
  public static int already_in_download=2131820576;
  public static int and=2131820577;
  public static int app_icon=2131820579;
  /**
   * Each app_name variant has its own id, so code that picks a name must pick the field itself.
   * app_name is 2131820580 and app_name_default is 2131820582; passing one where the other is
   * meant loads a different resource entry, even though the names share a prefix.
   */
  public static int app_name=2131820580;
  public static int app_name_bigboss=2131820581;
  public static int app_name_default=2131820582;
  public static int app_name_era=2131820583;
  public static int app_name_huwo=2131820584;
  public static int app_name_jiangnan=2131820585;
  public static int app_name_jiujiu=2131820586;
  public static int app_name_longqiang=2131820587;
  public static int app_name_ozzo=2131820588;
  public static int app_name_pinganxing=2131820589;
  public static int app_name_qicheng=2131820590;
  public static int app_name_xinghui=2131820591;
  public static int app_name_xixichuxing=2131820592;
  public static int app_name_yuexing_t=2131820593;
  public static int app_name_yunheng=2131820594;
  public static int app_name_zhongjiao=2131820595;
  /**
   * The ids are not contiguous. app_name_zhongjiao above is 2131820595 and this field is
   * 2131820597, a step of 2, so adding an offset to one field's value cannot be relied on to reach
   * the next name.
   */
  public static int auth_cancel=2131820597;
  public static int auth_fail=2131820598;
  public static int authorize_installation_app_permissions_agai=2131820599;
  public static int back=2131820600;
  public static int back_home=2131820601;
  public static int back_to_login=2131820602;
  public static int background_to_download=2131820603;
  public static int btn_simulate=2131820611;
  public static int btn_stop_simulate=2131820612;
  public static int call_customer=2131820613;
  public static int cancel_the_report=2131820621;
  public static int change_amap=2131820622;
  public static int change_vehicle=2131820623;
  public static int charter_fee=2131820627;
  public static int click_checked=2131820629;
  public static int click_install_update=2131820630;
  public static int close=2131820631;
  public static int complete_profile=2131820685;
  public static int confirm_quit_navi=2131820686;
  public static int contact_the_director=2131820687;
  public static int continue_service_relay=2131820688;
  public static int copy_flight_info=2131820689;
  public static int copy_info=2131820690;
  /**
   * A base name and its _tips variant are separate ids, here 2131820691 and 2131820692. Editing or
   * reassigning one leaves the other untouched.
   */
  public static int country_code_ch=2131820691;
  public static int country_code_ch_tips=2131820692;
  public static int country_code_hk=2131820693;
  public static int country_code_hk_tips=2131820694;
  public static int crash_warning=2131820695;
  /**
   * A currency name and its symbol are separate entries. Showing a symbol needs
   * currency_cny_symbol (2131820697), not currency_cny (2131820696), and the same holds for the
   * hkd pair that follows.
   */
  public static int currency_cny=2131820696;
  public static int currency_cny_symbol=2131820697;
  public static int currency_hkd=2131820698;
  public static int currency_hkd_symbol=2131820699;
  public static int currency_unit=2131820700;
  public static int date=2131820701;
  public static int day=2131820702;
  public static int dialog_update_title=2131820704;
  public static int distance=2131820705;
  public static int district_clear=2131820706;
  public static int district_remaining_no_times=2131820707;
  public static int district_setting_save_title=2131820708;
  public static int district_setting_save_title_sub=2131820709;
  public static int district_setting_title=2131820710;
  public static int dlg_company_select_title=2131820711;
  public static int download_fail=2131820712;
  public static int download_file_error_again=2131820713;
  public static int download_is_complete=2131820714;
  public static int downloading=2131820715;
  public static int downloading_now=2131820716;
  public static int driver_order_id=2131820717;
  public static int error_during_download=2131820719;
  public static int expenses=2131820730;
  public static int face_verify_fail=2131820734;
  public static int face_verify_init_fail=2131820735;
  public static int face_verify_upload=2131820736;
  public static int failed_installation_permissions_from_unknown_source=2131820737;
  public static int failed_to_jump_to_external_link=2131820738;
  public static int finish_continue=2131820739;
  public static int flight_label=2131820740;
  public static int flinght_label_drop_off=2131820741;
  public static int flinght_label_pick_up=2131820742;
  public static int flinght_label_point=2131820743;
  public static int flinght_label_send_station=2131820744;
  public static int flinght_label_station=2131820745;
  public static int full_downloading=2131820746;
  public static int gateway_error=2131820747;
  public static int go_rest=2131820748;
  public static int go_to_review=2131820749;
  /**
   * Android picks the translation that matches the device locale for a given id, so the text
   * behind google_navi_privacy can change with the language while the id 2131820750 stays the
   * same.
   */
  public static int google_navi_privacy=2131820750;
  public static int google_navi_privacy_refuse=2131820751;
  public static int google_play_services_unavailable=2131820752;
  public static int grab_order=2131820753;
  public static int grab_order_btn=2131820754;
  public static int grab_order_btn_2=2131820755;
  public static int grab_order_content_title=2131820756;
  public static int grab_order_fail=2131820757;
  public static int grab_order_realtime=2131820758;
  /**
   * grab_order_success2 (2131820760) is one above grab_order_success (2131820759). The trailing
   * digit is part of the name only; nothing in this class links the two values, so switching
   * between them means naming the other field.
   */
  public static int grab_order_success=2131820759;
  public static int grab_order_success2=2131820760;
  public static int grab_order_success_dlg_cancel=2131820761;
  public static int grab_order_success_dlg_ok=2131820762;
  public static int grab_order_title=2131820763;
  public static int grabbing=2131820764;
  public static int heat_map_name_sub=2131820765;
  public static int heat_map_order_fewer=2131820766;
  public static int heat_map_order_more=2131820767;
  public static int heat_map_order_number=2131820768;
  public static int heat_map_type_select_type_title=2131820769;
  public static int hour=2131820771;
  public static int important_reminder=2131820773;
  public static int in_service=2131820774;
  public static int include_additional_fee=2131820775;
  public static int input_money_tips=2131820777;
  public static int install=2131820778;
  public static int install_fail=2131820779;
  public static int install_now=2131820780;
  public static int install_tips=2131820781;
  public static int installation_package_not_exist=2131820782;
  public static int installer_not_found=2131820783;
  public static int is_connecting=2131820784;
  public static int json_exception=2131820786;
  public static int keep_foreground=2131820787;
  /**
   * These fields are not final, so they are not constant expressions. They cannot serve as case
   * labels in a switch or as annotation values, and code that branches on an id such as km
   * (2131820788) or meter (2131820909) has to compare with if and ==.
   */
  public static int km=2131820788;
  public static int listening_list=2131820789;
  public static int load=2131820790;
  public static int location_warning=2131820791;
  public static int login_change_pwd=2131820792;
  public static int login_change_pwd_confirm_hint=2131820793;
  public static int login_change_pwd_new=2131820794;
  public static int login_change_pwd_new_confirm=2131820795;
  public static int login_change_pwd_new_hint=2131820796;
  public static int login_change_pwd_old=2131820797;
  public static int login_change_pwd_old_hint=2131820798;
  public static int login_forgot_pwd=2131820799;
  public static int login_input_pwd_title=2131820800;
  public static int login_other=2131820801;
  public static int login_other_title=2131820802;
  public static int login_set_pwd_confirm=2131820803;
  public static int login_set_pwd_hint=2131820804;
  public static int login_set_pwd_length=2131820805;
  public static int login_set_pwd_rules=2131820806;
  public static int login_set_pwd_title=2131820807;
  public static int login_stepOne_input_tips=2131820808;
  public static int login_stepOne_read_tips=2131820809;
  public static int login_stepOne_slide_tips=2131820810;
  public static int login_stepOne_slide_title=2131820811;
  public static int login_stepOne_tips=2131820812;
  public static int login_stepOne_title=2131820813;
  public static int login_stepOne_verify_pass=2131820814;
  public static int login_stepTwo_resend=2131820815;
  public static int login_stepTwo_seconds_resend=2131820816;
  public static int login_stepTwo_tips=2131820817;
  public static int login_stepTwo_title=2131820818;
  /**
   * The fields carry no volatile or lock. If one thread reassigns an id such as main_act, the Java
   * memory model does not guarantee that another thread reads the new number unless the two
   * threads synchronize some other way.
   */
  public static int main_act=2131820835;
  public static int main_act_end_time=2131820836;
  public static int main_act_finish=2131820837;
  public static int main_act_fist_rewards=2131820838;
  public static int main_act_in_progress=2131820839;
  public static int main_act_income_today=2131820840;
  public static int main_act_max_amount=2131820841;
  public static int main_act_new=2131820842;
  public static int main_act_obtaining=2131820843;
  public static int main_act_process=2131820844;
  public static int main_act_rewards=2131820845;
  public static int main_act_total_amount=2131820846;
  public static int main_active_max=2131820847;
  public static int main_active_title=2131820848;
  public static int main_active_title_right=2131820849;
  public static int main_before=2131820850;
  public static int main_empty_order=2131820851;
  public static int main_heat_map=2131820852;
  public static int main_income_tips=2131820853;
  public static int main_my_order=2131820854;
  public static int main_new_order=2131820855;
  public static int main_order_btn_check=2131820856;
  public static int main_order_btn_continue=2131820857;
  public static int main_order_call=2131820858;
  public static int main_order_canceled_other=2131820859;
  public static int main_order_cnt_tips=2131820860;
  public static int main_order_estimate_full_label=2131820861;
  public static int main_order_full_label=2131820862;
  public static int main_order_hall=2131820863;
  public static int main_order_look_order=2131820864;
  public static int main_order_tips_above_one_hour=2131820865;
  public static int main_order_tips_over_time=2131820866;
  public static int main_order_tips_within_one_hour=2131820867;
  public static int main_order_trip_in_minute=2131820868;
  public static int main_order_trip_in_progress=2131820869;
  public static int main_order_trip_in_waited=2131820870;
  public static int main_order_trip_in_waiting=2131820871;
  public static int main_order_way_label=2131820872;
  public static int main_recent_order=2131820873;
  /**
   * Sharing a prefix does not group fields in any Java structure. main_order_canceled_other
   * (2131820859) and this field (2131820874) are unrelated ints, fifteen apart, with other main_
   * names sorting between them.
   */
  public static int main_relay_order_canceled_other=2131820874;
  public static int main_rest=2131820875;
  public static int main_service=2131820876;
  public static int main_service_in_service=2131820877;
  public static int main_service_mode=2131820878;
  public static int main_service_rest=2131820879;
  public static int main_service_start_service=2131820880;
  public static int main_service_time_begin=2131820881;
  public static int main_service_time_end=2131820882;
  public static int main_service_time_tips=2131820883;
  public static int main_to=2131820884;
  public static int main_to_tomorrow=2131820885;
  public static int main_wallet=2131820886;
  public static int meter=2131820909;
  public static int minute=2131820910;
  public static int model_setting_acceptOrder_type=2131820911;
  public static int model_setting_advance=2131820912;
  public static int model_setting_allow_pet=2131820913;
  public static int model_setting_back=2131820914;
  public static int model_setting_bargain_price=2131820915;
  public static int model_setting_bargain_price_tips=2131820916;
  public static int model_setting_below=2131820917;
  public static int model_setting_check_at_least_one_listen_type=2131820918;
  public static int model_setting_deplete_times=2131820919;
  public static int model_setting_destination_district=2131820920;
  public static int model_setting_estimated_order_amount=2131820921;
  public static int model_setting_incidentally_area_title=2131820922;
  public static int model_setting_incidentally_order=2131820923;
  public static int model_setting_missed_non_routine_orders=2131820924;
  public static int model_setting_order=2131820925;
  public static int model_setting_order_time=2131820926;
  public static int model_setting_order_tips=2131820927;
  public static int model_setting_pickup_distance=2131820928;
  public static int model_setting_remainder_times=2131820929;
  public static int model_setting_select_district_title=2131820930;
  public static int model_setting_selected_district=2131820931;
  public static int model_setting_selected_district_name=2131820932;
  public static int model_setting_tips_acceptOrder_type=2131820933;
  public static int model_setting_tips_below=2131820934;
  public static int model_setting_tips_estimated_order_amount=2131820935;
  public static int model_setting_tips_new=2131820936;
  public static int model_setting_tips_pickup_distance=2131820937;
  public static int model_setting_tips_time=2131820938;
  public static int model_setting_title=2131820939;
  public static int month=2131820940;
  public static int more=2131820941;
  /**
   * Android resolves an id against the packaged resource table. Passing a number the table lacks,
   * for example after a literal here is edited, makes Context.getString throw
   * Resources.NotFoundException instead of returning text.
   */
  public static int msg_calculate_no_route_found=2131820942;
  public static int msg_calculate_route_fail=2131820943;
  public static int msg_calculate_route_fail2=2131820944;
  public static int msg_cancel_order=2131820945;
  public static int msg_map_init_fail=2131820946;
  public static int msg_open_gps=2131820947;
  /**
   * navi jumps to 2131821010 from msg_open_gps at 2131820947, a gap of 63. The value of any field
   * can only be read from its own initializer, not worked out from its neighbours.
   */
  public static int navi=2131821010;
  public static int navi_init_error=2131821011;
  public static int netWork_failed=2131821012;
  public static int net_error_retry=2131821013;
  public static int net_error_retry_district=2131821014;
  public static int net_error_timeout=2131821015;
  public static int network_error_tetry=2131821016;
  public static int new_order_notification_content=2131821017;
  public static int new_order_notification_title=2131821018;
  public static int next=2131821019;
  public static int next_year=2131821020;
  public static int no_web_url=2131821021;
  public static int ok=2131821022;
  public static int ok_know=2131821023;
  public static int open_post_notitation=2131821024;
  /**
   * Renaming a field changes only the Java handle. Android chooses the text by the number, so
   * after a rename alone order_bill_cash_received still resolves through 2131821025 to the same
   * entry.
   */
  public static int order_bill_cash_received=2131821025;
  public static int order_bill_check_currency_tips=2131821026;
  public static int order_bill_check_money_add=2131821027;
  public static int order_bill_check_money_add_point_tips=2131821028;
  public static int order_bill_check_money_all=2131821029;
  public static int order_bill_check_money_bridge=2131821030;
  public static int order_bill_check_money_btn=2131821031;
  public static int order_bill_check_money_cancel=2131821032;
  public static int order_bill_check_money_clean=2131821033;
  public static int order_bill_check_money_content=2131821034;
  public static int order_bill_check_money_content_tips1=2131821035;
  public static int order_bill_check_money_content_tips2=2131821036;
  public static int order_bill_check_money_driver_payed=2131821037;
  public static int order_bill_check_money_highway=2131821038;
  public static int order_bill_check_money_overtime=2131821039;
  public static int order_bill_check_money_park=2131821040;
  public static int order_bill_check_money_refund=2131821041;
  public static int order_bill_check_money_tips=2131821042;
  public static int order_bill_check_money_wait=2131821043;
  public static int order_bill_check_money_wait_tips=2131821044;
  public static int order_bill_check_restore=2131821045;
  public static int order_bill_check_title=2131821046;
  public static int order_bill_check_waive=2131821047;
  public static int order_bill_pay_cash=2131821048;
  public static int order_bill_pay_online=2131821049;
  public static int order_bill_total=2131821050;
  public static int order_btn_detail=2131821051;
  public static int order_call_kf=2131821052;
  /**
   * If an initializer is deleted, the field defaults to 0. Android treats 0 as no resource
   * (Resources.ID_NULL), so a lookup through it fails rather than showing some other string.
   */
  public static int order_cancel=2131821053;
  public static int order_cancel_by_cs=2131821054;
  public static int order_cancel_by_user_content=2131821055;
  public static int order_cancel_call_dialog_service=2131821056;
  public static int order_cancel_call_dialog_title=2131821057;
  public static int order_cancel_comfirm=2131821058;
  public static int order_cancel_dialog_cotinue=2131821059;
  public static int order_cancel_dialog_rest=2131821060;
  public static int order_cancel_dialog_title=2131821061;
  public static int order_change_port_dialog_title=2131821062;
  public static int order_detail=2131821063;
  public static int order_detail_abnormalFreeze=2131821064;
  public static int order_detail_cancel_by_cs=2131821065;
  public static int order_detail_cancel_by_driver=2131821066;
  public static int order_detail_cancel_by_user=2131821067;
  public static int order_detail_cancel_rule=2131821068;
  public static int order_detail_change_pay=2131821069;
  public static int order_detail_have_paid=2131821070;
  public static int order_detail_no_price=2131821071;
  public static int order_detail_no_price_cs=2131821072;
  public static int order_detail_no_price_driver=2131821073;
  public static int order_detail_payed=2131821074;
  public static int order_detail_to_be_paid=2131821075;
  public static int order_detail_wait_pay=2131821076;
  public static int order_distance_check=2131821077;
  public static int order_distance_check_left=2131821078;
  public static int order_distance_check_right=2131821079;
  public static int order_distance_to_u=2131821080;
  public static int order_fixed_price_tips=2131821081;
  public static int order_id_tips=2131821082;
  public static int order_income_type_fixed_price=2131821083;
  public static int order_income_type_fixed_price_income=2131821084;
  public static int order_income_type_meter_billing=2131821085;
  public static int order_income_type_real_time_pricing=2131821086;
  public static int order_income_type_taximeter=2131821087;
  public static int order_income_type_valuation=2131821088;
  public static int order_passenger_timeout=2131821089;
  public static int order_phone_check_last_four_error=2131821090;
  public static int order_phone_check_tips=2131821091;
  public static int order_phone_check_tips2=2131821092;
  public static int order_phone_check_tips3=2131821093;
  public static int order_phone_check_title=2131821094;
  public static int order_portname_arbitrary=2131821095;
  public static int order_price_base_tips=2131821096;
  public static int order_price_taxi_input_tips=2131821097;
  /**
   * Under the Java language rules the class is initialized on the first read or write of any of
   * its fields. The literal 2131821098 is therefore in place before any caller can observe
   * order_received_tts.
   */
  public static int order_received_tts=2131821098;
  public static int order_service_complete_bill_checked=2131821099;
  public static int order_service_complete_bill_checked_taxi=2131821100;
  public static int order_service_complete_congratulate=2131821101;
  public static int order_service_complete_money_pending_entry=2131821102;
  public static int order_service_complete_money_pending_entry_taxi=2131821103;
  public static int order_service_complete_money_tips=2131821104;
  public static int order_service_complete_money_title=2131821105;
  public static int order_service_complete_money_wait_pay=2131821106;
  public static int order_service_complete_success=2131821107;
  public static int order_settlement_status_purse=2131821108;
  public static int order_settlement_status_team=2131821109;
  public static int order_start=2131821110;
  public static int order_state_bill_check=2131821111;
  public static int order_state_bill_check_btn_text=2131821112;
  public static int order_state_call_passenger=2131821113;
  public static int order_state_call_relay_order=2131821114;
  public static int order_state_cross_border=2131821115;
  public static int order_state_flight_info=2131821116;
  public static int order_state_go_end=2131821117;
  public static int order_state_go_start=2131821118;
  public static int order_state_goto=2131821119;
  public static int order_state_goto_end_address=2131821120;
  public static int order_state_goto_end_address_btn_text=2131821121;
  public static int order_state_goto_end_title=2131821122;
  public static int order_state_goto_start_address=2131821123;
  public static int order_state_goto_start_address_btn_text=2131821124;
  public static int order_state_goto_start_detail_title=2131821125;
  public static int order_state_goto_start_title=2131821126;
  /**
   * The numbers only rise down the list, so no two fields share a value. An == test against
   * order_state_init (2131821127) matches this name and no other, unless a field has been
   * reassigned at runtime.
   */
  public static int order_state_init=2131821127;
  public static int order_state_init_btn_text=2131821128;
  public static int order_state_pass_port=2131821129;
  public static int order_state_payed_title=2131821130;
  public static int order_state_payout_actual_price=2131821131;
  public static int order_state_payout_cash=2131821132;
  public static int order_state_payout_online=2131821133;
  public static int order_state_payout_price_btn=2131821134;
  public static int order_state_payout_revenue_price=2131821135;
  public static int order_state_payout_title=2131821136;
  public static int order_state_payout_title_bdt=2131821137;
  public static int order_state_phone_check=2131821138;
  public static int order_state_service_complete=2131821139;
  public static int order_state_service_complete_btn_text=2131821140;
  public static int order_state_use_time=2131821141;
  public static int order_state_vip_tips=2131821142;
  public static int order_state_wait_customer=2131821143;
  public static int order_state_wait_customer_btn_text=2131821144;
  public static int order_state_wait_customer_late=2131821145;
  public static int order_state_wait_customer_order=2131821146;
  public static int order_time_type_booked=2131821147;
  public static int order_time_type_realtime=2131821148;
  public static int orders_received=2131821149;
  public static int over_the_limit=2131821150;
  public static int parameter_error=2131821151;
  public static int path_error=2131821153;
  /**
   * An id is a plain int. Joining one into a string, as in "x" + permission_commit, or passing
   * String.valueOf(permission_commit) to setText(CharSequence), shows 2131821158 itself; the text
   * appears only when the int goes to getString(int) or setText(int).
   */
  public static int permission_commit=2131821158;
  public static int permission_help=2131821159;
  public static int permission_prompt=2131821160;
  public static int permission_quit=2131821161;
  public static int phone_number_empty=2131821162;
  public static int phone_number_format_incorrect=2131821163;
  public static int photo_select_error=2131821164;
  public static int pick_photos=2131821165;
  public static int pick_up_distance=2131821166;
  public static int please_continue_here=2131821175;
  public static int please_select=2131821176;
  public static int positioning=2131821177;
  public static int privacy_agreement=2131821178;
  public static int privacy_btn_check_again=2131821179;
  public static int privacy_btn_no=2131821180;
  public static int privacy_btn_surrender=2131821181;
  public static int privacy_btn_yes=2131821182;
  public static int privacy_camera=2131821183;
  public static int privacy_camera2=2131821184;
  public static int privacy_content=2131821185;
  public static int privacy_content2=2131821186;
  public static int privacy_recording=2131821187;
  public static int privacy_second_content=2131821188;
  public static int privacy_second_content2=2131821189;
  public static int privacy_second_content_start=2131821190;
  public static int privacy_second_title=2131821191;
  public static int privacy_title=2131821192;
  public static int received_order=2131821193;
  public static int received_real_time_order=2131821194;
  public static int remainder=2131821195;
  /**
   * The capital E in request_Exception sorts before lowercase letters in ASCII. That is why it
   * sits above request_failed and holds the smaller id, 2131821196 against 2131821197.
   */
  public static int request_Exception=2131821196;
  public static int request_failed=2131821197;
  public static int request_refer=2131821198;
  public static int request_timeout=2131821199;
  public static int request_way_error=2131821200;
  public static int retry=2131821201;
  public static int route_search_fail_msg=2131821202;
  public static int running=2131821203;
  public static int running_audio_record=2131821204;
  public static int running_location=2131821205;
  public static int running_summary=2131821206;
  public static int save_setting=2131821207;
  public static int save_success=2131821208;
  public static int searching=2131821211;
  public static int service_error=2131821214;
  /**
   * An id copied into an int variable, array or collection keeps the value read at that moment. A
   * later reassignment of set_pwd_success does not update copies made before it.
   */
  public static int set_pwd_success=2131821215;
  public static int setting=2131821216;
  public static int share_url_is_empty=2131821217;
  public static int snatching_order=2131821220;
  public static int success=2131821222;
  public static int support_im_tip=2131821223;
  public static int sure=2131821224;
  public static int take_photos=2131821225;
  public static int talk_to_you_later=2131821226;
  public static int the_order_has_been_grabbed=2131821227;
  public static int throw_the_meter_on=2131821228;
  /**
   * tips (2131821229) and tips_taxicab (2131821230) are neighbours in value because the tips_
   * names sort right after tips. This class enforces no relation between their texts.
   */
  public static int tips=2131821229;
  public static int tips_taxicab=2131821230;
  public static int tips_taxicab_finish=2131821231;
  public static int today=2131821232;
  public static int tomorrow=2131821233;
  public static int try_again_later=2131821234;
  /**
   * Being public and static, each field can be reached from any package as
   * StringRes.tts_audio_granted. A subclass shares the same static slot rather than getting a
   * copy, so a write through the subclass name changes this value too.
   */
  public static int tts_audio_granted=2131821235;
  public static int tts_audio_location_granted=2131821236;
  public static int tts_delivered=2131821237;
  public static int tts_goto_end_address=2131821238;
  public static int tts_goto_start_address=2131821239;
  public static int tts_goto_wait_customer=2131821240;
  public static int tts_location_granted=2131821241;
  public static int tts_require_audio=2131821242;
  public static int tts_require_audio_location=2131821243;
  public static int tts_require_location=2131821244;
  public static int tts_vip_tips=2131821245;
  public static int two_password_error=2131821246;
  public static int unable_to_create_image_storage=2131821247;
  public static int unbound_vehicle=2131821248;
  public static int unknown=2131821249;
  public static int update_apk=2131821250;
  public static int update_no=2131821251;
  public static int update_now=2131821252;
  public static int user_agreement=2131821253;
  /**
   * The vehicle_sub_type and vehicle_type families use distinct ids; for example
   * vehicle_sub_type_bus is 2131821254 and vehicle_type_business is 2131821264. A label id taken
   * from one family never equals one from the other.
   */
  public static int vehicle_sub_type_bus=2131821254;
  public static int vehicle_sub_type_cross_border=2131821255;
  public static int vehicle_sub_type_cross_drop_off=2131821256;
  public static int vehicle_sub_type_cross_pickup=2131821257;
  public static int vehicle_sub_type_cross_point_to_point=2131821258;
  public static int vehicle_sub_type_cross_send_station=2131821259;
  public static int vehicle_sub_type_cross_station=2131821260;
  public static int vehicle_sub_type_fixed_price=2131821261;
  public static int vehicle_sub_type_ordinary=2131821262;
  public static int vehicle_sub_type_ticket=2131821263;
  public static int vehicle_type_business=2131821264;
  public static int vehicle_type_comfortable=2131821265;
  public static int vehicle_type_economical=2131821266;
  public static int vehicle_type_luxurious=2131821267;
  public static int vehicle_type_taxi=2131821268;
  public static int vehicle_type_taxi_metered=2131821269;
  public static int vehicle_type_taxi_one_price=2131821270;
  public static int warn_bind_the_vehicle=2131821271;
  public static int warn_google_privacy=2131821272;
  public static int wechat_not_installed=2131821276;
  public static int wechat_sdk_too_low=2131821277;
  /**
   * This is the highest id here. The span from the first field's 2131820571 is 707, while the
   * class holds 493 fields. The largest literal leaves 2147483647 - 2131821278 = 15662369 of room
   * below Integer.MAX_VALUE; an int literal above that limit would not compile.
   */
  public static int work_error=2131821278;
}
