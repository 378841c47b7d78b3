/*
 * Runs the settings screen and ties each row to its action. The notification switch updates the
 * push subscription and a stored flag. The consent switch writes the ad consent status. The theme
 * row opens a dialog that saves and applies a night mode. The cache row deletes the internal and
 * external cache directories on a background task. onCreate creates the helpers and looks up every
 * view before it attaches any listener or calls any helper method, so the view fields can be used
 * only after it has run.
 */
package com.lannero.narotothemes;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lannero.utils.ApiClient;
import com.lannero.utils.AppConfig;
import com.lannero.utils.AppPreferences;
import com.lannero.utils.AppUtils;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.onesignal.OneSignal;

import app.core.interfaces.AdConsentListener;
import androidx.core.content.ContextCompat;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import org.apache.commons.io.FileUtils;

import java.io.File;
import java.text.DecimalFormat;

public class SettingActivity extends AppCompatActivity {

    Toolbar toolbar;
    SwitchCompat switchNoti, consentSwitch;
    /**
     * Shared with ClearCacheTask, which shows this dialog before the delete starts and dismisses
     * it when the delete ends.
     */
    ProgressDialog cacahProgressDialog;
    ConstraintLayout cl_theme;
    LinearLayout ll_adView, ll_consent, ll_cache;
    ImageView iv_theme;
    AppUtils appUtils;
    AppPreferences appPreferences;
    View view_moreapp;
    TextView tv_privacy, tv_shareapp, tv_rateapp, tv_moreapp, tv_cachesize, tv_theme, tv_about;
    /**
     * Loaded from preferences in onCreate and read only there, to set the switch's starting
     * position.
     */
    Boolean notiEnabled = true;
    ApiClient apiClient;
    /**
     * Pending theme choice, one of "system", "on" or "off". The theme dialog's radio listener
     * writes it and its OK button reads it, so the listener and the button share state through
     * this field.
     */
    String theme = "";

    /**
     * Tints the thumb and track of both switches with the same two lists. The thumb is the
     * disabled color when the switch is unchecked and the primary color when it is checked. The
     * track uses one color in both states. It needs both switch fields, so onCreate calls it last.
     */
    private void tintSwitches() {
        // The first state set is the negation of the second, so every switch state matches exactly
        // one of the two color entries.
        int[][] iArr = {new int[]{-16842912}, new int[]{16842912}};
        int[] iArr2 = {ContextCompat.getColor(this, R.color.switch_thumb_disable), ContextCompat.getColor(this, R.color.primary)};
        int[] iArr3 = {ContextCompat.getColor(this, R.color.switch_track), ContextCompat.getColor(this, R.color.switch_track)};
        SwitchCompat switchCompat = this.switchNoti;
        DrawableCompat.setTintList(DrawableCompat.wrap(switchCompat.getThumbDrawable()), new ColorStateList(iArr, iArr2));
        switchCompat = this.switchNoti;
        DrawableCompat.setTintList(DrawableCompat.wrap(switchCompat.getTrackDrawable()), new ColorStateList(iArr, iArr3));
        SwitchCompat switchCompat2 = this.consentSwitch;
        DrawableCompat.setTintList(DrawableCompat.wrap(switchCompat2.getThumbDrawable()), new ColorStateList(iArr, iArr2));
        switchCompat2 = this.consentSwitch;
        DrawableCompat.setTintList(DrawableCompat.wrap(switchCompat2.getTrackDrawable()), new ColorStateList(iArr, iArr3));
    }

    /**
     * Writes the combined size of both cache directories into the cache label. It uses the same
     * unit formula as formatSize.
     */
    private void cacheSize() {
        String format;
        String[] strArr = new String[]{"Bytes", "kB", "MB", "GB", "TB"};
        // getExternalCacheDir can return null when external storage is unavailable.
        // calculateDirSize treats null as an empty directory, so the sum still works.
        long calculateDirSize = (calculateDirSize(getCacheDir()) + 0) + calculateDirSize(getExternalCacheDir());
        if (calculateDirSize <= 0) {
            format = "0 Bytes";
        } else {
            // The unit index is the whole part of log base 1024 of the size. For example, 1536
            // bytes gives log10(1536)/log10(1024) ≈ 1.06, so index 1, and the label reads
            // 1536/1024 = "1.5 kB".
            int log10 = (int) (Math.log10((double) calculateDirSize) / Math.log10(1024.0d));
            format = new DecimalFormat("#,##0.#").format(((double) calculateDirSize) / Math.pow(1024.0d, (double) log10)) + " " + strArr[log10];
        }
        this.tv_cachesize.setText(format);
    }

