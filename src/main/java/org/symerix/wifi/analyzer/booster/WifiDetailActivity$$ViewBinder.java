/*
 * Connects the six view fields of WifiDetailActivity to views found by id in the given source and
 * casts each to its field's type; findRequiredView fails with a message naming the field when an
 * id is absent, so every one of these ids must exist in the detail layout.
 */
package org.symerix.wifi.analyzer.booster;

import butterknife.ButterKnife;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class WifiDetailActivity$$ViewBinder implements ButterKnife.ViewBinder<WifiDetailActivity> {
  /**
   * The lookups only succeed once the activity's content view is set, which is why
   * WifiDetailActivity binds after setContentView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final WifiDetailActivity target, Object source) {
    target.mDonut = finder.castView(finder.findRequiredView(source, R.id.donut_progress, "field 'mDonut'"), R.id.donut_progress, "field 'mDonut'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mTxPercentage = finder.castView(finder.findRequiredView(source, R.id.wifi_strength, "field 'mTxPercentage'"), R.id.wifi_strength, "field 'mTxPercentage'");
    target.mTxDBm = finder.castView(finder.findRequiredView(source, R.id.wifi_strength_dbm, "field 'mTxDBm'"), R.id.wifi_strength_dbm, "field 'mTxDBm'");
    target.mTxNetworkLost = finder.castView(finder.findRequiredView(source, R.id.network_lost, "field 'mTxNetworkLost'"), R.id.network_lost, "field 'mTxNetworkLost'");
    target.mDonutLayout = finder.castView(finder.findRequiredView(source, R.id.donut_layout, "field 'mDonutLayout'"), R.id.donut_layout, "field 'mDonutLayout'");
  }

  /**
   * Sets every bound field to null, so the activity must not touch these views after unbinding.
   */
  @Override
  public void unbind(WifiDetailActivity target) {
    target.mDonut = null;
    target.mRecyclerView = null;
    target.mTxPercentage = null;
    target.mTxDBm = null;
    target.mTxNetworkLost = null;
    target.mDonutLayout = null;
  }
}
