package com.up.ads.adapter.exit.inner.single;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.up.ads.adapter.exit.inner.InnerExitListener;

/**
 * 自有退出广告: an exit dialog built in code, the display name as its title and the description as
 * its entry. Only texts are handed in, so there is no icon or image to load.
 */
public class InnerSingleAd {
    /**
     * Load failure codes; when both the context and the display name are missing, ERROR_NO_CONTEXT
     * is reported.
     */
    public static final int ERROR_NO_CONTEXT = 1;
    public static final int ERROR_NO_DISPLAY_NAME = 2;

    protected final Context context;
    protected boolean skippable;
    protected String displayName;
    protected String description;
    protected InnerExitListener listener;
    private boolean loaded;

    public InnerSingleAd(Context context) {
        this.context = context;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setListener(InnerExitListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is fetched: with a context and a display name the ad is ready at once.
     */
    public void load() {
        // A null or empty display name fails, since it becomes the dialog title; on failure loaded
        // stays false.
        loaded = context != null && !TextUtils.isEmpty(displayName);
        if (loaded) {
            // setListener must come before load, because load calls the listener directly.
            listener.onAdLoaded();
        } else {
            listener.onAdLoadFailed(context == null ? ERROR_NO_CONTEXT : ERROR_NO_DISPLAY_NAME);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * One button exits (the dialog closes and the Activity finishes), the other stays; the dialog
     * can be cancelled only when the ad is skippable.
     */
    public void show(final Activity activity) {
        // A dialog can't be shown on a missing or finishing Activity, so the listener hears a
        // failed show and never hears shown.
        if (activity == null || activity.isFinishing()) {
            listener.onShowFailed();
            return;
        }
        // The dialog is cancelable only when skippable; otherwise back and outside taps don't
        // close it.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(displayName)
                .setView(createEntry(activity))
                .setCancelable(skippable)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Exit finishes the Activity, and the dialog still dismisses, so
                        // onAdClosed follows.
                        activity.finish();
                    }
                })
                .setNegativeButton("Stay", null)
                .create();
        // Dismiss fires on every way out (Exit, Stay or cancel), so onAdClosed comes once per
        // show.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onAdClosed();
            }
        });
        dialog.show();
        // This is called after dialog.show, so shown always comes before clicked and closed.
        listener.onAdShown();
    }

    /**
     * The entry that clicks through: the description as text.
     */
    protected View createEntry(Context ctx) {
        TextView entry = new TextView(ctx);
        entry.setText(description);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        return entry;
    }
}
