/*
 * Holds a flat table of named int values as static fields of one class, grouped by name prefix,
 * with no methods or logic of its own. Other code reads a value by field name. Because the fields
 * are static, every reader shares one copy per loaded class. Because they are not final, an
 * assignment anywhere changes what every later read sees. The values rise strictly from top to
 * bottom, so no two fields share a value, and the names run in case-sensitive character order. No
 * call order is needed, since Java sets the values when the class is initialised, which happens on
 * the first field access.
 */
package app.res;

/**
 * The class is abstract but declares no abstract members, so it cannot be created with new yet can
 * still be extended. A subclass gets no copies of these statics: SubType.actContent and
 * ViewIds.actContent name the same field and always read the same value.
 */
public abstract class ViewIds {

    /**
     * These are plain statics, not compile-time constants, because they lack final. A read of
     * actContent happens at run time, so the field cannot be a case label in a switch or an
     * annotation argument. Code that branches on these values must compare them with if/else or
     * look them up in a map.
     */
    public static int actContent = 2131230771;
    public static int actIncomeToday = 2131230772;// 今日收入
    public static int actItem = 2131230773;// 活动条目
    public static int actName = 2131230774;// 活动名称
    /**
     * actNew (2131230775) is one above actName (2131230774). The values step by one from
     * actContent at 2131230771 up to act_totalPrice at 2131230787, across both the camel-case and
     * the underscore names.
     */
    public static int actNew = 2131230775;
    public static int actPeriod = 2131230776;// 活动有效期
    public static int actProcess = 2131230777;// 活动进行中
    public static int actTime = 2131230778;// 活动用时
    public static int actView = 2131230779;

    /**
     * act_contentView comes after actView because names sort by character code: '_' (95) is
     * greater than 'V' (86). So underscore names come after every camel-case name that shares
     * their prefix, and this value, 2131230780, is the next one after actView's 2131230779.
     */
    public static int act_contentView = 2131230780;
    public static int act_divider = 2131230781;
    public static int act_flag = 2131230782;
    public static int act_get_price = 2131230783;
    public static int act_max_price = 2131230784;
    public static int act_status = 2131230785;
    public static int act_totalDetail = 2131230786;
    public static int act_totalPrice = 2131230787;
    /**
     * act_totalPrice holds 2131230787 and action_settings holds 2131230807. The 19 values from
     * 2131230788 to 2131230806 belong to no field here, so a search of this class for any of them
     * finds nothing.
     */
    public static int action_settings = 2131230807;
    public static int active = 2131230810;
    public static int activeRecyclerView = 2131230811;
    public static int addSubtract = 2131230814;
    public static int additionalDispatchFee = 2131230815;
    public static int address = 2131230816;
    /**
     * addressLayout (2131230817) and address_layout (2131230818) differ only in spelling style but
     * hold different values. Writing one name where the other was meant changes the number a
     * caller gets, with no compile error.
     */
    public static int addressLayout = 2131230817;
    public static int address_layout = 2131230818;

    public static int back = 2131230837;
    public static int backHomeBtn = 2131230838;
    public static int back_downlaod = 2131230839;
    public static int barrier_price = 2131230843;
    public static int barrier_top = 2131230844;
    public static int base_money_recyclerView = 2131230845;
    public static int bg_blue = 2131230851;
    public static int bg_one = 2131230852;
    public static int bg_two = 2131230853;
    public static int bg_white = 2131230854;
    public static int bill_check_money = 2131230855;
    public static int bill_check_tips = 2131230856;

