package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyrotec.app.mass.tools.manager.BitmapHandler;
import com.cyrotec.app.plugin.common.entity.PicTemplateEntity;
import com.cyrotec.app.plugin.common.entity.SupplyShareInfo;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host framework's share poster preview: one poster page per template (its picture, with
 * the supply's mini-program code in the corner); swiping to a page picks its template; the shown poster
 * renders to a bitmap.
 */
public class ShareDemoView extends ViewPager {
    public interface itemClick {
        void itemClick(int position);
    }

    private final List<PicTemplateEntity> templates = new ArrayList<>();
    private final List<FrameLayout> pages = new ArrayList<>();
    private SupplyShareInfo info;
    private itemClick listener;

    public ShareDemoView(Context context) {
        this(context, null);
    }

    public ShareDemoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) listener.itemClick(position);
            }
        });
    }

    public void setOnClick(itemClick listener) {
        this.listener = listener;
    }

    public void initData(ArrayList<PicTemplateEntity> list, SupplyShareInfo info) {
        this.info = info;
        templates.clear();
        pages.clear();
        if (list != null) templates.addAll(list);
        for (PicTemplateEntity template : templates) pages.add(page(template));
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private FrameLayout page(PicTemplateEntity template) {
        FrameLayout page = new FrameLayout(getContext());
        page.setBackgroundColor(0xFFFFFFFF);
        ImageView picture = new ImageView(getContext());
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(picture, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageLoadManager.loadImage(getContext(), template.thumbnail, picture);
        ImageView code = new ImageView(getContext());
        int size = getResources().getDisplayMetrics().widthPixels / 5;
        page.addView(code, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.BOTTOM));
        if (info != null && info.mini_code != null && !info.mini_code.equals(template.thumbnail)) {
            ImageLoadManager.loadImage(getContext(), info.mini_code, code);
        }
        return page;
    }

    /** The channel of the template shown, or "". */
    public String getChannelKey() {
        int position = getCurrentItem();
        return position < templates.size() && templates.get(position).channel != null ? templates.get(position).channel : "";
    }

    /** Puts the code on the poster shown and hands the poster as a bitmap to the handler (null if there is none). */
    public void createViewBitmap(String miniCode, BitmapHandler handler) {
        if (getCurrentItem() >= pages.size()) {
            handler.handle(null);
            return;
        }
        FrameLayout page = pages.get(getCurrentItem());
        ImageLoader.getInstance().displayImage(miniCode, (ImageView) page.getChildAt(1), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                handler.handle(render(page));
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                handler.handle(render(page));
            }
        });
    }

    private static Bitmap render(View page) {
        if (page.getWidth() == 0 || page.getHeight() == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        return bitmap;
    }
}
