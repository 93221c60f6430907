/*
 * A clickable text span that, when tapped, asks a wrapped accessibility node to run a stored
 * action, passing the span's id in a bundle so the receiving side can tell which span was clicked.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {

    public final int spanId;

    public final AccessibilityNodeInfoCompat nodeInfo;

    public final int action;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat nodeInfo, int action) {
        this.spanId = spanId;
        this.nodeInfo = nodeInfo;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        // unwrap gives the platform node, on which the action runs with the id bundle as its
        // arguments.
        this.nodeInfo.unwrap().performAction(this.action, bundle);
    }
}
