/*
 * Contract for an action whose last affected items can be recorded, then either reverted or
 * consumed.
 */
package com.ralrefen.openlauncher.core.util;

public interface RevertibleAction {
  void setLastItem(Object... items);

  void consumeRevert();

  void revertLastItem();
}
