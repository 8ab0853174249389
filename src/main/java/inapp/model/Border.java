/*
 * Describes a border by a color, a corner radius and a stroke width. Equality compares both
 * doubles and the color.
 */
package inapp.model;

public final class Border {
    public final Color2 color;
    public final double radius;
    public final double width;

    public Border(Color2 color, double d, double d2) {
        this.color = color;
        this.radius = d;
        this.width = d2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Border.class != obj.getClass()) {
            return false;
        }
        Border border = (Border) obj;
        // Double.compare treats NaN as equal to NaN, and 0.0 as unequal to -0.0, unlike ==.
        if (Double.compare(border.radius, this.radius) == 0 && Double.compare(border.width, this.width) == 0) {
            Color2 color2 = this.color;
            Color2 color22 = border.color;
            // A null color equals only another null color, so a null on this side does not throw.
            return color2 != null ? color2.equals(color22) : color22 == null;
        }
        return false;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Border{color='" + this.color + "', radius=" + this.radius + ", width=" + this.width + "}";
    }
}
