/*
 * Builds the device's Wi-Fi from a CSV file of networks, starts MainActivity with it, and prints
 * the toolbar title, the tab names, the booster tab's network and signal, and every row of the
 * network list. It then draws the whole window into a PNG. Each file line becomes a ScanResult
 * through WifiFixtures.network, and a line marked connected also sets the connection info. The
 * results are set on the shadow WifiManager before the activity starts, so they are present from
 * its first read.
 */
package org.symerix.wifi.analyzer.booster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.ScanResult;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example, not a test (the normal test run skips it): launches MainActivity under
 * Robolectric, its host here, with the device's Wi-Fi given from a file of networks (-Dnetworks),
 * prints what the screen shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        List<ScanResult> results = new ArrayList<>();
        // The file defaults to the CSV under src/test/resources; blank lines and lines starting
        // with # are skipped.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("networks", "src/test/resources/networks.csv")))) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                // Fields are SSID, BSSID, level, frequency, capabilities and a connected marker.
                // The limit -1 keeps trailing empty fields, so an empty capabilities field and an
                // empty marker still give six. A line with fewer than six fields throws
                // ArrayIndexOutOfBoundsException, and a non-numeric level or frequency throws
                // NumberFormatException.
                String[] f = line.split(",", -1);
                results.add(WifiFixtures.network(f[0], f[1], Integer.parseInt(f[2]), Integer.parseInt(f[3]), f[4]));
                // Only the exact word connected, after trimming, sets the connection; with several
                // such lines the last one wins.
                if ("connected".equals(f[5].trim())) {
                    WifiFixtures.connect(f[0], f[1], Integer.parseInt(f[2]));
                }
            }
        }
        WifiFixtures.wifi().setScanResults(results);
        MainActivity activity = WifiFixtures.startMain().get();

        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + i + ": " + tabs.getTabAt(i).getText());
        }
        System.out.println("Booster tab: " + text(activity, R.id.current_network) + ", signal "
                + text(activity, R.id.wifi_strength) + "%");

        tabs.getTabAt(1).select();
        // Lets the tab switch and the list's layout run before its rows are read.
        WifiFixtures.idle(0);
        RecyclerView list = (RecyclerView) WifiFixtures.page(activity, 1).getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("Network row: " + ((TextView) row.findViewById(R.id.network_ssid)).getText()
                    + (row.findViewById(R.id.network_current).getVisibility() == View.VISIBLE ? " (connected)" : "")
                    + "   " + ((TextView) row.findViewById(R.id.network_details)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; NATIVE graphics mode makes the drawing produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Fails with FileNotFoundException if the target folder does not exist.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/start.png");
    }

    private static CharSequence text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
