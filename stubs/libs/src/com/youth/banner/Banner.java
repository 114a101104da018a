// Stand-in for Banner 1.4.x (com.youth.banner.Banner): only the members this app calls.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of images with a row of dots. start() makes one page per image (filled by the
 * image loader); once started, the pages flip every few seconds until stopAutoPlay.
 */
public class Banner extends FrameLayout {

    /**
     * Waits three seconds between flips, where the library's default interval (BannerConfig.TIME)
     * is 2000 ms.
     */
    private static final long DELAY_TIME = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final List<Object> mImageUrls = new ArrayList<>();
    private final List<View> mImageViews = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mOnBannerListener;
    private int mIndicatorGravity = BannerConfig.CENTER;
    private boolean mAutoPlay;

    private final Runnable mFlipTask = new Runnable() {
        @Override
        public void run() {
            if (mImageViews.size() > 1) {
                // From the last page this scrolls back across every page to the first, unlike the
                // library, which adds a copy of the last and first image at the two ends so the
                // loop wraps forward without that backward scroll.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageViews.size());
                mHandler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    /**
     * Reads none of the library's own XML attributes (delay time, indicator size and dot
     * drawables, scale type), which the library's constructor applies; here the interval is fixed
     * and the dots are drawn in code.
     */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public Banner setIndicatorGravity(int type) {
        mIndicatorGravity = type;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mOnBannerListener = listener;
        return this;
    }

    /**
     * Takes the images for the next start(); each entry is handed to the image loader as is.
     */
    public Banner setImages(List<?> imageUrls) {
        mImageUrls.clear();
        mImageUrls.addAll(imageUrls);
        return this;
    }

    /**
     * Replaces the images and starts over with them (an empty list leaves no page).
     */
    public void update(List<?> imageUrls) {
        setImages(imageUrls);
        start();
    }

    /**
     * Builds one page per image, shows the first one and starts flipping.
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        mImageViews.clear();
        for (int i = 0; i < mImageUrls.size(); i++) {
            View view = mImageLoader.createImageView(getContext());
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerListener != null) {
                        mOnBannerListener.OnBannerClick(position);
                    }
                }
            });
            mImageLoader.displayImage(getContext(), mImageUrls.get(i), view);
            mImageViews.add(view);
        }
        mViewPager.setAdapter(new ImagesAdapter(new ArrayList<>(mImageViews)));
        createIndicator();
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        mAutoPlay = true;
        mHandler.removeCallbacks(mFlipTask);
        mHandler.postDelayed(mFlipTask, DELAY_TIME);
    }

    public void stopAutoPlay() {
        mAutoPlay = false;
        mHandler.removeCallbacks(mFlipTask);
    }

    /**
     * No flip while a finger is on the banner; the wait starts over when it lifts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mFlipTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mFlipTask);
                mHandler.postDelayed(mFlipTask, DELAY_TIME);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Off screen (e.g. a list header scrolled away) the flipping pauses, and resumes on return.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mFlipTask);
        super.onDetachedFromWindow();
    }

    private void createIndicator() {
        mIndicator.removeAllViews();
        if (mImageViews.size() > 1) {
            int size = dp(6);
            int margin = dp(3);
            for (int i = 0; i < mImageViews.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin = margin;
                params.rightMargin = margin;
                mIndicator.addView(dot, params);
            }
            updateIndicator(mViewPager.getCurrentItem());
        }
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        int horizontal = mIndicatorGravity == BannerConfig.LEFT ? Gravity.START
                : mIndicatorGravity == BannerConfig.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        params.gravity = Gravity.BOTTOM | horizontal;
        params.bottomMargin = dp(8);
        params.leftMargin = dp(10);
        params.rightMargin = dp(10);
        mIndicator.setLayoutParams(params);
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == selected ? 0xFFFFFFFF : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(drawable);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Keeps its own copy of the pages, so a later start() cannot change it under the ViewPager.
     */
    private static class ImagesAdapter extends PagerAdapter {

        private final List<View> mViews;

        ImagesAdapter(List<View> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mViews.get(position);
            container.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
