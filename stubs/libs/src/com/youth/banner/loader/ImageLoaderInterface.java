// Stand-in for Banner 1.4.x (com.youth.banner.loader.ImageLoaderInterface): only the members this app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one banner page and fills it with one entry of the banner's image list.
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
