/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.solnelor.gaibang;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.solnelor.gaibang.permission.JPUSH_MESSAGE";
    }
}
