/*
 * Click handler for one app card: it opens the card's package through AppLinks, using the
 * fragment's activity as read at click time, then logs an "App opened" Answers event carrying that
 * package name.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import org.symerix.wifi.analyzer.booster.core.AppLinks;

class OurAppClickListener implements View.OnClickListener {

    final OurAppsFragment fragment;
    final OurAppInfo app;

    OurAppClickListener(OurAppsFragment fragment, OurAppInfo app) {
        this.fragment = fragment;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        AppLinks.openApp(fragment.getActivity(), app.packageName);
        Answers.getInstance()
                .logCustom(new CustomEvent("App opened")
                        .putCustomAttribute("pcg", app.packageName));
    }
}
