/*
 * Keeps a growing list of VideoEditInfo items and shows each item's path as an image loaded from a
 * local file. addItem appends and notifies only the new last slot, so rows already bound are not
 * redrawn.
 */
package com.cyrotec.app.mass.tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.bean.VideoEditInfo;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

public class VideoEditAdapter extends
        RecyclerView.Adapter {
    private List<VideoEditInfo> editInfos = new ArrayList<VideoEditInfo>();
    private LayoutInflater inflater;
    private Context context;

    public VideoEditAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int viewType) {
        return new EditViewHolder(inflater.inflate(
                R.layout.video_item, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        ImageLoadManager.loadImage(context, "file://"+ editInfos.get(i).path, ((EditViewHolder) viewHolder).imageView);
    }

    @Override
    public int getItemCount() {
        return editInfos.size();
    }


    public void addItem(VideoEditInfo editInfo) {
        LogUtil.b("VideoEditActivity", "addone:" + editInfos.size());
        editInfos.add(editInfo);
        // After the add the new item sits at size - 1; the third item added is announced as
        // inserted at 2.
        notifyItemInserted(editInfos.size() - 1);
    }

    private final class EditViewHolder extends
            RecyclerView.ViewHolder {
        public ImageView imageView;
        EditViewHolder(View itemView) {
            super(itemView);
            // The R.layout.video_item row must contain the view R.id.id_image.
            imageView = (ImageView) itemView.findViewById(R.id.id_image);
        }
    }
}
