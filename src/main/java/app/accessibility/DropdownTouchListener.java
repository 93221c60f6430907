/*
 * Adapts a compat touch-exploration listener to the platform AccessibilityManager interface, so it
 * can be registered with the system service. When touch exploration changes, it looks up the
 * wrapped listener's text field and end icon and, only for a field without a key listener,
 * switches whether the icon is exposed to accessibility services. Equality and hashing delegate to
 * the wrapped listener, so two wrappers around one listener compare equal.
 */
package app.accessibility;

import android.text.method.KeyListener;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class DropdownTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final TouchExplorationStateChangeListener listener;

    public DropdownTouchListener(TouchExplorationStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // The cast requires the wrapped listener to be a DropdownEndIconListener; any other type
        // throws ClassCastException.
        DropdownEndIconListener callback = (DropdownEndIconListener) this.listener;
        TextInputLayout textInputLayout = callback.textInputLayout;
        if (textInputLayout != null) {
            EditText editText = (AutoCompleteTextView) textInputLayout.getEditText();
            if (editText != null) {
                KeyListener keyListener = editText.getKeyListener();
                // A null key listener means the field takes no typed input; fields that have a key
                // listener are left as they are.
                if (keyListener == null) {
                    CheckableImageButton checkableImageButton = callback.endIconView;
                    // The icon stays important for accessibility, and is hidden while touch exploration is on
                    int importance = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES;
                    if (enabled) {
                        importance = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO;
                    }
                    ViewCompat.setImportantForAccessibility(checkableImageButton, importance);
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DropdownTouchListener)) {
            return false;
        }
        return this.listener.equals(((DropdownTouchListener) obj).listener);
    }

    @Override
    public final int hashCode() {
        return this.listener.hashCode();
    }
}
