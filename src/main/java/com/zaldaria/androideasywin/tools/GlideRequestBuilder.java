package com.zaldaria.androideasywin.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;

/**
 * Typed request builder. Overrides return this or cast what super returns, so call chains keep the
 * GlideRequestBuilder type.
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.g<TranscodeType> implements Cloneable {
    GlideRequestBuilder(@NonNull Glide glide, @NonNull com.bumptech.glide.h requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> q(@Nullable Object model) {
        // The parent's return value is dropped and this is returned, which holds only because the
        // parent mutates and returns the same builder.
        super.q(model);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> r(@Nullable String path) {
        super.r(path);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(@Nullable com.bumptech.glide.request.d<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> b(@NonNull com.bumptech.glide.request.e other) {
        super.b(other);
        return this;
    }

    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // clone keeps the runtime class, so this cast is valid.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> n(@Nullable com.bumptech.glide.request.d<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.n(requestListener);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> o(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.o(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> p(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.p(resourceId);
    }

}
