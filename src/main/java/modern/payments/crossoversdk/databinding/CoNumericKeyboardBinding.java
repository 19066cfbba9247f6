/*
 * Binds the numeric keyboard layout to typed fields so callers can reach its twelve keys, the
 * delete button and the Flow that arranges them without repeated id lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind resolves every required child in
 * a fixed order and builds the binding only when all of them exist. If any is absent it throws,
 * naming that view's resource. Every field is final and set once in the private constructor, so a
 * binding always refers to the one tree it was built from.
 */
package modern.payments.crossoversdk.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import modern.payments.crossoversdk.R;

public final class CoNumericKeyboardBinding implements ViewBinding {
/**
 * Top view of the inflated layout, returned by getRoot(). bind casts the view it receives to
 * ConstraintLayout, so a layout whose top element is another type fails with ClassCastException.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView coKb0;

@NonNull
public final TextView coKb1;

@NonNull
public final TextView coKb2;

@NonNull
public final TextView coKb3;

@NonNull
public final TextView coKb4;

@NonNull
public final TextView coKb5;

@NonNull
public final TextView coKb6;

@NonNull
public final TextView coKb7;

@NonNull
public final TextView coKb8;

@NonNull
public final TextView coKb9;

@NonNull
public final TextView coKbComma;

/**
 * Delete is the only key held as an ImageView; the digit and comma keys are TextViews.
 */
@NonNull
public final ImageView coKbDelete;

/**
 * ConstraintLayout Flow helper that positions the referenced key views; it does not contain them
 * as children.
 */
@NonNull
public final Flow coKbFlowKeys;

/**
 * Private so that instances only come out of bind, which has already checked every argument for
 * null.
 */
private CoNumericKeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coKb0,
                                 @NonNull TextView coKb1, @NonNull TextView coKb2, @NonNull TextView coKb3,
                                 @NonNull TextView coKb4, @NonNull TextView coKb5, @NonNull TextView coKb6,
                                 @NonNull TextView coKb7, @NonNull TextView coKb8, @NonNull TextView coKb9,
                                 @NonNull TextView coKbComma, @NonNull ImageView coKbDelete,
                                 @NonNull Flow coKbFlowKeys) {
    this.rootView = rootView;
    this.coKb0 = coKb0;
    this.coKb1 = coKb1;
    this.coKb2 = coKb2;
    this.coKb3 = coKb3;
    this.coKb4 = coKb4;
    this.coKb5 = coKb5;
    this.coKb6 = coKb6;
    this.coKb7 = coKb7;
    this.coKb8 = coKb8;
    this.coKb9 = coKb9;
    this.coKbComma = coKbComma;
    this.coKbDelete = coKbDelete;
    this.coKbFlowKeys = coKbFlowKeys;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static CoNumericKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
}

@NonNull
public static CoNumericKeyboardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
    // Passing false here and adding the view manually still lets a non-null parent supply layout
    // params. It also keeps the inflater from returning the parent instead of the keyboard's own
    // root.
    View root = inflater.inflate(R.layout.co_numeric_keyboard, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CoNumericKeyboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId:
    {
        // Ids are checked in this order, so if co_kb_3 and co_kb_delete are both absent, only
        // co_kb_3 is reported.
        id = R.id.co_kb_0;
        TextView coKb0 = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coKb0 == null) {
            break missingId;
        }

        id = R.id.co_kb_1;
        TextView coKb1 = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coKb1 == null) {
            break missingId;
        }

        id = R.id.co_kb_2;
        TextView coKb2 = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coKb2 == null) {
            break missingId;
        }

        id = R.id.co_kb_3;
        TextView coKb3 = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coKb3 == null) {
            break missingId;
        }

        id = R.id.co_kb_4;
        TextView coKb4 = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coKb4 == null) {
            break missingId;
        }

        id = R.id.co_kb_5;
        TextView coKb5 = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coKb5 == null) {
            break missingId;
        }

        id = R.id.co_kb_6;
        TextView coKb6 = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coKb6 == null) {
            break missingId;
        }

        id = R.id.co_kb_7;
        TextView coKb7 = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coKb7 == null) {
            break missingId;
        }

        id = R.id.co_kb_8;
        TextView coKb8 = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coKb8 == null) {
            break missingId;
        }

        id = R.id.co_kb_9;
        TextView coKb9 = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coKb9 == null) {
            break missingId;
        }

        id = R.id.co_kb_comma;
        TextView coKbComma = ((TextView) ViewBindings.findChildViewById(rootView, id));
        if (coKbComma == null) {
            break missingId;
        }

        id = R.id.co_kb_delete;
        ImageView coKbDelete = ((ImageView) ViewBindings.findChildViewById(rootView, id));
        if (coKbDelete == null) {
            break missingId;
        }

        id = R.id.co_kb_flow_keys;
        Flow coKbFlowKeys = ((Flow) ViewBindings.findChildViewById(rootView, id));
        if (coKbFlowKeys == null) {
            break missingId;
        }

        // Reached only when all thirteen lookups succeeded.
        return new CoNumericKeyboardBinding((ConstraintLayout) rootView, coKb0, coKb1, coKb2,
                coKb3, coKb4, coKb5, coKb6, coKb7, coKb8, coKb9, coKbComma, coKbDelete,
                coKbFlowKeys);
    }
    // getResourceName returns the full package:type/entry form, which is what appears in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
