/*
 * Feeds a ViewPager from a fixed list of prebuilt image views, one page per view, so the page
 * count is the list size.
 */
package jalbelia.app.nameart;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages of Share_Delete_Activity: one given image view per page.
 */
public class ImagePagerAdapter extends PagerAdapter {
    List<ImageView> imageViews;

    public ImagePagerAdapter(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    public int getCount() {
        return imageViews.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The stored view itself is added rather than a new one. destroyItem must therefore remove it
     * before the pager can add it again, and the view also serves as the page key that
     * isViewFromObject compares.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = imageViews.get(position);
        container.addView(imageView);
        return imageView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
