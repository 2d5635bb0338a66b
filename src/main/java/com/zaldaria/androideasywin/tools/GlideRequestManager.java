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
import com.bumptech.glide.manager.l;

/**
 * Request manager whose builder factories hand out GlideRequestBuilder; the casts in j, k, l, p, q
 * and r hold because they all go through i below.
 */
public class GlideRequestManager extends com.bumptech.glide.h {
    public GlideRequestManager(@NonNull Glide glide,
                               @NonNull com.bumptech.glide.manager.h lifecycle,
                               @NonNull l treeNode,
                               @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Bitmap> j() {
        return (GlideRequestBuilder<Bitmap>) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> k() {
        return (GlideRequestBuilder<Drawable>) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<com.bumptech.glide.load.l.f.c> l() {
        return (GlideRequestBuilder<com.bumptech.glide.load.l.f.c>) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> p(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.p(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> q(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.q(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> r(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.r(string);
    }

    @Override
    protected void v(@NonNull com.bumptech.glide.request.e requestOptions) {
        // Options are stored as GlideRequestOptions so that later typed casts on them succeed; any
        // other options are copied into a new instance first.
        if (requestOptions instanceof GlideRequestOptions) {
            super.v(requestOptions);
        } else {
            super.v(new GlideRequestOptions().a(requestOptions));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> i(@NonNull Class<ResourceType> resourceClass) {
        // a and b are inherited fields passed straight into the builder; every typed builder is
        // created here.
        return new GlideRequestBuilder<ResourceType>(a, this, resourceClass, b);
    }
}
