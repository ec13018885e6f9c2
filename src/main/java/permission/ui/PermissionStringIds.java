/*
 * Android string resource ids, read by this package's dialogs and toasts for titles, buttons and
 * hints. Each value must match an id in the app's resources, or getString throws
 * Resources.NotFoundException.
 */
package permission.ui;

public abstract class PermissionStringIds {

    /**
     * These are mutable static fields, not constants, so a reassignment changes every later
     * lookup.
     */
    public static int common_permission_alert = 2131820636;
    /**
     * The go-to-settings hint used when no permission names could be produced; it takes no format
     * argument.
     */
    public static int common_permission_manual_fail_hint = 2131820671;
    /**
     * Takes one format argument, the joined names from listToString.
     */
    public static int common_permission_manual_assign_fail_hint = 2131820670;
    /**
     * The positive button that opens GoToSettingsListener.
     */
    public static int common_permission_goto_setting_page = 2131820659;
    /**
     * The rationale dialog's negative button, wired to DenyClickListener.
     */
    public static int common_permission_denied = 2131820652;
    /**
     * The rationale dialog's positive button, wired to DistrictCollector.
     */
    public static int common_permission_granted = 2131820660;
    /**
     * The rationale dialog's title.
     */
    public static int common_permission_description = 2131820653;
    /**
     * The toast shown after ACCESS_MEDIA_LOCATION alone is denied with never-ask-again.
     */
    public static int common_permission_media_location_hint_fail = 2131820672;
    /**
     * The fallback when the system option label is unavailable below API 30 or is empty.
     */
    public static int common_permission_background_default_option_label = 2131820642;
    /**
     * Takes the option label as its one format argument.
     */
    public static int common_permission_background_location_fail_hint = 2131820643;
    /**
     * Takes the option label as its one format argument.
     */
    public static int common_permission_background_sensors_fail_hint = 2131820644;
    /**
     * Takes the joined denied names as its format argument.
     */
    public static int common_permission_fail_assign_hint = 2131820656;
    /**
     * Used when the denied-name list is empty.
     */
    public static int common_permission_fail_hint = 2131820657;
    /**
     * Replaces the default rationale message when SYSTEM_ALERT_WINDOW is requested.
     */
    public static int common_permission_alert_window = 2131820637;
    /**
     * The default rationale message, used unless the alert-window message or a custom message
     * applies.
     */
    public static int common_permission_location_message = 2131820666;

    public static int common_permission_location_message_audio = 2131820669;

    public static int common_permission_unknown = 2131820683;
    public static int common_permission_location = 2131820664;
    public static int common_permission_location_background = 2131820665;

    public static int common_permission_microphone = 2131820674;

    public static int common_permission_phone = 2131820678;
    public static int common_permission_sms = 2131820681;
    public static int common_permission_storage = 2131820682;
    public static int common_permission_contacts = 2131820651;
    public static int common_permission_calendar = 2131820647;
    public static int common_permission_call_logs = 2131820648;
    public static int common_permission_body_sensors = 2131820645;
    public static int common_permission_image_and_video = 2131820662;
    public static int common_permission_post_notifications = 2131820680;
    public static int common_permission_activity_recognition_api29 = 2131820633;
    public static int common_permission_activity_recognition_api30 = 2131820634;
    public static int common_permission_body_sensors_background = 2131820646;
    public static int common_permission_access_media_location = 2131820632;

    public static int common_permission_camera = 2131820649;
    public static int common_permission_message = 2131820673;
    public static int common_permission_location_message2 = 2131820667;

    public static int common_permission_location_message3 = 2131820668;
    public static int common_permission_vpn = 2131820684;
    public static int common_permission_all_file_access = 2131820638;
    public static int common_permission_music_and_audio = 2131820676;
    public static int common_permission_picture_in_picture = 2131820679;
    public static int common_permission_install_unknown_apps = 2131820663;
    public static int common_permission_modify_system_settings = 2131820675;
    public static int common_permission_allow_notifications = 2131820639;
    public static int common_permission_allow_notifications_access = 2131820640;
    public static int common_permission_apps_with_usage_access = 2131820641;
    public static int common_permission_do_not_disturb_access = 2131820655;
    public static int common_permission_get_installed_apps = 2131820658;
    public static int common_permission_ignore_battery_optimize = 2131820661;
    public static int common_permission_alarms_reminders = 2131820635;
    public static int common_permission_nearby_devices = 2131820677;
    public static int common_permission_display_over_other_apps = 2131820654;
    public static int common_permission_comma = 2131820650;
}
