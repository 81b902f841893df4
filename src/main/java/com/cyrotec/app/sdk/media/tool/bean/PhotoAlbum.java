/*
 * A serializable album holder with plain setters; the item list is created once and only handed
 * out, so callers fill it through getBitList() instead of replacing it.
 */
package com.cyrotec.app.sdk.media.tool.bean;

import com.cyrotec.app.plugin.common.entity.PhotoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An album of the gallery: its name, cover (media id and path), item count and items, whether it holds everything, and its type (1: videos). */
public class PhotoAlbum implements Serializable {
    /**
     * Fixed, so stored albums stay readable while the serialized fields keep a compatible form.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private int count;
    private boolean isAll;
    /**
     * Only a setter exists for this field and for albumType.
     */
    private int bitmap;
    private String path;
    private int albumType;
    /**
     * The same list for the album's whole life; count is set separately and is never synced with
     * the list's size.
     */
    private final List<PhotoItem> bitList = new ArrayList<>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public boolean isAll() { return isAll; }
    public void setIsAll(boolean isAll) { this.isAll = isAll; }
    public void setBitmap(int bitmap) { this.bitmap = bitmap; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public void setAlbumType(int albumType) { this.albumType = albumType; }
    public List<PhotoItem> getBitList() { return bitList; }
}
