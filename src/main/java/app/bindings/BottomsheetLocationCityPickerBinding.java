package app.bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;
import com.lanletra.jobs.utils.custom.JHTextInputEditText;

/**
 * The city picker's views (bottomsheet_location_city_picker), under the field names the picker
 * reads: c the search field's layout, d_3 the title, e the city list, f the close icon, g the
 * search field and h the Next chip.
 */
public final class BottomsheetLocationCityPickerBinding {
    private final FrameLayout rootView;
    public final TextInputLayout c;
    public final RecyclerView e;
    public final ImageView f;
    public final JHTextInputEditText g;
    public final Chip h;
    public final TextView d_3;

    public BottomsheetLocationCityPickerBinding(FrameLayout rootView, TextInputLayout cityAutoCompleteTextViewLayout,
            RecyclerView cityRV, ImageView closeIcon, JHTextInputEditText etCity, Chip nextButton, TextView title) {
        this.rootView = rootView;
        this.c = cityAutoCompleteTextViewLayout;
        this.e = cityRV;
        this.f = closeIcon;
        this.g = etCity;
        this.h = nextButton;
        this.d_3 = title;
    }

    public FrameLayout n() {
        return rootView;
    }
}
