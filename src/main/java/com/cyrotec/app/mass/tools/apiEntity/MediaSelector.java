/*
 * Keeps one static, process-wide list of selected PhotoItems, created empty when the class loads
 * and shared by every reader.
 */
package com.cyrotec.app.mass.tools.apiEntity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.plugin.common.entity.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择类
 */
public class MediaSelector {
    public static List<PhotoItem> photoItems; //选择图片
    static{
        AppMethodBeat.i(8210);
        photoItems=new ArrayList<>();
        AppMethodBeat.o(8210);
    }
}
