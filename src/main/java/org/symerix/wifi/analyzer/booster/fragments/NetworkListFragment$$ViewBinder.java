/*
 * ButterKnife binder for NetworkListFragment: bind sets mRecyclerView from the required
 * recycler_view id, failing if the layout lacks it, and unbind clears it again.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import butterknife.ButterKnife;

import org.symerix.wifi.analyzer.booster.R;

public class NetworkListFragment$$ViewBinder<T extends org.symerix.wifi.analyzer.booster.fragments.NetworkListFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
