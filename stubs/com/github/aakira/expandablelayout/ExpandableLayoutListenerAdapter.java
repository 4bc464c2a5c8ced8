// Stand-in for com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter (library not served).
package com.github.aakira.expandablelayout;

public abstract class ExpandableLayoutListenerAdapter {
    /** onPreOpen. */
    public void a() {
    }

    /** onPreClose. */
    public void b() {
    }
}
