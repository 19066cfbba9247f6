/*
 * Applies a TextBoxCustomization to an edit field by setting only the text color and the text size
 * in scaled pixels. A null customization changes nothing, and textColor must be a string
 * Color.parseColor accepts, or it throws IllegalArgumentException.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import ru.prirario.mobile.payment.sdk.threeds.spec.TextBoxCustomization;

public final class TextBoxView extends AppCompatEditText {

  public TextBoxView(Context context) {
    super(context);
  }

  public TextBoxView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TextBoxView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setTextBoxCustomization(TextBoxCustomization textBoxCustomization) {
    if (textBoxCustomization != null) {
      String borderColor = textBoxCustomization.getBorderColor();
      int borderWidth = textBoxCustomization.getBorderWidth();
      int cornerRadius = textBoxCustomization.getCornerRadius();
      String textColor = textBoxCustomization.getTextColor();
      String textFontName = textBoxCustomization.getTextFontName();
      int textFontSize = textBoxCustomization.getTextFontSize();

      setTextColor(Color.parseColor(textColor));
      setTextSize(textFontSize);
    }
  }
}
