/*
 * Places one icon marker on a Baidu map and pans the map to a point. addMarker wipes every overlay
 * before it adds its own, so after each call the map holds at most that call's marker.
 * moveToLocation only changes the camera and does not depend on addMarker.
 */
package com.cyrotec.app.mass.tools.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.cyrotec.app.mass.tools.ToolsApp;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class LocationShareUtil {
    public static void addMarker(BaiduMap mBaiduMap, LatLng reportLatLng,int resouceID) {
        // Clearing removes every overlay on the map, not just earlier markers, so each call starts
        // from an empty map.
        mBaiduMap.clear();

        //通过反射用资源图片构建标记图标
        Bitmap bitmap =  BitmapFactory.decodeResource(ToolsApp.getInstance().getResources(),resouceID);

        // Stays null if any reflective step throws; the null check below then skips the marker,
        // and the failure appears only in the logs.
        BitmapDescriptor mBitmap = null;
        Class<?> cls;
        try {
            cls = Class.forName("com.baidu.mapapi.map.BitmapDescriptor");
            // Looks up the constructor that takes a Bitmap and makes it accessible, so the
            // descriptor can wrap the decoded resource directly.
            Constructor<?> constructor = cls.getDeclaredConstructor(Bitmap.class);
            constructor.setAccessible(true);
            mBitmap= (BitmapDescriptor) constructor.newInstance(bitmap);
        } catch (ClassNotFoundException e) {
            LocalLog.log(e);
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            LocalLog.log(e);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            LocalLog.log(e);
            e.printStackTrace();
        } catch (InstantiationException e) {
            LocalLog.log(e);
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            LocalLog.log(e);
            e.printStackTrace();
        }

        //构建MarkerOption，用于在地图上添加Marker
        if (mBitmap != null) {
            // An anchor of 0.5, 0.5 centres the icon image on reportLatLng.
            MarkerOptions markerOptions = new MarkerOptions().position(reportLatLng)
                    .anchor(0.5f, 0.5f)
                    .icon(mBitmap);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(markerOptions);
        }
    }

    public static void moveToLocation(BaiduMap mBaiduMap,LatLng latLng,boolean firstAnimate){
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng);
        if(firstAnimate){
            // Zoom 16 is set only when firstAnimate is true; otherwise the built status carries
            // only the new target.
            builder.zoom(16f);
        }
        // The map animates to the new status rather than jumping to it.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }
}
