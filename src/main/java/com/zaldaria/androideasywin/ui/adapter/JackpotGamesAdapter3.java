/*
 * Shows a list of jackpot matches in a RecyclerView. Each row shows one game's number, teams and
 * time, plus toggle buttons whose on/off state lives in a parallel list of JackpotGameBody objects
 * at the same index. The games list sets the row count and the row type: is_special 0 gets the
 * jackpot layout with three buttons, and 1 gets the football layout with three top buttons plus,
 * when play_type is 1, a second row of three. Every click flips the matching boolean in the body,
 * mirrors it in the button's selected state and asks the hosting FootballActivity to refresh its
 * bet summary. clearSelections and setBodies reset or replace that state and redraw every row.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.entity.JackpotGameBody;
import com.zaldaria.androideasywin.data.entity.JackpotGames;
import com.zaldaria.androideasywin.ui.activity.FootballActivity;

import java.util.List;

public class JackpotGamesAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be a FootballActivity, because every click listener casts it to call updateBetSummary.
     */
    private Context context;
    /**
     * Built once from the context and reused by onCreateViewHolder for each new row.
     */
    private LayoutInflater inflater;
    /**
     * Sets the row count and each row's view type; getItemCount treats null as an empty list.
     */
    private List<JackpotGames> games;
    /**
     * Selection state per row, read at bind time and changed in place by the click listeners.
     * getBodies hands back this same list object, so callers see every toggle.
     */
    private List<JackpotGameBody> bodies;

    public JackpotGamesAdapter3(Context context, List<JackpotGames> games, List<JackpotGameBody> bodies) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.games = games;
        this.bodies = bodies;
    }

    /**
     * Sets all six flags of every body to false, including the bottom flags of rows whose bottom
     * row is hidden, then rebinds all rows so every button shows as unselected. It does not call
     * updateBetSummary itself.
     */
    public void clearSelections() {
        for(int i=0; i<bodies.size(); i++) {
            // The chained assignment runs right to left, so all six fields get the same false
            // value.
            bodies.get(i).TopLeft = bodies.get(i).TopCenter = bodies.get(i).TopRight = bodies.get(i).BottomLeft = bodies.get(i).BottomCenter = bodies.get(i).BottomRight = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so it reflects every toggle made through the buttons.
     */
    public List<JackpotGameBody> getBodies() {
        return bodies;
    }

    /**
     * Replaces the selection state and redraws; games is left unchanged, so the new list must line
     * up with it index by index.
     */
    public void setBodies(List<JackpotGameBody> bodies) {
        this.bodies = bodies;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null games list gives zero rows, so no row is ever bound.
        return games == null ? 0 : games.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check only matters if a type is asked for with no items. Otherwise the type is
        // the raw is_special value: 0 and 1 pick the two layouts, and any other value falls
        // through to an empty placeholder.
        if(games == null || games.size() == 0) {
            return 0;
        } else {
            return games.get(position).is_special;
        }

    }

    /**
     * Fills one row from games and bodies at the same position. A null game or body hides the
     * whole row instead. Otherwise the view type decides which holder cast is valid, matching the
     * holder onCreateViewHolder built for that type.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final JackpotGames game = games.get(position);
        // bodies is read at the same index as games, so it must be at least as long as games for
        // every bound position.
        final JackpotGameBody body = bodies.get(position);
        if(game == null || body == null) {
            // Holders are recycled, so visibility is set in both branches; a row hidden here would
            // otherwise stay hidden when reused for a valid item.
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            if(1 == getItemViewType(position)) {
                final FootballViewHolder footballViewHolder = (FootballViewHolder) holder;
                // Pads single-character game numbers: game_no "7" shows as "07.", while "12" stays
                // "12." and longer values are left as they are.
                footballViewHolder.numberText.setText((game.game_no.length() < 2 ? ("0" + game.game_no) : game.game_no) + ".");
                footballViewHolder.hostText.setText(game.host_name);
                footballViewHolder.awayText.setText(game.away_name);
                // Joins time and name with a dash, for example time "20:00" and name "Cup" give
                // "20:00 - Cup".
                footballViewHolder.detailText.setText(game.game_time + " - " + game.game_name);
                // play_type 1 shows the bottom row and labels the top buttons with one set of
                // string resources; any other value hides the bottom row and uses a different set.
                // Bottom flags are bound only in the first case.
                if(1 == game.play_type) {
                    footballViewHolder.bottomRow.setVisibility(View.VISIBLE);
                    footballViewHolder.topLeftButton.setText(context.getResources().getString(2131689857));
                    footballViewHolder.topCenterButton.setText(context.getResources().getString(2131689858));
                    footballViewHolder.topRightButton.setText(context.getResources().getString(2131689859));
                    // Both branches set the selected state, since a recycled button may still
                    // carry the state of a previous row.
                    if(body.BottomLeft) {
                        footballViewHolder.bottomLeftButton.setSelected(true);
                    } else {
                        footballViewHolder.bottomLeftButton.setSelected(false);
                    }
                    if(body.BottomCenter) {
                        footballViewHolder.bottomCenterButton.setSelected(true);
                    } else {
                        footballViewHolder.bottomCenterButton.setSelected(false);
                    }
                    if(body.BottomRight) {
                        footballViewHolder.bottomRightButton.setSelected(true);
                    } else {
                        footballViewHolder.bottomRightButton.setSelected(false);
                    }
                    // Listeners are attached once per holder, not on every bind. They look up the
                    // row through getAdapterPosition when clicked, so the same listener stays
                    // correct after the holder is rebound to another position.
                    if(!footballViewHolder.bottomLeftButton.hasOnClickListeners()) {
                        footballViewHolder.bottomLeftButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // NO_POSITION means the holder is no longer tied to an item, for
                                // example while it is being removed or a layout is pending, so the
                                // click is ignored instead of indexing bodies with -1.
                                if(footballViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                // The model flag and the button's selected state are flipped
                                // separately. They stay in step because binding set the button
                                // from the same flag.
                                bodies.get(footballViewHolder.getAdapterPosition()).BottomLeft = !bodies.get(footballViewHolder.getAdapterPosition()).BottomLeft;
                                footballViewHolder.bottomLeftButton.setSelected(!footballViewHolder.bottomLeftButton.isSelected());
                                ((FootballActivity) context).updateBetSummary();
                            }
                        });
                    }
                    if(!footballViewHolder.bottomCenterButton.hasOnClickListeners()) {
                        footballViewHolder.bottomCenterButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(footballViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                bodies.get(footballViewHolder.getAdapterPosition()).BottomCenter = !bodies.get(footballViewHolder.getAdapterPosition()).BottomCenter;
                                footballViewHolder.bottomCenterButton.setSelected(!footballViewHolder.bottomCenterButton.isSelected());
                                ((FootballActivity) context).updateBetSummary();
                            }
                        });
                    }
                    if(!footballViewHolder.bottomRightButton.hasOnClickListeners()) {
                        footballViewHolder.bottomRightButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(footballViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                bodies.get(footballViewHolder.getAdapterPosition()).BottomRight = !bodies.get(footballViewHolder.getAdapterPosition()).BottomRight;
                                footballViewHolder.bottomRightButton.setSelected(!footballViewHolder.bottomRightButton.isSelected());
                                ((FootballActivity) context).updateBetSummary();
                            }
                        });
                    }
                } else {
                    // Bottom flags are left untouched while the row is hidden; only
                    // clearSelections resets them.
                    footballViewHolder.bottomRow.setVisibility(View.GONE);
                    footballViewHolder.topLeftButton.setText(context.getResources().getString(2131689853));
                    footballViewHolder.topCenterButton.setText(context.getResources().getString(2131689856));
                    footballViewHolder.topRightButton.setText(context.getResources().getString(2131689854));

                }
                // Top buttons are bound for both play types, after the labels above have been set.
                if(body.TopLeft) {
                    footballViewHolder.topLeftButton.setSelected(true);
                } else {
                    footballViewHolder.topLeftButton.setSelected(false);
                }
                if(body.TopCenter) {
                    footballViewHolder.topCenterButton.setSelected(true);
                } else {
                    footballViewHolder.topCenterButton.setSelected(false);
                }
                if(body.TopRight) {
                    footballViewHolder.topRightButton.setSelected(true);
                } else {
                    footballViewHolder.topRightButton.setSelected(false);
                }
                // Same once-only listener pattern as the bottom row, here toggling the three top
                // flags.
                if(!footballViewHolder.topLeftButton.hasOnClickListeners()) {
                    footballViewHolder.topLeftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(footballViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                            bodies.get(footballViewHolder.getAdapterPosition()).TopLeft = !bodies.get(footballViewHolder.getAdapterPosition()).TopLeft;
                            footballViewHolder.topLeftButton.setSelected(!footballViewHolder.topLeftButton.isSelected());
                            ((FootballActivity) context).updateBetSummary();
                        }
                    });
                }
                if(!footballViewHolder.topCenterButton.hasOnClickListeners()) {
                    footballViewHolder.topCenterButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(footballViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                            bodies.get(footballViewHolder.getAdapterPosition()).TopCenter = !bodies.get(footballViewHolder.getAdapterPosition()).TopCenter;
                            footballViewHolder.topCenterButton.setSelected(!footballViewHolder.topCenterButton.isSelected());
                            ((FootballActivity) context).updateBetSummary();
                        }
                    });
                }
                if(!footballViewHolder.topRightButton.hasOnClickListeners()) {
                    footballViewHolder.topRightButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(footballViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                            bodies.get(footballViewHolder.getAdapterPosition()).TopRight = !bodies.get(footballViewHolder.getAdapterPosition()).TopRight;
                            footballViewHolder.topRightButton.setSelected(!footballViewHolder.topRightButton.isSelected());
                            ((FootballActivity) context).updateBetSummary();
                        }
                    });
                }
            } else if(getItemViewType(position) == 0) {
                // Type 0 always gets a JackpotViewHolder from onCreateViewHolder, and that holder
                // has only three buttons. Any bottom flags in its body are never shown or changed
                // here.
                final JackpotViewHolder jackpotViewHolder = (JackpotViewHolder) holder;
                // Same padding as the football row, so "5" becomes "05.".
                jackpotViewHolder.numberText.setText((game.game_no.length() < 2 ? ("0" + game.game_no) : game.game_no) + ".");
                jackpotViewHolder.hostText.setText(game.host_name);
                jackpotViewHolder.awayText.setText(game.away_name);
                jackpotViewHolder.detailText.setText(game.game_time + " - " + game.game_name);
                if(body.TopLeft) {
                    jackpotViewHolder.topLeftButton.setSelected(true);
                } else {
                    jackpotViewHolder.topLeftButton.setSelected(false);
                }
                if(body.TopCenter) {
                    jackpotViewHolder.topCenterButton.setSelected(true);
                } else {
                    jackpotViewHolder.topCenterButton.setSelected(false);
                }
                if(body.TopRight) {
                    jackpotViewHolder.topRightButton.setSelected(true);
                } else {
                    jackpotViewHolder.topRightButton.setSelected(false);
                }
                // These listeners also read the position at click time, so attaching them only
                // once still works after recycling.
                if(!jackpotViewHolder.topLeftButton.hasOnClickListeners()) {
                    jackpotViewHolder.topLeftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(jackpotViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                            bodies.get(jackpotViewHolder.getAdapterPosition()).TopLeft = !bodies.get(jackpotViewHolder.getAdapterPosition()).TopLeft;
                            jackpotViewHolder.topLeftButton.setSelected(!jackpotViewHolder.topLeftButton.isSelected());
                            ((FootballActivity) context).updateBetSummary();
                        }
                    });
                }
                if(!jackpotViewHolder.topCenterButton.hasOnClickListeners()) {
                    jackpotViewHolder.topCenterButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(jackpotViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                            bodies.get(jackpotViewHolder.getAdapterPosition()).TopCenter = !bodies.get(jackpotViewHolder.getAdapterPosition()).TopCenter;
                            jackpotViewHolder.topCenterButton.setSelected(!jackpotViewHolder.topCenterButton.isSelected());
                            ((FootballActivity) context).updateBetSummary();
                        }
                    });
                }
                if(!jackpotViewHolder.topRightButton.hasOnClickListeners()) {
                    jackpotViewHolder.topRightButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(jackpotViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                            bodies.get(jackpotViewHolder.getAdapterPosition()).TopRight = !bodies.get(jackpotViewHolder.getAdapterPosition()).TopRight;
                            jackpotViewHolder.topRightButton.setSelected(!jackpotViewHolder.topRightButton.isSelected());
                            ((FootballActivity) context).updateBetSummary();
                        }
                    });
                }
            } else {
                // This branch is reached only when the view type is neither 0 nor 1, so the holder
                // is the PlaceholderViewHolder created for such types.
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the layout by view type: 0 and 1 inflate the jackpot and football item layouts,
     * passing false so RecyclerView attaches the view itself while parent still supplies layout
     * params. Any other type gets an empty LinearLayout, which onBindViewHolder hides.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int itemType) {
        if(itemType == 0) {
            return new JackpotViewHolder(inflater.inflate(2131427544, parent, false));
        } else if(1 == itemType) {
            return new FootballViewHolder(inflater.inflate(2131427545, parent, false));
        } else {
            return new PlaceholderViewHolder(new LinearLayout(context));
        }
    }

    /**
     * Holds the football row's views, looked up once so binding does not repeat findViewById.
     * bottomRow is shown or hidden as one unit depending on play_type.
     */
    static class FootballViewHolder extends RecyclerView.ViewHolder {
        private TextView numberText;
        private TextView hostText;
        private TextView awayText;
        private TextView detailText;
        private Button topLeftButton;
        private Button topCenterButton;
        private Button topRightButton;
        private LinearLayout bottomRow;
        private Button bottomLeftButton;
        private Button bottomCenterButton;
        private Button bottomRightButton;

        FootballViewHolder(View itemView) {
            super(itemView);
            this.numberText = itemView.findViewById(R.id.football_item_number_text);
            this.hostText = itemView.findViewById(R.id.football_item_host_text);
            this.awayText = itemView.findViewById(R.id.football_item_away_text);
            this.detailText = itemView.findViewById(R.id.football_item_detail_text);
            this.topLeftButton = itemView.findViewById(R.id.football_item_top_left_button);
            this.topCenterButton = itemView.findViewById(R.id.football_item_top_center_button);
            this.topRightButton = itemView.findViewById(R.id.football_item_top_right_button);
            this.bottomRow = itemView.findViewById(R.id.football_item_bottom_row);
            this.bottomLeftButton = itemView.findViewById(R.id.football_item_bottom_left_button);
            this.bottomCenterButton = itemView.findViewById(R.id.football_item_bottom_center_button);
            this.bottomRightButton = itemView.findViewById(R.id.football_item_bottom_right_button);
        }
    }

    /**
     * Jackpot row views with no bottom row, so only the top three flags of a body ever appear for
     * these rows.
     */
    static class JackpotViewHolder extends RecyclerView.ViewHolder {
        private TextView numberText;
        private TextView hostText;
        private TextView awayText;
        private TextView detailText;
        private Button topLeftButton;
        private Button topCenterButton;
        private Button topRightButton;

        JackpotViewHolder(View itemView) {
            super(itemView);
            this.numberText = itemView.findViewById(R.id.jackpot_item_number_text);
            this.hostText = itemView.findViewById(R.id.jackpot_item_host_text);
            this.awayText = itemView.findViewById(R.id.jackpot_item_away_text);
            this.detailText = itemView.findViewById(R.id.jackpot_item_detail_text);
            this.topLeftButton = itemView.findViewById(R.id.jackpot_item_top_left_button);
            this.topCenterButton = itemView.findViewById(R.id.jackpot_item_top_center_button);
            this.topRightButton = itemView.findViewById(R.id.jackpot_item_top_right_button);
        }
    }
}
