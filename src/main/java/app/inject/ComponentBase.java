/*
 * Declares an empty final class implementing ComponentContract, with no members.
 */
package app.inject;

import contracts.ComponentContract;

public final class ComponentBase implements ComponentContract {
}
