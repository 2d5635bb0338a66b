/*
 * Feeds a ViewPager with one ad image per page, or with a single fallback page showing the bundled
 * ad drawable when the list is null or empty. instantiateItem inflates an ImageView, loads the
 * ad's img_url through ImageLoader with a placeholder and rounded corners, adds the view to the
 * container and returns it as the page key. destroyItem removes that same view. Tapping a real ad
 * opens WebBannerActivity with the ad's url, or opens LoginActivity when the ad's is_login is 1
 * and MyApplication.sessionId is empty.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.entity.Ads;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;
import com.zaldaria.androideasywin.ui.activity.WebBannerActivity;
import com.zaldaria.androideasywin.util.ImageLoader;

import java.util.List;

public class AdPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * May be null; getCount and instantiateItem treat null and empty the same way.
     */
    private List<Ads> ads;

    public AdPagerAdapter(Context context, List<Ads> ads) {
        this.context = context;
        this.ads = ads;
    }

    public void setAds(List<Ads> ads) {
        this.ads = ads;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 1 rather than 0 for a null or empty list so the fallback page still shows: 0 ads
        // give 1 page, and 3 ads give 3 pages.
        if (ads == null || ads.size() == 0) return 1;
        else return ads.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough to match a page to its view.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because instantiateItem returns an ImageView for every page.
        container.removeView((ImageView) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView adImg = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_ad_image, container, false)
                .findViewById(R.id.ad_image);

        if (ads != null && ads.size() != 0) {
            // position indexes ads directly, which holds because getCount equals ads.size() on
            // this branch.
            ImageLoader.loadUrl(context, adImg, ads.get(position).img_url,
                    new com.bumptech.glide.request.RequestOptions().dontAnimate().placeholder(R.drawable.img_placeholder).error(R.drawable.ad)
                    .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(18)));
        } else {
            // The fallback page uses the same request options as the network path, so both pages
            // look alike.
            ImageLoader.loadDrawable(context, adImg, context.getResources().getDrawable(R.drawable.ad),
                    new com.bumptech.glide.request.RequestOptions().dontAnimate().placeholder(R.drawable.img_placeholder).error(R.drawable.ad)
                    .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(18)));
        }
        container.addView(adImg);

        if (ads != null && ads.size() != 0) {
            // A new ImageView is inflated each time, so this check always passes. The listener
            // uses the ad taken when the page is built.
            final Ads ad = ads.get(position);
            if (!adImg.hasOnClickListeners()) {
                adImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Login is needed only when is_login is 1 and no session is held. An ad
                        // with is_login 0 opens its url under the "path" extra even when the user
                        // is signed out.
                        if (!TextUtils.isEmpty(MyApplication.sessionId) || 1 != ad.is_login) {
                            Intent webIntent = new Intent(context, WebBannerActivity.class);
                            webIntent.putExtra("path", ad.url);
                            context.startActivity(webIntent);
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                });
            }
        }

        return adImg;
    }
}
