package com.cyrotec.app.plugin.common.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.plugin.common.apiEntity.LocationEntity;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;

import java.util.List;

/** Replacement for the maker's area requests: the areas under a parent (0: the provinces), and the common addresses. */
public class SupplyApi {
    @Post("location/sublist")
    public static class LocationSublistRequest extends YmtRequest<LocationSublistResponse> {
        private final long parent_id;

        public LocationSublistRequest(long parentId) {
            this.parent_id = parentId;
        }
    }

    public static class LocationSublistResponse extends YmtResponse {
        public List<SubLocationEntity> data;
    }

    @Post("location/common_address_list")
    public static class CommonAddressRequest extends YmtRequest<CommonAddressResponse> {
    }

    public static class CommonAddressResponse extends YmtResponse {
        public List<LocationEntity> data;
    }
}
