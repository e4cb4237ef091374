/*
 * Forwards drawer item clicks to MainActivity.handleMenuAction and closes the drawer only when
 * that returns true; the click is always reported as handled, so the item is shown as selected.
 */
package org.symerix.wifi.analyzer.booster;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    final MainActivity activity;

    NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        if (activity.handleMenuAction(menuItem.getItemId())) {
            activity.mDrawer.closeDrawers();
        }
        return true;
    }
}
