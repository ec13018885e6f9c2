/*
 * Holds one shared PermissionRequest2 built with argument 8 at class load.
 */
package app.hook;

import app.request.PermissionRequest2;

public abstract class CacheConfig {
    public static final PermissionRequest2 cache = new PermissionRequest2( 8 );
}
