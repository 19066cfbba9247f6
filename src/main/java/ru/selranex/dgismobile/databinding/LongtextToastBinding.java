/*
 * Holds typed references to the longtext_toast layout: a LinearLayout root and one TextView with
 * the ID text. inflate inflates the layout and passes its root to bind. bind checks that the
 * TextView exists, so both public fields of an instance are non-null.
 */
package ru.selranex.dgismobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.selranex.dgismobile.R;

public final class LongtextToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout longtextToastLayoutId;

  @NonNull
  public final TextView text;

  private LongtextToastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout longtextToastLayoutId, @NonNull TextView text) {
    this.rootView = rootView;
    this.longtextToastLayoutId = longtextToastLayoutId;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LongtextToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongtextToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here with addView rather than by the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.longtext_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongtextToastBinding bind(@NonNull View rootView) {
    // longtextToastLayoutId is the root cast to LinearLayout, so it and getRoot() are the same
    // object; a root of another type throws ClassCastException.
    LinearLayout longtextToastLayoutId = (LinearLayout) rootView;

    int id = R.id.text;
    TextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      // With only one required child, no labeled block is needed; the resource name of the missing
      // ID goes straight into the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LongtextToastBinding((LinearLayout) rootView, longtextToastLayoutId, text);
  }
}
