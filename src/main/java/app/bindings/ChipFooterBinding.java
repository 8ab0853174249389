package app.bindings;

import org.json.JSONObject;

/**
 * Kind 6: the data of an in-app campaign for the inbox, its campaign JSON and its state (how
 * often and when last shown, whether clicked).
 */
public final class ChipFooterBinding {

    public final int kind;
    public final JSONObject campaign;
    public final JSONObject state;

    public ChipFooterBinding(int kind, JSONObject campaign, JSONObject state) {
        this.kind = kind;
        this.campaign = campaign;
        this.state = state;
    }
}
