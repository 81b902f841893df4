/*
 * Shows a list of Draft records as a grid of video cards, each with a preview sized to the video's
 * aspect ratio, its description and its duration. Tapping a card fills the shared SavedPicPath
 * draft from the record and jumps to the record's target URL with its id appended. In edit mode a
 * select icon toggles a "selected" tag stored on the Draft itself and posts EVENT_SELECTED, after
 * which listeners can read the tagged ids through getSelectedIds. The nested decoration gives
 * header rows no side padding and gives the outer edge of each column `space` and the inner edge
 * px_8.
 */
package com.cyrotec.app.sdk.media.tool.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.sdk.media.improve.database.entry.Draft;
import com.cyrotec.app.sdk.media.improve.uploader.entry.Step;
import com.cyrotec.app.sdk.media.tool.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WaterFullAdapter extends BaseRecyclerViewAdapter {
    /**
     * setEdit only stores this flag; cards already on screen switch mode only when they are bound
     * again.
     */
    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Every item is cast to Draft, so the list must hold nothing else. Outside edit mode this
     * returns an empty list even if tags remain. Ids are narrowed to int.
     */
    public List<Integer> getSelectedIds() {
        List<Integer> tmp = new ArrayList<>();
        if (isEdit && dataItemList != null && dataItemList.size() > 0) {
            for (Object object : dataItemList) {
                Draft draft = (Draft) object;
                if (SELECTED.equals(draft.getTags())) {
                    tmp.add((int) draft.getId());
                }
            }
        }
        return tmp;
    }


    public WaterFullAdapter(Context context, LinearLayoutManager linearLayoutManager) {
        super(context, linearLayoutManager);
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_waterfull_item, parent, false);
        return new SupplyViewHolder(view);
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Draft item = (Draft) getItem(position);
        SupplyViewHolder supplyHolder = (SupplyViewHolder) holder;
        ViewGroup.LayoutParams ivPreviewLayoutParams = supplyHolder.iv_preview.getLayoutParams();
        // Width is fixed to px_335 and height follows the video's ratio. For example, if px_335
        // resolves to 335 pixels, a 1080x1920 video gives 335 * 1.777… = 595 after truncation. A
        // zero width or height keeps the card square.
        int width = context.getResources().getDimensionPixelSize(R.dimen.px_335);
        int height = width;
        if (item.getVideoHeight() != 0 && item.getVideoWidth() != 0) {
            height = (int) (context.getResources().getDimensionPixelSize(R.dimen.px_335) * (item.getVideoHeight() / (float) item.getVideoWidth()));
        }
        // -1 is MATCH_PARENT, so the preview fills the column while keeping the computed height.
        ivPreviewLayoutParams.width = -1;
        ivPreviewLayoutParams.height = height;
        supplyHolder.iv_preview.setLayoutParams(ivPreviewLayoutParams);
        supplyHolder.iv_preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A path starting with "http" loads the stored thumbnail URL. Any other path is opened as
        // a local video file.
        if (item.getVideoPath() != null && item.getVideoPath().startsWith("http")) {//网络视频
            ImageLoadManager.loadImage(context, item.getThumbPath(), supplyHolder.iv_preview);
        } else {
            ImageLoadManager.loadImage(context, new File(item.getVideoPath()), supplyHolder.iv_preview, 0.1f);
        }

        ViewGroup.LayoutParams llItemLayoutParams = supplyHolder.root.getLayoutParams();
        llItemLayoutParams.width = -1;

        supplyHolder.root.setLayoutParams(llItemLayoutParams);

        supplyHolder.tv_desc.setText(item.getDesc());
        supplyHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps are filtered, keyed by this listener's hash code.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                // createDraft must run first so the setters below fill a fresh shared draft rather
                // than the one left by an earlier tap.
                SavedPicPath.createDraft();
                SavedPicPath.getDraft().setVideoPath(item.getVideoPath());
                // Drafts saved at the video editor step carry their clip range, background music
                // and rotation over. Others get rotation 0 and a clip end of duration times 1000.
                // For example, 15 becomes 15000.
                if(item.getStep() == Step.VIDEO_EDITOR.getStep()){
                    SavedPicPath.getDraft().setClipEndTime(item.getClipEndTime());
                    SavedPicPath.getDraft().setClipStartTime(item.getClipStartTime());
                    SavedPicPath.getDraft().setBgmPath(item.getBgmPath());
                    SavedPicPath.getDraft().setRotation(item.getRotation());
                }else{
                    SavedPicPath.getDraft().setRotation(0);
                    SavedPicPath.getDraft().setClipEndTime(0);
                    SavedPicPath.getDraft().setClipEndTime(item.getDuration()*1000);
                }

                // Picks the separator from whether the URL already has a query. For example,
                // "page?x=1" becomes "page?x=1&id=7", while "page" becomes "page?id=7".
                if (item.getTargetUrl().contains("?")) {
                    PluginWorkHelper.jump(item.getTargetUrl() + "&id=" + item.getId());
                } else {
                    PluginWorkHelper.jump(item.getTargetUrl() + "?id=" + item.getId());
                }
            }
        });

        // In edit mode the icon reflects the Draft's tag. Outside it, binding clears the tag, so
        // selections on rebound rows are dropped once edit mode ends.
        if (isEdit) {
            supplyHolder.tv_select.setVisibility(View.VISIBLE);
            if (SELECTED.equals(item.getTags())) {
                supplyHolder.tv_select.setImageResource(R.drawable.icon_single_selected);
            } else {
                supplyHolder.tv_select.setImageResource(R.drawable.shape_bg_circle_white);
            }
        } else {
            item.setTags("");
            supplyHolder.tv_select.setVisibility(View.GONE);
            supplyHolder.tv_select.setImageResource(R.drawable.shape_bg_circle_white);
        }

        supplyHolder.tv_duration.setText(item.getDuration() + "s");
        supplyHolder.tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }
                // Toggles the tag and swaps the icon in place without notifying the adapter. The
                // event carries an empty payload, so receivers must query getSelectedIds for the
                // new state.
                if (SELECTED.equals(item.getTags())) {
                    item.setTags("");
                    supplyHolder.tv_select.setImageResource(R.drawable.shape_bg_circle_white);
                } else {
                    item.setTags(SELECTED);
                    supplyHolder.tv_select.setImageResource(R.drawable.icon_single_selected);
                }
                RxEvents.getInstance().post(EVENT_SELECTED, "");
            }
        });
    }

    /**
     * Event keys posted on the RxEvents bus; SELECTED is the tag value that marks a chosen Draft.
     */
    public static final String EVENT_EDIT = "event_edit";
    public static final String EVENT_SELECTED = "event_selected_change";
    public static final String SELECTED = "selected";

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // This span rule applies only under a GridLayoutManager. Staggered layouts are handled per
        // view in onViewAttachedToWindow.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) layoutManager;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 类型为 -3 且有头部时占一格，其余占整行
                    if (getItemViewType(position) == -3 && headerViews.size() > 0) {
                        return 1;
                    }
                    return manager.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Only the view at layout position 0 is made full span, and only while at least one header
        // is registered.
        if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (holder.getLayoutPosition() == 0 && !headerViews.isEmpty()) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true); //头部占据整行
            }
        }
    }

    /**
     * Caches the card's child views once per inflated item so binding avoids repeated lookups.
     */
    class SupplyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout ll_item;
        public CommonRoundImageView iv_preview;
        public TextView tv_desc;
        public TextView tv_duration;
        public ImageView tv_select;
        public View root;

        public SupplyViewHolder(View root) {
            super(root);
            this.root = root;
            ll_item = root.findViewById(R.id.ll_item);
            iv_preview = root.findViewById(R.id.iv_preview);
            tv_desc = root.findViewById(R.id.tv_desc);
            tv_duration = root.findViewById(R.id.tv_duration);
            tv_select = root.findViewById(R.id.tv_select);
        }
    }


    /**
     * A null list is replaced by an empty one so size checks below never fail. Only the given
     * range is redrawn, and the empty view is shown only while the list is empty.
     */
    public void updateData(List dataItemList, int positionStart, int toItemCount) {
        if (dataItemList == null) {
            this.dataItemList = new ArrayList();
        } else {
            this.dataItemList = dataItemList;
        }
        notifyItemRangeChanged(positionStart, toItemCount);
        if (emptyView != null && this.dataItemList.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else if (emptyView != null)
            emptyView.setVisibility(View.GONE);
    }

    /**
     * The header list is cleared without notifying the adapter, so the caller must refresh the
     * list afterwards.
     */
    public void clearHeaderView() {
        if (headerViews != null) {
            if (!headerViews.isEmpty()) {
                headerViews.clear();
            }
        }
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration(int itemSpace) {
        return new WaterFullDecoration(itemSpace);
    }

    public class WaterFullDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public WaterFullDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Left and right are reset on every call so no offsets carry over between views.
            outRect.left = 0;
            outRect.right = 0;
            if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Adapter positions below the header count are headers. They get no side padding,
                // and only the first gets a px_24 top gap.
                if (headerViews != null && parent.getChildAdapterPosition(view) < headerViews.size()) {
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = context.getResources().getDimensionPixelSize(R.dimen.px_24);
                    }

                    outRect.left = 0;
                    outRect.right = 0;
                    return;
                } else if ((headerViews != null && !headerViews.isEmpty()) || parent.getChildAdapterPosition(view) >= 1) {
                    if ((headerViews != null && !headerViews.isEmpty()) || parent.getChildAdapterPosition(view) >= 2) {
                        // An even span index is the left column, with `space` outside and px_8
                        // toward the middle. An odd index mirrors this. For example, with space 20
                        // the left column gets left 20 and right px_8. No top offset is set here.
                        if (layoutParams.getSpanIndex() % 2 == 0) {
                            outRect.left = space;
                            outRect.right = context.getResources().getDimensionPixelSize(R.dimen.px_8);
                        } else {
                            outRect.left = context.getResources().getDimensionPixelSize(R.dimen.px_8);
                            outRect.right = space;
                        }
                    } else {
                        outRect.top = context.getResources().getDimensionPixelSize(R.dimen.px_24);
                        // Second item without headers: top gap plus right-column margins, inner
                        // px_8 on the left and `space` on the outer right.
                        outRect.left = context.getResources().getDimensionPixelSize(R.dimen.px_8);
                        outRect.right = space;
                    }
                } else {
                    // First item without headers: top gap plus left-column margins, `space` on the
                    // outer left and px_8 on the inner right.
                    outRect.top = context.getResources().getDimensionPixelSize(R.dimen.px_24);
                    outRect.left = space;
                    outRect.right = context.getResources().getDimensionPixelSize(R.dimen.px_8);
                }
            }
        }
    }
}
