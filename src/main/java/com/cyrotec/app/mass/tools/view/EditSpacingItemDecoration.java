/*
 * Gives only the edge items of a RecyclerView a horizontal inset. The choice is made by adapter
 * position against the item count passed to the constructor, not the adapter's live count.
 */
package com.cyrotec.app.mass.tools.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/***
 * 指定item的间距
 * 这里第一个item添加左边距，item数大于5时最后一个添加右边距
 */
public class EditSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    private int itemCount;

    public EditSpacingItemDecoration(int spacing, int itemCount) {
        this.spacing = spacing;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int pos = parent.getChildAdapterPosition(view);//记住是这个位置
        if (pos == 0) {
            outRect.left = spacing;
            outRect.right = 0;
        } else if (itemCount > 5 && pos == (itemCount - 1)) {
            outRect.left = 0;
            outRect.right = spacing;
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }

}
