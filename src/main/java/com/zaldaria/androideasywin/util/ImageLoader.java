package com.zaldaria.androideasywin.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures into ImageViews through Glide, with the caller's options.
 */
public class ImageLoader {

    /** Loads the picture at url into imageView. */
    public static void loadUrl(Context context, ImageView imageView, String url, RequestOptions options) {
        // Glide.with(context) ties the request to that context's lifecycle, so it is dropped when
        // an Activity context is destroyed.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** Loads a drawable into imageView, so the options (e.g. rounded corners) apply to it too. */
    public static void loadDrawable(Context context, ImageView imageView, Drawable drawable, RequestOptions options) {
        Glide.with(context).load(drawable).apply(options).into(imageView);
    }
}
