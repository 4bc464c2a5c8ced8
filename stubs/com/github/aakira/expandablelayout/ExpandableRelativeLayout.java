// Stand-in for com.github.aakira.expandablelayout.ExpandableRelativeLayout (library not served):
// starts collapsed; toggling shows or hides it and tells the listener.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {
    private boolean expanded;
    private ExpandableLayoutListenerAdapter listener;

    public ExpandableRelativeLayout(Context context) {
        this(context, null);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setListener(ExpandableLayoutListenerAdapter listener) {
        this.listener = listener;
    }

    public void toggle() {
        expanded = !expanded;
        if (listener != null) {
            if (expanded) listener.onPreOpen();
            else listener.onPreClose();
        }
        // Switches at once; the library animates the layout's height.
        setVisibility(expanded ? VISIBLE : GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }
}
