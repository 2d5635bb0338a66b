/*
 * Holds the list footer row and sets its visibility, and that of its progress bar, from a
 * load-state code.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.zaldaria.androideasywin.R;

public class FooterViewHolder extends RecyclerView.ViewHolder{

    private ProgressBar progressBar;
    public FooterViewHolder(View itemView) {
        super(itemView);
        progressBar = itemView.findViewById(R.id.progress_bar);
    }

    /**
     * loadState must be non-null, because switching on a null String throws NullPointerException.
     * A code other than "0", "1" or "2" leaves both views as they were.
     */
    public void updateState(String loadState) {
        switch (loadState) {
            //隐藏
            case "0":
                itemView.setVisibility(View.GONE);
                break;
            //加载更多
            case "1":
                itemView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            //没有更多
            case "2":
                itemView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                break;
        }
    }
}
