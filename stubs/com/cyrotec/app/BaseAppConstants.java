package com.cyrotec.app;

/** Stand-in for the host app's shared settings. */
public class BaseAppConstants {
    /** Whether API request bodies are sent encoded. */
    public static boolean apiBodyEncode;
}
