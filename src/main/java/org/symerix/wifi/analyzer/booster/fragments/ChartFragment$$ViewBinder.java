/*
 * ButterKnife binder for ChartFragment: bind looks up the chart and its layout, both required, and
 * wires the pick-networks button through PickNetworksClickListener; unbind clears only the two
 * fields.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import android.view.View;

import butterknife.ButterKnife;

import org.symerix.wifi.analyzer.booster.R;

public class ChartFragment$$ViewBinder<T extends org.symerix.wifi.analyzer.booster.fragments.ChartFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mChart = finder.castView(finder.findRequiredView(source, R.id.chart, "field 'mChart'"), R.id.chart, "field 'mChart'");
    target.mChartLayout = finder.castView(finder.findRequiredView(source, R.id.chart_connected_layout, "field 'mChartLayout'"), R.id.chart_connected_layout, "field 'mChartLayout'");
    view = finder.findRequiredView(source, R.id.btn_pick_networks, "method 'onBtnPickNetworksClick'");
    view.setOnClickListener(new PickNetworksClickListener(this, target));
  }

  /**
   * The button keeps its listener after unbind; only the field references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.mChart = null;
    target.mChartLayout = null;
  }
}
