/*
 * ButterKnife binder that fills BoosterFragment's seven view fields from the inflated layout and
 * wires its boost and connect buttons. Each lookup goes through findRequiredView, so every listed
 * id must exist in the layout, and the quoted text names the field or method in the error. The
 * buttons get debouncing listeners that call boost and connectToWifi on the target. unbind nulls
 * the seven fields but leaves the click listeners on their views.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import android.view.View;

import butterknife.ButterKnife;

import org.symerix.wifi.analyzer.booster.R;

public class BoosterFragment$$ViewBinder<T extends org.symerix.wifi.analyzer.booster.fragments.BoosterFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts the found view to the declared type of the field it is assigned to, so each
    // id must point at a view of a matching type.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mTxCurrentNetwork = finder.castView(finder.findRequiredView(source, R.id.current_network, "field 'mTxCurrentNetwork'"), R.id.current_network, "field 'mTxCurrentNetwork'");
    target.mTxWifiStrength = finder.castView(finder.findRequiredView(source, R.id.wifi_strength, "field 'mTxWifiStrength'"), R.id.wifi_strength, "field 'mTxWifiStrength'");
    target.mDonut = finder.castView(finder.findRequiredView(source, R.id.donut_progress, "field 'mDonut'"), R.id.donut_progress, "field 'mDonut'");
    target.mImgNoWifi = finder.castView(finder.findRequiredView(source, R.id.img_no_wifi, "field 'mImgNoWifi'"), R.id.img_no_wifi, "field 'mImgNoWifi'");
    target.mLayoutConnected = finder.castView(finder.findRequiredView(source, R.id.layout_connected, "field 'mLayoutConnected'"), R.id.layout_connected, "field 'mLayoutConnected'");
    target.mLayoutNotConnected = finder.castView(finder.findRequiredView(source, R.id.layout_not_connected, "field 'mLayoutNotConnected'"), R.id.layout_not_connected, "field 'mLayoutNotConnected'");
    // The button views are not kept in fields; only their listeners hold a reference to the target
    // fragment.
    view = finder.findRequiredView(source, R.id.btn_boost, "method 'boost'");
    view.setOnClickListener(new BoostClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_connect, "method 'connectToWifi'");
    view.setOnClickListener(new ConnectClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTxCurrentNetwork = null;
    target.mTxWifiStrength = null;
    target.mDonut = null;
    target.mImgNoWifi = null;
    target.mLayoutConnected = null;
    target.mLayoutNotConnected = null;
  }
}
