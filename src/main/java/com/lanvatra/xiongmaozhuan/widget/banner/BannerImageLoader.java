package com.lanvatra.xiongmaozhuan.widget.banner;

import android.content.Context;
import android.widget.ImageView;

import com.lanvatra.xiongmaozhuan.image.ImageLoader;

/**
 * Loads each banner image (its path, an image URL) through the app's Glide ImageLoader.
 */
public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader.load(context, path, imageView);
    }
}
