/*
 * At class load, fills a one-element v_2 array with the result of a0_2.a.g for a u_2 wrapping this
 * class.
 */
package app.coroutine;

import bm.v_2;

import vl.a0_2;
import vl.u_2;

public final class Serializers {
    public static final v_2[] serializers;

    static {
        v_2[] properties = new v_2[1];
        u_2 reference = new u_2(Serializers.class);
        properties[0] = a0_2.a.g(reference);
        serializers = properties;
    }
}
