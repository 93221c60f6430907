/*
 * Builds a context that applies the materialThemeOverlay style found in a view's attributes or
 * default style. If an overlay is set and the context is not already a wrapper for it, a
 * ContextThemeWrapper is created. Any android:theme or app:theme from the attributes is then
 * applied on top of it, and android:theme wins when both are set. Otherwise the original context
 * is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.englishvocabulary.offlinehindi.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlays {
  public static final int[] themeAttrs = new int[] {android.R.attr.theme, R.attr.theme};
  public static final int[] overlayAttrs = new int[] {R.attr.materialThemeOverlay};

  public static Context wrapWithThemeOverlay(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
    int themeOverlayId = a.getResourceId(0, 0);
    a.recycle();
    // Checking the wrapper's theme id avoids wrapping twice with the same overlay.
    boolean alreadyWrapped =
        context instanceof ContextThemeWrapper
            && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
    if (themeOverlayId != 0 && !alreadyWrapped) {
      ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeOverlayId);
      TypedArray themeA = context.obtainStyledAttributes(attrs, themeAttrs);
      int themedContextOverlayId = themeA.getResourceId(0, 0);
      int themeOverlayIdRes = themeA.getResourceId(1, 0);
      themeA.recycle();
      int resolvedId = themedContextOverlayId != 0 ? themedContextOverlayId : themeOverlayIdRes;
      if (resolvedId != 0) {
        wrapper.getTheme().applyStyle(resolvedId, true);
      }

      return wrapper;
    } else {
      return context;
    }
  }
}
