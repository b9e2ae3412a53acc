/*
 * A radio button that wraps its context in the Material theme overlay before construction. It
 * reads an optional button tint and a flag for Material theme colors from XML attributes. When the
 * flag is set and no tint exists at attach time, it builds a tint list from theme colors and
 * caches it. setUseMaterialThemeColors switches between that cached tint and no tint at all.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.app.paybag.R;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.resources.MaterialResources;

public final class MaterialRadioButton extends AppCompatRadioButton {

  /**
   * ColorStateList uses the first set that matches, so the order matters. A negative attribute
   * means that state must be absent. The order is enabled-checked, enabled-unchecked,
   * disabled-checked and disabled-unchecked.
   */
  public static final int[][] stateSets =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  /**
   * Built once on first use and then reused; a later theme change does not rebuild it.
   */
  public ColorStateList tintList;
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    super(MaterialThemeOverlay.wrap(context, attrs,
        R.attr.radioButtonStyle,
        R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs,
        R.attr.radioButtonStyle);
    // context now refers to the overlay-wrapped context, so the attributes below resolve against
    // the overlay theme.
    context = getContext();

    TypedArray a = ThemeEnforcement
        .obtainStyledAttributes(context, attrs,
            R.styleable.MaterialRadioButton,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // Index 0 holds a tint color state list, which is applied only when the XML or style gives a
    // value.
    if (a.hasValue(0)) {
      setButtonTintList(MaterialResources.getColorStateList(context, a, 0));
    }
    // Index 1 defaults to false when unset.
    useMaterialThemeColors = a.getBoolean(1, false);
    a.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (tintList == null) {
      // Colors are resolved from this view's theme. layer blends the second color over the surface
      // color at the given alpha. For example, enabled-unchecked is colorOnSurface at 54% over
      // colorSurface.
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
      // One color per entry of stateSets, in the same order
      int[] colors =
          new int[] {
            MaterialColors.layer(colorSurface, colorControlActivated, 1.0f),
            MaterialColors.layer(colorSurface, colorOnSurface, 0.54f),
            MaterialColors.layer(colorSurface, colorOnSurface, 0.38f),
            MaterialColors.layer(colorSurface, colorOnSurface, 0.38f)
          };
      tintList = new ColorStateList(stateSets, colors);
    }

    return tintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (useMaterialThemeColors) {
      // An explicit tint, such as one applied in the constructor, takes precedence. Theme colors
      // are applied only when no tint is set.
      if (getButtonTintList() == null) {
        setUseMaterialThemeColors(true);
      }
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      setButtonTintList(getMaterialThemeColorsTintList());
    } else {
      // Turning the flag off removes every button tint, including one that came from XML.
      setButtonTintList(null);
    }
  }
}
