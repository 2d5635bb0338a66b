/*
 * Shows the matches of a football jackpot issue, using two row layouts chosen by each game's
 * is_special value: 1 gets the special layout with a play-type label, and anything else gets the
 * normal one. getItemViewType supplies the value, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder repeats the same test so its cast lands on the right holder class. Both
 * branches show the zero-padded game number, the team names with the higher scorer in bold, the
 * score or a cancel/pending marker, and the time with the game name. A null entry collapses its
 * row.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.entity.JackpotGames;

import java.util.List;

public class JackpotGamesAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference; a null list yields zero rows.
     */
    private List<JackpotGames> games;

    public JackpotGamesAdapter2(Context context, List<JackpotGames> games) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.games = games;
    }

    @Override
    public int getItemCount() {
        return games == null ? 0 : games.size();
    }

    @Override
    public int getItemViewType(int position) {
        JackpotGames game = games.get(position);
        // The int is returned directly as the view type, so only 1 is treated as special; 0 or any
        // other value maps to the normal layout.
        return game.is_special;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JackpotGames game = games.get(position);
        if (game != null) {
            // Reset to visible because a recycled holder may have been hidden for a null entry.
            holder.itemView.setVisibility(View.VISIBLE);

            // view type 1 marks a special game
            if (1 == getItemViewType(position)) {
                final SpecialViewHolder viewHolder = (SpecialViewHolder) holder;
                // Single-character numbers get a leading zero, so "7" shows as "07." and "12" as
                // "12.".
                viewHolder.gameNo.setText(String.format("%s.", game.game_no.length() < 2 ? "0" + game.game_no : game.game_no));
                viewHolder.hostName.setText(game.host_name);
                viewHolder.awayName.setText(game.away_name);

                // play_type 1 selects the ah summary string; every other value shows the ou
                // summary.
                if (game.play_type == 1) {
                    viewHolder.typeLabel.setText(context.getResources().getString(R.string.ah_play_type_summary));
                } else {
                    viewHolder.typeLabel.setText(context.getResources().getString(R.string.ou_play_type_summary));
                }

                // Both teams' bold state is set on every path because Paint settings stay on a
                // recycled holder. With scores "2" and "1" the host is bold; equal scores, or a
                // parse failure such as an empty score, leave both plain.
                try {
                    if (Integer.parseInt(game.host_score) > Integer.parseInt(game.away_score)) {
                        viewHolder.hostName.getPaint().setFakeBoldText(true);
                        viewHolder.awayName.getPaint().setFakeBoldText(false);
                    } else if (Integer.parseInt(game.host_score) < Integer.parseInt(game.away_score)) {
                        viewHolder.hostName.getPaint().setFakeBoldText(false);
                        viewHolder.awayName.getPaint().setFakeBoldText(true);
                    } else {
                        viewHolder.hostName.getPaint().setFakeBoldText(false);
                        viewHolder.awayName.getPaint().setFakeBoldText(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    viewHolder.hostName.getPaint().setFakeBoldText(false);
                    viewHolder.awayName.getPaint().setFakeBoldText(false);
                }

                // The check ignores case, so "Cancelled" or "CANCEL" both show Cancel. Otherwise
                // the score shows as host:away, such as 2:1, but only when both sides are
                // non-empty; if not, it shows a dash.
                if (game.result.toLowerCase().contains("cancel")) {
                    viewHolder.score.setText("Cancel");
                } else {
                    if (!TextUtils.isEmpty(game.host_score) && !TextUtils.isEmpty(game.away_score)) {
                        viewHolder.score.setText(game.host_score + ":" + game.away_score);
                    } else {
                        viewHolder.score.setText("-");
                    }
                }

                viewHolder.gameTime.setText(game.game_time + " - " + game.game_name);
            } else {
                final NormalViewHolder viewHolder = (NormalViewHolder) holder;
                viewHolder.gameNo.setText(String.format("%s.", game.game_no.length() < 2 ? "0" + game.game_no : game.game_no));
                viewHolder.hostName.setText(game.host_name);
                viewHolder.awayName.setText(game.away_name);
                // Both names start from the primary colour on each bind, so a white winner from an
                // earlier game does not carry over to this row.
                viewHolder.hostName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                viewHolder.awayName.setTextColor(context.getResources().getColor(R.color.colorPrimary));

                try {
                    if (Integer.parseInt(game.host_score) > Integer.parseInt(game.away_score)) {
                        viewHolder.hostName.getPaint().setFakeBoldText(true);
                        viewHolder.awayName.getPaint().setFakeBoldText(false);
                        // The winner is also drawn in white; on a tie or a parse failure, both
                        // keep the primary colour.
                        viewHolder.hostName.setTextColor(Color.WHITE);
                    } else if (Integer.parseInt(game.host_score) < Integer.parseInt(game.away_score)) {
                        viewHolder.hostName.getPaint().setFakeBoldText(false);
                        viewHolder.awayName.getPaint().setFakeBoldText(true);
                        viewHolder.awayName.setTextColor(Color.WHITE);
                    } else {
                        viewHolder.hostName.getPaint().setFakeBoldText(false);
                        viewHolder.awayName.getPaint().setFakeBoldText(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    viewHolder.hostName.getPaint().setFakeBoldText(false);
                    viewHolder.awayName.getPaint().setFakeBoldText(false);
                }

                if (game.result.toLowerCase().contains("cancel")) {
                    viewHolder.score.setText("Cancel");
                } else {
                    if (!TextUtils.isEmpty(game.host_score) && !TextUtils.isEmpty(game.away_score)) {
                        viewHolder.score.setText(game.host_score + ":" + game.away_score);
                    } else {
                        viewHolder.score.setText("-");
                    }
                }

                viewHolder.gameTime.setText(game.game_time + " - " + game.game_name);
            }
        } else {
            // GONE hides the row without taking space. The holder still exists, so the next
            // non-null bind must make it visible again.
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must match getItemViewType: 1 builds the special holder and every other value the normal
        // one, which is what onBindViewHolder casts to.
        if (1 == viewType) {
            return new SpecialViewHolder(inflater.inflate(R.layout.item_jackpot_detail_special_game, parent, false));
        } else {
            return new NormalViewHolder(inflater.inflate(R.layout.item_jackpot_detail_game, parent, false));
        }
    }

    /**
     * Holds the views of the normal row layout, looked up once when the holder is created.
     */
    static class NormalViewHolder extends RecyclerView.ViewHolder {
        private TextView gameNo;
        private TextView hostName;
        private TextView awayName;
        private TextView score;
        private TextView gameTime;

        NormalViewHolder(View itemView) {
            super(itemView);

            gameNo = itemView.findViewById(R.id.game_no);
            hostName = itemView.findViewById(R.id.host_name);
            awayName = itemView.findViewById(R.id.away_name);
            score = itemView.findViewById(R.id.game_score);
            gameTime = itemView.findViewById(R.id.game_time);
        }
    }

    /**
     * Same role for the special layout, which adds the play-type label and uses its own view ids.
     */
    static class SpecialViewHolder extends RecyclerView.ViewHolder {
        private TextView gameNo;
        private TextView typeLabel;
        private TextView hostName;
        private TextView awayName;
        private TextView score;
        private TextView gameTime;

        SpecialViewHolder(View itemView) {
            super(itemView);

            gameNo = itemView.findViewById(R.id.special_game_no);
            typeLabel = itemView.findViewById(R.id.special_play_type);
            hostName = itemView.findViewById(R.id.special_host_name);
            awayName = itemView.findViewById(R.id.special_away_name);
            score = itemView.findViewById(R.id.special_game_score);
            gameTime = itemView.findViewById(R.id.special_game_time);
        }
    }

}
