/*
 * Keeps an in-memory list of package names that is backed by AppListStore. When the singleton is
 * created, the stored list is read. If it is empty, the installed packages are scanned, the
 * non-system ones are kept, and the result is saved back. Later additions go to both the store and
 * the memory list, while lookups read only the memory list.
 */
package com.lf.dbutil.tool.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class AppListManager
{

    /**
     * Singleton; only the context from the first getInstance call is kept.
     */
    private static AppListManager instance;
    private List packageNames;
    public Context context;

    private AppListManager(Context context)
    {
        packageNames = new ArrayList();
        this.context = context;
        
        // An empty stored list counts as never scanned, so a device with no stored names rescans
        // whenever the singleton is created.
        List list = AppListStore.getInstance(this.context).getPackages();
        if(list.size() == 0)
            loadInstalledPackages(this.context);
        else
            packageNames = list;
    }

    public static AppListManager getInstance(Context context)
    {
        if(instance == null)
            instance = new AppListManager(context);
        return instance;
    }

    // Collects the non-system installed packages and stores them.
    private void loadInstalledPackages(Context context)
    {
        ArrayList apps = new ArrayList();
        PackageManager packageManager = context.getPackageManager();
        List installedPackages = packageManager.getInstalledPackages(0);
        for(int i = 0; i < installedPackages.size(); i++)
        {
            PackageInfo info = (PackageInfo)installedPackages.get(i);
            AppInfo appInfo = new AppInfo(this);
            info.applicationInfo.loadLabel(packageManager);
            appInfo.packageName = info.packageName;
            String versionName = info.versionName;
            int versionCode = info.versionCode;
            info.applicationInfo.loadIcon(packageManager);
            // Bit 1 is ApplicationInfo.FLAG_SYSTEM, so only apps without the system flag are kept.
            if((info.applicationInfo.flags & 1) == 0)
                apps.add(appInfo);
        }

        for(int i = 0; i < apps.size(); i++)
        {
            AppInfo appInfo = (AppInfo)apps.get(i);
            packageNames.add(appInfo.packageName);
        }

        AppListStore.getInstance(this.context).savePackages(packageNames);
    }

    public final void addPackage(String s)
    {
        AppListStore.getInstance(context).addPackage(s);
        packageNames.add(s);
    }

    /**
     * Null or empty names give false; duplicate entries added by repeated addPackage calls do not
     * change the answer.
     */
    public final boolean containsPackage(String s)
    {
    	if(s != null && !s.equals("") && this.packageNames != null)
			return this.packageNames.contains(s);
		return false;
    }
}
