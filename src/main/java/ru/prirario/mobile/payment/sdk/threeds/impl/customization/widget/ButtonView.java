/*
 * Styles a button from a ButtonCustomization: a rounded solid background in the given color, plus
 * text color and size. A null customization leaves the button untouched.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import ru.prirario.mobile.payment.sdk.threeds.spec.ButtonCustomization;

public final class ButtonView extends AppCompatButton {

  public ButtonView(Context context) {
    super(context);
  }

  public ButtonView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ButtonView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setButtonCustomization(ButtonCustomization buttonCustomization) {
    if (buttonCustomization != null) {
      int cornerRadius = buttonCustomization.getCornerRadius();
      String backgroundColor = buttonCustomization.getBackgroundColor();
      int textFontSize = buttonCustomization.getTextFontSize();
      String textFontName = buttonCustomization.getTextFontName();
      String textColor = buttonCustomization.getTextColor();

      // The eight values are x/y radius pairs for the four outer corners, so a radius of 8 rounds
      // every corner by 8 pixels; null inset and inner radii give a filled shape with no hole.
      RoundRectShape rs = new RoundRectShape(new float[] {
          (float) cornerRadius,
          (float) cornerRadius,
          (float) cornerRadius,
          (float) cornerRadius,
          (float) cornerRadius,
          (float) cornerRadius,
          (float) cornerRadius,
          (float) cornerRadius
      }, null, null);

      // Without a background color the existing background is kept, so the radius then has no
      // effect.
      if (backgroundColor != null) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(rs);
        shapeDrawable.getPaint().setColor(Color.parseColor(backgroundColor));

        setBackgroundDrawable(shapeDrawable);
      }

      // textColor must be a string Color.parseColor accepts, such as "#RRGGBB"; any other value
      // makes it throw IllegalArgumentException. The size is taken in scaled pixels.
      setTextColor(Color.parseColor(textColor));
      setTextSize(textFontSize);
    }
  }
}
