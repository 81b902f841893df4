/*
 * Adds horizontal spacing to a thumbnail strip: the first item gets space on its left, and when
 * there are more than five thumbnails the last one gets space on its right. Every other item has
 * zero offsets.
 */
package com.cyrotec.app.sdk.media.tool.editor.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EditSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int thumbnailsCount;

    /**
     * 添加分割线
     *
     * @param spacing         分割线宽度
     * @param thumbnailsCount 缩略图数量
     */
    public EditSpacingItemDecoration(int spacing, int thumbnailsCount) {
        this.space = spacing;
        this.thumbnailsCount = thumbnailsCount;
    }

    /**
     * @param outRect 边界
     * @param view    recyclerView ItemView
     * @param parent  recyclerView
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // During removal animations this can be RecyclerView.NO_POSITION (-1), which falls through
        // to zero offsets.
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 0) {
            // 如果是第一个，则只需要添加左边分割线
            outRect.left = space;
            outRect.right = 0;
        } else {
            // 缩略图多于5个时，最后一个添加右边分割线，其余不添加
            if (thumbnailsCount > 5 && pos == thumbnailsCount - 1) {
                outRect.left = 0;
                outRect.right = space;
            } else {
                outRect.left = 0;
                outRect.right = 0;
            }
        }
    }
}
