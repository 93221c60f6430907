/*
 * Holds a text field and its end icon button and forwards touch exploration changes to a
 * DropdownTouchListener built from them. The two fields are final and public, so that listener can
 * reach the field and button through this holder.
 */
package app.accessibility;

import androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The touch exploration listener of a dropdown field's end icon, which the material library keeps
 * private: the field and its end icon button.
 */
public class DropdownEndIconListener implements TouchExplorationStateChangeListener {
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton endIconView;

    public DropdownEndIconListener(TextInputLayout textInputLayout, CheckableImageButton endIconView) {
        this.textInputLayout = textInputLayout;
        this.endIconView = endIconView;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        // Each change builds a fresh DropdownTouchListener around this holder and passes the flag
        // on, so no listener instance outlives the call.
        new DropdownTouchListener(this).onTouchExplorationStateChanged(enabled);
    }
}
