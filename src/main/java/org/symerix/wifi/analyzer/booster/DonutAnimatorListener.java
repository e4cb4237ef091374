/*
 * Copies each integer produced by a ValueAnimator into the detail screen's donut view, so the
 * signal percentage moves step by step; the animator must come from ofInt or the Integer cast
 * fails.
 */
package org.symerix.wifi.analyzer.booster;

import android.animation.ValueAnimator;

class DonutAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final WifiDetailActivity detailActivity;

    DonutAnimatorListener(WifiDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int progress = (Integer) animation.getAnimatedValue();
        detailActivity.mDonut.setProgress(progress);
    }
}
