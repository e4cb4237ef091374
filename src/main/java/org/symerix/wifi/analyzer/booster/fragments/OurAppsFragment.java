/*
 * Shows three cards that link to other apps. onCreateView inflates the layout and binds each card
 * by its view id. bindAppCard builds an OurAppInfo from that id, fills the card's icon, name and
 * description views, and attaches a click listener that opens the app.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.symerix.wifi.analyzer.booster.R;

public class OurAppsFragment extends Fragment {

    public static OurAppsFragment newInstance() {
        return new OurAppsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_our_apps, container, false);

        bindAppCard(view.findViewById(R.id.our_app_cleaner_layout));
        bindAppCard(view.findViewById(R.id.our_app_scanner_layout));
        bindAppCard(view.findViewById(R.id.our_app_hacker_layout));

        return view;
    }

    /**
     * The card's own id selects its content, so each card must keep a layout id that OurAppInfo
     * recognises, or it shows cleaner data.
     */
    private void bindAppCard(View appLayout) {
        OurAppInfo ourAppInfo = new OurAppInfo(this, appLayout.getId());
        ImageView iconView = appLayout.findViewById(R.id.our_app_icon);
        iconView.setImageResource(ourAppInfo.iconRes);
        TextView nameView = appLayout.findViewById(R.id.our_app_name);
        nameView.setText(ourAppInfo.nameRes);
        TextView descView = appLayout.findViewById(R.id.our_app_desc);
        descView.setText(ourAppInfo.descRes);

        appLayout.setOnClickListener(new OurAppClickListener(this, ourAppInfo));
    }
}
