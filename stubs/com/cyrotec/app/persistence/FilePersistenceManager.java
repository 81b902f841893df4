package com.cyrotec.app.persistence;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * Stand-in for the host's file storage: the folders in which the host's crash handler keeps the crash logs
 * of its dev, test and live builds (one sub-folder a day, one JSON file a crash), under the setting
 * {@code crash.dir} (default: the app's files folder, crash/).
 */
public class FilePersistenceManager {
    private static final String CRASH_DIR = System.getProperty("crash.dir", BaseYMTApp.getContext().getFilesDir() + "/crash");
    public static String crashDirType1 = CRASH_DIR + "/dev";
    public static String crashDirType2 = CRASH_DIR + "/test";
    public static String crashDirType3 = CRASH_DIR + "/live";
}
