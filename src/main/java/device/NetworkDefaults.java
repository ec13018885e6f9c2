/*
 * Holds shared loader and callback slots, null until assigned, and enables HTTP keep-alive on
 * class load.
 */
package device;

public abstract class NetworkDefaults {
    public static GlobalLoader globalLoader = null;
    public static GlobalCallback globalCallback = null;
    static {
        System.setProperty("http.keepAlive", "true");
    }
}
