package com.cyrotec.app.plugin.common.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.plugin.common.entity.UnitEntity;

import java.util.List;

/** Replacement for the maker's market request: the markets of a province. */
public class UnitApi {
    @Post("unit/market_list")
    public static class MarkListRequest extends YmtRequest<MarkListResponse> {
        private final int province_id;

        public MarkListRequest(int provinceId) {
            this.province_id = provinceId;
        }
    }

    public static class MarkListResponse extends YmtResponse {
        public List<UnitEntity> data;
    }
}