    public static int bottom_box = 2131230860;
    public static int bottom_layout = 2131230861;
    /**
     * The box fields repeat in two spellings with different values: boxPortInfo is 2131230868 but
     * box_port_info is 2131230872, and boxTips is 2131230870 but box_tips is 2131230874.
     */
    public static int boxFixedPrice = 2131230866;
    public static int boxNavi = 2131230867;
    public static int boxPortInfo = 2131230868;
    public static int boxPrivacy = 2131230869;
    public static int boxTips = 2131230870;
    public static int box_flight_info = 2131230871;
    public static int box_port_info = 2131230872;
    public static int box_position = 2131230873;
    public static int box_tips = 2131230874;
    /**
     * Several fields have back in their names, and all hold different values: back 2131230837,
     * btnBack 2131230875, fbtnBack 2131230840, grab_back 2131231069, order_back 2131231323 and
     * prvBtnBack 2131231391.
     */
    public static int btnBack = 2131230875;
    /**
     * Cancel-named fields are also separate values: btnCancel 2131230876, btn_cancel 2131230895,
     * cancel 2131230921, iv_cancel 2131231118 and order_cancel 2131231326.
     */
    public static int btnCancel = 2131230876;
    public static int btnChangePayMethods = 2131230877;
    public static int btnClose = 2131230878;
    public static int btnCountryCode = 2131230879;
    /**
     * btnGrabOrder (2131230880) and btn_grab_Order (2131230901) are different fields. Java
     * identifiers are case-sensitive, so the capital O in the second name must be written exactly
     * as it stands.
     */
    public static int btnGrabOrder = 2131230880;
    public static int btnLogin = 2131230881;
    public static int btnLoginPwdConfirm = 2131230882;
    public static int btnLoginSetPwdConfirm = 2131230883;
    public static int btnLoginTest = 2131230884;
    public static int btnOrderDetail = 2131230885;
    public static int btnOrderHall = 2131230886;
    public static int btnRetry = 2131230887;

    /**
     * The next value after btnStartNavi's 2131230888 is btnWebViewRegister's 2131230890, so
     * 2131230889 belongs to no field. btn_startNavi, at 2131230908 further down, is a separate
     * field.
     */
    public static int btnStartNavi = 2131230888;
    public static int btnWebViewRegister = 2131230890;
    public static int btnWebViewTest = 2131230891;
    public static int btnWebViewUser = 2131230892;
    public static int btn_add = 2131230893;
    public static int btn_call = 2131230894;
    public static int btn_cancel = 2131230895;
    public static int btn_continue = 2131230896;
    public static int btn_customer = 2131230897;
    public static int btn_dismiss = 2131230898;
    public static int btn_dlg = 2131230899;
    public static int btn_enter = 2131230900;
    public static int btn_grab_Order = 2131230901;
    public static int btn_logout = 2131230902;
    public static int btn_ok = 2131230903;
    public static int btn_permission = 2131230904;
    public static int btn_reduce = 2131230905;
    public static int btn_reset = 2131230906;
    public static int btn_save = 2131230907;
    public static int btn_startNavi = 2131230908;
    public static int btn_startOrder = 2131230909;
    public static int btn_startPlay = 2131230910;
    public static int btn_startRecord = 2131230911;
    public static int btn_stopRecord = 2131230912;
    public static int btn_text = 2131230913;
    public static int btn_tixian = 2131230914;
    public static int btn_updateTest = 2131230915;
    public static int btn_weixin = 2131230916;
    public static int cancel = 2131230921;
    public static int changePwdContent = 2131230932;

    public static int checkBillContent = 2131230933;
    public static int checkPhonecontent = 2131230934;
    public static int check_box = 2131230935;

    /**
     * cl_incidentally_box (2131230940) comes after check_box (2131230935). The four values between
     * them belong to no field here.
     */
    public static int cl_incidentally_box = 2131230940;

    public static int cl_tabs = 2131230941;
    public static int common_navi_fragment = 2131230948;
    public static int confirm_amapView = 2131230950;
    public static int content = 2131230954;
    public static int content2 = 2131230955;
    public static int contentList = 2131230956;
    public static int content_view = 2131230959;
    /**
     * countryCodeCh and countryCodeHk sit next to each other at 2131230965 and 2131230966.
     * btnCountryCode (2131230879) and loginStepOneCountryCode (2131231158) are separate values
     * that share part of the name.
     */
    public static int countryCodeCh = 2131230965;
    public static int countryCodeHk = 2131230966;

    public static int currentServiceOrders = 2131230968;
    public static int cv_logo_box = 2131230973;
    public static int day = 2131230976;
    /**
     * Within the dialog-advance prefix, the camel-case dialogAdvanceConfirmBtn (2131230988) sorts
     * before the underscore names from 2131230989 to 2131230991, because 'A' (65) is less than '_'
     * (95).
     */
    public static int dialogAdvanceConfirmBtn = 2131230988;

