/*
 * Wraps any view as a RecyclerView holder that binds no data.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
