/*
 * Feeds a horizontal strip of frame thumbnails to a RecyclerView from an append-only list. Callers
 * push frames one at a time through addItemVideoInfo, which notifies a single insertion, and
 * binding only copies each item's bitmap into the row's image.
 */
package com.cyrotec.app.sdk.media.tool.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.sdk.media.tool.R;
import com.cyrotec.app.sdk.media.tool.editor.entity.VideoEditInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoEditAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * The adapter owns this list; it only grows, and nothing removes or replaces entries.
     */
    private List<VideoEditInfo> lists = new ArrayList<>();
    private LayoutInflater inflater;

    public VideoEditAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new EditViewHolder(inflater.inflate(R.layout.video_item, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates EditViewHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((EditViewHolder) holder).img.setImageBitmap(lists.get(position).bitmap);
    }


    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * The log shows the size before the add, and notifying just the new last position avoids
     * rebinding the existing rows; like other adapter changes, this must run on the UI thread.
     */
    public void addItemVideoInfo(VideoEditInfo videoEditInfo){
        LogUtil.b("VideoEditActivity", "addone:" + lists.size());
        lists.add(videoEditInfo);
        notifyItemInserted(lists.size() - 1);
    }

    private final class EditViewHolder extends RecyclerView.ViewHolder {

        public ImageView img;

        EditViewHolder(View inflate) {
            super(inflate);
            img = (ImageView) inflate.findViewById(R.id.id_image);
        }

    }
}
