/*
 * Declares a single onClick callback with no arguments.
 */
package com.ralrefen.openlauncher.adapter;

public interface AdapterContactsListener {
    void onClick();
}
