/*
 * Handles the result of the record-audio permission request that IFLy.start makes when permission
 * is missing; only a denial has an effect, showing a toast.
 */
package com.getcapacitor.plugin;

import com.cyrotec.app.permission.utils.PermissionPluglnUtil;
import com.cyrotec.app.util.ToastUtil;

class AudioPermissionCallback implements PermissionPluglnUtil.PermissionCallback {

  final IFLy owner;

  AudioPermissionCallback(IFLy owner) {
    this.owner = owner;
  }

  @Override
  public void onGranted() {

  }

  @Override
  public void onDenied() {
    ToastUtil.show("未获取到录音权限");

  }

  @Override
  public void onCancel() {

  }
}
