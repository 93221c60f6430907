/*
 * Base ConstraintLayout helper that pushes its own visibility and elevation onto the views it
 * references. init scans the XML attributes and flags which of android:visibility and
 * android:elevation were given. On attach, each referenced view found in the parent takes the
 * helper's visibility and adds the helper's elevation to its translationZ. Later setVisibility and
 * setElevation calls rerun applyLayoutFeatures when the parent is a ConstraintLayout.
 */
package app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public abstract class VisibilityHelperView extends ConstraintHelper {
    // Set by init, which the superclass constructor calls: an initializer here would reset them.
    public boolean applyElevation;
    public boolean applyVisibility;

    /**
     * With a ConstraintLayout parent the layout features are reapplied; otherwise only the
     * helper's own elevation changes.
     */
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ConstraintLayout)) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ConstraintLayout)) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    public void applyLayoutFeaturesInConstraintSet(ConstraintLayout constraintLayout) {
        applyLayoutFeatures(constraintLayout);
    }

    public void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        // With no attributes, as for a view built in code, neither flag is set, so
        // onAttachedToWindow leaves the referenced views alone.
        if (attributeSet != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.ConstraintLayout_Layout);
            int indexCount = attributes.getIndexCount();
            // getIndexCount walks only the attributes actually written in the XML, so a flag means
            // the attribute was present, whatever its value.
            for (int i = 0; i < indexCount; i++) {
                int index = attributes.getIndex(i);
                if (index == R.styleable.ConstraintLayout_Layout_android_visibility) {
                    this.applyVisibility = true;
                } else if (index == R.styleable.ConstraintLayout_Layout_android_elevation) {
                    this.applyElevation = true;
                }
            }
            // A TypedArray must be recycled once it has been read.
            attributes.recycle();
        }
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.applyVisibility || this.applyElevation) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // Only the first mCount entries of mIds are read, and an id with no matching view
                // in this parent is skipped.
                for (int i = 0; i < this.mCount; i++) {
                    View view = constraintLayout.getViewById(this.mIds[i]);
                    if (view != null) {
                        if (this.applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Elevation is added to the view's current translationZ rather than
                        // replacing it; for example, a view at 2 under a helper at 4 ends at 6,
                        // while a helper elevation of 0 changes nothing.
                        if (this.applyElevation && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    protected VisibilityHelperView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
