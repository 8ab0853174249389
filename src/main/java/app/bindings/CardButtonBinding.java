/*
 * Holds a card, its action button and a text label as final fields set once by the constructor,
 * and chipViewAll is a second reference to the very button passed as actionButton.
 */
package app.bindings;

import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

public final class CardButtonBinding {
    public final MaterialCardView card;

    public final Button actionButton;

    public final AppCompatTextView label;

    /** The same button as actionButton, as the view-all card names it. */
    public final Button chipViewAll;

    public CardButtonBinding(MaterialCardView card, Button actionButton,
            AppCompatTextView label) {
        this.card = card;
        this.actionButton = actionButton;
        this.label = label;
        this.chipViewAll = actionButton;
    }
}
