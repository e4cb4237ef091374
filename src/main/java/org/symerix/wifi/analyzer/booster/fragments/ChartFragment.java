/*
 * Draws one line per selected network from a NetworkData, with the y axis labelled by
 * ChartDbmValueFormatter. buildDataSets walks the entries, keeps those MacVendorLookup reports as
 * selected, colors each by its position among the kept ones and releases the data afterwards. The
 * pick-networks button lists every network from the host's data with the selected ones pre-checked
 * and hands the MAC array to ChartChannelSelectionListener. A WifiWarningView built in
 * onCreateView toggles mChartLayout for the no-networks and warning states.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Map;

import org.symerix.wifi.analyzer.booster.R;
import org.symerix.wifi.analyzer.booster.core.MacVendorLookup;
import org.symerix.wifi.analyzer.booster.core.NetworkData;
import org.symerix.wifi.analyzer.booster.core.NetworkSeries;
import org.symerix.wifi.analyzer.booster.core.ViewUtils;
import org.symerix.wifi.analyzer.booster.core.WifiWarningView;

public class ChartFragment extends Fragment {

    public static ChartFragment newInstance() {
        return new ChartFragment();
    }

    // context host
    WifiScanHost host;

    @Bind(R.id.chart) LineChart mChart;
    @Bind(R.id.chart_connected_layout) RelativeLayout mChartLayout;

    /**
     * Decides by MAC key which networks are charted and which are pre-checked in the picker.
     */
    MacVendorLookup networkFilter;
    private WifiWarningView stateHelper;

    // chart color palette
    private int[] palette = new int[] {
            Color.parseColor("#6639b6"),
            Color.parseColor("#8ac249"),
            Color.parseColor("#f34235"),
            Color.parseColor("#2095f2"),
            Color.parseColor("#feea3a"),
            Color.parseColor("#00bbd3"),
            Color.parseColor("#785447"),
            Color.parseColor("#ccdb38"),
            Color.parseColor("#3e50b4"),
            Color.parseColor("#fec006"),
            Color.parseColor("#e81d62"),
            Color.parseColor("#fe9700"),
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chart, container, false);
        ButterKnife.bind(this, v);

        // Created in onCreateView, so updateChart and the picker must only run after the view
        // exists.
        networkFilter = new MacVendorLookup(getContext());
        stateHelper = new WifiWarningView(v, mChartLayout, new ChartWifiManagerProvider(this));

        configureChart();
        return v;
    }

    private void configureChart() {

        //tweak some chart visual properties
        mChart.getLegend().setWordWrapEnabled(true);
        // An empty description hides the chart's description label, and tap or drag highlighting
        // is turned off.
        mChart.setDescription("");
        mChart.setHighlightPerTapEnabled(false);
        mChart.setHighlightPerDragEnabled(false);
        int axisColor = ViewUtils.resolveColor(R.color.textSecondary, getContext());
        mChart.getAxisLeft().setTextColor(axisColor);
        mChart.getXAxis().setTextColor(axisColor);
        mChart.getAxisLeft().setDrawGridLines(true);
        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getXAxis().setDrawGridLines(false);
        // Only the left axis shows labels and grid lines; the right axis draws neither.
        mChart.getAxisRight().setDrawLabels(false);
        mChart.getAxisLeft().setValueFormatter(new ChartDbmValueFormatter(this));
    }

    /**
     * Clears the no-networks state first, then rebuilds every data set from scratch; any exception
     * is printed and sent to Crashlytics instead of propagating, and the chart is then not
     * invalidated.
     */
    public void updateChart(NetworkData data) {
        stateHelper.setNoNetworks(false);

        try {
            LineData chartData = new LineData(data.getLabels(), buildDataSets(data));
            mChart.setData(chartData);
            mChart.invalidate();
        }
        catch (Exception e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.log("error2");
            Crashlytics.logException(e);
        }
    }

    /**
     * The color index counts only kept networks: with entries A selected, B not and C selected, A
     * gets palette[0] and C palette[1].
     */
    private ArrayList<LineDataSet> buildDataSets(NetworkData data) {
        ArrayList<LineDataSet> dataSets = new ArrayList<>();

        // build networks
        int count = 0;
        for (Map.Entry<String, NetworkSeries> entry : data.getEntries()) {
            data.select(entry);
            if (networkFilter.isNetworkSelected(entry.getKey())) {
                dataSets.add(createDataSet(entry.getValue(), count));

                // increase next color palette index
                count++;
            }
        }

        // always release network data!
        data.release();
        return dataSets;
    }

    /**
     * Each line hides value labels and point circles, so only the colored line and its legend
     * entry from series.title are drawn.
     */
    private LineDataSet createDataSet(NetworkSeries series, int counter) {
        LineDataSet dataSet = new LineDataSet(series.points, series.title);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        dataSet.setColor(pickColor(counter));
        return dataSet;
    }

    /**
     * Wraps the index around the palette like counter % palette.length for non-negative input:
     * with its 12 colors, counter 13 gives palette[1].
     */
    private int pickColor(int counter) {
        while (counter >= palette.length) counter -= palette.length;
        return palette[counter];
    }

    /**
     * Builds parallel arrays in entry iteration order, so dialog position i matches items[i] and
     * macs[i], and indices holds the positions selected now. Both arrays are sized by getCount, so
     * the entries must not outnumber it.
     */
    @OnClick(R.id.btn_pick_networks)
    public void onBtnPickNetworksClick(View v) {
        NetworkData data = host.getNetworkData();

        // build mac list for selection
        ArrayList<Integer> indices = new ArrayList<>();
        String[] items = new String[data.getCount()];
        String[] macs = new String[data.getCount()];
        int counter = 0;
        for (Map.Entry<String, NetworkSeries> entry : data.getEntries()) {
            items[counter] = entry.getValue().title;
            macs[counter] = entry.getKey();
            if (networkFilter.isNetworkSelected(entry.getKey())) {
                indices.add(counter);
            }
            counter++;
        }

        // show networks selection dialog
        showNetworkPicker(items, macs, indices);
    }

    /**
     * Pre-checks the given positions; the multi-choice result goes to
     * ChartChannelSelectionListener, which also receives macs in the same order as items.
     */
    private void showNetworkPicker(String[] items, String[] macs, ArrayList<Integer> indices) {
        new MaterialDialog.Builder(getContext())
                .title(R.string.dlg_pick_networks_title)
                .items(items)
                .itemsCallbackMultiChoice(indices.toArray(new Integer[indices.size()]), new ChartChannelSelectionListener(this, macs))
                .positiveText(R.string.dlg_ok)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the Wi-Fi warning state each time the fragment resumes.
        stateHelper.checkWarningState(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement WifiScanHost, or this cast throws
        // ClassCastException.
        host = (WifiScanHost)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }


}
