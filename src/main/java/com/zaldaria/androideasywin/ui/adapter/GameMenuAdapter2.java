/*
 * Fills a three-column grid of game shortcuts from a list of string keys through a BaseAdapter.
 * The reported count is rounded up to a full row, and each extra cell past the real keys is drawn
 * as a "more" tile; keys that are empty or unknown hide their cell's container. Cell views are
 * recycled through a holder kept in the view tag, and the position is stored on the container as a
 * second tag so that one click listener per view can find the key it now shows and start the
 * matching game or screen.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.tools.GameLauncher;
import com.zaldaria.androideasywin.ui.activity.FiveOf90Activity;
import com.zaldaria.androideasywin.ui.activity.FootballActivity;
import com.zaldaria.androideasywin.ui.activity.FreeTryActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchActivity;
import com.zaldaria.androideasywin.ui.activity.SixOf37Activity;
import com.zaldaria.androideasywin.ui.activity.WebBannerActivity;
import com.zaldaria.androideasywin.util.RepeatClickChecker;

import java.util.List;

public class GameMenuAdapter2 extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference; null gives a count of zero.
     */
    private List<String> items;

    public GameMenuAdapter2(Context ctx, List<String> list) {
        context = ctx;
        inflater = LayoutInflater.from(context);
        items = list;
    }

    /**
     * Worked example: 7 keys give 7 % 3 = 1, so 7 + (3 - 1) = 9 cells, two of them padding; 6 keys
     * stay 6; an empty list gives 0.
     */
    @Override
    public int getCount() {
        // padded up to a multiple of 3 so that the last grid row is full
        return items == null ? 0 : (items.size() % 3 == 0 ? items.size() : items.size() + (3 - items.size() % 3));
    }

    @Override
    public Object getItem(int position) {
        // Padding positions past the last key return an empty string instead of reading the list.
        return position >= items.size() ? "" : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GameMenuViewHolder gameMenuViewHolder;

        // A new view is inflated and its holder stored as the tag only when no recycled view is
        // offered; otherwise the holder comes back from the tag, skipping findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_game_menu, parent, false);
            gameMenuViewHolder = new GameMenuViewHolder(convertView);
            convertView.setTag(gameMenuViewHolder);
        } else {
            gameMenuViewHolder = (GameMenuViewHolder) convertView.getTag();
        }

        // Positions from items.size() up to getCount() - 1 are the padding cells added by
        // getCount.
        if(position >= items.size()) {
            // filler cell
            gameMenuViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_other));
            // Text color and size are set here and again in the real-key branch because a recycled
            // view may carry the other style; the size is applied in pixels from a dimension
            // resource.
            gameMenuViewHolder.label.setText(context.getResources().getString(R.string.more));
            gameMenuViewHolder.label.setTextColor(context.getResources().getColor(R.color.ball_yellow));
            gameMenuViewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.game_menu_text_small));
        } else {
            String item = items.get(position);
            // TextUtils.isEmpty covers both null and empty keys, which hide the container.
            if(!TextUtils.isEmpty(item)) {
                // Visibility, color and size are reset before the key is matched so a view last
                // used as a hidden or padding cell is restored.
                gameMenuViewHolder.container.setVisibility(View.VISIBLE);
                gameMenuViewHolder.label.setTextColor(context.getResources().getColor(R.color.colorSecondApp));
                gameMenuViewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.game_menu_text_large));

                // The keys matched here are the same eleven handled by the click chain below.
                if("betting".equals(item)) {
                    gameMenuViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_sports));
                    gameMenuViewHolder.label.setText(context.getResources().getString(R.string.sports_online));
                } else if("slot".equals(item)) {
                    gameMenuViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_slot));
                    gameMenuViewHolder.label.setText(context.getResources().getString(R.string.slot));
                } else if ("roulette".equals(item)) {
                    gameMenuViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_roulette));
                    gameMenuViewHolder.label.setText(context.getResources().getString(R.string.roulette));
                } else if ("sicbo".equals(item)) {
                    gameMenuViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_sicbo));
                    gameMenuViewHolder.label.setText(context.getResources().getString(R.string.sicbo));
                } else if ("jacks_poker".equals(item)) {
                    gameMenuViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_jacks));
                    gameMenuViewHolder.label.setText(context.getResources().getString(R.string.jacks));
                } else if ("poker_wild".equals(item)) {
                    gameMenuViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_poker));
                    gameMenuViewHolder.label.setText(context.getResources().getString(R.string.poker));
                } else if ("scratch".equals(item)) {
                    gameMenuViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_scratch));
                    gameMenuViewHolder.label.setText(context.getResources().getString(R.string.scratch));
                } else if ("free_try".equals(item)) {
                    gameMenuViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_free));
                    gameMenuViewHolder.label.setText(context.getResources().getString(R.string.free_try));
                } else if ("37x6".equals(item)) {
                    gameMenuViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_big_lottery));
                    gameMenuViewHolder.label.setText(context.getResources().getString(R.string._37x6));
                } else if ("90x5".equals(item)) {
                    gameMenuViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_5x90));
                    gameMenuViewHolder.label.setText(context.getResources().getString(R.string._90x5));
                } else if ("football_jackpot".equals(item)) {
                    gameMenuViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_football_jackpot));
                    gameMenuViewHolder.label.setText(context.getResources().getString(R.string.football_jackpot));
                } else {
                    // Unknown keys hide the container without touching the icon or label.
                    gameMenuViewHolder.container.setVisibility(View.GONE);
                }
            } else {
                gameMenuViewHolder.container.setVisibility(View.GONE);
            }
        }

        // The listener is attached only once per recycled view; it reads the current position
        // from the container's tag.
        gameMenuViewHolder.container.setTag(R.id.container_game_menu, position);
        if(!gameMenuViewHolder.container.hasOnClickListeners()) {
            gameMenuViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps flagged by RepeatClickChecker with 700 are dropped before the tag is
                    // read.
                    if(RepeatClickChecker.isRepeatClick(700)) {
                        return;
                    }

                    // Every getView call sets this tag before the listener can fire, so the cast
                    // finds an Integer; it unboxes to the position last bound to this view.
                    int pos = (Integer) v.getTag(R.id.container_game_menu);
                    // Padding cells fail this check, so tapping the "more" tile starts nothing.
                    if(pos < items.size()) {
                        String item = items.get(pos);

                        if("betting".equals(item)) {
                            // Sports betting opens WebBannerActivity with "from" = 2 and "path" =
                            // ApiUrls.sportsUrl; other keys call GameLauncher with 0 or start a
                            // single activity without extras.
                            Intent intent = new Intent(context, WebBannerActivity.class);
                            intent.putExtra("from", 2);
                            intent.putExtra("path", ApiUrls.sportsUrl);
                            context.startActivity(intent);
                        } else if("slot".equals(item)) {
                            GameLauncher.getInstance().openSlot(context, 0);
                        } else if ("roulette".equals(item)) {
                            GameLauncher.getInstance().openRoulette(context, 0);
                        } else if ("sicbo".equals(item)) {
                            GameLauncher.getInstance().openSicbo(context, 0);
                        } else if ("jacks_poker".equals(item)) {
                            GameLauncher.getInstance().openJacksPoker(context, 0);
                        } else if ("poker_wild".equals(item)) {
                            GameLauncher.getInstance().openDeucesPoker(context, 0);
                        } else if ("scratch".equals(item)) {
                            context.startActivity(new Intent(context, ScratchActivity.class));
                        } else if ("37x6".equals(item)) {
                            context.startActivity(new Intent(context, SixOf37Activity.class));
                        } else if ("90x5".equals(item)) {
                            context.startActivity(new Intent(context, FiveOf90Activity.class));
                        } else if ("free_try".equals(item)) {
                            context.startActivity(new Intent(context, FreeTryActivity.class));
                        } else if ("football_jackpot".equals(item)) {
                            context.startActivity(new Intent(context, FootballActivity.class));
                        }
                    }
                }
            });
        }

        // The returned view is the recycled one when one was given, so all per-position state must
        // have been reset above.
        return convertView;
    }

    /**
     * Plain holder object, not a RecyclerView type, looked up once per inflated cell and kept in
     * the view tag.
     */
    static class GameMenuViewHolder {
        private LinearLayout container;
        private ImageView icon;
        private TextView label;

        GameMenuViewHolder(View parent) {
            container = parent.findViewById(R.id.container_game_menu);
            icon = parent.findViewById(R.id.image_game_menu_icon);
            label = parent.findViewById(R.id.text_game_menu_label);
        }
    }
}