    public static int dialog_advance_ignore_btn = 2131230989;
    public static int dialog_advance_info = 2131230990;
    public static int dialog_advance_map_btn = 2131230991;
    public static int divide = 2131231000;
    public static int driver_icon = 2131231009;
    public static int empty_order_layout = 2131231020;
    public static int end_address = 2131231023;
    public static int et_bg = 2131231027;
    public static int et_bg_confirm = 2131231028;
    public static int et_bg_new = 2131231029;

    /**
     * Password inputs come in three parallel families: et_change_pwd_* at 2131231030–2131231032,
     * til_change_pwd_* at 2131231589–2131231591 and tv_change_pwd_* at 2131231631–2131231636. Each
     * family is a separate set of values.
     */
    public static int et_change_pwd_input = 2131231030;
    public static int et_change_pwd_input_confirm = 2131231031;
    public static int et_change_pwd_input_new = 2131231032;
    public static int et_login_pwd_input = 2131231033;
    public static int et_login_set_pwd_input = 2131231034;
    public static int fab = 2131231038;
    public static int fbtnBack = 2131231040;
    public static int feeClose = 2131231041;
    public static int finishContinueBtn = 2131231046;
    public static int fixedMarker = 2131231053;

    public static int flightLabelVipBox = 2131231054;
    public static int flightLabelVipBoxContent = 2131231055;
    public static int fragment_container = 2131231059;
    public static int google_mapFragment = 2131231067;
    public static int grabOrderDetailContent = 2131231068;
    public static int grab_back = 2131231069;
    public static int grab_detail_map = 2131231070;
    /**
     * heatContent (2131231077) and heatContentGoogle (2131231078) are consecutive but separate.
     * heatmap (2131231079) follows them because lowercase 'm' sorts after uppercase 'C'.
     */
    public static int heatContent = 2131231077;
    public static int heatContentGoogle = 2131231078;
    public static int heatmap = 2131231079;
    public static int home_banner = 2131231084;
    public static int home_vehicleNumber = 2131231085;
    /**
     * The time-unit names are spread by name order, not grouped by meaning: day 2131230976, hour
     * 2131231089, min 2131231221, month 2131231235, second 2131231446, year 2131231767. A value's
     * size says nothing about which unit it belongs to.
     */
    public static int hour = 2131231089;
    public static int icon_end = 2131231091;
    public static int icon_money = 2131231093;
    public static int icon_phone = 2131231094;
    public static int icon_port = 2131231095;
    public static int icon_start = 2131231096;
    public static int icon_time = 2131231097;
    public static int icon_vip = 2131231098;
    public static int include_additional_fee = 2131231104;
    public static int income = 2131231106;
    public static int income_tips = 2131231107;
    public static int infoBox = 2131231110;
    public static int item_heatmapType = 2131231114;
    public static int ivGif = 2131231116;
    public static int ivNavi = 2131231117;
    public static int iv_cancel = 2131231118;
    public static int iv_current = 2131231119;
    public static int iv_driverLogo = 2131231120;
    public static int iv_icon = 2131231121;
    public static int iv_login_logo = 2131231122;
    public static int iv_logo = 2131231123;
    public static int iv_slt = 2131231124;
    public static int iv_times_icon = 2131231125;
    public static int label_text_view = 2131231128;
    public static int landing_content = 2131231130;
    /**
     * line and line0 to line3 run from 2131231135 to 2131231139 with no gaps, so each of line0 to
     * line3 is one more than the entry before it.
     */
    public static int line = 2131231135;
    public static int line0 = 2131231136;
    public static int line1 = 2131231137;
    public static int line2 = 2131231138;
    public static int line3 = 2131231139;
    public static int line_acceptOrderType = 2131231140;
    public static int line_estimatedOrderAmount = 2131231141;
    public static int line_incidentally = 2131231142;
    public static int line_pet = 2131231143;
    public static int line_pickUpDistance = 2131231144;
    public static int line_progress_box = 2131231145;
    public static int line_progress_view = 2131231146;
    /**
     * llPrvDistance (2131231150) sorts before ll_addSubtract (2131231151) because 'P' is less than
     * '_'. prvDistance, at 2131231393, is a separate field.
     */
    public static int llPrvDistance = 2131231150;

