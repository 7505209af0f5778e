// Stand-in for the Google AdMob (legacy com.google.ads) Ad type: only a parameter type for AdListener.
package com.google.ads;

/**
 * Empty here, unlike the real Ad.
 */
public interface Ad {
}
