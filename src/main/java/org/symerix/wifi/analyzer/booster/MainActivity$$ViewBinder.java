/*
 * Fills MainActivity's drawer and navigation view fields with the views found by id in the given
 * source, failing with a message naming the field when one is absent, and sets both fields back to
 * null on unbind.
 */
package org.symerix.wifi.analyzer.booster;

import butterknife.ButterKnife;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MainActivity$$ViewBinder implements ButterKnife.ViewBinder<MainActivity> {
  @Override
  public void bind(final ButterKnife.Finder finder, final MainActivity target, Object source) {
    target.mDrawer = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawer'"), R.id.drawer_layout, "field 'mDrawer'");
    target.mNavView = finder.castView(finder.findRequiredView(source, R.id.navigation_view, "field 'mNavView'"), R.id.navigation_view, "field 'mNavView'");
  }

  @Override
  public void unbind(MainActivity target) {
    target.mDrawer = null;
    target.mNavView = null;
  }
}
