package com.cyrotec.app.lib.update.api;

import com.cyrotec.app.dynamicload.entity.LazyPlugin;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;

import java.util.Map;

/** Replacement for the maker's update API: the lazy plug-ins on offer. */
public class UpdateAPI {
    @Post("plugin/lazy/update")
    public static class LazyPluginUpdateRequest extends YmtRequest<LazyPluginUpdateResponse> {
    }

    public static class LazyPluginUpdateResponse extends YmtResponse {
        /** By package name. */
        private Map<String, LazyPlugin> packages;

        public Map<String, LazyPlugin> getPackages() {
            return packages;
        }
    }
}
