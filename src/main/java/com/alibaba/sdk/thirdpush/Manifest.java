/*
 * Holds a single permission name constant, nested inside a permission class.
 */
package com.alibaba.sdk.thirdpush;

public final class Manifest {

    public static final class permission {
        public static final String dollar_openBracket_applicationId_closeBracket = "dollar_openBracket_applicationId_closeBracket";
    }
}
