/*
 * Shared flag map; getBoolean returns Boolean values directly, parses String values with
 * Boolean.valueOf, and treats anything else as true.
 */
package app.hook;

import com.bumptech.glide.d_2;

import java.util.HashMap;

public abstract class FlagStore {
    public static final HashMap<String, Object> flags = new HashMap<>();

    public static boolean getBoolean(String str) {
        Object value = flags.get(str);
        if (value != null) {
            try {
                if (value instanceof Boolean) {
                    return (Boolean) value;
                }
                if (value instanceof String) {
                    // Only "true" in any case parses to true, so a stored "yes" reads as false.
                    return Boolean.valueOf((String) value);
                }
            } catch (Exception e) {
                if (d_2.a) {
                    e.printStackTrace();
                }
            }
        }
        // Missing keys and values of other types default to true.
        return true;
    }
}
