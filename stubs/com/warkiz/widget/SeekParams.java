/*
 * Stand-in for com.warkiz.widget.SeekParams (the indicatorseekbar library, which no registry
 * serves). The app reads none of its members, so it carries nothing.
 */
package com.warkiz.widget;

public class SeekParams {
}
