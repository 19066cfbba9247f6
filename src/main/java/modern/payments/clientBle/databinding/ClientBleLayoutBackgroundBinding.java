/*
 * Binds the background layout's video container and VideoView inside a parent that the caller
 * supplies. inflate adds the layout's content straight into parent and then binds parent, so
 * rootView is that parent rather than a view from the layout. bind requires both children to exist
 * somewhere beneath the view it is given.
 */
package modern.payments.clientBle.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import modern.payments.clientBle.R;

public final class ClientBleLayoutBackgroundBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clientBleClVideoContainer;
    @NonNull
    public final VideoView clientBleClVideoView;
    /**
     * Typed as plain View because it holds whatever parent was passed to inflate, or whatever view
     * was passed to bind.
     */
    @NonNull
    private final View rootView;

    private ClientBleLayoutBackgroundBinding(@NonNull View rootView, @NonNull ConstraintLayout clientBleClVideoContainer, @NonNull VideoView clientBleClVideoView) {
        this.rootView = rootView;
        this.clientBleClVideoContainer = clientBleClVideoContainer;
        this.clientBleClVideoView = clientBleClVideoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ClientBleLayoutBackgroundBinding bind(@NonNull View v) {
        int id = R.id.client_ble_cl_video_container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(v, id);
        if (constraintLayout != null) {
            id = R.id.client_ble_cl_video_view;
            VideoView videoView = (VideoView) ViewBindings.findChildViewById(v, id);
            if (videoView != null) {
                return new ClientBleLayoutBackgroundBinding(v, constraintLayout, videoView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    @NonNull
    public static ClientBleLayoutBackgroundBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent != null) {
            int id = R.layout.client_ble_layout_background;
            // The two-argument inflate attaches the inflated content to parent. That is why parent
            // is required and why bind runs on parent instead of on the returned view.
            inflater.inflate(id, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }
}