    public static int ll_addSubtract = 2131231151;
    public static int ll_driverAppName = 2131231152;
    public static int ll_legend = 2131231153;
    public static int ll_order_id = 2131231154;
    public static int ll_times = 2131231155;
    public static int loadingTitle = 2131231156;
    public static int loginStepOneCountryCode = 2131231158;
    public static int loginStepOneCountryCodeArrow = 2131231159;
    public static int loginStepOneInputClear = 2131231160;
    public static int loginStepOneNext = 2131231161;
    public static int loginStepOnePhoneNumber = 2131231162;
    public static int loginStepOneTips = 2131231163;
    public static int loginStepOneTitle = 2131231164;
    public static int loginStepTwoTips = 2131231165;
    public static int loginStepTwoTitle = 2131231166;
    public static int loginTitle = 2131231167;
    public static int login_content = 2131231168;
    /**
     * mainRestBtn (2131231171) and restBtn (2131231410) are different fields, so replacing one
     * name with the other changes the value read. mainRestBtnBox is next at 2131231172.
     */
    public static int mainRestBtn = 2131231171;
    public static int mainRestBtnBox = 2131231172;
    public static int mainStateBtn = 2131231173;
    /**
     * mainTvInviteActStroke (2131231174), main_ll_invite_act (2131231178) and main_tv_inviteAct
     * (2131231190) share a subject but hold three separate values.
     */
    public static int mainTvInviteActStroke = 2131231174;
    public static int main_active_right = 2131231175;
    public static int main_active_title = 2131231176;

    public static int main_content = 2131231177;
    public static int main_ll_invite_act = 2131231178;
    public static int main_recent_order = 2131231179;
    public static int main_service_mode = 2131231180;
    public static int main_service_time = 2131231181;
    public static int main_service_time_begin = 2131231182;
    public static int main_service_time_box = 2131231183;
    public static int main_service_time_container = 2131231184;
    public static int main_service_time_end = 2131231185;
    public static int main_service_time_normal = 2131231186;
    public static int main_service_time_tips = 2131231187;
    public static int main_set_service_time = 2131231188;
    public static int main_to = 2131231189;
    public static int main_tv_inviteAct = 2131231190;
    public static int mapFragment_confirm = 2131231191;
    public static int mapview = 2131231192;
    public static int market_view_root = 2131231193;

    /**
     * market_view_root holds 2131231193 and min holds 2131231221, so the 27 values from 2131231194
     * to 2131231220 belong to no field here.
     */
    public static int min = 2131231221;
    public static int modelSettingContent = 2131231223;
    public static int money_content_layout = 2131231224;
    public static int money_count = 2131231225;
    public static int money_detail_recyclerView = 2131231226;
    public static int money_label = 2131231227;
    public static int money_label2 = 2131231228;
    public static int money_not_paid_tips = 2131231229;
    public static int money_not_paid_tips_bdt = 2131231230;
    public static int money_number = 2131231231;
    public static int money_tips = 2131231232;
    public static int money_value = 2131231233;
    public static int money_waive_switch = 2131231234;
    public static int month = 2131231235;
    public static int my_order = 2131231267;
    public static int my_order_tips = 2131231268;
    /**
     * naviContent (2131231271) and navi_content (2131231274) are separate fields. Three other navi
     * fields sit between them, and common_navi_fragment (2131230948) is unrelated to naviFragment
     * (2131231272).
     */
    public static int naviContent = 2131231271;
    public static int naviFragment = 2131231272;
    public static int naviView = 2131231273;
    public static int navi_content = 2131231274;
    /**
     * negative_button (2131231282) and positive_button (2131231377) are far apart because of name
     * order, not because one depends on the other.
     */
    public static int negative_button = 2131231282;
    public static int options1 = 2131231313;
    public static int options2 = 2131231314;
    public static int options3 = 2131231315;
    public static int optionspicker = 2131231316;

