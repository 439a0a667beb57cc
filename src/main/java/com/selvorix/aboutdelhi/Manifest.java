/*
 * Holds a single permission-name string constant, C2D_MESSAGE, inside a nested permission class.
 */
package com.selvorix.aboutdelhi;

public final class Manifest {
    public static final class permission {

        public static final java.lang.String C2D_MESSAGE = "com.selvorix.aboutdelhi.permission.C2D_MESSAGE";
    }
}
