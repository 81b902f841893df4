/*
 * Subclasses the media SDK's PicCropActivity unchanged, adding only the page annotation.
 */
package com.cyrotec.app.mass.tools.activity;

import com.cyrotec.app.stat.annotation.PageInfo;

@PageInfo(business = "jishi", owner = "张三", pageName = "工具-裁剪图片", pageSubtitle = "")
public class PicCropActivity extends com.cyrotec.app.sdk.media.tool.activity.PicCropActivity {
}
