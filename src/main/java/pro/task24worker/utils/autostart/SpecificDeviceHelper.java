/*
 * Finds the first vendor settings screen, from a fixed list, that this device can open and wraps
 * it in a SpecificDeviceResult. getIntentList builds the candidates in a fixed order, each aimed
 * by explicit component, class name or a vendor action. getSpecificDeviceResult walks them in that
 * order, asks PackageManager whether an activity resolves each, and keeps the first match; if none
 * resolves, the result wraps null. Some candidates carry this app's package name or label as
 * extras for the target screen.
 */
package pro.task24worker.utils.autostart;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SpecificDeviceHelper {
    private final Context context;

    public SpecificDeviceHelper(Context context) {
        this.context = context;
    }

    /**
     * Reads the user-visible label from the app's own ApplicationInfo; any exception falls back to
     * the package name, so a string is always returned.
     */
    private final String getApplicationName() {
        String str;
        try {
            PackageManager packageManager = this.context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.context.getPackageName(), 0);
            str = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            str = this.context.getPackageName();
        }
        return str;
    }

    // vendor screens that manage auto start and background work
    private List<Intent> getIntentList() {
        // Order matters: getSpecificDeviceResult takes the first entry that resolves, so an
        // earlier entry wins when a device has several.
        List<Intent> intentList = new ArrayList<>();
        // Each entry gets a fresh Intent; reassigning the variable leaves entries already added
        // unchanged.
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        intent.setComponent(componentName);
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        intent.setComponent(componentName);
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
        intent.setComponent(componentName);
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupAwakedAppListActivity");
        intent.setComponent(componentName);
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
        intent.setComponent(componentName);
        intentList.add(intent);
        // This entry has no component and resolves by action plus DEFAULT category, so any
        // activity declaring that action matches.
        intent = new Intent();
        intent.setAction("miui.intent.action.OP_AUTO_START");
        intent.addCategory("android.intent.category.DEFAULT");
        intentList.add(intent);
        intent = new Intent();
        // setClassName aims the intent at an explicit class just as a ComponentName does.
        intent.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity");
        intent.setComponent(componentName);
        // Extras name this app by package and label; the label may be the package name when lookup
        // fails.
        intent.putExtra("package_name", this.context.getPackageName());
        intent.putExtra("package_label", this.getApplicationName());
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
        intent.setComponent(componentName);
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.meizu.safe", "com.meizu.safe.security.HomeActivity");
        intent.setComponent(componentName);
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
        intent.setComponent(componentName);
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.color.safecenter", "com.color.safecenter.permission.startup.StartupAppListActivity");
        intent.setComponent(componentName);
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
        intent.setComponent(componentName);
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.gionee.softmanager", "com.gionee.softmanager.MainActivity");
        intent.setComponent(componentName);
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
        intent.setComponent(componentName);
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.BackgroundAppManageActivity");
        intent.setComponent(componentName);
        intentList.add(intent);
        intent = new Intent();
        intent.setClassName("com.yulong.android.seccenter", "com.yulong.android.seccenter.dataprotection.ui.AppListActivity");
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.lenovo.security", "com.lenovo.security.purebackground.PureBackgroundActivity");
        intent.setComponent(componentName);
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.zte.heartyservice", "com.zte.heartyservice.autorun.AppAutoRunManager");
        intent.setComponent(componentName);
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.htc.htcappopsguarddog", "com.htc.htcappopsguarddog.HtcAppOpsDetailsActivity");
        intent.setComponent(componentName);
        // Three extras: this app's package name, a caller string and a boolean false.
        intent.putExtra("package", this.context.getPackageName());
        intent.putExtra("appops_caller", "AppOpsCategory");
        intent.putExtra("appops_caller_in_settings_app", false);
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
        intent.setComponent(componentName);
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.MainActivity");
        intent.setComponent(componentName);
        intentList.add(intent);
        intent = new Intent();
        componentName = new ComponentName("com.asus.cnmobilemanager", "com.asus.cnmobilemanager.MainActivity");
        intent.setComponent(componentName);
        intentList.add(intent);
        intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets this intent start from a non-Activity context. Only the last
        // four entries carry it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        componentName = new ComponentName("cn.nubia.security2", "cn.nubia.security2.cn.nubia.security.common.tab.CommonTabHost");
        intent.setComponent(componentName);
        intentList.add(intent);
        intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        componentName = new ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity");
        intent.setComponent(componentName);
        // Unlike the earlier entries, this extra is a fixed string rather than
        // context.getPackageName().
        intent.putExtra("packageName", "pro.task24.worker");
        intentList.add(intent);
        intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        componentName = new ComponentName("com.smartisanos.security", "com.smartisanos.security.MainActivity");
        intent.setComponent(componentName);
        intent.putExtra("packageName", "pro.task24.worker");
        intentList.add(intent);
        // The last entry sets the MAIN action as well as an explicit component.
        intent = new Intent("android.intent.action.MAIN");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        componentName = new ComponentName("com.android.settings", "com.android.settings.Settings$AccessLockSummaryActivity");
        intent.setComponent(componentName);
        intent.putExtra("packageName", "pro.task24.worker");
        intentList.add(intent);
        // 27 candidates in all; nothing is filtered here, so the list is the same on every device.
        return intentList;
    }

    private final boolean isActivityExists(Intent intent) {
        PackageManager pm = this.context.getPackageManager();
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities accepting the DEFAULT
        // category count; an empty list means the intent cannot be started.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 65536);
        return list.size() > 0;
    }

    /**
     * Each call rebuilds the list and queries PackageManager for each candidate up to the first
     * match, so the cost grows with how late a match sits.
     */
    public final SpecificDeviceResult getSpecificDeviceResult() {
        Iterator<Intent> iterator = this.getIntentList().iterator();

        Intent found;
        // The loop ends either at the first resolving candidate or, once the iterator is
        // exhausted, with found set to null.
        while (true) {
            if (iterator.hasNext()) {
                Intent candidate = iterator.next();
                // For example, if only the second Huawei screen and a Meizu screen resolve, the
                // second Huawei intent is kept.
                if (!this.isActivityExists(candidate)) {
                    continue;
                }
                found = candidate;
                break;
            }

            found = null;
            break;
        }

        Intent intent = found;
        // SpecificDeviceResult receives null when no candidate resolved on this device.
        return new SpecificDeviceResult(intent);
    }
}
