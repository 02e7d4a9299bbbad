/*
 * Stand-in for RxHttp's CacheMode (called here as k.f.b.b; RxHttp is not served).
 */
package k.f.b;

public enum b {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
