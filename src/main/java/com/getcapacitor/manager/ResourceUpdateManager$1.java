package com.getcapacitor.manager;

import com.getcapacitor.api.UpdateAPI;
import com.getcapacitor.apiEntity.AssetRes;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.plugin.common.util.ListUtil;

class ResourceUpdateManager$1 extends APICallback<UpdateAPI.ResourceUpdateResponse> {
    final ResourceUpdateManager manager;

    ResourceUpdateManager$1(com.getcapacitor.manager.ResourceUpdateManager resourceUpdateManager) {
        this.manager = resourceUpdateManager;
    }

    public void handleResponse(IAPIRequest request, UpdateAPI.ResourceUpdateResponse response) {
        if(response != null && !response.isStatusError() && !ListUtil.isEmpty(response.assets)) {
            // do update
            for (AssetRes res : response.assets) {
                manager.dispatchUpdate(res);
            }
        }
    }

    @Override
    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
        handleResponse(iapiRequest, (UpdateAPI.ResourceUpdateResponse) iapiResponse);
    }

}
