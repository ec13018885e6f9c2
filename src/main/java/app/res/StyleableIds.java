/*
 * Styleable attribute arrays with matching index fields, where each index gives an attribute's
 * position in its array; for example, RippleButton_rippleColor = 1 selects the second RippleButton
 * entry. Index fields with no initializer default to 0.
 */
package app.res;

/**
 * 工程的styleable属性入口。
 */
public abstract class StyleableIds {

    public static int[] RippleButton;

    static {
        RippleButton = new int[]{2130903215, 2130904048, 2130904049};
    }

    public static int RippleButton_buttonColor;
    public static int RippleButton_rippleColor = 1;
    public static int RippleButton_rippleEnabled = 2;

    public static int[] StrokeTextView;

    static {
        StrokeTextView = new int[]{2130904179, 2130904180};
    }

    public static int StrokeTextView_strokeStyle;
    public static int StrokeTextView_strokeWidth = 1;
}
