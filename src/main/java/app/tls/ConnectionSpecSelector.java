/*
 * Picks the connection spec for each TLS handshake attempt from an ordered list and applies it to
 * the socket. configureSecureSocket resumes its scan at nextSpecIndex, so repeated calls on one
 * selector walk through successive compatible specs, and it records in fallbackSupported whether
 * another compatible spec remains. The chosen spec's cipher suites and TLS versions are narrowed
 * to what the socket has enabled and written back; isFallback, which this class only reads,
 * additionally appends TLS_FALLBACK_SCSV.
 */
package app.tls;

import app.util.TlsUtil;

import com.tencent.cloud.huiyansdkface.okhttp3.CipherSuite;
import com.tencent.cloud.huiyansdkface.okhttp3.ConnectionSpec;
import com.tencent.cloud.huiyansdkface.okhttp3.g_2;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpecSelector {
    /**
     * Tried strictly in list order; the list is held as given.
     */
    public final List<ConnectionSpec> connectionSpecs;
    /**
     * After a call, true when some spec after the chosen one is also compatible with the socket.
     */
    public boolean fallbackSupported;
    public boolean isFallback;

    /**
     * Starts at 0 and only moves forward, past each spec already chosen.
     */
    public int nextSpecIndex = 0;
    public ConnectionSpecSelector(List<ConnectionSpec> list) {
        this.connectionSpecs = list;
    }

    public final ConnectionSpec configureSecureSocket(SSLSocket socket) throws UnknownServiceException {
        ConnectionSpec connectionSpec;
        int i;
        List<ConnectionSpec> list;
        ConnectionSpec candidate;
        boolean hasMoreCompatible;

        // With specs A, B, C where only B and C fit the socket, this returns B and leaves
        // nextSpecIndex at 2.
        i = this.nextSpecIndex;
        list = this.connectionSpecs;
        int size = list.size();
        while (true) {
            if (i >= size) {
                connectionSpec = null;
                break;
            }
            candidate = list.get(i);
            boolean compatible = candidate.isCompatible(socket);
            i = i + 1;
            if (compatible) {
                // The next attempt starts after the chosen spec.
                this.nextSpecIndex = i;
                connectionSpec = candidate;
                break;
            }
        }
        // No compatible spec from nextSpecIndex onward ends the attempt with an
        // UnknownServiceException listing every spec and the socket's protocols.
        if (connectionSpec == null) {
            throw new UnknownServiceException("Unable to find acceptable protocols. isFallback=" + this.isFallback + ", modes=" + list + ", supported protocols=" + Arrays.toString(socket.getEnabledProtocols()));
        }



        // This lookahead does not advance nextSpecIndex, so a later call can still choose the spec
        // found here.
        i = this.nextSpecIndex;
        while (true) {
            if (i >= list.size()) {
                hasMoreCompatible = false;
                break;
            }
            if (list.get(i).isCompatible(socket)) {
                hasMoreCompatible = true;
                break;
            }
            i = i + 1;
        }
        this.fallbackSupported = hasMoreCompatible;
        boolean fallback = this.isFallback;
        String[] cipherSuites = connectionSpec.cipherSuites;
        // A spec without cipher suites keeps the socket's enabled suites; otherwise only suites
        // present in both are kept.
        String[] enabledCipherSuites = cipherSuites != null ? TlsUtil.intersect(socket.getEnabledCipherSuites(), cipherSuites, CipherSuite.ORDER_BY_NAME) : socket.getEnabledCipherSuites();
        String[] enabledProtocols = ((connectionSpec.tlsVersions != null ) ? TlsUtil.intersect(socket.getEnabledProtocols(), connectionSpec.tlsVersions, TlsUtil.PROTOCOL_ORDER) : socket.getEnabledProtocols());
        String[] supportedCipherSuites = socket.getSupportedCipherSuites();
        g_2 comparator = CipherSuite.ORDER_BY_NAME;
        byte[] emptyBytes = TlsUtil.EMPTY_BYTES;
        int index = 0;

        int fallbackIndex;
        int length = supportedCipherSuites.length;
        while (true) {

            if (index >= length) {
                fallbackIndex = -1;
                break;
            }
            // Searches the supported, not the enabled, suites by name; when the socket does not
            // support the marker, fallbackIndex stays -1 and nothing is appended.
            if (comparator.compare(supportedCipherSuites[index], "TLS_FALLBACK_SCSV") == 0) {
                fallbackIndex = index;
                break;
            }
            index = index + 1;
        }
        // A fallback attempt also announces TLS_FALLBACK_SCSV.
        if (fallback && fallbackIndex != -1) {

            String fallbackSuite = supportedCipherSuites[fallbackIndex];
            int count = enabledCipherSuites.length;
            // The marker goes last, after every enabled suite.
            String[] withFallback = new String[count + 1];
            System.arraycopy(enabledCipherSuites, 0, withFallback, 0, enabledCipherSuites.length);
            withFallback[count] = fallbackSuite;
            enabledCipherSuites = withFallback;
        }
        // The builder starts from the chosen spec and then overrides suites and versions with the
        // narrowed lists, so the socket only receives those.
        ConnectionSpec.Builder builder = new ConnectionSpec.Builder();
        builder.tls = connectionSpec.tls;
        builder.cipherSuites = cipherSuites;
        builder.tlsVersions = connectionSpec.tlsVersions;
        builder.supportsTlsExtensions = connectionSpec.supportsTlsExtensions;
        builder.cipherSuites(enabledCipherSuites);
        builder.tlsVersions(enabledProtocols);
        ConnectionSpec applied = new ConnectionSpec(builder);
        String[] enabled = applied.tlsVersions;
        // A null list leaves the socket's current setting unchanged.
        if (enabled != null) {
            socket.setEnabledProtocols(enabled);
        }
        enabled = applied.cipherSuites;
        if (enabled != null) {
            socket.setEnabledCipherSuites(enabled);
        }

        // Returns the spec as chosen, not the narrowed copy applied to the socket.
        return connectionSpec;
    }
}
