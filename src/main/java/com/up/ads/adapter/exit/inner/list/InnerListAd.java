/*
 * Only createEntry is overridden, so loading, the dialog, its buttons and the close and shown
 * callbacks all come from InnerSingleAd, which calls createEntry while building the dialog in
 * show.
 */
package com.up.ads.adapter.exit.inner.list;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.up.ads.adapter.exit.inner.single.InnerSingleAd;

/**
 * 自有列表退出广告: the exit dialog of InnerSingleAd with its entry as a one-row list.
 */
public class InnerListAd extends InnerSingleAd {
    private int priority;

    public InnerListAd(Context context) {
        super(context);
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    protected View createEntry(Context ctx) {
        ListView entry = new ListView(ctx);
        // A null description becomes one empty row, so the list always has exactly one item, at
        // position 0.
        entry.setAdapter(new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1,
                new String[]{description == null ? "" : description}));
        entry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The inherited listener is called without a check, so setListener must come
                // before the dialog is shown and clicked.
                listener.onAdClicked();
            }
        });
        return entry;
    }
}
