/*
 * Groups style and theme resource ids as public static int fields; because they are not final,
 * callers read the current value at run time instead of having it inlined at compile time.
 */
package app.res;

/**
 * 提供主题的静态资源标识。
 */
public abstract class ThemeIds {
    public static int Base_Theme_Vellara_driver = 2131886169;
    public static int MoneyEditText = 2131886391;
    public static int MoneyEditText2 = 2131886392;
    public static int Theme_Vellara_driver = 2131886639;
    public static int Theme_Vellara_driver_actionbar = 2131886640;
    public static int Widget_App_RadioButton = 2131886832;
    public static int base_dialog = 2131887217;
    public static int popWindow_animation = 2131887221;
}
