/*
 * Resolves one app card's content from its layout id: a switch picks four resource ids, and the
 * constructor turns the first into a package name string and keeps the rest as name, description
 * and icon resources.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import org.symerix.wifi.analyzer.booster.R;

class OurAppInfo {

    final OurAppsFragment fragment;
    final public String packageName;
    final public int nameRes;
    final public int descRes;
    final public int iconRes;

    public OurAppInfo(OurAppsFragment fragment, int appLayoutId) {
        this.fragment = fragment;
        int[] ids = getResourceIds(appLayoutId);
        packageName = fragment.getString(ids[0]);
        nameRes = ids[1];
        descRes = ids[2];
        iconRes = ids[3];
    }

    /**
     * Ids come back in the fixed order package string, name, description, icon, which the
     * constructor reads as indices 0 to 3.
     */
    private int[] getResourceIds(int appLayoutId) {
        int[] ids;
        switch (appLayoutId) {
            case R.id.our_app_scanner_layout:
                ids = new int[]{R.string.our_apps_scanner_pcg,
                        R.string.our_apps_scanner_name,
                        R.string.our_apps_scanner_desc,
                        R.drawable.ic_our_apps_scanner};
                break;
            case R.id.our_app_hacker_layout:
                ids = new int[]{R.string.our_apps_hacker_pcg,
                        R.string.our_apps_hacker_name,
                        R.string.our_apps_hacker_desc,
                        R.drawable.ic_our_apps_hacker};
                break;
            // Any id other than the scanner or hacker layouts, the cleaner layout included, falls
            // back to the cleaner app's resources.
            default:
                ids = new int[]{R.string.our_apps_cleaner_pcg,
                        R.string.our_apps_cleaner_name,
                        R.string.our_apps_cleaner_desc,
                        R.drawable.ic_our_apps_cleaner};
                break;
        }
        return ids;
    }
}
