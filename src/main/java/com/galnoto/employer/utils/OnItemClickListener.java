package com.galnoto.employer.utils;

/**
 * Row click callback of the employer adapters; the second form also names the row's parent.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item);

    default void onItemClick(T item, T parent) {
    }
}
