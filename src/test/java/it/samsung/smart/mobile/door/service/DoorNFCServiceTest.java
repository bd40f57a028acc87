/*
 * Checks DoorNFCService.processCommandApdu by itself: with no door_token in AUTH_DATA the select
 * answers 0000, with a token stored it answers the token bytes followed by 9000, and any other
 * command answers 0000.
 */
package it.samsung.smart.mobile.door.service;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.samsung.smart.mobile.common.string.StringUtil;

@RunWith(RobolectricTestRunner.class)
public class DoorNFCServiceTest
{
	private static final byte[] SELECT = StringUtil.hexStringToByteArray("00A404000753414D53554E4700");
	private static final byte[] UNKNOWN = StringUtil.hexStringToByteArray("0000");

	@Test
	public void selectForTheAppAidAnswersStoredTokenThen9000AndOtherwise0000()
	{
		DoorNFCService service = Robolectric.buildService(DoorNFCService.class).create().get();

		// A newly created service with an empty AUTH_DATA answers UNKNOWN.
		assertArrayEquals("no token stored", UNKNOWN, service.processCommandApdu(SELECT, null));

		// commit writes synchronously, so the next call reads the new token.
		service.getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE).edit().putString("door_token", "0A1b2C").commit();
		// The token is stored in mixed case; the expected bytes are built from the uppercase form,
		// so the answer must parse to the same bytes either way.
		assertArrayEquals(StringUtil.hexStringToByteArray("0A1B2C9000"), service.processCommandApdu(SELECT, null));
		// Same header as SELECT with a different AID, so the answer depends on the AID, not only
		// on the command type.
		assertArrayEquals("another APDU", UNKNOWN, service.processCommandApdu(StringUtil.hexStringToByteArray("00A4040007A000000000000000"), null));
	}
}
