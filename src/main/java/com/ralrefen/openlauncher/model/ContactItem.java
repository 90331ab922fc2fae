/*
 * Holds one contact search result: the display name, one phone number, the contact's URI and the
 * URI of its photo, each with a getter and a setter.
 */
package com.ralrefen.openlauncher.model;

import android.net.Uri;

public class ContactItem {
    private String name = "";
    private String phoneNumber;
    private Uri uriThumbnail = null;
    private Uri uriPerson = null;

    /**
     * The person URI comes before the thumbnail URI in the arguments, which is the order
     * ContactsManager passes them.
     */
    public ContactItem(String name, String phoneNumber, Uri uriPerson, Uri uriThumbnail) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.uriThumbnail = uriThumbnail;
        this.uriPerson = uriPerson;
    }

    public Uri getUriPerson() {
        return uriPerson;
    }

    public void setUriPerson(Uri uriPerson) {
        this.uriPerson = uriPerson;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Uri getUriThumbnail() {
        return uriThumbnail;
    }

    public void setUriThumbnail(Uri uriThumbnail) {
        this.uriThumbnail = uriThumbnail;
    }
}
