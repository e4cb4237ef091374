/*
 * A DividerItemDecoration fixed to vertical lists, drawing a line between rows. The constructor
 * swaps in the given drawable, or otherwise keeps the one the base class loads from the theme.
 */
package org.symerix.wifi.analyzer.booster.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A divider between list rows. A null divider takes the theme's list divider.
 */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context, Drawable divider) {
        super(context, VERTICAL);
        if (divider != null) {
            setDrawable(divider);
        }
    }
}