    /**
     * From orderBtnDetail at 2131231317 to other at 2131231350, the 34 fields step by one with no
     * gap. options1 to optionspicker continue the run just before, from 2131231313 to 2131231316.
     */
    public static int orderBtnDetail = 2131231317;
    public static int orderBtnLocation = 2131231318;
    public static int orderBtns = 2131231319;
    public static int orderBtnsMenu = 2131231320;
    public static int orderBtnsNavi = 2131231321;
    public static int orderDetail = 2131231322;
    public static int order_back = 2131231323;
    public static int order_bill_check_money_content_tips1 = 2131231324;
    public static int order_bill_check_money_content_tips2 = 2131231325;
    public static int order_cancel = 2131231326;
    public static int order_cancel_rule = 2131231327;
    public static int order_change_pay = 2131231328;
    public static int order_cnt = 2131231329;
    public static int order_cnt_tips = 2131231330;
    public static int order_detail_layout = 2131231331;
    public static int order_detail_layout_title = 2131231332;
    public static int order_detail_tips = 2131231333;
    public static int order_detail_title = 2131231334;
    public static int order_detail_title_navi = 2131231335;
    public static int order_down_time = 2131231336;
    public static int order_down_timeout = 2131231337;
    public static int order_hall = 2131231338;
    public static int order_hall_new_tips = 2131231339;
    public static int order_id = 2131231340;
    public static int order_id_tips = 2131231341;
    public static int order_location = 2131231342;
    public static int order_no_price = 2131231343;
    public static int order_price_box = 2131231344;
    public static int order_price_icon = 2131231345;
    public static int order_price_layout = 2131231346;
    public static int order_tips_icon = 2131231347;
    public static int order_total_price = 2131231348;
    public static int order_total_price_unit = 2131231349;
    public static int other = 2131231350;
    public static int pathInfo = 2131231363;
    public static int payMethodContent = 2131231365;
    public static int payout_order_price = 2131231366;
    public static int payout_paid_price = 2131231367;
    public static int payout_price_detail = 2131231368;
    public static int phone_check_tips = 2131231371;
    public static int phone_view = 2131231372;
    public static int pick_photos = 2131231373;
    public static int port_name = 2131231375;
    public static int positive_button = 2131231377;
    public static int preview = 2131231380;
    public static int price_label = 2131231381;
    public static int price_label2 = 2131231382;
    public static int pricingMethod = 2131231383;
    public static int pricingMethod_bg = 2131231384;
    public static int privacy_agreement = 2131231385;
    public static int privacy_audio = 2131231386;
    public static int processPreviewContent = 2131231387;
    public static int processPreviewInfoContent = 2131231388;
    /**
     * The prv fields run from prvBtnBack at 2131231391 to prv_order_source at 2131231401 with no
     * gap. The underscore name again comes after every camel-case prv name.
     */
    public static int prvBtnBack = 2131231391;
    public static int prvBtnGrab = 2131231392;
    public static int prvDistance = 2131231393;
    public static int prvDistanceLabel = 2131231394;
    public static int prvEndAddress = 2131231395;
    public static int prvFull = 2131231396;
    public static int prvIncome = 2131231397;
    public static int prvStarAddress = 2131231398;
    public static int prvTitle = 2131231399;
    public static int prvTop = 2131231400;
    public static int prv_order_source = 2131231401;
    public static int region_box = 2131231405;
    public static int region_content = 2131231406;
    public static int region_title = 2131231407;
    public static int resend = 2131231409;
    public static int restBtn = 2131231410;
    public static int route_map = 2131231417;
    public static int rv_acceptOrderType = 2131231420;
    public static int rv_district = 2131231421;
    public static int rv_fee_breakdown = 2131231422;
    public static int rv_heatmapType = 2131231423;
    /**
     * rv_heatmapType holds 2131231423 and rv_vehicleType holds 2131231425, so 2131231424 belongs
     * to no field.
     */
    public static int rv_vehicleType = 2131231425;
    public static int second = 2131231446;
    /**
     * servers_* (2131231450–2131231465) sorts before service_* (2131231466–2131231484) because at
     * the fifth letter 'e' is less than 'i'. So servers_btn_call and service_btn_call are
     * different values, and the run continues without gaps to setPwdContent at 2131231485.
     */
    public static int servers_btn_call = 2131231450;
    public static int servers_btn_look = 2131231451;
    public static int servers_day = 2131231452;
    public static int servers_endAddress = 2131231453;
    public static int servers_end_address_box = 2131231454;
    public static int servers_estimatedDistance = 2131231455;
    public static int servers_in_img = 2131231456;
    public static int servers_in_info = 2131231457;
    public static int servers_in_tips = 2131231458;
    public static int servers_in_tips_sub = 2131231459;
    public static int servers_port_name = 2131231460;
    public static int servers_price = 2131231461;
    public static int servers_price_label = 2131231462;
    public static int servers_startAddress = 2131231463;
    public static int servers_startTime = 2131231464;
    public static int servers_time_tips = 2131231465;
    public static int service_btn = 2131231466;
    public static int service_btn_call = 2131231467;
    public static int service_btn_look = 2131231468;
    public static int service_complete_congratulate = 2131231469;
    public static int service_complete_title = 2131231470;
    public static int service_divider = 2131231471;
    public static int service_end_address = 2131231472;
    public static int service_end_indicator = 2131231473;
    public static int service_flightNumber = 2131231474;
    public static int service_flightNumber_pickUp = 2131231475;
    public static int service_order_source = 2131231476;
    public static int service_order_time = 2131231477;
    public static int service_startAddress = 2131231478;
    public static int service_start_indicator = 2131231479;
    public static int service_time_tips_box = 2131231480;
    public static int service_tips = 2131231481;
    public static int service_title = 2131231482;
    public static int service_vehicle_number = 2131231483;
    public static int service_vip = 2131231484;
    public static int setPwdContent = 2131231485;
    public static int simulateBtn = 2131231492;
    public static int simulate_text = 2131231493;
    public static int slidingButton = 2131231498;
    public static int slidingButtonNavi = 2131231499;
    /**
     * The SMS code fields take their values in alphabetical order, not counting order: Four
     * 2131231505, Layout 2131231506, One 2131231507, Three 2131231508, Two 2131231509. So
     * smsCodeOne + 1 gives smsCodeThree's value, not smsCodeTwo's.
     */
    public static int smsCodeFour = 2131231505;
    public static int smsCodeLayout = 2131231506;
    public static int smsCodeOne = 2131231507;
    public static int smsCodeThree = 2131231508;
    public static int smsCodeTwo = 2131231509;
    public static int start_address = 2131231531;
    public static int start_distance = 2131231532;
    public static int start_time = 2131231533;
    public static int statusBar = 2131231536;
    public static int step_end_indicator = 2131231537;
    public static int step_start_bar = 2131231538;
    public static int step_start_indicator = 2131231539;
    public static int step_way_bar = 2131231540;
    public static int step_way_indicator = 2131231541;
    public static int stopNavi = 2131231543;
    /**
     * sw_OrderTime (2131231548) sorts before sw_bargainPrice (2131231549) because uppercase
     * letters come before lowercase ones. tv_OrderTime (2131231628) is a separate value.
     */
    public static int sw_OrderTime = 2131231548;
    public static int sw_bargainPrice = 2131231549;
    public static int sw_incidentally = 2131231550;
    public static int sw_pet = 2131231551;

