/*
 * Exposes the app's C2D_MESSAGE permission name as a nested compile-time string constant.
 */
package com.zallenix.CurrencyConverterPlus;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zallenix.CurrencyConverterPlus.permission.C2D_MESSAGE";
    }
}
