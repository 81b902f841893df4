/*
 * Defines the asset update call: the request, bound to the path in its @Post annotation, carries
 * each local asset's id and version, and the response holds a list of AssetRes entries.
 */
package com.getcapacitor.api;

import com.getcapacitor.apiEntity.AssetItem;
import com.getcapacitor.apiEntity.AssetRes;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateAPI {


    @Post("dist/assets/update")
    public static class ResourceUpdateRequest extends YmtRequest<ResourceUpdateResponse> {
        public Map<String, Integer> assets = new HashMap<>();
        public String platform = "android";
        public int app_id = 1;


        /**
         * Builds the id-to-version map from the items; an item whose id is already present
         * replaces the earlier entry.
         */
        public ResourceUpdateRequest(Collection<AssetItem> list) {
            for (AssetItem item : list) {
                assets.put(item.id, item.version);
            }
        }


    }

    public static class ResourceUpdateResponse extends YmtResponse{
        public List<AssetRes> assets;

    }
}
