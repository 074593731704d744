/*
 * Reads the device phone book into a JSON-like string and sends SMS messages, both through a
 * Context stored once by setContext. getContacts pages over the phone-number rows, and for each
 * row runs a second query to collect every number sharing that row's contact id, producing
 * {"name":["num",...],...}. sendSMS either sends the text directly or opens the messaging app with
 * it filled in.
 */
package com.ralnotia;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsManager;

public class PhoneBookHelper {
    /**
     * Shared by every method; setContext must run first. getContacts returns "{}" while it is
     * null, but sendSMS uses it unchecked.
     */
    private static Context sContext = null;

    public static void setContext(Context cxt) {
        sContext = cxt;
    }

    public static void sendSMS(String phone, String content, boolean isDirectSend) {
        if (isDirectSend) {
            // The sent-status intent targets the context's own class, so that activity is launched
            // once the message is sent.
            PendingIntent pi = PendingIntent.getActivity(sContext, 0,
                    new Intent(sContext, sContext.getClass()), 0);
            SmsManager sms = SmsManager.getDefault();
            sms.sendTextMessage(phone, null, content, pi, null);
        } else {
            // The indirect path only opens a compose screen with the number and body filled in;
            // the user sends it.
            Uri smsUri = Uri.parse("smsto:"+phone);
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
            intent.putExtra("sms_body", content);
            sContext.startActivity(intent);
        }
    }

    public static String getContacts() {
        // Start 0 with count MAX_VALUE reads every row, because the loop breaks at the first
        // position past the end.
        return getContacts(0, Integer.MAX_VALUE);
    }

    public static String getContacts(int startIndex, int count) {
        if(sContext == null) {
            return "{}";
        }

        //phone book fields
        String[] pbFields = {Phone.DISPLAY_NAME, Phone.CONTACT_ID};
        String[] phoneFields = {Phone.NUMBER};

        StringBuilder buff = new StringBuilder();
        buff.append("{");

        try {
            boolean firstItem = true;
            ContentResolver cr = sContext.getContentResolver();
            // Rows here are phone numbers, not contacts, so a contact with two numbers appears
            // twice and its name key repeats.
            Cursor cursor = cr.query(Phone.CONTENT_URI, pbFields, null, null, null);

            for(int i = 0; i < count; ++i) {
                int realIndex = i + startIndex;
                // With startIndex 10 and count 5, positions 10 to 14 are read, fewer if the cursor
                // ends first.
                if(!cursor.moveToPosition(realIndex)) {
                    break;
                }

                if(firstItem) {
                    firstItem = false;
                }
                else {
                    buff.append(",");
                }

                int pbIndex = cursor.getColumnIndex(Phone.CONTACT_ID);
                String contactId = cursor.getString(pbIndex);
                int nameIndex = cursor.getColumnIndex(Phone.DISPLAY_NAME);
                String name = cursor.getString(nameIndex);

                buff.append("\"");
                buff.append(escapeJson(name));
                buff.append("\":[");

                //get phone numbers for the phonebook item
                boolean firstPhone = true;
                Cursor phoneCursor = cr.query(Phone.CONTENT_URI, phoneFields, Phone.CONTACT_ID + "=" + contactId, null, null);
                while(phoneCursor.moveToNext()) {
                    int phIndex = phoneCursor.getColumnIndex(Phone.NUMBER);
                    String phone = phoneCursor.getString(phIndex);

                    if(firstPhone) {
                        firstPhone = false;
                    }
                    else {
                        buff.append(",");
                    }

                    buff.append("\"");
                    buff.append(escapeJson(phone));
                    buff.append("\"");
                }

                phoneCursor.close();
                buff.append("]");
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        buff.append("}");

        return buff.toString();
    }

    // escapes backslashes and quotes so the value stays inside its JSON string
    private static String escapeJson(String value) {
        // Backslashes are escaped before quotes so the added escapes aren't doubled; a null value
        // becomes "null".
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
