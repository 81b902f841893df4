package com.cyrotec.app.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Stand-in for the maker's location helper: one fix with its address from Baidu's location client (itself a
 * plain stand-in, see its setting {@code location.fix}), handed to the callback on the main thread.
 */
public class LocationProvider {
    public interface GetLocCallBack {
        void onLocation(BDLocation location);
    }

    public void getLocation(Context context, GetLocCallBack callBack) {
        LocationClient client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setScanSpan(0);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.stop();
                callBack.onLocation(location);
            }
        });
        client.start();
    }
}
