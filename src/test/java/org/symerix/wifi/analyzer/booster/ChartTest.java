/*
 * Checks the channel graph tab end to end, and the two pieces behind it: NetworkData, which keeps
 * one series of points per BSSID across scans, and the network selection in MacVendorLookup, which
 * is saved and read back. The graph test feeds scans through WifiFixtures, opens the third tab and
 * reads the LineChart's data sets. Chart data is read only after WifiFixtures.idle, so each check
 * sees the graph after its pending refresh.
 */
package org.symerix.wifi.analyzer.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.support.design.widget.TabLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.symerix.wifi.analyzer.booster.core.MacVendorLookup;
import org.symerix.wifi.analyzer.booster.core.NetworkData;
import org.symerix.wifi.analyzer.booster.core.NetworkSeries;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {

    /**
     * Two networks on different frequencies with no capabilities; Home is the stronger at -60 dBm
     * and comes first in every scan below.
     */
    private static final ScanResult HOME = WifiFixtures.network("Home", "00:11:22:33:44:55", -60, 2437, "");
    private static final ScanResult CAFE = WifiFixtures.network("Cafe", "00:11:22:33:44:66", -80, 2462, "");

    /**
     * Runs the main looper for 700 ms before reading, so a refresh the graph has posted since the
     * last scan lands first; reading straight away could return the previous data sets.
     */
    private static List<LineDataSet> lines(LineChart chart) {
        WifiFixtures.idle(700);
        return chart.getData().getDataSets();
    }

    @Test
    public void graphDrawsALinePerSelectedNetwork() {
        WifiFixtures.scan(HOME, CAFE);
        MainActivity activity = WifiFixtures.startMain().get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        LineChart chart = (LineChart) activity.findViewById(R.id.chart);
        List<LineDataSet> lines = lines(chart);
        // There is one data set per scanned network, in scan order, so Home is first, then Cafe,
        // each with its own colour.
        assertEquals(2, lines.size());
        assertEquals("Home", lines.get(0).getLabel());
        assertEquals(Color.parseColor("#6639b6"), lines.get(0).getColor());
        assertEquals(Color.parseColor("#8ac249"), lines.get(1).getColor());
        // A level of -60 dBm is plotted as 40, and the axis formatter maps back: 40.7 gives "-60",
        // so the fraction is dropped before the shift rather than rounded to -59.
        assertEquals(40f, lines.get(0).getYVals().get(0).getVal(), 0f);
        assertEquals("-60", chart.getAxisLeft().getValueFormatter().getFormattedValue(40.7f, chart.getAxisLeft()));

        // Cafe leaves the scans but keeps its line while the graph shows.
        WifiFixtures.scan(HOME);
        assertEquals(2, lines(chart).size());

        WifiFixtures.click(activity.findViewById(R.id.btn_pick_networks));
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Both indices start ticked because the selection defaults to shown, as the last test
        // checks.
        assertEquals(Arrays.asList(0, 1), Arrays.asList(picker.getSelectedIndices()));
        // Keeping only index 0 and pressing the positive button applies the new choice, so the
        // next read holds the Home line alone.
        picker.setSelectedIndices(new Integer[]{0});
        picker.getActionButton(DialogAction.POSITIVE).performClick();
        lines = lines(chart);
        assertEquals(1, lines.size());
        assertEquals("Home", lines.get(0).getLabel());
    }

    @Test
    public void historyKeepsShownNetworksAndReleasesVanishedOnes() {
        NetworkData data = new NetworkData();
        // Two scans with the flag false: Home is in both and Cafe only in the first, yet Cafe's
        // series stays, giving two labels (one per scan) and two series.
        data.update(Arrays.asList(HOME, CAFE), false);
        data.update(Arrays.asList(HOME), false);
        assertEquals(2, data.getLabels().size());
        assertEquals(2, data.getCount());
        Map.Entry<String, NetworkSeries> home = data.getEntries().iterator().next();
        assertEquals(HOME.BSSID, home.getKey());
        assertEquals(2, home.getValue().points.size());
        // Home's second point sits at x index 1, the position of the second scan among the labels.
        assertEquals(1, home.getValue().points.get(1).getXIndex());

        for (Map.Entry<String, NetworkSeries> entry : data.getEntries()) {
            data.select(entry);
        }
        // With every entry selected, the first release still keeps both series; the second drops
        // Cafe, which the latest scan no longer held.
        data.release();
        assertEquals(2, data.getCount());
        data.release();
        assertEquals(1, data.getCount());

        // With the flag true the scan replaces the set, and only Cafe, the one network in it,
        // remains.
        data.update(Arrays.asList(CAFE), true);
        assertEquals(1, data.getCount());
        assertEquals(CAFE.BSSID, data.getEntries().iterator().next().getKey());
    }

    @Test
    public void selectionDefaultsToShownAndIsSaved() {
        // A fresh instance with nothing saved treats any name as selected.
        MacVendorLookup selection = new MacVendorLookup(RuntimeEnvironment.getApplication());
        assertTrue(selection.isNetworkSelected("a"));
        // Indices point into the names array, so 0 and 2 select a and c and leave b out.
        selection.applySelection(new String[]{"a", "b", "c"}, new Integer[]{0, 2});
        // A new instance built from the application reads the saved choice back.
        MacVendorLookup reloaded = new MacVendorLookup(RuntimeEnvironment.getApplication());
        assertTrue(reloaded.isNetworkSelected("a"));
        assertFalse(reloaded.isNetworkSelected("b"));
        assertTrue(reloaded.isNetworkSelected("c"));
        // Saving again with only b at index 0 makes b selected for the next instance too.
        reloaded.applySelection(new String[]{"b"}, new Integer[]{0});
        assertTrue(new MacVendorLookup(RuntimeEnvironment.getApplication()).isNetworkSelected("b"));
    }
}
