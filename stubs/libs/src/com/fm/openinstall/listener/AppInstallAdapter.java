// Stand-in for the OpenInstall SDK (com.fm.openinstall.listener.AppInstallAdapter): only the members this app calls.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

/**
 * Receives the install parameters.
 */
public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);
}
