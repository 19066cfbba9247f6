/*
 * Header bar made of a title and a cancel button, inflated from a layout resource. Callers attach
 * the cancel click handler and style the bar through two customization setters. Toolbar
 * customization sets the background, title style and both texts, while button customization sets
 * the cancel button's colors and text size, so the two can be applied in either order without
 * overwriting each other.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.selranex.dgismobile.gassdk.business.R;
import ru.prirario.mobile.payment.sdk.threeds.spec.ButtonCustomization;
import ru.prirario.mobile.payment.sdk.threeds.spec.ToolbarCustomization;

public final class ToolbarView extends RelativeLayout {

  private TextView viewTitle;
  private Button viewCancel;

  public ToolbarView(Context context) {
    super(context);
    init(null, 0);
  }

  public ToolbarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public ToolbarView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  /**
   * Runs from every constructor, so both child fields are set before any public method uses them;
   * attrs and defStyle are not read.
   */
  private void init(AttributeSet attrs, int defStyle) {
    inflate(getContext(), R.layout.view_toolbar, this);

    viewTitle = findViewById(R.id.otp_page_toolbar_title);
    viewCancel = findViewById(R.id.otp_page_toolbar_cancel);
  }

  /**
   * Replaces any earlier listener on the cancel button.
   */
  public void setBtnCancelClickListener(View.OnClickListener listener) {
    viewCancel.setOnClickListener(listener);
  }

  /**
   * Both backgroundColor and textColor are parsed unconditionally, so each must be a valid color
   * string; the corner radius is read but the button gets a plain color background.
   */
  public void setCancelButtonCustomization(ButtonCustomization buttonCustomization) {
    if (buttonCustomization != null) {
      String backgroundColor = buttonCustomization.getBackgroundColor();
      int cornerRadius = buttonCustomization.getCornerRadius();
      String textColor = buttonCustomization.getTextColor();
      String textFontName = buttonCustomization.getTextFontName();
      int textFontSize = buttonCustomization.getTextFontSize();

      viewCancel.setBackgroundColor(Color.parseColor(backgroundColor));
      viewCancel.setTextColor(Color.parseColor(textColor));
      viewCancel.setTextSize(textFontSize);
    }
  }

  public void setToolbarCustomization(ToolbarCustomization toolbarCustomization) {
    if (toolbarCustomization != null) {
      String buttonText = toolbarCustomization.getButtonText();
      String headerText = toolbarCustomization.getHeaderText();
      String backgroundColor = toolbarCustomization.getBackgroundColor();
      String textColor = toolbarCustomization.getTextColor();
      String textFontName = toolbarCustomization.getTextFontName();
      int textFontSize = toolbarCustomization.getTextFontSize();

      // A null background keeps whatever the layout defined, but textColor is parsed without such
      // a check and must be valid.
      if (backgroundColor != null) {
        setBackgroundColor(Color.parseColor(backgroundColor));
      }

      viewTitle.setTextColor(Color.parseColor(textColor));
      viewTitle.setTextSize(textFontSize);
      viewTitle.setText(headerText);

      viewCancel.setText(buttonText);
    }
  }
}
