package com.zaldaria.androideasywin.tools;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Typed subclass of Glide's request options. Each override only calls super and casts the result,
 * so chained calls keep returning GlideRequestOptions; every cast relies on the parent returning
 * this same object or a clone of it.
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.e implements Cloneable {

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions X(@Nullable Drawable drawable) {
        // The cast holds only while the parent returns this or a copy of this class; a new plain
        // parent instance would throw ClassCastException.
        return (GlideRequestOptions) super.X(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions Y(@NonNull Priority priority) {
        return (GlideRequestOptions) super.Y(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> GlideRequestOptions b0(@NonNull com.bumptech.glide.load.e<T> option, @NonNull T value) {
        return (GlideRequestOptions) super.b0(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions c0(@NonNull com.bumptech.glide.load.c key) {
        return (GlideRequestOptions) super.c0(key);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions e0(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequestOptions) super.e0(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions f0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.f0(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions g0(@NonNull com.bumptech.glide.load.i<Bitmap> transformation) {
        return (GlideRequestOptions) super.g0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions k0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.k0(isTransformationRequired);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@NonNull com.bumptech.glide.request.e other) {
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    @NonNull
    public final GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    @CheckResult
    public final GlideRequestOptions clone() {
        // clone keeps the runtime class, so the cast to GlideRequestOptions is valid.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions d(@NonNull Class<?> decodeClass) {
        return (GlideRequestOptions) super.d(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions f(@NonNull com.bumptech.glide.load.engine.h diskCacheStrategy) {
        return (GlideRequestOptions) super.f(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions h() {
        return (GlideRequestOptions) super.h();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions i(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.i(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions j(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.j(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions k(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.k(drawable);
    }

    @Override
    @NonNull
    public final GlideRequestOptions N() {
        super.N();
        // Returns this directly rather than casting what super returns, so the same instance comes
        // back.
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions O() {
        return (GlideRequestOptions) super.O();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions P() {
        return (GlideRequestOptions) super.P();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions Q() {
        return (GlideRequestOptions) super.Q();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions V(int width, int height) {
        return (GlideRequestOptions) super.V(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions W(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.W(resourceId);
    }
}
