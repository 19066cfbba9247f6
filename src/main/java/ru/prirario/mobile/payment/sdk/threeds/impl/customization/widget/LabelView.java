/*
 * Text label that applies either heading or body styling from a LabelCustomization, chosen by a
 * flag. The flag survives view state save and restore through a Parcelable SavedState, but the
 * styling itself is not reapplied on restore.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import ru.prirario.mobile.payment.sdk.threeds.spec.LabelCustomization;

public final class LabelView extends AppCompatTextView {

  /**
   * Chooses which group of LabelCustomization fields setLabelCustomization reads.
   */
  private boolean isHeading;

  public LabelView(Context context) {
    super(context);
  }

  public LabelView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LabelView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * State not produced by onSaveInstanceState goes straight to the superclass, so foreign or older
   * state does not cause a failed cast.
   */
  @Override
  public void onRestoreInstanceState(Parcelable state) {
    if (!(state instanceof SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }

    SavedState ss = (SavedState) state;
    super.onRestoreInstanceState(ss.getSuperState());

    isHeading = ss.isHeading;
  }

  @Override
  public Parcelable onSaveInstanceState() {
    SavedState ss = new SavedState(super.onSaveInstanceState());

    ss.isHeading = isHeading;

    return ss;
  }

  /**
   * Only records the flag; it must be set before setLabelCustomization, which reads it when
   * called.
   */
  public void setHeading(boolean isHeading) {
    this.isHeading = isHeading;
  }

  public void setLabelCustomization(LabelCustomization labelCustomization) {
    if (labelCustomization != null) {

      // Heading text is bolded while keeping the current typeface family; the body branch does not
      // reset the style, so a label switched from heading to body stays bold.
      if (isHeading) {
        String headingTextColor = labelCustomization.getHeadingTextColor();
        String headingTextFontName = labelCustomization.getHeadingTextFontName();
        int headingTextFontSize = labelCustomization.getHeadingTextFontSize();

        setTextColor(Color.parseColor(headingTextColor));
        setTextSize(headingTextFontSize);
        setTypeface(getTypeface(), Typeface.BOLD);
      } else {
        String textColor = labelCustomization.getTextColor();
        String textFontName = labelCustomization.getTextFontName();
        int textFontSize = labelCustomization.getTextFontSize();

        setTextColor(Color.parseColor(textColor));
        setTextSize(textFontSize);
      }
    }
  }

  /**
   * The parcel carries the superclass state first and then one byte for the flag, 1 for true and 0
   * for false; the Parcel constructor reads them back in that order.
   */
  public static class SavedState extends View.BaseSavedState {

    public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
      @Override
      public SavedState createFromParcel(Parcel source) {
        return new SavedState(source);
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };
    private boolean isHeading;

    SavedState(Parcel in) {
      super(in);

      isHeading = in.readByte() != 0;
    }

    SavedState(Parcelable superState) {
      super(superState);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeByte((byte) (isHeading ? 1 : 0));
    }
  }
}