    /**
     * swipeRefreshLayout (2131231552) and swipe_refresh (2131231553) are consecutive but distinct
     * fields.
     */
    public static int swipeRefreshLayout = 2131231552;
    public static int swipe_refresh = 2131231553;
    public static int take_photos = 2131231570;
    public static int teamGroup = 2131231571;

    /**
     * In name order, confirm comes before new and new before old, so til_change_pwd_confirm gets
     * the lowest of the three values.
     */
    public static int til_change_pwd_confirm = 2131231589;
    public static int til_change_pwd_new = 2131231590;
    public static int til_change_pwd_old = 2131231591;
    public static int til_login_pwd = 2131231592;
    public static int til_login_set_pwd = 2131231593;
    public static int timepicker = 2131231595;
    /**
     * title is 2131231596 and titleBarView is 2131231597, but title_left is 2131231599, so
     * 2131231598 belongs to no field.
     */
    public static int title = 2131231596;
    public static int titleBarView = 2131231597;
    public static int title_left = 2131231599;
    public static int title_right = 2131231600;

    public static int toolbar = 2131231603;
    public static int toolbar_layout = 2131231604;

    public static int top_icon = 2131231607;
    public static int tv = 2131231620;
    public static int tvAddress = 2131231621;
    public static int tvOrderNum = 2131231622;
    public static int tvOrderNumTitle = 2131231623;
    public static int tvTips = 2131231624;
    public static int tvVersionName = 2131231626;

