/*
 * Factory contract that turns a ScreenRequest into a ScreenEvent through its single create method.
 */
package app.tracking;

import event.ScreenEvent;

public interface ScreenEventFactory {
    ScreenEvent create(ScreenRequest screen);
}
