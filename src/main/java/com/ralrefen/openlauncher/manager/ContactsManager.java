/*
 * Searches the device contacts for names containing a query and returns at most three entries, one
 * per phone number. It walks every contact row and normalizes each display name to lowercase
 * without accents. For each matching contact that has a phone number, a second query over its
 * phone rows builds a contact URI and a photo URI for each number.
 */
package com.ralrefen.openlauncher.manager;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.ralrefen.openlauncher.model.ContactItem;
import com.alnolor.base.utils.BaseUtils;

import java.util.ArrayList;

public class ContactsManager {

    /**
     * The query is matched as given against the normalized name, so it must already be lowercase
     * and accent-stripped to match; an empty query matches every named contact. Any exception ends
     * the search, and the items gathered so far are returned.
     */
    public static ArrayList<ContactItem> getContactList(Context ctx, String query) {
        ArrayList<ContactItem> listData = new ArrayList<>();

        try {
            ContentResolver cr = ctx.getContentResolver();
            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, null);
            if ((cur != null ? cur.getCount() : 0) > 0) {
                while (cur != null && cur.moveToNext()) {
                    String id = cur.getString(
                            cur.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cur.getString(cur.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME));

                    // A contact without a display name cannot match and is skipped.
                    if (name == null) continue;
                    String normalizedName = BaseUtils.removeAccent(name.toLowerCase(), true);
                    if (!normalizedName.contains(query)) {
                        continue;
                    }

                    // Only contacts flagged as having a phone number get the phone lookup, which
                    // is filtered by contact id.
                    if (cur.getInt(cur.getColumnIndex(
                            ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                        Cursor pCur = cr.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{id}, null);
                        while (pCur.moveToNext()) {
                            String phoneNo = pCur.getString(pCur.getColumnIndex
                                    (ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Empty numbers are skipped; a contact with two numbers yields two
                            // items.
                            if (TextUtils.isEmpty(phoneNo))
                                continue;

                            Uri uriThumbnail = null;
                            // The photo URI is the contact's photo subdirectory appended to its
                            // contact URI.
                            Uri uriPerson = ContentUris.withAppendedId(
                                    ContactsContract.Contacts.CONTENT_URI,
                                    Long.parseLong(id));
                            uriThumbnail = Uri.withAppendedPath(uriPerson,
                                    ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);

                            listData.add(new ContactItem(name, phoneNo, uriPerson, uriThumbnail));
                            // Stops at three items, and the outer check then ends the contact loop
                            // as well. Example: a first match with two numbers and a second match
                            // with two more gives items 1 and 2 from the first and only item 3
                            // from the second.
                            if (listData.size() >= 3)
                                break;
                        }
                        pCur.close();
                    }

                    if (listData.size() >= 3)
                        break;
                }
            }
            if (cur != null) {
                cur.close();
            }
        } catch (Exception ignored) {
        }

        return listData;
    }
}
