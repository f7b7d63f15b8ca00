package com.telbedor.hmt;

/**
 * Convenience class for accessors to your application's defined permission names. Instead of
 * relying on hard-coded string literals (which may contain typos) or having to manually copy
 * permissions defined in your
 * {@code AndroidManifest.xml} into your Java/Kotlin classes, you can use these helpers to retrieve
 * permission names
 * by reference.
 * <p>
 * This class is useful if your {@code AndroidManifest.xml} defines custom permissions for your own
 * application.
 */
public final class Manifest {

    /**
     * Constant value of {@code com.telbedor.hmt.permission.JPUSH_MESSAGE}.
     */
    public static final class permission {
        /**
         * Must equal the custom permission name declared in AndroidManifest.xml character for
         * character, because permission names are matched as plain strings.
         */
        public static final String JPUSH_MESSAGE = "com.telbedor.hmt.permission.JPUSH_MESSAGE";
    }
}
