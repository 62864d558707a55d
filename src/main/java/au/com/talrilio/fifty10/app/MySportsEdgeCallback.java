package au.com.talrilio.fifty10.app;

/**
 * Receives one MySportsEdge reply; the same hooks as FiftyTenCallback.
 */
public class MySportsEdgeCallback extends FiftyTenCallback {
}
