/*
 * Two close callbacks for a popup listener, one bare and one carrying an arbitrary object.
 */
package com.alnolor.base.custominterface;

public interface PopupListener {

    void onClose();

    void onClose(final Object object);

}
