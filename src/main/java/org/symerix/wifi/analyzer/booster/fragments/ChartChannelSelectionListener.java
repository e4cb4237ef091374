package org.symerix.wifi.analyzer.booster.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

class ChartChannelSelectionListener implements MaterialDialog.ListCallbackMultiChoice {
    final ChartFragment fragment;
    final String[] macs;

    ChartChannelSelectionListener(ChartFragment fragment, String[] macs) {
        this.fragment = fragment;
        this.macs = macs;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
        // Entries in which are indices into macs, so that array must follow the dialog's
        // item order.
        fragment.networkFilter.applySelection(macs, which);
        return true;
    }
}
