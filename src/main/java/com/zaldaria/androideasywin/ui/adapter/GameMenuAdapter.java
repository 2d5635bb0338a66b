/*
 * Fills an adapter view with game tiles from an array of string keys, each known key choosing its
 * own icon, title string and click target. getView reuses rows through a view holder kept in the
 * row tag, hides the tile container for empty or unrecognised keys, and gives each container one
 * click listener that reads the currently shown position from a view tag. A click on a recognised
 * key starts WebIntroductionDetailsActivity with an integer "from" extra chosen by the key.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.WebIntroductionDetailsActivity;

public class GameMenuAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null, which getCount turns into an empty adapter; entries may be empty or unknown
     * keys.
     */
    private String[] gameKeys;

    public GameMenuAdapter(Context context, String[] gameKeys){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.gameKeys = gameKeys;

    }

    @Override
    public int getCount() {
        // A null array reports 0 rows, so the adapter view requests no rows from getView.
        return gameKeys == null ? 0 : gameKeys.length ;
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw key string, which may itself be null or empty.
        return gameKeys[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    /**
     * Caches the three child views of one game_menu_item row so recycled rows skip findViewById.
     */
    static class GameMenuViewHolder{

        private LinearLayout container;
        private ImageView icon;
        private TextView title;

        GameMenuViewHolder(View view){
            container = (LinearLayout) view.findViewById(R.id.container);
            icon = (ImageView) view.findViewById(R.id.icon);
            title = (TextView) view.findViewById(R.id.title);

        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GameMenuViewHolder holder;
        // A null convertView means a fresh row, so it is inflated and its holder stored as the
        // view tag; otherwise the holder from that earlier inflation is read back.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.game_menu_item, parent, false);
            holder = new GameMenuViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (GameMenuViewHolder) convertView.getTag();
        }
        String gameKey = gameKeys[position];

        // A null or empty key, or one matching none of the ten names, hides the container with
        // GONE; each match sets it VISIBLE again, which matters because a recycled row may have
        // been hidden before.
        if (!TextUtils.isEmpty(gameKey)){
            holder.container.setVisibility(View.VISIBLE);
            // Keys compare case-sensitively, so "Slot" falls through to the hidden case.
            if ("betting".equals(gameKey)){
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.home_game_betting));
                holder.title.setText(context.getResources().getString(R.string.game_betting_text));
            }else if ("slot".equals(gameKey)){
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.home_game_slot));
                holder.title.setText(context.getResources().getString(R.string.game_slot_text));
            }else if ("roulette".equals(gameKey)){
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.home_game_roulette));
                holder.title.setText(context.getResources().getString(R.string.game_roulette_text));
            }else if ("jacks_poker".equals(gameKey)){
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.home_game_jacks_poker));
                holder.title.setText(context.getResources().getString(R.string.jacks_poker_text));
            }else if ("poker_wild".equals(gameKey)){
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.home_game_poker_wild));
                holder.title.setText(context.getResources().getString(R.string.game_poker_wild_text));
            }else if ("sicbo".equals(gameKey)){
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.home_game_sicbo));
                holder.title.setText(context.getResources().getString(R.string.game_bilbiard_text));
            }else if ("scratch".equals(gameKey)){
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.home_game_scratch));
                holder.title.setText(context.getResources().getString(R.string.scratch_text));
            }else if ("37x6".equals(gameKey)){
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.home_game_37x6));
                holder.title.setText(context.getResources().getString(R.string.game_37x6_text));
            }else if ("90x5".equals(gameKey)){
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.home_game_90x5));
                holder.title.setText(context.getResources().getString(R.string.game_90x5_text));
            }else if ("football_jackpot".equals(gameKey)){
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.home_game_football_jackpot));
                holder.title.setText(context.getResources().getString(R.string.game_football_jackpot_text));
            } else{
                holder.container.setVisibility(View.GONE);
            }
        }else{
            holder.container.setVisibility(View.GONE);
        }
        // Recycled rows keep their first listener, so the position now shown is stored on the
        // container and read back on each click.
        holder.container.setTag(R.id.container, position);
        // Only the first bind of a container view creates a listener; later binds just update the
        // position tag.
        if (!holder.container.hasOnClickListeners()){
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position stored by the latest getView for this container; e.g. a
                    // container first bound at 0 and later rebound at 7 opens the game at index 7.
                    int position = (Integer) v.getTag(R.id.container);
                    // Guards the stored position against a shorter array, but the array reference
                    // itself is fixed at construction.
                    if (position < gameKeys.length) {
                        Intent intent = new Intent(context, WebIntroductionDetailsActivity.class);
                        String gameKey = gameKeys[position];
                        // Each of the ten keys sets a distinct "from" value; the key list matches
                        // the icon mapping above, so a key added there needs a branch here too.
                        if ("betting".equals(gameKey)) {
                            intent.putExtra("from", 33333);
                        } else if ("slot".equals(gameKey)) {
                            intent.putExtra("from", 15);
                        } else if ("roulette".equals(gameKey)) {
                            intent.putExtra("from", 13);
                        } else if ("jacks_poker".equals(gameKey)) {
                            intent.putExtra("from", 16);
                        } else if ("poker_wild".equals(gameKey)) {
                            intent.putExtra("from", 17);
                        } else if ("sicbo".equals(gameKey)) {
                            intent.putExtra("from", 14);
                        } else if ("scratch".equals(gameKey)) {
                            intent.putExtra("from", 40000);
                        } else if ("37x6".equals(gameKey)) {
                            intent.putExtra("from", 5);
                        } else if ("90x5".equals(gameKey)) {
                            intent.putExtra("from", 6);
                        } else if ("football_jackpot".equals(gameKey)) {
                            intent.putExtra("from", 60);
                        } else {
                            // An unrecognised key clears the intent, so nothing is started.
                            intent = null;
                        }
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }

        // The same row view, fresh or recycled, is returned with its holder contents updated.
        return convertView;
    }
}
