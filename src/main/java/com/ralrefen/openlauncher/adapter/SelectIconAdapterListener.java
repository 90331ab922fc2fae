/*
 * Receives the adapter position of a tapped icon row, which can be -1.
 */
package com.ralrefen.openlauncher.adapter;

public interface SelectIconAdapterListener {
    void onClick(int pos);
}
