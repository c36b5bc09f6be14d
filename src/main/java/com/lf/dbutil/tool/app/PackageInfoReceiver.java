/*
 * Reacts to a newly installed app by recording its package name and rebroadcasting it to other
 * components.
 */
package com.lf.dbutil.tool.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lf.mm.control.task.tool.UserSession;

public class PackageInfoReceiver extends BroadcastReceiver
{

    public PackageInfoReceiver()
    {
    }

    public void onReceive(Context context, Intent intent)
    {
        intent.getAction();
        // Only installs are handled; any other action does nothing.
        if(intent.getAction().equals("android.intent.action.PACKAGE_ADDED"))
        {
            // Strips the "package:" prefix from the data string.
            String packageName = intent.getDataString().substring(8);
            // The name goes into both the stored list and the in-memory list, and is then sent in
            // a do.task.package.add broadcast under the extra "tag".
            AppListManager.getInstance(context).addPackage(packageName);
            UserSession.getInstance().setDeviceId(packageName);
            Intent taskIntent = new Intent();
            taskIntent.setAction("do.task.package.add");
            taskIntent.putExtra("tag", packageName);
            context.sendBroadcast(taskIntent);
        }
        intent.getAction();
    }
}