    /**
     * Opens the theme picker. The radio buttons only record a pending choice. The choice is saved
     * and applied only when OK is pressed.
     */
    private void showThemeDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.layout_dialog_theme);
        // The isRTL string resource decides whether the dialog is laid out right to left. Any
        // value other than "true" keeps the default direction.
        if (getString(R.string.isRTL).equals("true")) {
            dialog.getWindow().getDecorView().setLayoutDirection(1);
        }
        dialog.getWindow().setLayout(-1, -2);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup_them);
        Button button = (MaterialButton) dialog.findViewById(R.id.textView_ok_them);
        Button button2 = (MaterialButton) dialog.findViewById(R.id.textView_cancel_them);
        String currentTheme = this.appUtils.getCurrentThemeMode();
        // Seeding the pending field with the current mode means that pressing OK without touching
        // a radio button saves the same mode again.
        theme = currentTheme;
        // index of the radio button that matches the stored theme mode
        int themeIndex = -1;
        // Switches on the string's hashCode, and equals confirms each match. A stored value that
        // is none of the three leaves the index at -1, so no radio button starts checked.
        switch (currentTheme.hashCode()) {
            case -887328209:
                if (currentTheme.equals("system")) {
                    themeIndex = 0;
                }
                break;
            case 109935:
                if (currentTheme.equals("off")) {
                    themeIndex = 1;
                }
                break;
            case 3551:
                if (currentTheme.equals("on")) {
                    themeIndex = 2;
                }
                break;
        }
        switch (themeIndex) {
            case 0:
                // Relies on the radio group's children being in the order system, light, dark.
                // Reordering the layout would check the wrong button.
                radioGroup.check(radioGroup.getChildAt(0).getId());
                break;
            case 1:
                radioGroup.check(radioGroup.getChildAt(1).getId());
                break;
            case 2:
                radioGroup.check(radioGroup.getChildAt(2).getId());
                break;
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint({"ResourceType"})
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                MaterialRadioButton materialRadioButton = (MaterialRadioButton) radioGroup.findViewById(i);
                // Ids other than the three theme buttons fall through to the default branch and
                // leave the pending choice unchanged.
                if (materialRadioButton != null && i > -1) {
                    switch (i) {
                        case R.id.radioButton_dark_them:
                            theme = "on";
                            return;
                        case R.id.radioButton_light_them:
                            theme = "off";
                            return;
                        case R.id.radioButton_system_them:
                            theme = "system";
                            return;
                        default:
                            return;
                    }
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Saves first, then updates the label and closes the dialog. The night mode is
                // then chosen from the value read back from preferences, not from the pending
                // field.
                appPreferences.setThemeMode(theme);
                switch (theme) {
                    case "system":
                        tv_theme.setText(getResources().getString(R.string.system_default));
                        break;
                    case "on":
                        tv_theme.setText(getResources().getString(R.string.dark));
                        break;
                    case "off":
                        tv_theme.setText(getResources().getString(R.string.light));
                        break;
                }
                dialog.dismiss();
                // The three stored modes map to follow-system, night and day. An unknown stored
                // value leaves the default night mode untouched.
                switch (appPreferences.getThemeMode()) {
                    case "system":
                        AppCompatDelegate.setDefaultNightMode(-1);
                        return;
                    case "on":
                        AppCompatDelegate.setDefaultNightMode(2);
                        return;
                    case "off":
                        AppCompatDelegate.setDefaultNightMode(1);
                        return;
                    default:
                        return;
                }
            }
        });
        // Cancel only closes the dialog. Nothing is written to preferences.
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Formats a byte count with the same rule as cacheSize. Sizes of zero or less return "0
     * Bytes". For example, 1023 gives index 0 and "1,023 Bytes", and 1,048,576 gives index 2 and
     * "1 MB".
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0 Bytes";
        }
        String[] strArr = new String[]{"Bytes", "kB", "MB", "GB", "TB"};
        double d = (double) size;
        int log10 = (int) (Math.log10(d) / Math.log10(1024.0d));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        double pow = Math.pow(1024.0d, (double) log10);
        return decimalFormat.format(d / pow) + " " + strArr[log10];
    }

    /**
     * Only PERSONALIZED checks the switch. Every other status, including an unknown one, unchecks
     * it. onCreate calls this before it attaches the consent listener, so the first sync does not
     * write a status back.
     */
    private void updateConsentSwitch() {
        if (ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.PERSONALIZED) {
            this.consentSwitch.setChecked(true);
        } else {
            this.consentSwitch.setChecked(false);
        }
    }

    /**
     * Sums file lengths by recursing into subdirectories. For example, a directory holding a
     * 100-byte file and a subdirectory with a 50-byte file returns 150.
     */
    public long calculateDirSize(File file) {
        long size = 0;
        // a missing or unreadable directory counts as empty
        File[] files = file == null ? null : file.listFiles();
        if (files == null) {
            return size;
        }
        // Entries that are neither a directory nor a regular file add nothing.
        for (File file2 : files) {
            if (file2 != null && file2.isDirectory()) {
                size += calculateDirSize(file2);
            } else if (file2 != null && file2.isFile()) {
                size += file2.length();
            }
        }
        return size;
    }

    /**
     * Shows the privacy text from AppConfig.itemAbout in a WebView dialog. The text is wrapped in
     * an HTML page whose text color follows dark mode. If itemAbout is null, the dialog opens with
     * an empty WebView.
     */
    public void showPrivacyPolicy() {
        Dialog dialog = Build.VERSION.SDK_INT >= 21 ? new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert) : new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.layout_privacy);
        WebView webView = (WebView) dialog.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        if (AppConfig.itemAbout != null) {
            String str2 = this.appUtils.isDarkMode() ? "<html><head><style> body{color:#fff !important;text-align:left}</style></head><body>" : "<html><head><style> body{color:#000 !important;text-align:left}</style></head><body>";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(str2);
            stringBuilder.append(AppConfig.itemAbout.getPrivacy());
            stringBuilder.append("</body></html>");
            str2 = stringBuilder.toString();
            // A color of 0 is fully transparent, so the dialog's own background shows behind the
            // page.
            webView.setBackgroundColor(0);
            // Before API 21 the HTML goes through loadData. From API 21 onward it is loaded with a
            // base URL instead.
            if (Build.VERSION.SDK_INT < 21) {
                webView.loadData(str2, "text/html;charset=UTF-8", "utf-8");
            } else {
                webView.loadDataWithBaseURL("blarg://ignored", str2, "text/html;charset=UTF-8", "utf-8", "");
            }
        }
        dialog.show();
        // The window size is applied after show.
        dialog.getWindow().setLayout(-1, -2);
    }

    /**
     * Wraps the base context with ViewPump, so every view this activity inflates goes through its
     * interceptors.
     */
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    /**
     * The order matters here. Preferences and utilities come first, then the toolbar, the consent
     * client and the view lookups, then the initial values of the views, and only then the
     * listeners. Because the listeners are attached last, setting the switches' starting positions
     * does not trigger their side effects.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        this.appPreferences = new AppPreferences(this);
        this.appUtils = new AppUtils(this);
        this.appUtils.setupWindow(getWindow());
        this.appUtils.styleWindow(getWindow());
        this.notiEnabled = this.appPreferences.isNotificationOn();
        this.theme = this.appUtils.getCurrentThemeMode();
        this.toolbar = (Toolbar) findViewById(R.id.toolbar_setting);
        this.toolbar.setTitle(getString(R.string.action_settings));
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.cacahProgressDialog = new ProgressDialog(this);
        this.cacahProgressDialog.setMessage(getString(R.string.clearing_cache));
        // The consent client calls back through this listener after a consent update, and the
        // callback re-syncs the switch from the stored status.
        this.apiClient = new ApiClient(this, new AdConsentListener() {
            public void onConsentUpdate() {
                updateConsentSwitch();
            }
        });
        this.cl_theme = (ConstraintLayout) findViewById(R.id.cl_theme);
        this.ll_consent = (LinearLayout) findViewById(R.id.ll_consent);
        this.switchNoti = (SwitchCompat) findViewById(R.id.switch_noti);
        this.consentSwitch = (SwitchCompat) findViewById(R.id.switch_consent);
        this.iv_theme = (ImageView) findViewById(R.id.iv_theme);
        this.tv_theme = (TextView) findViewById(R.id.tv_theme);
        this.tv_rateapp = (TextView) findViewById(R.id.tv_rateapp);
        this.tv_moreapp = (TextView) findViewById(R.id.tv_moreapp);
        this.tv_privacy = (TextView) findViewById(R.id.tv_privacy);
        this.tv_cachesize = (TextView) findViewById(R.id.tv_cachesize);
        this.tv_shareapp = (TextView) findViewById(R.id.tv_shareapp);
        this.tv_about = (TextView) findViewById(R.id.tv_about);
        this.ll_adView = (LinearLayout) findViewById(R.id.ll_adView);
        this.ll_cache = (LinearLayout) findViewById(R.id.ll_cache);
        this.view_moreapp = findViewById(R.id.view_moreapp);
        this.appUtils.showBannerAd(this.ll_adView);
        // Hides the "more apps" row and its divider when the store URL resource is empty.
        if (getString(R.string.play_more_apps).equals("")) {
            this.view_moreapp.setVisibility(8);
            this.tv_moreapp.setVisibility(8);
        }
        if (this.appUtils.isDarkMode()) {
            this.iv_theme.setImageResource(R.mipmap.mode_dark);
        } else {
            this.iv_theme.setImageResource(R.mipmap.mode_icon);
        }
        // The size is measured once here. It changes again only when the cache is cleared.
        cacheSize();
        // The consent row is shown only when the client reports the device inside the EEA.
        // Otherwise the row is hidden and the switch is never synced.
        if (this.apiClient.isInEea()) {
            updateConsentSwitch();
        } else {
            this.ll_consent.setVisibility(8);
        }
        if (this.notiEnabled.booleanValue()) {
            this.switchNoti.setChecked(true);
        } else {
            this.switchNoti.setChecked(false);
        }
        // Uses the same string-to-index mapping as the theme dialog. An unknown mode leaves the
        // theme label at its layout default.
        String currentTheme = this.appUtils.getCurrentThemeMode();
        int themeIndex = -1;
        int hashCode = currentTheme.hashCode();
        if (hashCode != -887328209) {
            if (hashCode != 3551) {
                if (hashCode == 109935 && currentTheme.equals("off")) {
                    themeIndex = 1;
                }
            } else if (currentTheme.equals("on")) {
                themeIndex = 2;
            }
        } else if (currentTheme.equals("system")) {
            themeIndex = 0;
        }
        switch (themeIndex) {
            case 0:
                this.tv_theme.setText(getString(R.string.system_default));
                break;
            case 1:
                this.tv_theme.setText(getString(R.string.light));
                break;
            case 2:
                this.tv_theme.setText(getString(R.string.dark));
                break;
            default:
                break;
        }
        this.switchNoti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                // Each toggle updates both the OneSignal subscription and the stored flag, so the
                // two stay in step.
                OneSignal.setSubscription(z);
                appPreferences.setNotificationOn(z);
            }
        });
        // Checked means PERSONALIZED and unchecked means NON_PERSONALIZED. The status is written
        // straight to the consent SDK.
        this.consentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                ConsentStatus consentStatus = ConsentStatus.NON_PERSONALIZED;
                if (z) {
                    consentStatus = ConsentStatus.PERSONALIZED;
                }
                ConsentInformation.getInstance(SettingActivity.this).setConsentStatus(consentStatus);
            }
        });
        this.tv_rateapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String packageName = getPackageName();
                try {
                    // Tries the store app's market scheme first. If no activity handles it, the
                    // web store URL for the same package is opened instead.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException unused) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        this.tv_privacy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showPrivacyPolicy();
            }
        });
        this.tv_moreapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the URL held in the play_more_apps resource. This row is hidden when that
                // resource is empty.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.play_more_apps))));
            }
        });
        this.tv_about.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });
        this.tv_shareapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Shares plain text made of the app name and the web store link for this package.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(getResources().getString(R.string.app_name));
                stringBuilder.append(" - ");
                stringBuilder.append("http://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra("android.intent.extra.TEXT", stringBuilder.toString());
                startActivity(intent);
            }
        });
        this.ll_consent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The result of the consent form reaches the switch through the listener passed to
                // ApiClient.
                apiClient.showConsentForm();
            }
        });
        this.ll_cache.setOnClickListener(new View.OnClickListener() {

            // onPreExecute shows the progress dialog on the UI thread. doInBackground deletes both
            // cache directories off that thread. onPostExecute dismisses the dialog, shows a toast
            // and resets the size label.
            class ClearCacheTask extends AsyncTask<String, String, String> {
                ClearCacheTask() {
                }

                protected String doInBackground(String... strArr) {
                    // deleteQuietly returns without throwing on failure or on a null argument, so
                    // a missing external cache does not stop the task.
                    FileUtils.deleteQuietly(getCacheDir());
                    FileUtils.deleteQuietly(getExternalCacheDir());
                    return null;
                }

                protected void onPostExecute(String str) {
                    cacahProgressDialog.dismiss();
                    Toast.makeText(SettingActivity.this, getString(R.string.cache_cleared), 0).show();
                    // The label is set directly instead of being measured again after the delete.
                    tv_cachesize.setText("0 MB");
                    super.onPostExecute(str);
                }

                protected void onPreExecute() {
                    cacahProgressDialog.show();
                    super.onPreExecute();
                }
            }

            public void onClick(View view) {
                // A new task is created on each click because an AsyncTask instance can be
                // executed only once.
                new ClearCacheTask().execute(new String[0]);
            }
        });
        this.cl_theme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showThemeDialog();
            }
        });
        tintSwitches();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's home button is handled here, and it acts like back. Every other item
        // goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
