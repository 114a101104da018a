/*
 * Loads an image from any source Glide accepts into an ImageView with a cross-fade and Glide's
 * automatic disk caching. The second overload also reports the load result to a listener.
 */
package com.lanvatra.xiongmaozhuan.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;

public class ImageLoader {

    public static void load(Context context, Object resource, ImageView imageView) {
        // Passing the application context ties the request to the app's lifecycle, so the load is
        // not paused or cleared when the calling screen stops.
        Glide.with(context.getApplicationContext())
                .load(resource)
                .transition(DrawableTransitionOptions.withCrossFade()) // 渐变
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) // Glide根据图片资源智能地选择使用哪一种缓存策略
                .into(imageView);
    }

    public static void load(Context context, Object resource, ImageView imageView, RequestListener<Drawable> requestListener) {
        // If the listener's callbacks return true, Glide does not handle that outcome itself; for
        // example, it does not set the drawable on the view.
        Glide.with(context.getApplicationContext())
                .load(resource)
                .listener(requestListener)
                .transition(DrawableTransitionOptions.withCrossFade()) // 渐变
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC) // Glide根据图片资源智能地选择使用哪一种缓存策略
                .into(imageView);
    }
}
