/*
 * Glide request manager that hands out GlideRequestBuilder instances and keeps its default options
 * as GlideRequestOptions. Each typed factory and load overload casts the base result, and
 * setRequestOptions converts any incoming options to the subclass before storing them.
 */
package com.zaldaria.androideasywin.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Request manager whose builder factories hand out GlideRequestBuilder; the casts in asBitmap, asDrawable, asGif
 * and load hold because they all go through as below.
 */
public class GlideRequestManager extends com.bumptech.glide.RequestManager {
    public GlideRequestManager(@NonNull Glide glide,
                               @NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode treeNode,
                               @NonNull Context context) {
        // The lifecycle and tree node go to the base manager, which uses them to pause and resume
        // this manager's requests.
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        // In Glide the String load goes through asDrawable, so the builder it returns is a
        // Drawable builder made by as.
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        // Keeps the stored options of the subclass type: options already GlideRequestOptions are
        // passed on as they are, others are copied into a fresh GlideRequestOptions by apply.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Example: a plain RequestOptions with centerCrop becomes a new GlideRequestOptions
            // carrying centerCrop; the argument object itself is not stored.
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // glide and context are inherited fields passed straight into the builder; every typed builder is
        // created here.
        return new GlideRequestBuilder<ResourceType>(glide, this, resourceClass, context);
    }
}
