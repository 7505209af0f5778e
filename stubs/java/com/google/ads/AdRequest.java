// Stand-in for the Google AdMob (legacy com.google.ads) AdRequest: only its nested ErrorCode is used, as a parameter type.
package com.google.ads;

public class AdRequest {
    /**
     * No constants, unlike the real ErrorCode.
     */
    public enum ErrorCode {
    }
}
