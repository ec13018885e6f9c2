/*
 * Maps drawable names to int identifiers held as static fields of a holder class; callers read a
 * field by name to get its number, and nothing here computes or checks anything. The 140 values
 * run from 2131623936 to 2131624075 with no gap, one step per field in ascending name order. That
 * makes each value distinct, and a field's value follows from its position in the list.
 */
package app.res;

/**
 * Abstract and with no instance members, so it serves only as a holder for the static int fields
 * below. The fields are not final, so they are not compile-time constants. Each read fetches the
 * current value at run time, an assignment anywhere is seen by every later reader, and no field
 * can be used as a switch case label.
 */
public abstract class DrawableRes {
	/**
	 * Lowest value of the sequence; a field n lines below holds 2131623936 + n. For example,
	 * icon_end, 64 lines down, holds 2131624000.
	 */
	public static int back_but = 2131623936;
	public static int bg_act_invite = 2131623937;
	public static int bg_checkbox_normal = 2131623938;
	public static int bg_checkbox_sel = 2131623939;
	public static int bg_clear = 2131623940;
	public static int bg_location_shadow = 2131623941;
	public static int bg_version_update = 2131623942;
	public static int car_loading = 2131623943;
	public static int close = 2131623944;
	public static int driver_icon = 2131623945;
	public static int end = 2131623946;
	public static int home = 2131623947;
	public static int ic_arrow_right_gray = 2131623948;
	/**
	 * ic_costomer and ic_customer are separate fields with different values, 2131623949 and
	 * 2131623951. The two spellings name distinct entries and are not interchangeable.
	 */
	public static int ic_costomer = 2131623949;
	public static int ic_current = 2131623950;
	public static int ic_customer = 2131623951;
	public static int ic_customer_v2 = 2131623952;
	public static int ic_jld = 2131623953;
	/**
	 * Fourteen launcher icons follow, one per suffix. The icon_logo_transparent_ and logo_ groups
	 * further down carry ten suffixes each, and four of these launcher suffixes appear in neither,
	 * so code that pairs entries by suffix finds no logo field for those four.
	 */
	public static int ic_launcher_bigboss = 2131623954;
	public static int ic_launcher_default = 2131623955;
	public static int ic_launcher_era = 2131623956;
	public static int ic_launcher_huwo = 2131623957;
	public static int ic_launcher_jiangnan = 2131623958;
	public static int ic_launcher_jiujiu = 2131623959;
	public static int ic_launcher_longqiang = 2131623960;
	public static int ic_launcher_ozzo = 2131623961;
	public static int ic_launcher_pinganxing = 2131623962;
	public static int ic_launcher_qicheng = 2131623963;
	public static int ic_launcher_xinghui = 2131623964;
	public static int ic_launcher_xixichuxing = 2131623965;
	public static int ic_launcher_yunheng = 2131623966;
	public static int ic_launcher_zhongjiao = 2131623967;
	public static int ic_mobile = 2131623968;
	public static int ic_msg = 2131623969;
	public static int ic_order_detail = 2131623970;
	public static int ic_phone_passenger = 2131623971;
	public static int ic_redpacket = 2131623972;
	public static int ic_rise = 2131623973;
	public static int ic_triangke_right = 2131623974;
	public static int icon_act = 2131623975;
	public static int icon_active_gift = 2131623976;
	public static int icon_add = 2131623977;
	public static int icon_add_disable = 2131623978;
	public static int icon_airport = 2131623979;
	public static int icon_airport_green = 2131623980;
	public static int icon_arrow_down = 2131623981;
	public static int icon_arrow_down_triangle = 2131623982;
	public static int icon_arrow_right = 2131623983;
	public static int icon_arrow_right_double = 2131623984;
	public static int icon_arrow_right_double_orange = 2131623985;
	public static int icon_arrow_right_gray = 2131623986;
	public static int icon_arrow_up = 2131623987;
	public static int icon_back = 2131623988;
	public static int icon_bukejian = 2131623989;
	public static int icon_cancel = 2131623990;
	public static int icon_cancel_new = 2131623991;
	public static int icon_change = 2131623992;
	public static int icon_check = 2131623993;
	public static int icon_ck = 2131623994;
	public static int icon_close_black = 2131623995;
	public static int icon_copy = 2131623996;
	public static int icon_default_banner = 2131623997;
	public static int icon_detail = 2131623998;
	public static int icon_edit = 2131623999;
	public static int icon_end = 2131624000;
	public static int icon_fixed_marker = 2131624001;
	public static int icon_flag = 2131624002;
	public static int icon_flying = 2131624003;
	public static int icon_heat_map = 2131624004;
	public static int icon_home_phone = 2131624005;
	public static int icon_jiajia = 2131624006;
	public static int icon_kejian = 2131624007;
	public static int icon_kf = 2131624008;
	public static int icon_kj = 2131624009;
	public static int icon_location = 2131624010;
	/**
	 * These ten entries share their suffix set with the logo_ group, so each transparent logo has
	 * a logo_ partner exactly 44 values higher. For example, this field's 2131624011 pairs with
	 * logo_bigboss at 2131624055.
	 */
	public static int icon_logo_transparent_bigboss = 2131624011;
	public static int icon_logo_transparent_default = 2131624012;
	public static int icon_logo_transparent_era = 2131624013;
	public static int icon_logo_transparent_huwo = 2131624014;
	public static int icon_logo_transparent_jiangnan = 2131624015;
	public static int icon_logo_transparent_jiujiu = 2131624016;
	public static int icon_logo_transparent_ozzo = 2131624017;
	public static int icon_logo_transparent_qicheng = 2131624018;
	public static int icon_logo_transparent_xinghui = 2131624019;
	public static int icon_logo_transparent_zhongjiao = 2131624020;
	public static int icon_money = 2131624021;
	public static int icon_money_new = 2131624022;
	public static int icon_normal_car = 2131624023;
	public static int icon_order_source = 2131624024;
	public static int icon_phone = 2131624025;
	public static int icon_phone_green = 2131624026;
	public static int icon_pick = 2131624027;
	public static int icon_port = 2131624028;
	public static int icon_prv_title = 2131624029;
	public static int icon_prv_title_left = 2131624030;
	public static int icon_prv_title_right = 2131624031;
	public static int icon_reduce = 2131624032;
	public static int icon_reduce_disable = 2131624033;
	public static int icon_right_black = 2131624034;
	public static int icon_route = 2131624035;
	public static int icon_selector = 2131624036;
	public static int icon_serving = 2131624037;
	public static int icon_start = 2131624038;
	public static int icon_switch = 2131624039;
	public static int icon_taxi = 2131624040;
	public static int icon_time = 2131624041;
	public static int icon_time_home = 2131624042;
	public static int icon_time_home_origin = 2131624043;
	public static int icon_time_home_red = 2131624044;
	public static int icon_time_new = 2131624045;
	public static int icon_tips = 2131624046;
	public static int icon_triangle = 2131624047;
	public static int icon_uncheck = 2131624048;
	public static int icon_vip = 2131624049;
	public static int icon_vip_new = 2131624050;
	public static int icon_waiting = 2131624051;
	public static int icon_warning = 2131624052;
	public static int location_car_marker = 2131624053;
	public static int location_marker = 2131624054;
	public static int logo_bigboss = 2131624055;
	public static int logo_default = 2131624056;
	public static int logo_era = 2131624057;
	public static int logo_huwo = 2131624058;
	public static int logo_jiangnan = 2131624059;
	public static int logo_jiujiu = 2131624060;
	public static int logo_ozzo = 2131624061;
	public static int logo_qicheng = 2131624062;
	public static int logo_xinghui = 2131624063;
	public static int logo_zhongjiao = 2131624064;
	public static int main_bg = 2131624065;
	public static int my_order = 2131624066;
	public static int navi = 2131624067;
	public static int order_car = 2131624068;
	public static int order_hall = 2131624069;
	/**
	 * Selected and unselected states sit on adjacent values 2131624070 and 2131624071, as do the
	 * two sliding_button backgrounds below. Their names share a prefix, so sorting places them
	 * side by side.
	 */
	public static int radiobutton_selected = 2131624070;
	public static int radiobutton_unselected = 2131624071;
	public static int sliding_button_bg = 2131624072;
	public static int sliding_button_checked_bg = 2131624073;
	public static int start = 2131624074;
	/**
	 * Last and highest value, 2131624075, which is 2131623936 + 139 for the 140th field.
	 */
	public static int wallet = 2131624075;

}
