// Stand-in for the OpenInstall SDK (com.fm.openinstall.listener.AppWakeUpAdapter): only the members this app calls.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

/**
 * Receives the parameters of the link that woke the app up.
 */
public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
