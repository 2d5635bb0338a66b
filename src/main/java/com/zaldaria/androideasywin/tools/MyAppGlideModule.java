/*
 * Makes Glide fetch GlideUrl images through the shared OkHttp client from OkHttpHelper instead of
 * its default network stack, and turns off reading Glide modules from the manifest.
 */
package com.zaldaria.androideasywin.tools;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.zaldaria.androideasywin.net.OkHttpHelper;

import java.io.InputStream;

public class MyAppGlideModule extends AppGlideModule
{

    /**
     * replace removes Glide's existing GlideUrl-to-InputStream loaders, so every URL load uses
     * this one client's settings.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry)
    {
        //使用OkHttp请求
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OkHttpHelper.getClient()));

    }

    @Override
    public boolean isManifestParsingEnabled()
    {
        // Returning false skips Glide's scan of manifest meta-data for older module entries.
        return false;
    }
}
