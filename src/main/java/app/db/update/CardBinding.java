package app.db.update;

import androidx.cardview.widget.CardView;

/**
 * A card row of the applies list: the card that CardViewHolder holds.
 */
public final class CardBinding {
    public final CardView root;

    public CardBinding(CardView root) {
        this.root = root;
    }
}
