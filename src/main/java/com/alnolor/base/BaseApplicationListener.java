/*
 * Callback that loadNewDataConfig calls once the config has been read again.
 */
package com.alnolor.base;

public interface BaseApplicationListener {

    void onDoneLoadData();

}
