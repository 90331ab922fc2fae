/*
 * Declares an empty model class with no fields or methods.
 */
package com.ralrefen.openlauncher.model;

public class NotificationItem {
}
