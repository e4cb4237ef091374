/*
 * Switches part of a fragment's layout between its content and a warning panel. Every change goes
 * through showState, which fetches the WifiManager from the provider on each call. It decides from
 * Wi-Fi's enabled flag and the stored noNetworks flag. Wi-Fi off wins the text, and only Wi-Fi off
 * shows the enable button.
 */
package org.symerix.wifi.analyzer.booster.core;

import android.app.Activity;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import org.symerix.wifi.analyzer.booster.R;

/**
 * The warning inside a fragment's layout: Wi-Fi off (with a button that turns it on) or no
 * networks found. Without either, the content shows.
 */
public class WifiWarningView {

    private final View content;
    private final View warningLayout;
    private final TextView warningText;
    private final View enableButton;
    private final WifiManagerProvider provider;
    /**
     * Kept across calls so that a later Wi-Fi check keeps the last no-networks result.
     */
    private boolean noNetworks;

    public WifiWarningView(View root, View content, WifiManagerProvider provider) {
        this.content = content;
        this.provider = provider;
        warningLayout = root.findViewById(R.id.warning_layout);
        warningText = root.findViewById(R.id.warning_text);
        enableButton = root.findViewById(R.id.warning_button);
        enableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiWarningView.this.provider.getWifiManager().setWifiEnabled(true);
                // Rechecked at once. Enabling Wi-Fi completes asynchronously, so the panel may
                // stay until a later check.
                showState();
            }
        });
    }

    public void checkWarningState(Activity activity) {
        showState();
    }

    public void setNoNetworks(boolean noNetworks) {
        this.noNetworks = noNetworks;
        showState();
    }

    private void showState() {
        WifiManager wifiManager = provider.getWifiManager();
        // A null manager counts as Wi-Fi off.
        boolean wifiOff = wifiManager == null || !wifiManager.isWifiEnabled();
        boolean warning = wifiOff || noNetworks;
        ViewUtils.setVisible(warningLayout, warning);
        ViewUtils.setVisible(content, !warning);
        ViewUtils.setVisible(enableButton, wifiOff);
        // Example: Wi-Fi on with noNetworks true shows the panel with the no-networks text and
        // hides the button.
        warningText.setText(wifiOff ? R.string.warning_wifi_off : R.string.warning_no_networks);
    }
}
