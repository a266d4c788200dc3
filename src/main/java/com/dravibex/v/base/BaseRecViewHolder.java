package com.dravibex.v.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * ViewHolder of BaseRecAdapter; binds the subclass's @BindView fields to the row view.
 */
public class BaseRecViewHolder extends RecyclerView.ViewHolder {

    public BaseRecViewHolder(View itemView) {
        super(itemView);
        // Fills the subclass's @BindView fields before the subclass constructor body runs.
        ButterKnife.bind(this, itemView);
    }
}
