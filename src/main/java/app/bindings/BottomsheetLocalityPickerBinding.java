package app.bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.lanletra.jobs.utils.custom.JHTextInputEditText;

/**
 * The locality picker's views (bottomsheet_locality_picker). The last argument is the layout's
 * number among the bindings that share the picker's binding class; it is kept as layout.
 */
public final class BottomsheetLocalityPickerBinding {
    public final LinearLayout root;
    public final ImageView closeIcon;
    public final JHTextInputEditText etLocality;
    public final TextInputLayout localityAutoCompleteTextViewLayout;
    public final RecyclerView localityRV;
    public final TextView title;
    public final int layout;

    public BottomsheetLocalityPickerBinding(LinearLayout root, ImageView closeIcon, JHTextInputEditText etLocality,
            TextInputLayout localityAutoCompleteTextViewLayout, RecyclerView localityRV, TextView title, int layout) {
        this.root = root;
        this.closeIcon = closeIcon;
        this.etLocality = etLocality;
        this.localityAutoCompleteTextViewLayout = localityAutoCompleteTextViewLayout;
        this.localityRV = localityRV;
        this.title = title;
        this.layout = layout;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