    /**
     * tv_MoneyValue2 comes first among the tv_ names because uppercase 'M' (77) sorts before any
     * lowercase letter. money_value (2131231233) is a separate field.
     */
    public static int tv_MoneyValue2 = 2131231627;
    public static int tv_OrderTime = 2131231628;
    public static int tv_acceptOrderType = 2131231629;
    public static int tv_bargainPrice = 2131231630;
    public static int tv_change_pwd_confirm = 2131231631;
    public static int tv_change_pwd_length = 2131231632;
    public static int tv_change_pwd_new = 2131231633;
    public static int tv_change_pwd_old = 2131231634;
    public static int tv_change_pwd_rules = 2131231635;
    public static int tv_change_pwd_title = 2131231636;
    public static int tv_content = 2131231637;
    public static int tv_custom_title = 2131231638;
    public static int tv_driverAppName = 2131231639;
    public static int tv_driverOrderId = 2131231640;
    public static int tv_driver_state = 2131231641;
    public static int tv_estimatedOrderAmount = 2131231642;
    public static int tv_estimatedOrderAmount_value = 2131231643;
    public static int tv_fee_breakdown_label = 2131231644;
    public static int tv_fee_breakdown_value = 2131231645;
    public static int tv_finish = 2131231646;
    public static int tv_idly_title = 2131231647;
    public static int tv_idly_title_sub = 2131231648;
    public static int tv_idly_warning = 2131231649;
    public static int tv_incidentally = 2131231650;
    public static int tv_info = 2131231651;
    public static int tv_login_pwd_forget = 2131231652;
    public static int tv_login_pwd_title = 2131231653;
    public static int tv_login_set_pwd_title = 2131231654;
    public static int tv_money_base_label = 2131231655;
    public static int tv_money_base_value = 2131231656;
    public static int tv_name = 2131231657;
    public static int tv_naviDriverOrderId = 2131231658;
    /**
     * tv_naviDriverOrderId holds 2131231658 and tv_pet holds 2131231660, so 2131231659 belongs to
     * no field.
     */
    public static int tv_pet = 2131231660;
    public static int tv_pickUpDistance = 2131231661;
    public static int tv_pickUpDistance_value = 2131231662;
    public static int tv_port = 2131231663;
    public static int tv_price = 2131231664;
    public static int tv_save_title = 2131231665;
    public static int tv_save_title_sub = 2131231666;
    public static int tv_selected_district = 2131231667;
    public static int tv_serviceTime = 2131231668;
    public static int tv_serviceTime_value = 2131231669;
    public static int tv_set_pwd_length = 2131231670;
    public static int tv_set_pwd_rules = 2131231671;
    public static int tv_snippet = 2131231672;
    public static int tv_starTime = 2131231673;
    public static int tv_times = 2131231674;
    public static int tv_title = 2131231675;
    public static int tv_unit = 2131231676;
    /**
     * tv_unreadMsgCount (2131231677) ends the tv_ names. The next value, user_agreement, is
     * 2131231683, which leaves 2131231678 to 2131231682 unused by this class.
     */
    public static int tv_unreadMsgCount = 2131231677;
    public static int user_agreement = 2131231683;
    public static int v_placeholder = 2131231684;

    public static int vw_bg = 2131231696;
    public static int wallet = 2131231697;

    /**
     * wallet holds 2131231697 and webviewContener holds 2131231757, so the 59 values from
     * 2131231698 to 2131231756 belong to no field. year, at 2131231767, is the largest value in
     * the class.
     */
    public static int webviewContener = 2131231757;
    public static int year = 2131231767;
}
