/*
 * Three DNS ordering choices, as fixed enum constants.
 */
package app.http;

public enum DnsStrategy {
    DNS_ORDER,
    IPV4_FIRST,
    IPV6_FIRST
}
