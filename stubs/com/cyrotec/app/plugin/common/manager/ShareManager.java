package com.cyrotec.app.plugin.common.manager;

import com.cyrotec.app.log.util.LogUtil;

/** Plain stand-in for the host's share service (WeChat): nothing is shared, nothing is opened. */
public class ShareManager {
    /** A WeChat mini program (not opened: no WeChat here). */
    public static void jumpMimiProgram(String userName, String path, Integer miniprogramType) {
        LogUtil.f("ShareManager", "not shared: mini program " + userName + " " + path + " " + miniprogramType);
    }
}
