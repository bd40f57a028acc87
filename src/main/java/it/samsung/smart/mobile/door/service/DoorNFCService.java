package it.samsung.smart.mobile.door.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import it.samsung.smart.mobile.common.string.StringUtil;

import java.util.Arrays;
import java.util.Map;

/**
 * Host card emulation. Only an exact SELECT for SMART_CARD_AID is answered with the stored door
 * token followed by 9000; every other APDU gets 0000.
 */
public class DoorNFCService extends HostApduService
{
	/**
	 * Must be an hexadecimal string. 
	 * Example: 70617950616C => payPal
	 */
	private static final String SMART_CARD_AID = "53414D53554E47";
	
	private static final String SELECT_APDU_HEADER = "00A40400";
	
	public static final byte[] SELECT_OK_SW = StringUtil.hexStringToByteArray("9000");
	private static final byte[] UNKNOWN_CMD_SW = StringUtil.hexStringToByteArray("0000");
	private static final byte[] SELECT_APDU = buildSelectApdu(SMART_CARD_AID);

	/**
	 * Build SELECT AID type of APDU command. Concatenate the AID to the end of the array.
	 * 
	 * @param aid hexadecimal format
	 * @return the SELECT APDU bytes
	 */
	public static byte[] buildSelectApdu(String aid)
	{

		// Layout is CLA INS P1 P2, Lc (AID byte count), AID, Le 00. A 14-character AID gives Lc
		// 07. The aid must have an even length.
		return StringUtil.hexStringToByteArray(SELECT_APDU_HEADER + String.format("%02X", aid.length() / 2) + aid + "00");
	}

	/**
	 * This method will be called when a command APDU has been received from a remote device. 
	 * 
	 * 
	 */
	@Override
	public byte[] processCommandApdu(byte[] commandApdu, Bundle extras)
	{
		byte[] returnBuffer = UNKNOWN_CMD_SW;
		
		// Byte-exact comparison: a SELECT with other Le or trailing data is treated as unknown.
		if (Arrays.equals(SELECT_APDU, commandApdu))
		{
			SharedPreferences sp = getApplicationContext().getSharedPreferences("AUTH_DATA", Context.MODE_PRIVATE);
			
			if (sp != null)
			{
				Map<String, ?> map = sp.getAll();
				String doorToken = (String) map.get("door_token");
				
				// Without a usable token the reply stays UNKNOWN_CMD_SW, never a bare 9000.
				if (!StringUtil.isEmpty(doorToken) && !"null".equals(doorToken))
				{
					returnBuffer = StringUtil.hexStringToByteArray(doorToken);
					returnBuffer = StringUtil.concatArrays(returnBuffer, SELECT_OK_SW);
				}
			}
		}
		
		return returnBuffer;
	}

	@Override
	public void onDeactivated(int reason) { }
}
