/*
 * Generic ListView adapter over a caller-owned list. Subclasses give a layout id and fill each row
 * in getOwnView. The row count is a cached size, refreshed only in notifyDataSetChanged, so every
 * change to the list has to be followed by that call.
 */
package com.dravibex.v.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Activity activity;
    protected LayoutInflater inflater;
    protected List<T> items;
    /**
     * Snapshot of items.size(); getCount returns this, not the live size.
     */
    protected int count;
    int itemCount;

    public BaseListAdapter(Activity activity, List<T> items) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        count = items.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call when getViewByRes is non-zero, and convertView is
        // not reused; when it is 0, getOwnView gets null and has to build its own view.
        View view = null;
        if (getViewByRes() != 0) {
            view = LayoutInflater.from(activity).inflate(getViewByRes(), null);
        }
        T entity = items.get(position);
        return getOwnView(position, entity, view, parent);
    }

    @Override
    public void notifyDataSetChanged() {
        // Re-reads the size before notifying, so the ListView sees added or removed items.
        count = items.size();
        super.notifyDataSetChanged();
    }

    public abstract int getViewByRes();

    public abstract View getOwnView(int position, T entity, View convertView, ViewGroup parent);
    
}
