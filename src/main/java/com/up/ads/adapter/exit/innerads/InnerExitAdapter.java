/*
 * Adds to AdAdapter an exit listener, through which subclasses report the dialog's shown, clicked,
 * closed and show-failed events.
 */
package com.up.ads.adapter.exit.innerads;

import com.up.ads.adapter.AdAdapter;
import com.up.ads.adapter.exit.inner.InnerExitListener;

public abstract class InnerExitAdapter extends AdAdapter {
    protected InnerExitListener exitListener;

    public void setExitListener(InnerExitListener exitListener) {
        this.exitListener = exitListener;
    }
}
