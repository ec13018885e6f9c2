/*
 * Holds one shared Client, created when this class is initialized.
 */
package app.net;

import app.client.Client;

public abstract class ClientHolder {
    public static final Client DEFAULT = new Client();
}
