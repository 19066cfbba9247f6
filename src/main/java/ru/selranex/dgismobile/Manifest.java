/*
 * Holds the app's custom permission names as string constants in a nested permission class, laid
 * out like Android's generated Manifest.
 */
package ru.selranex.dgismobile;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE =  "ru.selranex.dgismobile.permission.C2D_MESSAGE";
        public static final String PROCESS_PUSH_MSG =  "ru.selranex.dgismobile.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER =  "ru.selranex.dgismobile.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER =  "ru.selranex.dgismobile.permission.PUSH_WRITE_PROVIDER";
    }
}
