/*
 * Static helpers that start other activities or show dialogs from a given context, keeping no
 * state. Every store link goes through openStorePage, which prefers the store app's market: link
 * and falls back to the web page. openApp uses the store page only when the package has no launch
 * intent.
 */
package org.symerix.wifi.analyzer.booster.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;

import org.symerix.wifi.analyzer.booster.R;

/**
 * Links out of the app (feedback mail, store pages, other apps) and the licences and about
 * dialogs.
 */
public final class AppLinks {

    /**
     * Not instantiable; all members are static.
     */
    private AppLinks() {
    }

    public static void sendFeedback(Context context) {
        // ACTION_SENDTO with a mailto: URI limits the choice to mail apps, and the subject line is
        // the app name.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        context.startActivity(intent);
    }

    public static void openRating(Context context) {
        // Opens this app's own store page.
        openStorePage(context, context.getPackageName());
    }

    /**
     * Launches the installed app, else opens its store page.
     */
    public static void openApp(Activity activity, String packageName) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivity(launch);
        } else {
            openStorePage(activity, packageName);
        }
    }

    /**
     * The store app's page, or the web store page when no app takes the market link.
     */
    private static void openStorePage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // resolveActivity returns null when no installed activity handles the market: scheme. The
        // same intent is then retargeted to the https page, which a browser can open.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        context.startActivity(intent);
    }

    public static void showLicenses(Context context) {
        new MaterialDialog.Builder(context)
                .title(R.string.action_license)
                .content(R.string.licenses_text)
                .positiveText(R.string.dlg_ok)
                .show();
    }

    public static void showAbout(Context context) {
        String version;
        try {
            // Flag 0 asks for no extra package details, since only versionName is read.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the dialog still shows, with "?" as the version.
            version = "?";
        }
        new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .content(context.getString(R.string.about_text, version))
                .positiveText(R.string.dlg_ok)
                .show();
    }
}
