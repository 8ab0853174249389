package il;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** Small list helpers. */
public final class e0_2 {
    private e0_2() {
    }

    /** The non-null elements of the list, in order. */
    public static List B(List list) {
        ArrayList result = new ArrayList();
        for (Object item : list) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    /** The list without repeats, each element where it first stands. */
    public static List X(List list) {
        return new ArrayList(new LinkedHashSet(list));
    }
}
