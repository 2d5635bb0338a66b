/*
 * Lists news notices followed by one footer row whose look depends on listType. getItemCount adds
 * the footer, getItemViewType marks the last position as type 2, and onCreateViewHolder and
 * onBindViewHolder branch on that type, so all three must stay in step. Tapping a notice opens
 * WebNewsDetailsActivity with the notice as an extra.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.entity.NewsListNotices;
import com.zaldaria.androideasywin.ui.activity.WebNewsDetailsActivity;
import com.zaldaria.androideasywin.util.ImageLoader;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter{
    private Context context;
    private LayoutInflater inflater;
    private List<NewsListNotices> notices;
    /**
     * Passed to the footer on bind; setListType redraws every row so the footer picks up the new
     * value.
     */
    private String listType = "1";

    public NewsListAdapter(Context context, List<NewsListNotices> notices){
        this.context = context;
        this.notices = notices;
        this.inflater = LayoutInflater.from(context);
    }

    public void setNotices(List<NewsListNotices> notices) {
        this.notices = notices;
        notifyDataSetChanged();
    }

    public void setListType(String listType) {
        this.listType = listType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows at all, not even the footer. Otherwise one extra row follows
        // the notices, so an empty list still shows the footer.
        if(this.notices == null) return 0;
        else return notices.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 notices the count is 4, so positions 0 to 2 are type 1 and position 3 is the
        // footer.
        if(position + 1 == getItemCount()) return 2;
        else return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(1 == getItemViewType(position)) {
            // Type 1 positions are always below notices.size(), so this index is in range.
            NewsListNotices notice = this.notices.get(position);
            if(notice != null) {
                NewsViewHolder newHolder = (NewsViewHolder) holder;
                newHolder.titleText.setText(notice.title);
                // Without a thumbnail, the date goes in dateText and the divider shows. With one,
                // the date moves to thumbDate beside the image and the divider hides. Both texts
                // are set in each branch so a recycled row never shows two dates.
                if(TextUtils.isEmpty(notice.thumb_url)) {
                    newHolder.thumbnail.setVisibility(View.GONE);
                    newHolder.dateText.setText(notice.published_at);
                    newHolder.thumbDate.setText("");
                    newHolder.divider.setVisibility(View.VISIBLE);
                } else {
                    // Glide options: no fade-in animation, corners rounded by 4 pixels, and the
                    // colorText color shown while loading and when loading fails.
                    RequestOptions options = new RequestOptions()
                            .dontAnimate()
                            .transform(new RoundedCorners(4))
                            .placeholder(context.getResources().getDrawable(R.color.colorText))
                            .error(context.getResources().getDrawable(R.color.colorText));
                    newHolder.thumbnail.setVisibility(View.VISIBLE);
                    newHolder.dateText.setText("");
                    newHolder.thumbDate.setText(notice.published_at);
                    ImageLoader.loadUrl(context, newHolder.thumbnail, notice.thumb_url, options);
                    newHolder.divider.setVisibility(View.GONE);
                }
                // The listener is attached once per holder and reads the notice of the latest
                // bind from the view tag.
                newHolder.itemView.setTag(notice);
                if(!newHolder.itemView.hasOnClickListeners()){
                    newHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent newsIntent = new Intent(context, WebNewsDetailsActivity.class);
                            // The notice object is sent under the "path" key.
                            newsIntent.putExtra("path", (NewsListNotices) v.getTag());
                            context.startActivity(newsIntent);
                        }
                    });
                }
            }
        } else {
            // Any position that is not type 1 is the footer created for type 2.
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            footerHolder.updateState(listType);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(2 == viewType) {
            return new FooterViewHolder(inflater.inflate(R.layout.recycler_item_footer, parent, false));
        }
        else return new NewsViewHolder(inflater.inflate(R.layout.recycler_item_news, parent, false));
    }

    class NewsViewHolder extends RecyclerView.ViewHolder{
        private ImageView thumbnail;
        private TextView titleText, thumbDate, dateText;
        private View divider;
        NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            titleText = itemView.findViewById(R.id.titleText);
            thumbDate = itemView.findViewById(R.id.thumbDate);
            dateText = itemView.findViewById(R.id.dateText);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
