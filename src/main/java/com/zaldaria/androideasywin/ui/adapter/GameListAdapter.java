/*
 * Renders a vertical list of game entries from a list of string keys such as "slot" or "90x5",
 * each row showing an icon, a title and a description chosen by the key. Unknown or null keys
 * produce a hidden row rather than an error. One click listener per row reads the row's current
 * position, looks the key up again and opens the matching screen: a web page for sports betting, a
 * GameLauncher call for the casino games, or a dedicated activity for scratch, the lotteries, free
 * try and football jackpot. Rapid repeat taps are filtered before any navigation starts.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameListViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Keys as given by the caller, held by reference; null yields zero rows.
     */
    private List<String> items;

    public GameListAdapter(Context ctx, List<String> list) {
        context = ctx;
        inflater = LayoutInflater.from(context);
        items = list;
    }

    @Override
    public void onBindViewHolder(@NonNull GameListViewHolder holder, int position) {
        // Binding sets icon, title, subtitle and visibility on every call because the holder may
        // have shown a different key before.
        String item = items.get(position);

        if(item != null) {
            // Visibility is reset to VISIBLE first so a holder hidden for an unknown key becomes
            // visible again when rebound to a known one.
            holder.itemView.setVisibility(View.VISIBLE);

            if("betting".equals(item)) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_sports));
                holder.title.setText(context.getResources().getString(R.string.sports_online));
                holder.subtitle.setText(context.getResources().getString(R.string.sports_online_desc));
            } else if("slot".equals(item)) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_slot));
                // Each "\n" in the title resource is replaced with a space so the title stays on
                // one line; the "betting" and "poker_wild" titles are set without this
                // replacement.
                holder.title.setText(context.getResources().getString(R.string.slot).replace("\n", " "));
                holder.subtitle.setText(context.getResources().getString(R.string.slot_desc));
            } else if ("roulette".equals(item)) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_roulette));
                holder.title.setText(context.getResources().getString(R.string.roulette).replace("\n", " "));
                holder.subtitle.setText(context.getResources().getString(R.string.roulette_desc));
            } else if ("sicbo".equals(item)) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_sicbo));
                holder.title.setText(context.getResources().getString(R.string.sicbo).replace("\n", " "));
                holder.subtitle.setText(context.getResources().getString(R.string.sicbo_desc));
            } else if ("jacks_poker".equals(item)) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_jacks));
                holder.title.setText(context.getResources().getString(R.string.jacks).replace("\n", " "));
                holder.subtitle.setText(context.getResources().getString(R.string.jacks_desc));
            } else if ("poker_wild".equals(item)) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_poker));
                holder.title.setText(context.getResources().getString(R.string.poker_title));
                holder.subtitle.setText(context.getResources().getString(R.string.poker_desc));
            } else if ("scratch".equals(item)) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_scratch));
                holder.title.setText(context.getResources().getString(R.string.scratch).replace("\n", " "));
                holder.subtitle.setText(context.getResources().getString(R.string.scratch_desc));
            } else if ("free_try".equals(item)) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_free));
                holder.title.setText(context.getResources().getString(R.string.free_try).replace("\n", " "));
                holder.subtitle.setText(context.getResources().getString(R.string.free_desc));
            } else if ("37x6".equals(item)) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_big_lottery));
                holder.title.setText(context.getResources().getString(R.string._37x6).replace("\n", " "));
                holder.subtitle.setText(context.getResources().getString(R.string._37x6_desc));
            } else if ("90x5".equals(item)) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_5x90));
                holder.title.setText(context.getResources().getString(R.string._90x5).replace("\n", " "));
                holder.subtitle.setText(context.getResources().getString(R.string._90x5_desc));
            } else if ("football_jackpot".equals(item)) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.game_menu_football_jackpot));
                holder.title.setText(context.getResources().getString(R.string.football_jackpot).replace("\n", " "));
                // The subtitle is built as HTML so that two string pieces, football_jackpot_12 and
                // football_jackpot_1, are wrapped in font tags with color #FEB03F while the start
                // and mid text keep the default color; Html.fromHtml turns the tags into styled
                // spans.
                holder.subtitle.setText(Html.fromHtml(context.getResources().getString(R.string.football_jackpot_desc_start) + "<font color=\"#FEB03F\">" + context.getResources().getString(R.string.football_jackpot_12) + "</font>" + context.getResources().getString(R.string.football_jackpot_desc_mid) + "<font color=\"#FEB03F\">" +  context.getResources().getString(R.string.football_jackpot_1) + "</font>"));
            } else {
                // Keys not matched above collapse the row with GONE; a click on such a row does
                // nothing because the click chain has no branch for them.
                holder.itemView.setVisibility(View.GONE);
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
        }

        // The listener is attached only on the first bind of a holder and later binds reuse it, so
        // it must not capture anything tied to a single position.
        if(!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that RepeatClickChecker reports as repeats, checked with 700, are
                    // dropped before any navigation.
                    if(RepeatClickChecker.isRepeatClick(700)) {
                        return;
                    }

                    // The bounds check rejects NO_POSITION (-1) and positions past the end if the
                    // list shrank, so items.get cannot throw here.
                    if(holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < items.size()) {
                        // The key is read again at click time rather than reused from binding, so
                        // the click matches what the row holds now.
                        String item = items.get(holder.getAdapterPosition());

                        if("betting".equals(item)) {
                            // Sports betting opens in WebBannerActivity with extra "from" set to 2
                            // and "path" set to ApiUrls.sportsUrl.
                            Intent intent = new Intent(context, WebBannerActivity.class);
                            intent.putExtra("from", 2);
                            intent.putExtra("path", ApiUrls.sportsUrl);
                            context.startActivity(intent);
                        } else if("slot".equals(item)) {
                            // Casino games go through the GameLauncher singleton, each with a
                            // second argument of 0.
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
                            // The remaining keys each start one activity with no extras; free_try
                            // is checked later here than in binding, which changes nothing since
                            // the keys are distinct.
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
    }

    @NonNull
    @Override
    public GameListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated without attaching to the parent; RecyclerView adds them itself.
        return new GameListViewHolder(inflater.inflate(R.layout.item_list_game_menu, parent, false));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Caches the icon and two text views found once per inflated row.
     */
    static class GameListViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title, subtitle;

        GameListViewHolder(View parent) {
            super(parent);
            icon = parent.findViewById(R.id.image_game_list_icon);
            title = parent.findViewById(R.id.text_game_menu_title);
            subtitle = parent.findViewById(R.id.text_game_menu_subtitle);
        }
    }
}
