package com.ralnotia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsManager;

import com.netease.DFW.MainActivity;
import com.netease.DFW.QueryProvider;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class PhoneBookHelperTest {
	/** The contacts provider: one row a stored number. */
	public static class ContactsProvider extends QueryProvider {
		private final SQLiteDatabase db = SQLiteDatabase.create(null);

		@Override
		public boolean onCreate() {
			db.execSQL("CREATE TABLE phones (contact_id INTEGER, display_name TEXT, data1 TEXT)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return db.query("phones", projection, selection, args, null, null, order);
		}

		void add(long id, String name, String number) {
			ContentValues values = new ContentValues();
			values.put(Phone.CONTACT_ID, id);
			values.put(Phone.DISPLAY_NAME, name);
			values.put(Phone.NUMBER, number);
			db.insert("phones", null, values);
		}
	}

	private MainActivity main;

	@Before
	public void start() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ContactsProvider contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		contacts.add(1, "Ann", "111");
		contacts.add(1, "Ann", "222");
		contacts.add(2, "Bo\"b", "333");
	}

	@Test
	public void contactsMapNamesToNumbers() throws JSONException {
		JSONObject contacts = new JSONObject(PhoneBookHelper.getContacts());
		assertEquals("[\"111\",\"222\"]", contacts.getJSONArray("Ann").toString());
		assertEquals("[\"333\"]", contacts.getJSONArray("Bo\"b").toString());
	}

	@Test
	public void contactsPageByPhoneRowsAndNeedAContext() {
		assertEquals("{\"Ann\":[\"111\",\"222\"],\"Bo\\\"b\":[\"333\"]}", PhoneBookHelper.getContacts(1, 2));
		assertEquals("{}", PhoneBookHelper.getContacts(3, 1));
		PhoneBookHelper.setContext(null);
		assertEquals("{}", PhoneBookHelper.getContacts());
	}

	@Test
	public void smsIsSentDirectly() {
		PhoneBookHelper.sendSMS("5554", "hi", true);
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("5554", sms.getDestinationAddress());
		assertEquals("hi", sms.getText());
	}

	@Test
	public void smsOpensTheMessagingApp() {
		PhoneBookHelper.sendSMS("5554", "hi", false);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals(Uri.parse("smsto:5554"), intent.getData());
		assertEquals("hi", intent.getStringExtra("sms_body"));
	}
}
