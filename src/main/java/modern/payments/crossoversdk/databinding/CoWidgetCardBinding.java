package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import modern.payments.crossoversdk.R;

/**
 * Binding for co_widget_card, the card button included in co_fragment_payment: the selected card's
 * name and its balance.
 */
public final class CoWidgetCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView coWcSubtitle;

  @NonNull
  public final TextView coWcTitle;

  private CoWidgetCardBinding(@NonNull FrameLayout rootView, @NonNull TextView coWcSubtitle,
      @NonNull TextView coWcTitle) {
    this.rootView = rootView;
    this.coWcSubtitle = coWcSubtitle;
    this.coWcTitle = coWcTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoWidgetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoWidgetCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.co_widget_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoWidgetCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.co_wc_subtitle;
      TextView coWcSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (coWcSubtitle == null) {
        break missingId;
      }

      id = R.id.co_wc_title;
      TextView coWcTitle = ViewBindings.findChildViewById(rootView, id);
      if (coWcTitle == null) {
        break missingId;
      }

      return new CoWidgetCardBinding((FrameLayout) rootView, coWcSubtitle, coWcTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
