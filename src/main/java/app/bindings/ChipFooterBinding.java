package app.bindings;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

import org.json.JSONObject;

/**
 * Kind 6: the data of an in-app campaign for the inbox, its campaign JSON and its state (how
 * often and when last shown, whether clicked). Kind 3: the top-match list's footer
 * (rv_top_job_feed_footer_item), its root and its chip.
 */
public final class ChipFooterBinding {

    public final int kind;
    public final JSONObject campaign;
    public final JSONObject state;
    public final ConstraintLayout root;
    public final Chip chip;

    public ChipFooterBinding(int kind, JSONObject campaign, JSONObject state) {
        this.kind = kind;
        this.campaign = campaign;
        this.state = state;
        this.root = null;
        this.chip = null;
    }

    public ChipFooterBinding(int kind, ConstraintLayout root, Chip chip) {
        this.kind = kind;
        this.campaign = null;
        this.state = null;
        this.root = root;
        this.chip = chip;
    }
}
