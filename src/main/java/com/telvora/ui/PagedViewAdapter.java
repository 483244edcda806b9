package com.telvora.ui;

import android.widget.BaseAdapter;

/**
 * Supplies the pages of a PagedView, one view per item.
 */
public abstract class PagedViewAdapter extends BaseAdapter {
}
