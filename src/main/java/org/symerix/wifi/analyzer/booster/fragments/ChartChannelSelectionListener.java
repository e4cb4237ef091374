package org.symerix.wifi.analyzer.booster.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

class ChartChannelSelectionListener implements MaterialDialog.ListCallbackMultiChoice {
    final ChartFragment fragment;
    final String[] channelNames;

    ChartChannelSelectionListener(ChartFragment fragment, String[] channelNames) {
        this.fragment = fragment;
        this.channelNames = channelNames;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
        // Entries in which are indices into channelNames, so that array must follow the dialog's
        // item order.
        fragment.networkFilter.applySelection(channelNames, which);
        return true;
    }
}
