/*
 * Runs as a Samsung Accessory SDK agent that finds peer agents on a paired watch, opens or accepts
 * service connections, and keeps at most one socket. A bound client uses that socket to send bytes
 * on channel 111. The client binds, gets the service through LocalBinder, calls findPeers, and
 * then calls sendData once a connection succeeds; closeConnection or a lost connection drops the
 * socket. Each change of connection state is recorded in connected and posted through mHandler to
 * the registered door-token and login activities.
 */
package it.samsung.smart.mobile.door.service;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgent;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;

import it.samsung.smart.mobile.DoorTokenActivity;
import it.samsung.smart.mobile.LoginActivity;
import it.samsung.smart.mobile.common.string.StringUtil;

import java.io.IOException;

public class GearService extends SAAgent
{
	private static final int HELLOACCESSORY_CHANNEL_ID = 111;
	private static final String TAG = "GearService";
	/**
	 * Passed to the SAAgent constructor so the SDK creates sockets of this inner type, which lets
	 * onServiceConnectionResponse cast the socket it receives.
	 */
	private static final Class<ServiceConnection> SASOCKET_CLASS = ServiceConnection.class;

	private final IBinder mBinder = new LocalBinder();
	private ServiceConnection mConnectionHandler = null;

	/**
	 * Null until the first status is known; after that it is true or false, as set by
	 * syncGearConnectionStatus.
	 */
	private Boolean connected;
	// Handler for Processing Data to the UI Thread
	Handler mHandler = new Handler();
	
	private DoorTokenActivity doorTokenActivity;
	private LoginActivity loginActivity;
	
	public GearService()
	{
		super(TAG, SASOCKET_CLASS);
	}

