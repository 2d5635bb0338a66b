/*
 * Feeds a RecyclerView with a list of jackpot games and draws each entry in one of two row
 * layouts, chosen by its is_special flag. onCreateViewHolder inflates a MixedViewHolder for type 1
 * and a SingleViewHolder for any other value. onBindViewHolder casts back to the same class and
 * fills in a match line and a set of option boxes. Each option box gets one of three shared
 * backgrounds: neutral while the game has no result, hit when the game is cancelled or the result
 * text contains that option, and miss otherwise. Mixed rows parse up to six options from a
 * bracketed, comma-separated string. Single rows switch three fixed option views on or off by
 * testing the options string for three string resources.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.entity.JackpotGames;

import java.util.List;

/**
 * Uses the base ViewHolder type because two unrelated holder classes are handed out.
 * onBindViewHolder casts each holder back according to getItemViewType, so that method and
 * onCreateViewHolder must keep testing the same value.
 */
public class JackpotGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Kept for the resource lookups made on every bind: the titles, text colors and option strings
     * compared against each game.
     */
    private Context context;
    /**
     * Held by reference as passed in; the adapter only reads it. A null list makes getItemCount
     * return zero, so RecyclerView never asks this adapter for a view type or a bind.
     */
    private List<JackpotGames> games;

    /**
     * Loaded once in the constructor and reused for every option box in every row. Neutral is used
     * while a game has no result, miss when an option is not found in the result, and hit when it
     * is found or the game is cancelled.
     */
    private Drawable neutralBackground;
    private Drawable missBackground;
    private Drawable hitBackground;

    /**
     * context must be non-null, because the inflater and all three backgrounds are resolved from
     * it right away.
     */
    public JackpotGamesAdapter(Context context, List<JackpotGames> games) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.games = games;

        neutralBackground = context.getResources().getDrawable(2131165374);
        missBackground = context.getResources().getDrawable(2131165376);
        hitBackground = context.getResources().getDrawable(2131165375);
    }

    @Override
    public int getItemViewType(int position) {
        // The flag is used directly as the view type. A value of 1 selects the mixed layout here
        // and the mixed branch in onBindViewHolder, and every other value falls back to the single
        // layout.
        return games.get(position).is_special;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        if (null == games) {
            return 0;
        }

        return games.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This must test the same value as the branch in onBindViewHolder, or the cast there would
        // receive a holder of the wrong class.
        if (1 == viewType) {
            return new MixedViewHolder(inflater.inflate(2131427552, parent, false));
        }

        return new SingleViewHolder(inflater.inflate(2131427551, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JackpotGames game = games.get(position);

        // A null entry keeps its position in the list but collapses to nothing on screen.
        if (null == game) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        // Visibility is restored explicitly because a recycled holder may have been hidden by an
        // earlier null entry.
        holder.itemView.setVisibility(View.VISIBLE);

        // Mixed rows get a title chosen by play_type, a match line, and then up to six option
        // boxes parsed from the options string.
        if (1 == getItemViewType(position)) {
            MixedViewHolder mixedViewHolder = (MixedViewHolder) holder;

            // play_type 1 picks one title string, and every other value picks the other.
            if (1 == game.play_type) {
                mixedViewHolder.titleView.setText(context.getResources().getString(2131689968));
            } else {
                mixedViewHolder.titleView.setText(context.getResources().getString(2131689967));
            }

            // The match text takes one of three forms, tested in order. A result containing cancel
            // in any case replaces the score with Cancel. A missing host or away score shows a
            // dash. Otherwise the score is shown: for example, game_no 3, host A, away B and
            // scores 2 and 1 give "3.A  2:1  B". Unlike single rows, the number is not zero-padded
            // here.
            if (game.result.toLowerCase().contains("cancel")) {
                mixedViewHolder.matchView.setText(game.game_no + "." + game.host_name + "  Cancel  " + game.away_name);
            } else if (TextUtils.isEmpty(game.host_score) || TextUtils.isEmpty(game.away_score)) {
                mixedViewHolder.matchView.setText(game.game_no + "." + game.host_name + " - " + game.away_name);
            } else {
                mixedViewHolder.matchView.setText(game.game_no + "." + game.host_name + "  " + game.host_score + ":" + game.away_score + "  " + game.away_name);
            }

            // When options is null, the else branch hides the first three boxes and optionsLayout.
            if (null != game.options) {
                // options arrive as a JSON-like list, e.g. ["a","b"]
                String optionText = game.options.replace("[", "").replace("]", "").replace("\"", "");

                // Stripping the brackets and quotes before splitting turns ["x","y"] into "x,y"
                // and then into two options. A space after a comma stays part of the option text.
                // A bare [] leaves an empty string, which split returns as one empty option, so it
                // takes the one-option branch.
                String[] options = optionText.split(",");

                // Every count branch sets the visibility of the boxes it touches. Holders are
                // recycled and may still carry the state of a row that had a different number of
                // options.
                if (1 == options.length) {
                    mixedViewHolder.option1View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option1View.setText(options[0]);

                    // This background rule is shared by every count branch. No result gives
                    // neutral. A result containing cancel in any case marks every shown box as
                    // hit. Otherwise each box is hit when the result contains its option text as a
                    // substring, and miss when it does not.
                    if (TextUtils.isEmpty(game.result)) {
                        mixedViewHolder.option1View.setBackground(neutralBackground);
                    } else if (game.result.toLowerCase().contains("cancel")) {
                        // A cancelled game marks the box as hit, not miss.
                        mixedViewHolder.option1View.setBackground(hitBackground);
                    } else if (game.result.contains(options[0])) {
                        mixedViewHolder.option1View.setBackground(hitBackground);
                    } else {
                        mixedViewHolder.option1View.setBackground(missBackground);
                    }

                    // With a single option, boxes two and three and optionsLayout are hidden.
                    mixedViewHolder.option2View.setVisibility(View.GONE);
                    mixedViewHolder.option3View.setVisibility(View.GONE);
                    mixedViewHolder.optionsLayout.setVisibility(View.GONE);
                } else if (2 == options.length) {
                    mixedViewHolder.option1View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option1View.setText(options[0]);

                    mixedViewHolder.option2View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option2View.setText(options[1]);

                    if (TextUtils.isEmpty(game.result)) {
                        mixedViewHolder.option1View.setBackground(neutralBackground);
                        mixedViewHolder.option2View.setBackground(neutralBackground);
                    } else if (game.result.toLowerCase().contains("cancel")) {
                        mixedViewHolder.option1View.setBackground(hitBackground);
                        mixedViewHolder.option2View.setBackground(hitBackground);
                    } else {
                        // These are independent tests, not an else-if chain, so a result of "x,y"
                        // marks both x and y as hit.
                        if (game.result.contains(options[0])) {
                            mixedViewHolder.option1View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option1View.setBackground(missBackground);
                        }

                        if (game.result.contains(options[1])) {
                            mixedViewHolder.option2View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option2View.setBackground(missBackground);
                        }
                    }

                    mixedViewHolder.option3View.setVisibility(View.GONE);
                    mixedViewHolder.optionsLayout.setVisibility(View.GONE);
                } else if (3 == options.length) {
                    mixedViewHolder.option1View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option1View.setText(options[0]);

                    mixedViewHolder.option2View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option2View.setText(options[1]);

                    mixedViewHolder.option3View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option3View.setText(options[2]);

                    if (TextUtils.isEmpty(game.result)) {
                        mixedViewHolder.option1View.setBackground(neutralBackground);
                        mixedViewHolder.option2View.setBackground(neutralBackground);
                        mixedViewHolder.option3View.setBackground(neutralBackground);
                    } else if (game.result.toLowerCase().contains("cancel")) {
                        mixedViewHolder.option1View.setBackground(hitBackground);
                        mixedViewHolder.option2View.setBackground(hitBackground);
                        mixedViewHolder.option3View.setBackground(hitBackground);
                    } else {
                        if (game.result.contains(options[0])) {
                            mixedViewHolder.option1View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option1View.setBackground(missBackground);
                        }

                        if (game.result.contains(options[1])) {
                            mixedViewHolder.option2View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option2View.setBackground(missBackground);
                        }

                        if (game.result.contains(options[2])) {
                            mixedViewHolder.option3View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option3View.setBackground(missBackground);
                        }
                    }

                    mixedViewHolder.optionsLayout.setVisibility(View.GONE);
                } else if (4 == options.length) {
                    mixedViewHolder.option1View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option1View.setText(options[0]);

                    mixedViewHolder.option2View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option2View.setText(options[1]);

                    mixedViewHolder.option3View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option3View.setText(options[2]);

                    mixedViewHolder.optionsLayout.setVisibility(View.VISIBLE);
                    mixedViewHolder.option4View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option4View.setText(options[3]);

                    if (TextUtils.isEmpty(game.result)) {
                        mixedViewHolder.option1View.setBackground(neutralBackground);
                        mixedViewHolder.option2View.setBackground(neutralBackground);
                        mixedViewHolder.option3View.setBackground(neutralBackground);
                        mixedViewHolder.option4View.setBackground(neutralBackground);
                    } else if (game.result.toLowerCase().contains("cancel")) {
                        mixedViewHolder.option1View.setBackground(hitBackground);
                        mixedViewHolder.option2View.setBackground(hitBackground);
                        mixedViewHolder.option3View.setBackground(hitBackground);
                        mixedViewHolder.option4View.setBackground(hitBackground);
                    } else {
                        if (game.result.contains(options[0])) {
                            mixedViewHolder.option1View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option1View.setBackground(missBackground);
                        }

                        if (game.result.contains(options[1])) {
                            mixedViewHolder.option2View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option2View.setBackground(missBackground);
                        }

                        if (game.result.contains(options[2])) {
                            mixedViewHolder.option3View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option3View.setBackground(missBackground);
                        }

                        if (game.result.contains(options[3])) {
                            mixedViewHolder.option4View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option4View.setBackground(missBackground);
                        }
                    }

                    // With four options, boxes five and six are hidden so that a recycled row
                    // cannot show stale ones.
                    mixedViewHolder.option5View.setVisibility(View.GONE);
                    mixedViewHolder.option6View.setVisibility(View.GONE);
                } else if (5 == options.length) {
                    mixedViewHolder.option1View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option1View.setText(options[0]);

                    mixedViewHolder.option2View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option2View.setText(options[1]);

                    mixedViewHolder.option3View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option3View.setText(options[2]);

                    mixedViewHolder.optionsLayout.setVisibility(View.VISIBLE);
                    mixedViewHolder.option4View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option4View.setText(options[3]);

                    mixedViewHolder.option5View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option5View.setText(options[4]);

                    if (TextUtils.isEmpty(game.result)) {
                        mixedViewHolder.option1View.setBackground(neutralBackground);
                        mixedViewHolder.option2View.setBackground(neutralBackground);
                        mixedViewHolder.option3View.setBackground(neutralBackground);
                        mixedViewHolder.option4View.setBackground(neutralBackground);
                        mixedViewHolder.option5View.setBackground(neutralBackground);
                    } else if (game.result.toLowerCase().contains("cancel")) {
                        mixedViewHolder.option1View.setBackground(hitBackground);
                        mixedViewHolder.option2View.setBackground(hitBackground);
                        mixedViewHolder.option3View.setBackground(hitBackground);
                        mixedViewHolder.option4View.setBackground(hitBackground);
                        mixedViewHolder.option5View.setBackground(hitBackground);
                    } else {
                        if (game.result.contains(options[0])) {
                            mixedViewHolder.option1View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option1View.setBackground(missBackground);
                        }

                        if (game.result.contains(options[1])) {
                            mixedViewHolder.option2View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option2View.setBackground(missBackground);
                        }

                        if (game.result.contains(options[2])) {
                            mixedViewHolder.option3View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option3View.setBackground(missBackground);
                        }

                        if (game.result.contains(options[3])) {
                            mixedViewHolder.option4View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option4View.setBackground(missBackground);
                        }

                        if (game.result.contains(options[4])) {
                            mixedViewHolder.option5View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option5View.setBackground(missBackground);
                        }
                    }

                    mixedViewHolder.option6View.setVisibility(View.GONE);
                } else if (6 == options.length) {
                    mixedViewHolder.option1View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option1View.setText(options[0]);

                    mixedViewHolder.option2View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option2View.setText(options[1]);

                    mixedViewHolder.option3View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option3View.setText(options[2]);

                    mixedViewHolder.optionsLayout.setVisibility(View.VISIBLE);
                    mixedViewHolder.option4View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option4View.setText(options[3]);

                    mixedViewHolder.option5View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option5View.setText(options[4]);

                    mixedViewHolder.option6View.setVisibility(View.VISIBLE);
                    mixedViewHolder.option6View.setText(options[5]);

                    if (TextUtils.isEmpty(game.result)) {
                        mixedViewHolder.option1View.setBackground(neutralBackground);
                        mixedViewHolder.option2View.setBackground(neutralBackground);
                        mixedViewHolder.option3View.setBackground(neutralBackground);
                        mixedViewHolder.option4View.setBackground(neutralBackground);
                        mixedViewHolder.option5View.setBackground(neutralBackground);
                        mixedViewHolder.option6View.setBackground(neutralBackground);
                    } else if (game.result.toLowerCase().contains("cancel")) {
                        mixedViewHolder.option1View.setBackground(hitBackground);
                        mixedViewHolder.option2View.setBackground(hitBackground);
                        mixedViewHolder.option3View.setBackground(hitBackground);
                        mixedViewHolder.option4View.setBackground(hitBackground);
                        mixedViewHolder.option5View.setBackground(hitBackground);
                        mixedViewHolder.option6View.setBackground(hitBackground);
                    } else {
                        if (game.result.contains(options[0])) {
                            mixedViewHolder.option1View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option1View.setBackground(missBackground);
                        }

                        if (game.result.contains(options[1])) {
                            mixedViewHolder.option2View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option2View.setBackground(missBackground);
                        }

                        if (game.result.contains(options[2])) {
                            mixedViewHolder.option3View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option3View.setBackground(missBackground);
                        }

                        if (game.result.contains(options[3])) {
                            mixedViewHolder.option4View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option4View.setBackground(missBackground);
                        }

                        if (game.result.contains(options[4])) {
                            mixedViewHolder.option5View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option5View.setBackground(missBackground);
                        }

                        if (game.result.contains(options[5])) {
                            mixedViewHolder.option6View.setBackground(hitBackground);
                        } else {
                            mixedViewHolder.option6View.setBackground(missBackground);
                        }
                    }
                } else {
                    // This branch handles counts above six. It also handles the zero count that
                    // split returns for a string made only of commas, such as "[,]". In both cases
                    // optionsLayout and the first three boxes are hidden.
                    mixedViewHolder.optionsLayout.setVisibility(View.GONE);
                    mixedViewHolder.option1View.setVisibility(View.GONE);
                    mixedViewHolder.option2View.setVisibility(View.GONE);
                    mixedViewHolder.option3View.setVisibility(View.GONE);
                }
            } else {
                // A game with no options string gets the same hiding as the case above.
                mixedViewHolder.optionsLayout.setVisibility(View.GONE);
                mixedViewHolder.option1View.setVisibility(View.GONE);
                mixedViewHolder.option2View.setVisibility(View.GONE);
                mixedViewHolder.option3View.setVisibility(View.GONE);
            }
        } else {
            // Single rows get the raw number in its own view, a zero-padded match line, and three
            // fixed option boxes.
            SingleViewHolder singleViewHolder = (SingleViewHolder) holder;

            // game_no is shown unpadded here; only the match line below pads it.
            singleViewHolder.numberView.setText(game.game_no);

            // single-digit game numbers are shown with a leading zero
            if (game.result.toLowerCase().contains("cancel")) {
                // For example, game_no "7", host A and away B with no scores give "07.A - B".
                // Numbers of two or more characters pass through unchanged.
                singleViewHolder.matchView.setText((game.game_no.length() < 2 ? "0" + game.game_no : game.game_no) + "."
                        + game.host_name + "  Cancel  " + game.away_name);
                // Cancelled games use a different text color resource from the other two forms,
                // which share one color.
                singleViewHolder.matchView.setTextColor(context.getResources().getColor(2131034139));
            } else if (TextUtils.isEmpty(game.host_score) || TextUtils.isEmpty(game.away_score)) {
                singleViewHolder.matchView.setText((game.game_no.length() < 2 ? "0" + game.game_no : game.game_no) + "."
                        + game.host_name + " - " + game.away_name);
                singleViewHolder.matchView.setTextColor(context.getResources().getColor(2131034140));
            } else {
                singleViewHolder.matchView.setText((game.game_no.length() < 2 ? "0" + game.game_no : game.game_no) + "."
                        + game.host_name + "  " + game.host_score + ":" + game.away_score + "  " + game.away_name);
                singleViewHolder.matchView.setTextColor(context.getResources().getColor(2131034140));
            }

            // Each box is shown only when game.options contains that box's string resource; the
            // result only decides the background of the shown boxes. A hidden box keeps whatever
            // background it had before.
            if (TextUtils.isEmpty(game.result)) {
                // With no result yet, every box present in options is neutral.
                if (game.options.contains(context.getResources().getString(2131689853))) {
                    singleViewHolder.option1View.setVisibility(View.VISIBLE);
                    singleViewHolder.option1View.setBackground(neutralBackground);
                } else {
                    singleViewHolder.option1View.setVisibility(View.GONE);
                }

                if (game.options.contains(context.getResources().getString(2131689856))) {
                    singleViewHolder.option2View.setVisibility(View.VISIBLE);
                    singleViewHolder.option2View.setBackground(neutralBackground);
                } else {
                    singleViewHolder.option2View.setVisibility(View.GONE);
                }

                if (game.options.contains(context.getResources().getString(2131689854))) {
                    singleViewHolder.option3View.setVisibility(View.VISIBLE);
                    singleViewHolder.option3View.setBackground(neutralBackground);
                } else {
                    singleViewHolder.option3View.setVisibility(View.GONE);
                }
            } else if (game.result.toLowerCase().contains("cancel")) {
                if (game.options.contains(context.getResources().getString(2131689853))) {
                    singleViewHolder.option1View.setVisibility(View.VISIBLE);
                    singleViewHolder.option1View.setBackground(hitBackground);
                } else {
                    singleViewHolder.option1View.setVisibility(View.GONE);
                }

                if (game.options.contains(context.getResources().getString(2131689856))) {
                    singleViewHolder.option2View.setVisibility(View.VISIBLE);
                    singleViewHolder.option2View.setBackground(hitBackground);
                } else {
                    singleViewHolder.option2View.setVisibility(View.GONE);
                }

                if (game.options.contains(context.getResources().getString(2131689854))) {
                    singleViewHolder.option3View.setVisibility(View.VISIBLE);
                    singleViewHolder.option3View.setBackground(hitBackground);
                } else {
                    singleViewHolder.option3View.setVisibility(View.GONE);
                }
            } else {
                // Otherwise the three resource strings are tested against the result in the order
                // of boxes one, two and three, and the first match wins. Its box is hit and the
                // other shown boxes are miss, so a result containing more than one of the strings
                // highlights only the earliest box in that order.
                if (game.result.contains(context.getResources().getString(2131689853))) {
                    // In every branch, the same resource string decides option1View's visibility,
                    // so box one always pairs with one string.
                    if (game.options.contains(context.getResources().getString(2131689853))) {
                        singleViewHolder.option1View.setVisibility(View.VISIBLE);
                        singleViewHolder.option1View.setBackground(hitBackground);
                    } else {
                        singleViewHolder.option1View.setVisibility(View.GONE);
                    }

                    if (game.options.contains(context.getResources().getString(2131689856))) {
                        singleViewHolder.option2View.setVisibility(View.VISIBLE);
                        singleViewHolder.option2View.setBackground(missBackground);
                    } else {
                        singleViewHolder.option2View.setVisibility(View.GONE);
                    }

                    if (game.options.contains(context.getResources().getString(2131689854))) {
                        singleViewHolder.option3View.setVisibility(View.VISIBLE);
                        singleViewHolder.option3View.setBackground(missBackground);
                    } else {
                        singleViewHolder.option3View.setVisibility(View.GONE);
                    }
                } else if (game.result.contains(context.getResources().getString(2131689856))) {
                    if (game.options.contains(context.getResources().getString(2131689853))) {
                        singleViewHolder.option1View.setVisibility(View.VISIBLE);
                        singleViewHolder.option1View.setBackground(missBackground);
                    } else {
                        singleViewHolder.option1View.setVisibility(View.GONE);
                    }

                    if (game.options.contains(context.getResources().getString(2131689856))) {
                        singleViewHolder.option2View.setVisibility(View.VISIBLE);
                        singleViewHolder.option2View.setBackground(hitBackground);
                    } else {
                        singleViewHolder.option2View.setVisibility(View.GONE);
                    }

                    if (game.options.contains(context.getResources().getString(2131689854))) {
                        singleViewHolder.option3View.setVisibility(View.VISIBLE);
                        singleViewHolder.option3View.setBackground(missBackground);
                    } else {
                        singleViewHolder.option3View.setVisibility(View.GONE);
                    }
                } else if (game.result.contains(context.getResources().getString(2131689854))) {
                    if (game.options.contains(context.getResources().getString(2131689853))) {
                        singleViewHolder.option1View.setVisibility(View.VISIBLE);
                        singleViewHolder.option1View.setBackground(missBackground);
                    } else {
                        singleViewHolder.option1View.setVisibility(View.GONE);
                    }

                    if (game.options.contains(context.getResources().getString(2131689856))) {
                        singleViewHolder.option2View.setVisibility(View.VISIBLE);
                        singleViewHolder.option2View.setBackground(missBackground);
                    } else {
                        singleViewHolder.option2View.setVisibility(View.GONE);
                    }

                    if (game.options.contains(context.getResources().getString(2131689854))) {
                        singleViewHolder.option3View.setVisibility(View.VISIBLE);
                        singleViewHolder.option3View.setBackground(hitBackground);
                    } else {
                        singleViewHolder.option3View.setVisibility(View.GONE);
                    }
                } else {
                    if (game.options.contains(context.getResources().getString(2131689853))) {
                        singleViewHolder.option1View.setVisibility(View.VISIBLE);
                        singleViewHolder.option1View.setBackground(missBackground);
                    } else {
                        singleViewHolder.option1View.setVisibility(View.GONE);
                    }

                    if (game.options.contains(context.getResources().getString(2131689856))) {
                        singleViewHolder.option2View.setVisibility(View.VISIBLE);
                        singleViewHolder.option2View.setBackground(missBackground);
                    } else {
                        singleViewHolder.option2View.setVisibility(View.GONE);
                    }

                    if (game.options.contains(context.getResources().getString(2131689854))) {
                        singleViewHolder.option3View.setVisibility(View.VISIBLE);
                        singleViewHolder.option3View.setBackground(missBackground);
                    } else {
                        singleViewHolder.option3View.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Holds the views of the layout inflated for every type other than 1. Its three option views
     * pair one to one with the three resource strings tested in onBindViewHolder.
     */
    static class SingleViewHolder extends RecyclerView.ViewHolder {
        private TextView numberView;
        private TextView matchView;
        private TextView option1View;
        private TextView option2View;
        private TextView option3View;

        SingleViewHolder(View itemView) {
            super(itemView);

            numberView = itemView.findViewById(R.id.number);
            matchView = itemView.findViewById(R.id.match);
            option1View = itemView.findViewById(R.id.option1);
            option2View = itemView.findViewById(R.id.option2);
            option3View = itemView.findViewById(R.id.option3);
        }
    }

    /**
     * Holds the views of the layout inflated for type 1: a title, a match line, and up to six
     * option boxes.
     */
    static class MixedViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView matchView;
        private TextView option1View;
        private TextView option2View;
        private TextView option3View;

        /**
         * The four-, five- and six-option branches switch this layout on together with boxes four
         * to six. The other branches hide it.
         */
        private LinearLayout optionsLayout;
        private TextView option4View;
        private TextView option5View;
        private TextView option6View;

        MixedViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.special_title);
            matchView = itemView.findViewById(R.id.special_match);
            option1View = itemView.findViewById(R.id.special_option1);
            option2View = itemView.findViewById(R.id.special_option2);
            option3View = itemView.findViewById(R.id.special_option3);

            optionsLayout = itemView.findViewById(R.id.options_layout);
            option4View = itemView.findViewById(R.id.special_option4);
            option5View = itemView.findViewById(R.id.special_option5);
            option6View = itemView.findViewById(R.id.special_option6);
        }
    }
}
