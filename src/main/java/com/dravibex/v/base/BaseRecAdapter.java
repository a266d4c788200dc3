package com.dravibex.v.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;

import java.util.List;

/**
 * Adapter over a list: subclasses create the holder and fill it for each item. With a listener,
 * a tap on a row reports OnItemClickListener(0, position, item).
 */
public abstract class BaseRecAdapter<T, VH extends BaseRecViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public List<T> list;
    /**
     * The row whose divider is hidden, usually the last one; -1 for none.
     */
    public int NoLinePosition = -1;
    public long ClickTime;
    protected SCOnItemClickListener<T> listener;
    /**
     * The RecyclerView from the latest onCreateViewHolder; getViewByRes inflates against it.
     */
    private ViewGroup parent;

    public BaseRecAdapter() {
    }

    public BaseRecAdapter(List<T> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    public BaseRecAdapter(List<T> list, Activity activity, SCOnItemClickListener<T> listener) {
        this(list, activity);
        this.listener = listener;
    }

    public abstract VH onCreateHolder();

    public abstract void onHolder(VH holder, T item, int position);

    /**
     * Inflates a row layout against the list being filled, so the root's layout params apply.
     */
    public View getViewByRes(int layoutRes) {
        // Meant for onCreateHolder. Before the first onCreateViewHolder, parent is null and the
        // root's layout params are dropped.
        return LayoutInflater.from(activity).inflate(layoutRes, parent, false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.parent = parent;
        return onCreateHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final T item = list.get(position);
        // Unchecked cast: onCreateHolder must return the VH type.
        onHolder((VH) holder, item, position);
        if (listener != null) {
            // Set again on every bind, so a recycled row takes the new item and position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and item are the values captured at bind time.
                    listener.OnItemClickListener(0, position, item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows 0 rows, so onBindViewHolder is never reached with it.
        return list == null ? 0 : list.size();
    }
}
