package com.dravibex.v.ui.view.screcyclerview;

/**
 * Row callbacks of the list adapters: a section or flag, the data position and the row's item.
 */
public interface SCOnItemClickListener<T> {
    /**
     * Called on a tap. What position and index mean depends on the adapter that calls it.
     */
    void OnItemClickListener(int position, int index, T item);

    /**
     * Same arguments as OnItemClickListener, for a long press.
     */
    void OnItemLongClickListener(int position, int index, T item);
}
