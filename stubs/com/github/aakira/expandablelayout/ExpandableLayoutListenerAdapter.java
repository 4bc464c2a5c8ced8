// Stand-in for com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter (library not served).
package com.github.aakira.expandablelayout;

public abstract class ExpandableLayoutListenerAdapter {
    public void onPreOpen() {
    }

    public void onPreClose() {
    }
}
