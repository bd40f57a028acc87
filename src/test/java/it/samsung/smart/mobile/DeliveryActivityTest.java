/*
 * Drives DeliveryActivity end to end under Robolectric, logged in through AppHarness as the
 * deliveries user against a local SmartServer seed. Each test walks the status drawer, the ship-to
 * list, the delivery list and the detail by clicking rows, then runs the main looper until
 * content_frame shows the expected fragment with the expected adapter count. The helpers
 * pickStatus, openShipTo and openDetail must be called in that order, since each clicks a row of
 * the list the one before left in content_frame. Child activities started for result are built by
 * hand and their results passed back through handBack. The AndroidBack shadow makes back pop the
 * fragment back stack.
 */
package it.samsung.smart.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ListFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ActionMenuView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import it.samsung.smart.mobile.intents.SystemIntents;

/**
 * Deliveries (M002) as a user works them: DeliveryActivity opened with the intent a real login
 * starts, against the server stand-in and its seed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeliveryActivityTest.AndroidBack.class)
public class DeliveryActivityTest extends AppHarness
{
	/**
	 * Row positions in the drawer's status list, following the order asserted in the first test;
	 * positions 2 (In transit) and 4 (Returning to sender) are not used by name.
	 */
	private static final int LONG_AND_PENDING = 0, BOOKED = 1, GIACENZA = 3;

	@Test
	public void drawerOpensLockedWithTheStatusesLongAndPendingMerged() throws Exception
	{
		DeliveryActivity a = start();
		DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
		// The drawer starts open and locked, so it cannot be swiped shut over the lists.
		assertTrue(drawer.isDrawerOpen(a.findViewById(R.id.drawerLeft)));
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_OPEN, drawer.getDrawerLockMode(a.findViewById(R.id.drawerLeft)));

		ListView statuses = drawerList(a);
		// Five rows, because long and pending booking share a single row.
		assertEquals(5, statuses.getCount());
		String[] names = {"Long and pending booking", "Booked", "In transit", "Giacenza", "Returning to sender"};
		String[] counts = {"8", "3", "2", "2", "1"};
		for (int i = 0; i < names.length; i++)
		{
			View row = statuses.getAdapter().getView(i, null, statuses);
			assertEquals(names[i], text(row, R.id.title));
			assertEquals(counts[i], text(row, R.id.count));
		}
		// Builds a fresh Booked row to check that its count is drawn in the colour #99CC00.
		TextView booked = statuses.getAdapter().getView(BOOKED, null, statuses).findViewById(R.id.count);
		assertEquals(Color.parseColor("#99CC00"), booked.getCurrentTextColor());
	}

	@Test
	public void shipToListOfAStatusIsFilteredBySearchAndRefreshClearsTheFilter() throws Exception
	{
		DeliveryActivity a = start();
		// The first ship-to's footer puts one label per merged status on its own line, with the
		// matching count on the same line of the totals view: 2 long bookings and 1 pending.
		ShipToListFragment shipTos = pickStatus(a, LONG_AND_PENDING, 4);
		View row = shipTos.getListAdapter().getView(0, null, shipTos.getListView());
		assertEquals("Rossi Elettrodomestici - Milano", text(row, R.id.tvDeliveryShipToName));
		assertEquals("Long booking:\nPending booking:", text(row, R.id.footer_totals_labels));
		assertEquals("2\n1", text(row, R.id.footer_totals));

		// The search narrows the shown ship-to list to the single Monza row; refresh then reloads
		// it without the filter, back to all 4 rows.
		search(a, "monza");
		waitFor(() -> shipTos.getListAdapter().getCount() == 1);
		assertEquals("Rossi Elettrodomestici - Monza", text(shipTos.getListAdapter().getView(0, null, shipTos.getListView()), R.id.tvDeliveryShipToName));

		shadowOf(a).clickMenuItem(R.id.action_refresh);
		waitFor(() -> shipTos.getListAdapter().getCount() == 4);
	}

	@Test
	public void deliveryListOfAShipToOffersBookingOnlyForRowsThatMayBeBooked() throws Exception
	{
		DeliveryActivity a = start();
		pickStatus(a, LONG_AND_PENDING, 4);
		// The second ship-to holds two deliveries; only the first one can still be checked.
		DeliveryListFragment list = openShipTo(a, 1, 2);
		assertEquals("80001003", text(row(list, 0), R.id.tvDeliveryNo));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.cbDelivery).getVisibility());
		// 80001008 has a new booking date already: the booked toggle, no check box.
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.cbDelivery).getVisibility());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tbBookedDelivery).getVisibility());
		assertTrue(menu(a).findItem(R.id.action_delivery_booking).isVisible());

		// After the search leaves one row, picking Booked must still wait for all 3 of its
		// ship-tos, so the filter does not carry over to the next status.
		search(a, "PO-7702");
		waitFor(() -> list.getListAdapter().getCount() == 1);

		pickStatus(a, BOOKED, 3);
		DeliveryListFragment booked = openShipTo(a, 0, 1);
		assertEquals(View.GONE, row(booked, 0).findViewById(R.id.cbDelivery).getVisibility());
		// Under Booked the rows have no check box and the booking action is hidden.
		assertFalse(menu(a).findItem(R.id.action_delivery_booking).isVisible());
	}

	@Test
	public void deliveryDetailShowsTheDeliveryAndItsItemsAndBackReturnsToTheList() throws Exception
	{
		DeliveryActivity a = start();
		pickStatus(a, LONG_AND_PENDING, 4);
		DeliveryListFragment list = openShipTo(a, 0, 3);
		// openDetail waits until the items container has children, because the items arrive after
		// the fragment is already shown.
		View detail = openDetail(a, list, 0).getView();

		assertEquals("80001001", text(detail, R.id.tvDeliveryNo));
		assertEquals("Customer: Rossi Elettrodomestici S.r.l.", text(detail, R.id.tvCustomer));
		// Labels and values sit in two parallel TextViews: line n of the labels belongs with line
		// n of the values.
		assertEquals("Customer code:\nShip-to code:\nStreet:\nCity:", text(detail, R.id.totals_content_labels));
		assertEquals("C1001\n5001\nVia Torino 12\n20123 Milano (MI)", text(detail, R.id.totals_content));
		assertEquals("Customer waiting", text(detail, R.id.comments_content));
		ViewGroup items = detail.findViewById(R.id.details_container);
		assertEquals(2, items.getChildCount());
		assertEquals("Material: HW-Q600C", text(items.getChildAt(1), R.id.tvMaterial));
		assertEquals("Qty: 2", text(items.getChildAt(1), R.id.tvQty));

		// With AndroidBack this pops the detail off the back stack, so the same list fragment
		// instance returns, still holding its 3 rows.
		a.onBackPressed();
		waitFor(() -> shown(a) == list && list.getListAdapter().getCount() == 3);
	}

	@Test
	public void bookingCheckedDeliveriesOnAValidCalendarDay() throws Exception
	{
		DeliveryActivity a = start();
		pickStatus(a, LONG_AND_PENDING, 4);
		DeliveryListFragment list = openShipTo(a, 0, 3);

		// With nothing checked, booking starts no calendar and a warning dialog appears instead.
		shadowOf(a).clickMenuItem(R.id.action_delivery_booking);
		assertNull("nothing checked: no calendar", shadowOf(a).getNextStartedActivity());
		assertEquals(a.getString(R.string.empty_delivery_list_booking_warning_content), message(latestDialog()));

		check(list, 0);
		assertEquals("All DO has been processed in L2", book(a, "80001001"));
	}

	@Test
	public void aBookingLineThatDidNotTakeIsListed() throws Exception
	{
		DeliveryActivity a = start();
		pickStatus(a, LONG_AND_PENDING, 4);
		DeliveryListFragment list = openShipTo(a, 0, 3);
		check(list, 0);
		book(a, "80001001");

		// The list is not reloaded after a booking: 80001001 stays checked and is sent again.
		check(list, 1);
		// Both checked deliveries are sent in list order, and the result holds one line per
		// delivery with a status code: 04 for the one already booked, 00 for the new one.
		String result = book(a, "80001001", "80001002");
		assertTrue(result, result.startsWith("- 04 80001001: already booked for "));
		assertTrue(result, result.contains("- 00 80001002: booked for "));
	}

	@Test
	public void redeliveryOfADeliveryInGiacenza() throws Exception
	{
		DeliveryActivity a = start();
		// Giacenza has 2 ship-tos; the first of them holds a single delivery, which is opened.
		pickStatus(a, GIACENZA, 2);
		openDetail(a, openShipTo(a, 0, 1), 0);
		assertTrue(menu(a).findItem(R.id.action_delivery_actions).isVisible());
		shadowOf(a).clickMenuItem(R.id.action_delivery_actions);
		// The actions screen is started for result with the giacenza id; Robolectric only records
		// the start, so the test builds the screen from that intent.
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("G2025000141", started.intent.getStringExtra("giacenzaId"));
		DeliveryActionsActivity actions = open(DeliveryActionsActivity.class, started.intent);

		actions.findViewById(R.id.btnRedelivery).performClick();
		actions.findViewById(R.id.btnConfirm).performClick();
		// Confirming a redelivery without a date is refused with a toast.
		assertEquals(actions.getString(R.string.delivery_please_select_booking_date), ShadowToast.getTextOfLatestToast());

		actions.findViewById(R.id.etNewDeliveryDate).performClick();
		ShadowActivity.IntentForResult calendar = shadowOf(actions).getNextStartedActivityForResult();
		// The calendar receives a list holding only this delivery's number, and its picked day
		// comes back through handBack.
		assertEquals("80001014", calendar.intent.getStringArrayListExtra("deliveryNos").get(0));
		handBack(actions, calendar, pickDay(calendar.intent));
		// The calendar returns the day as yyyyMMdd, and the field shows it as dd/dd/dddd.
		assertTrue(text(actions, R.id.etNewDeliveryDate).matches("\\d\\d/\\d\\d/\\d{4}"));
		((EditText) actions.findViewById(R.id.etReferralName)).setText("Mario Rossi");
		actions.findViewById(R.id.btnConfirm).performClick();
		assertEquals(actions.getString(R.string.delivery_please_select_referral_phone), ShadowToast.getTextOfLatestToast());
		// A missing phone is refused before anything is sent, so the screen stays open.
		assertFalse("nothing sent", actions.isFinishing());

		((EditText) actions.findViewById(R.id.etReferralPhone)).setText("02 123456");
		actions.findViewById(R.id.btnConfirm).performClick();
		waitFor(actions::isFinishing);
		// Passing the finished screen's result back shows the redelivery dialog; the giacenza
		// count then drops from 2 to 1 and the content returns to a delivery list.
		handBack(a, started, actions);
		assertEquals(a.getString(R.string.delivery_redelivery_message), message(latestDialog()));
		waitFor(() -> "1".equals(text(drawerList(a).getAdapter().getView(GIACENZA, null, drawerList(a)), R.id.count)));
		assertTrue(shown(a) instanceof DeliveryListFragment);
	}

	@Test
	public void returnNeedsAReasonAndASecondDecisionIsRefused() throws Exception
	{
		DeliveryActivity a = start();
		pickStatus(a, GIACENZA, 2);
		openDetail(a, openShipTo(a, 1, 1), 0);
		shadowOf(a).clickMenuItem(R.id.action_delivery_actions);
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		// Two screens built from the same intent act as two decisions on the same delivery.
		DeliveryActionsActivity first = open(DeliveryActionsActivity.class, started.intent);
		DeliveryActionsActivity second = open(DeliveryActionsActivity.class, started.intent);

		first.findViewById(R.id.btnReturn).performClick();
		first.findViewById(R.id.btnConfirm).performClick();
		assertEquals(first.getString(R.string.delivery_please_select_return_reason), ShadowToast.getTextOfLatestToast());
		((Spinner) first.findViewById(R.id.return_reasons_spinner)).setSelection(2);
		first.findViewById(R.id.btnConfirm).performClick();
		waitFor(first::isFinishing);
		handBack(a, started, first);
		assertEquals(a.getString(R.string.delivery_return_message), message(latestDialog()));

		second.findViewById(R.id.btnReturn).performClick();
		((Spinner) second.findViewById(R.id.return_reasons_spinner)).setSelection(1);
		second.findViewById(R.id.btnConfirm).performClick();
		// The second decision is refused by the server; its message shows somewhere in the
		// screen's view tree, and the screen stays open.
		waitFor(() -> texts(second.getWindow().getDecorView()).contains("Delivery 80001015 is not waiting for a giacenza decision"));
		assertFalse(second.isFinishing());
	}

	@Test
	public void listsPageAsTheyScrollAndStopAtTheLastPage() throws Exception
	{
		// A seed with 120 more ship-tos of one long-booking delivery each, and 120 more long-booking
		// deliveries for Verdi Store - Torino: two pages of 100 in each list.
		serveSeed(seed -> {
			JsonArray shipTos = seed.getAsJsonArray("shipTos");
			JsonArray deliveries = seed.getAsJsonArray("deliveries");
			JsonObject model = deliveries.get(0).getAsJsonObject();
			// For i below 120 each copy of the first delivery goes to ship-to S4; from 120 up each
			// gets a new ship-to, e.g. i = 120 gives delivery 81000120 for a ship-to P120 with
			// code 9120.
			for (int i = 0; i < 240; i++)
			{
				JsonObject d = model.deepCopy();
				d.addProperty("deliveryNo", String.valueOf(81000000 + i));
				d.addProperty("shipTo", i < 120 ? "S4" : "P" + i);
				deliveries.add(d);
				if (i >= 120)
				{
					JsonObject shipTo = shipTos.get(0).getAsJsonObject().deepCopy();
					shipTo.addProperty("key", "P" + i);
					shipTo.addProperty("shipToCode", "9" + i);
					shipTos.add(shipTo);
				}
			}
		});

		DeliveryActivity a = start();
		// Ship-tos: the seed's 4 plus 120 new ones make 124, so the first page stops at 100 and
		// one scroll brings the remaining 24.
		ShipToListFragment shipToList = pickStatus(a, LONG_AND_PENDING, 100);
		scrollToEnd(shipToList);
		waitFor(() -> shipToList.getListAdapter().getCount() == 124);
		// The fourth ship-to's deliveries: its 1 seed delivery plus the 120 added make 121, first
		// 100 and then 21.
		DeliveryListFragment list = openShipTo(a, 3, 100);
		scrollToEnd(list);
		waitFor(() -> list.getListAdapter().getCount() == 121);
		// A further scroll at the last page must request nothing, so the count stays at 121.
		scrollToEnd(list);
		assertEquals(121, list.getListAdapter().getCount());
	}

	@Test
	public void aDeliveryWithoutAnIssueColourIsListedInPlainBlack() throws Exception
	{
		// With issueColorCode removed, the first delivery's row must fall back to black text.
		serveSeed(seed -> seed.getAsJsonArray("deliveries").get(0).getAsJsonObject().remove("issueColorCode"));
		DeliveryActivity a = start();
		pickStatus(a, LONG_AND_PENDING, 4);
		DeliveryListFragment list = openShipTo(a, 0, 3);
		assertEquals("80001001", text(row(list, 0), R.id.tvDeliveryNo));
		assertEquals(Color.BLACK, ((TextView) row(list, 0).findViewById(R.id.shipToName)).getCurrentTextColor());
	}

	@Test
	public void logOutFromTheMenu() throws Exception
	{
		DeliveryActivity a = start();
		shadowOf(a).clickMenuItem(R.id.action_logout);
		// Runs the main looper once, so the confirmation dialog is showing before it is read.
		waitFor(() -> true);
		AlertDialog confirm = latestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent login = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The login screen is told through an extra that it opens after a logout.
		assertTrue(login.getBooleanExtra(SystemIntents.ACTION_LOGOUT, false));
	}

	// ---------------------------------------------------------------------------------------

	/** Back as Android handles it: the fragment back stack first (Robolectric only finishes). */
	@Implements(Activity.class)
	public static class AndroidBack extends ShadowActivity
	{
		@RealObject Activity real;

		@Implementation
		protected void onBackPressed()
		{
			// The reflector's @Direct call runs the framework's own onBackPressed instead of
			// ShadowActivity's version, so the fragment back stack is popped as on a device.
			reflector(Real.class, real).onBackPressed();
		}

		@ForType(Activity.class)
		interface Real
		{
			@Direct void onBackPressed();
		}
	}

	private DeliveryActivity start() throws Exception
	{
		// Logs in as the deliveries user and opens the screen that login started.
		return open(DeliveryActivity.class, login("deliveries", "deliveries1"));
	}

	private static Fragment shown(Activity a)
	{
		return a.getFragmentManager().findFragmentById(R.id.content_frame);
	}

	private static ListView drawerList(Activity a)
	{
		// The status ListView is the last child of the drawer's menu layout.
		ViewGroup menus = a.findViewById(R.id.menu_items_layout);
		return (ListView) menus.getChildAt(menus.getChildCount() - 1);
	}

	private static ShipToListFragment pickStatus(DeliveryActivity a, int position, int rows) throws Exception
	{
		shadowOf(drawerList(a)).performItemClick(position);
		// Waiting for the exact row count, not just the fragment, ensures the page has loaded;
		// settle then lets the drawer animation finish before the next click.
		waitFor(() -> shown(a) instanceof ShipToListFragment && ((ListFragment) shown(a)).getListAdapter().getCount() == rows);
		settle(a);
		return (ShipToListFragment) shown(a);
	}

	/** Draws frames for half a second, as the screen would, so the drawer's slide settles. */
	private static void settle(Activity a)
	{
		View screen = a.getWindow().getDecorView();
		// 30 frames of 16 ms move the looper clock about 480 ms; drawing each frame lets the
		// drawer's slide advance.
		Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		for (int frame = 0; frame < 30; frame++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			screen.draw(canvas);
		}
	}

	private static DeliveryListFragment openShipTo(DeliveryActivity a, int position, int rows) throws Exception
	{
		// Clicks a row of the list fragment shown at that moment, which is the ship-to list after
		// pickStatus.
		shadowOf(((ListFragment) shown(a)).getListView()).performItemClick(position);
		waitFor(() -> shown(a) instanceof DeliveryListFragment && ((ListFragment) shown(a)).getListAdapter().getCount() == rows);
		return (DeliveryListFragment) shown(a);
	}

	private static DeliveryDetailFragment openDetail(DeliveryActivity a, DeliveryListFragment list, int position) throws Exception
	{
		shadowOf(list.getListView()).performItemClick(position);
		waitFor(() -> shown(a) instanceof DeliveryDetailFragment && shown(a).getView() != null
				&& ((ViewGroup) shown(a).getView().findViewById(R.id.details_container)).getChildCount() > 0);
		return (DeliveryDetailFragment) shown(a);
	}

	private static View row(ListFragment list, int position)
	{
		// Binds a fresh row with no convertView, so the result reflects the adapter's data rather
		// than the rows on screen.
		return list.getListAdapter().getView(position, null, list.getListView());
	}

	private static void check(ListFragment list, int position)
	{
		((CheckBox) row(list, position).findViewById(R.id.cbDelivery)).performClick();
	}

	/** The options menu as the action bar holds it. */
	private static Menu menu(Activity a) throws Exception
	{
		// Runs the looper once so a pending menu refresh is applied before the menu is read.
		waitFor(() -> true);
		// Returns the first ActionMenuView found depth-first in the window's view tree.
		return find(a.getWindow().getDecorView(), ActionMenuView.class).getMenu();
	}

	private static <T> T find(View view, Class<T> type)
	{
		// Depth-first, pre-order: returns the view itself or the first match among its children,
		// or null when none matches.
		if (type.isInstance(view))
			return type.cast(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	private static void search(Activity a, String text) throws Exception
	{
		SearchView searchView = (SearchView) menu(a).findItem(R.id.action_search).getActionView();
		// The query field is a framework view inside SearchView, looked up by its resource name;
		// the editor action submits the query as the keyboard's search key would.
		EditText field = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	private static void scrollToEnd(ListFragment list) throws Exception
	{
		// Selecting the last row scrolls the list there; the 100 ms idle lets the scroll handling
		// ask for the next page, and waitFor runs the looper once more.
		list.getListView().setSelection(list.getListAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		waitFor(() -> true);
	}

	/**
	 * Books the checked deliveries: Book, the calendar DeliveryActivity started (a weekend day
	 * cannot be picked, then a valid day is), Confirm; returns the result dialog's message.
	 */
	private String book(DeliveryActivity a, String... deliveryNos) throws Exception
	{
		shadowOf(a).clickMenuItem(R.id.action_delivery_booking);
		ShadowActivity.IntentForResult calendar = shadowOf(a).getNextStartedActivityForResult();
		// Booking starts the calendar with request code 99, passing the checked delivery numbers
		// in list order.
		assertEquals(99, calendar.requestCode);
		assertEquals(Arrays.asList(deliveryNos), calendar.intent.getStringArrayListExtra("deliveryNos"));
		handBack(a, calendar, pickDay(calendar.intent));
		AlertDialog confirmation = latestDialog();
		assertEquals("Booking Confirmation", shadowOf(confirmation).getTitle().toString());
		for (String deliveryNo : deliveryNos)
			assertTrue(message(confirmation).contains("- " + deliveryNo));
		confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The result dialog is the first message dialog shown after the confirmation.
		waitFor(() -> latestDialog() != confirmation);
		assertEquals("Booking Result", shadowOf(latestDialog()).getTitle().toString());
		return message(latestDialog());
	}

	/**
	 * Opens the calendar from its intent and picks a day: first a Saturday (refused), then the first
	 * valid day, in the next month when the shown one has none left after today.
	 */
	private CalendarActivity pickDay(Intent intent) throws Exception
	{
		CalendarActivity calendar = open(CalendarActivity.class, intent);
		GridView grid = calendar.findViewById(R.id.gridview);
		TextView confirm = calendar.findViewById(R.id.selectedDate);
		// Clicking a Saturday must leave the confirm button disabled.
		int saturday = loadedSaturday(grid);
		shadowOf(grid).performItemClick(saturday);
		assertFalse("a weekend day cannot be picked", confirm.isEnabled());
		int day = firstValidDay(grid);
		// When no day after today is left in the month, the next month is shown and its Saturday
		// and first valid day are looked up again.
		if (day < 0)
		{
			calendar.findViewById(R.id.next).performClick();
			saturday = loadedSaturday(grid);
			day = firstValidDay(grid);
		}
		View saturdayCell = grid.getAdapter().getView(saturday, null, grid);
		// Rebinding the Saturday's cell to a valid day must enable it again, so a recycled cell
		// does not keep a refused state.
		assertTrue("a cell of a refused day, bound again to a valid one", grid.getAdapter().getView(day, saturdayCell, grid).findViewById(R.id.date).isEnabled());
		shadowOf(grid).performItemClick(day);
		assertTrue(confirm.isEnabled());
		confirm.performClick();
		assertTrue(calendar.isFinishing());
		// The picked day comes back as yyyyMMdd and must fall after today.
		String picked = shadowOf(calendar).getResultIntent().getStringExtra("selectedDate");
		assertTrue(picked + " is after today", LocalDate.parse(picked, DateTimeFormatter.BASIC_ISO_DATE).isAfter(LocalDate.now()));
		return calendar;
	}

	/** The first Saturday of the shown month, once the server's invalid days of that month are in. */
	private static int loadedSaturday(GridView grid) throws Exception
	{
		// Leading blank cells belong to the previous month, so the search steps a week at a time:
		// for a month that starts on a Sunday, position 5 is blank and Saturday the 7th sits at
		// 12.
		int saturday = 5; // the grid starts on Monday
		while (day(grid, saturday).getText().length() == 0)
			saturday += 7;
		int shownSaturday = saturday;
		// Waiting until the Saturday is disabled shows that the server's invalid days for the
		// month have reached the grid.
		waitFor(() -> !day(grid, shownSaturday).isEnabled());
		return saturday;
	}

	/** The position of the shown month's first day that can be picked, or -1 when none can. */
	private static int firstValidDay(GridView grid)
	{
		// Returns the first cell with a day number that is enabled, or -1.
		for (int day = 0; day < grid.getAdapter().getCount(); day++)
			if (day(grid, day).getText().length() > 0 && day(grid, day).isEnabled())
				return day;
		return -1;
	}

	private static TextView day(GridView grid, int position)
	{
		// A fresh cell with no convertView, so it shows the adapter's current state.
		return grid.getAdapter().getView(position, null, grid).findViewById(R.id.date);
	}

	/** Hands a finished screen's result back to the one that started it, as Android does. */
	private static void handBack(Activity caller, ShadowActivity.IntentForResult started, Activity finished) throws Exception
	{
		// Delivers the finished screen's result code and intent to the caller, then runs the
		// looper so any dialogs or loads that follow get processed.
		shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		waitFor(() -> true);
	}

	/** The last message dialog shown, progress dialogs left aside. */
	private static AlertDialog latestDialog()
	{
		// Walks the dialogs shown, newest first; ProgressDialog extends AlertDialog and is
		// therefore excluded.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog))
				return (AlertDialog) shown.get(i);
		return null;
	}

	private static String message(AlertDialog dialog)
	{
		return shadowOf(dialog).getMessage().toString();
	}

	private static String text(View root, int id)
	{
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id)
	{
		return text(a.getWindow().getDecorView(), id);
	}

	private static List<String> texts(View view)
	{
		// Gathers the text of every TextView depth-first, so a message can be found wherever the
		// screen puts it.
		List<String> all = new ArrayList<>();
		if (view instanceof TextView)
			all.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				all.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return all;
	}
}
