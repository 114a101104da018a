// Stand-in for the OpenInstall SDK (com.fm.openinstall.model.AppData): only the members this app calls.
package com.fm.openinstall.model;

/**
 * The parameters an install or wake-up link carried (a JSON string), or null when none.
 */
public class AppData {

    private final String data;

    public AppData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
