package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanletra.jobs.R;

/**
 * The toast layout: a frame holding the message text.
 */
public final class MessageToastBinding {
    public final FrameLayout rootView;

    public final TextView message;

    public MessageToastBinding(FrameLayout rootView, TextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, as a toast's view is.
     */
    public static MessageToastBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.layout_message_toast, null, false);
        return bind(root);
    }

    /**
     * A root without the message view throws NullPointerException.
     */
    public static MessageToastBinding bind(View rootView) {
        TextView message = rootView.findViewById(R.id.message);
        if (message == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.message));
        }
        return new MessageToastBinding((FrameLayout) rootView, message);
    }
}
