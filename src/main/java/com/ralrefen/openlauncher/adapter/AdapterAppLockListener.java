/*
 * Declares a single callback, onChange, with no arguments.
 */
package com.ralrefen.openlauncher.adapter;

public interface AdapterAppLockListener {
    void onChange();
}
