// Stand-in for the Amazon In-App Purchasing Offset: where a purchase-updates request starts reading.
package com.amazon.inapp.purchasing;

public final class Offset {
    /** From the first purchase the user made. */
    public static final Offset BEGINNING = new Offset();

    private Offset() {
    }
}
