package com.cyrotec.app.plugin.common.listener;

import java.util.List;

/** Replacement for the maker's callback of a loaded area list. */
public interface LocationListener {
    void locationCallBack(List entities);
}