	@Override
	public void onCreate()
	{
		try
		{
			super.onCreate();
			SA mAccessory = new SA();
			
			/**
			 * call initialize(SAAgent) to start and use a service of initialized SA. Please call initialize() method before calling findPeerAgents() method. 
			 */
			mAccessory.initialize(this);
			
		} catch (SsdkUnsupportedException e)
		{
			// try to handle SsdkUnsupportedException
			if (processUnsupportedException(e))
			{
				Toast.makeText(getApplicationContext(), "Samsung Accessory Protocol not supported!", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e1)
		{
			Toast.makeText(getApplicationContext(), "Samsung Accessory Protocol not supported!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return mBinder;
	}

	/**
	 * called with the result of findPeerAgents()
	 */
	@Override
	protected void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result)
	{
		if ((result == SAAgent.PEER_AGENT_FOUND) && (peerAgents != null))
		{
			for(SAPeerAgent peerAgent:peerAgents)
				requestServiceConnection(peerAgent);
		}
		else if (result == SAAgent.FINDPEER_DEVICE_NOT_CONNECTED)
		{
			// Sends false only when the state is unknown or currently true, so repeated failed
			// searches do not notify the activities again.
			if (connected == null || connected)
				syncGearConnectionStatus(false);
		}
		else if (result == SAAgent.FINDPEER_SERVICE_NOT_FOUND)
		{
			if (connected == null || connected)
				syncGearConnectionStatus(false);
		}
	}

	/**
	 * accepts incoming connection requests
	 */
	@Override
	protected void onServiceConnectionRequested(SAPeerAgent peerAgent)
	{
		if (peerAgent != null)
		{
			acceptServiceConnectionRequest(peerAgent);
		}
	}

	/**
	 * called when pairing is finished (connected or not)
	 */
	@Override
	protected void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket thisConnection, int result)
	{
		if (result == SAAgent.CONNECTION_SUCCESS)
		{
			// One connection is kept: an earlier one is closed before the new one takes its place.
			closeConnection();
			this.mConnectionHandler = (ServiceConnection) thisConnection;
			syncGearConnectionStatus(true);
		}
		else if (result == SAAgent.CONNECTION_ALREADY_EXIST)
		{
			// The socket argument is not stored here; the existing mConnectionHandler stays and
			// only the status is reported.
			syncGearConnectionStatus(true);
		}
		else
			Log.w(TAG, "RESULT: "+result);
	}

	@Override
	protected void onError(SAPeerAgent peerAgent, String errorMessage, int errorCode)
	{
		super.onError(peerAgent, errorMessage, errorCode);
	}

	@Override
	protected void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result)
	{
		final SAPeerAgent[] peers = peerAgents;
		final int status = result;
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (peers != null && status == 1)
				{
				}
			}
		});
	}

	public void findPeers()
	{
		findPeerAgents();
	}

	public boolean sendData(byte[] data)
	{
		boolean returnValue = false;
		
		if (mConnectionHandler != null)
		{
			try
			{
				// A null payload is replaced by a fixed hex value, so a connected peer always
				// receives some bytes. The method returns false when there is no socket or when
				// send throws IOException.
				if (data == null)
					data = StringUtil.hexStringToByteArray("A000000000000000000F");

				mConnectionHandler.send(HELLOACCESSORY_CHANNEL_ID, data);
				returnValue = true;
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		
		return returnValue;
	}

	public boolean closeConnection()
	{
		boolean closed;
		// Returns true only when a socket was open and has now been closed and cleared.
		if (mConnectionHandler != null)
		{
			mConnectionHandler.close();
			mConnectionHandler = null;
			closed = true;
		}
		else
			closed = false;

		return closed;
	}

	public class ServiceConnection extends SASocket
	{
		public ServiceConnection()
		{
			super(ServiceConnection.class.getName());
		}

		@Override
		public void onError(int channelId, String errorMessage, int errorCode)
		{
		}

		@Override
		public void onReceive(int channelId, byte[] data)
		{
		}

		@Override
		protected void onServiceConnectionLost(int reason)
		{
			// Status is reported before the socket reference is cleared; closeConnection sets
			// mConnectionHandler to null, so later sendData calls return false.
			syncGearConnectionStatus(false);
			closeConnection();
		}
	}

	/**
	 * Gives a client bound in the same process direct access to this service instance for
	 * findPeers, sendData and the activity setters.
	 */
	public class LocalBinder extends Binder
	{
		public GearService getService()
		{
			return GearService.this;
		}
	}

	private boolean processUnsupportedException(SsdkUnsupportedException e)
	{
		// Returns true, which tells onCreate to show its toast, for every type except
		// LIBRARY_UPDATE_IS_RECOMMENDED; unknown types also return true.
		boolean retValue = true;
		e.printStackTrace();
		int errType = e.getType();
		
		if (errType == SsdkUnsupportedException.VENDOR_NOT_SUPPORTED || errType == SsdkUnsupportedException.DEVICE_NOT_SUPPORTED)
			Toast.makeText(getApplicationContext(), "Samsung Accessory Protocol not supported!", Toast.LENGTH_LONG).show();
		else if (errType == SsdkUnsupportedException.LIBRARY_NOT_INSTALLED)
			Log.e(TAG, "You need to install Samsung Accessory SDK to use this application.");
		else if (errType == SsdkUnsupportedException.LIBRARY_UPDATE_IS_REQUIRED)
			Log.e(TAG, "You need to update Samsung Accessory SDK to use this application.");
		else if (errType == SsdkUnsupportedException.LIBRARY_UPDATE_IS_RECOMMENDED)
		{
			Log.e(TAG, "We recommend that you update your Samsung Accessory SDK before using this application.");
			retValue = false;
		}
		
		return retValue;
	}
	
	public void setDoorTokenActivity(DoorTokenActivity doorTokenActivity)
	{
		this.doorTokenActivity = doorTokenActivity;
	}
	
	public void setLoginActivity(LoginActivity loginActivity)
	{
		this.loginActivity = loginActivity;
	}
	
	private void syncGearConnectionStatus(final boolean connected)
	{
		// The field changes at once on the calling thread, while the activities are told later on
		// the handler's thread. Either activity may be null and is then skipped.
		this.connected = connected;
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (doorTokenActivity != null)
					doorTokenActivity.setGearConnected(connected);

				if (loginActivity != null)
					loginActivity.setGearConnected(connected);
			}
		});
	}
}
