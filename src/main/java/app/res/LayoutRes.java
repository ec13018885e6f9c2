/*
 * Maps layout names to int identifiers through static fields of a holder class, in the same style
 * as the drawable table but in a lower range. Values rise strictly with ascending name order, from
 * 2131427356 to 2131427525. Unlike the drawable table they skip numbers in places, so 85 fields
 * cover a span of 170 values, and no two fields share a value.
 */
package app.res;

/**
 * Only static fields, so the class acts as a namespace and is not instantiated. The fields are not
 * final, so they are read at run time and cannot be used as switch case labels.
 */
public abstract class LayoutRes {
	public static int activity_change_pwd = 2131427356;
	public static int activity_common_google_navi = 2131427357;
	public static int activity_district_select = 2131427358;
	public static int activity_district_select_google = 2131427359;
	public static int activity_grab_order = 2131427360;
	public static int activity_grab_order_detail = 2131427361;
	public static int activity_grab_order_detail_google = 2131427362;
	public static int activity_grab_realtime_order = 2131427363;
	public static int activity_heat_map = 2131427364;
	public static int activity_heat_map_google = 2131427365;
	public static int activity_login_set_pwd = 2131427366;
	public static int activity_login_sms = 2131427367;
	public static int activity_login_with_pwd = 2131427368;
	public static int activity_main = 2131427369;
	public static int activity_mode_setting = 2131427370;
	public static int activity_navi_view = 2131427371;
	public static int activity_order_detail = 2131427372;
	public static int activity_order_detail_google = 2131427373;
	public static int activity_payout_methods = 2131427374;
	public static int activity_process_order = 2131427375;
	public static int activity_web_view = 2131427376;
	public static int custom_amap_info_window = 2131427377;
	public static int custom_amap_marker_up_window = 2131427378;
	/**
	 * The value jumps by two here: custom_amap_marker_up_window holds 2131427378 and this field
	 * holds 2131427380, so 2131427379 belongs to no field in this class.
	 */
	public static int custom_marker_infowindow = 2131427380;
	/**
	 * Another gap: the numbers 2131427381 through 2131427395 are skipped. From this point on, a
	 * field's value cannot be found by adding its position to the first value.
	 */
	public static int dialog_advance_order = 2131427396;
	public static int dialog_cancel_order = 2131427397;
	public static int dialog_cancel_order_call = 2131427398;
	public static int dialog_cancel_order_policy = 2131427399;
	public static int dialog_company_select = 2131427400;
	public static int dialog_confirm = 2131427401;
	public static int dialog_confirm_vertical = 2131427402;
	public static int dialog_country_code = 2131427403;
	public static int dialog_fee_breakdown = 2131427404;
	public static int dialog_heatmap_type_select = 2131427405;
	public static int dialog_loading_progress = 2131427406;
	public static int dialog_login_check = 2131427407;
	public static int dialog_photo_select = 2131427408;
	public static int dialog_privacy_policy = 2131427409;
	public static int dialog_privacy_policy_no = 2131427410;
	public static int dialog_toast = 2131427411;
	public static int dialog_version_update = 2131427412;
	public static int fragment_current_order = 2131427413;
	public static int fragment_login = 2131427414;
	public static int fragment_login_step_one = 2131427415;
	public static int fragment_login_test = 2131427416;
	public static int fragment_main = 2131427417;
	public static int fragment_main_test = 2131427418;
	public static int fragment_navi_google_view = 2131427419;
	public static int fragment_navi_view = 2131427420;
	public static int fragment_navi_view_test = 2131427421;
	public static int fragment_order_bill_check = 2131427422;
	public static int fragment_order_confirm_google_map = 2131427423;
	public static int fragment_order_confirm_map = 2131427424;
	public static int fragment_order_phone_number_check = 2131427425;
	public static int fragment_order_preview_google_map = 2131427426;
	public static int fragment_order_preview_map = 2131427427;
	public static int fragment_order_seriver_complete = 2131427428;
	public static int fragment_payout_methods = 2131427429;
	public static int fragment_wallet = 2131427430;
	public static int hcloadingdialog = 2131427431;
	/**
	 * Gap of three: hcloadingdialog holds 2131427431 and this field holds 2131427435.
	 */
	public static int item_active_layout = 2131427435;
	public static int item_fee_breakdow = 2131427436;
	public static int item_heatmap_type = 2131427437;
	public static int item_money_base_detail = 2131427438;
	public static int item_money_detail = 2131427439;
	public static int item_order_detail_price_list = 2131427440;
	public static int item_select_layout = 2131427441;
	public static int item_select_vehicle_type_layout = 2131427442;
	public static int item_service_order = 2131427443;
	public static int item_service_order_inservice = 2131427444;
	public static int label_item_vehicle_type_layout = 2131427445;
	/**
	 * Gap from label_item_vehicle_type_layout at 2131427445 to this field at 2131427448, leaving
	 * two numbers unused.
	 */
	public static int layout_flight_label_vip = 2131427448;
	public static int layout_floating_window = 2131427449;
	public static int layout_grab_detail_info = 2131427450;
	public static int layout_process_buttons_v2 = 2131427451;
	public static int layout_process_preview = 2131427452;
	public static int layout_radiobutton = 2131427453;
	public static int layout_service_time = 2131427454;
	public static int layout_toolbar = 2131427455;
	/**
	 * Largest gap in the table: layout_toolbar holds 2131427455 and this field holds 2131427507,
	 * leaving 51 numbers that no field here uses.
	 */
	public static int navi_google_custom_bottom_end = 2131427507;
	public static int pickerview_custom_time = 2131427515;
	public static int pickerview_options_custom = 2131427517;
	public static int rv_item = 2131427519;
	public static int service_order_item = 2131427523;
	/**
	 * Highest value, 2131427525. The step from service_order_item at 2131427523 is two, continuing
	 * the small gaps found near the end of the list.
	 */
	public static int tips_popup_layout = 2131427525;
}
