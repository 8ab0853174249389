/*
 * Declares an empty final subclass of x_2 that adds no members.
 */
package app.inject;

import androidx.fragment.app.x_2;

public final class BaseFragment extends x_2 {
}
