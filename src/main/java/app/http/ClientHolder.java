/*
 * Holds the HostResolver that HttpConfig.getClientHolder creates once per config.
 */
package app.http;

import dns.HostResolver;

public final class ClientHolder {
    public HostResolver resolver;

}
