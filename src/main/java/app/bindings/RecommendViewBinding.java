package app.bindings;

import android.view.View;

import com.google.android.material.chip.ChipGroup;

/** The recommended tags of a learn reel (recommendView in item_seekho_reel): a chip group. */
public final class RecommendViewBinding {
    public final ChipGroup rootView;

    public RecommendViewBinding(ChipGroup rootView) {
        this.rootView = rootView;
    }

    public ChipGroup getRoot() {
        return rootView;
    }

    public static RecommendViewBinding bind(View rootView) {
        return new RecommendViewBinding((ChipGroup) rootView);
    }
}
