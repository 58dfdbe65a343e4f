/*
 * Holds the full name string of this package's C2D_MESSAGE permission.
 */
package com.belnovio.playwith.LGDCC;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.belnovio.playwith.LGDCC.permission.C2D_MESSAGE";
    }
}
