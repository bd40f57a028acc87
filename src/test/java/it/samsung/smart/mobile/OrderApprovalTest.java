/*
 * Drives the order-approval screens end to end under Robolectric, with one JUnit test per user
 * task or branch. Each test logs in, opens OrderActivity, and acts through its views, menu items
 * and dialogs. Approve and reject screens are built from the intent OrderActivity started for
 * result, and their result is then handed back by hand. Server state is also changed from outside
 * the screens through the app's own REST clients. Because loading is asynchronous, almost every
 * step polls with waitFor before asserting, and later steps read the server data that earlier
 * steps in the same test left behind.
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
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.android.internal.view.menu.MenuItemImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import it.samsung.smart.mobile.approvals.dto.ApprovalPathSummaryBean;
import it.samsung.smart.mobile.approvals.dto.OrderProposalApprovalItemBean;
import it.samsung.smart.mobile.common.ws.rest.WSClientFactory;
import it.samsung.smart.mobile.common.ws.rest.impl.WSCredentialsProviderImpl;
import it.samsung.smart.mobile.intents.SystemIntents;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalBean;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalDetailBean;
import it.samsung.smart.mobile.ws.approvals.ApprovalsService;
import it.samsung.smart.mobile.ws.orderproposal.OrderProposalService;

/**
 * Order-proposal approval (M001) through OrderActivity as the app opens it after the login of the
 * seed user orders/orders1, against the server stand-in. Path 101 (the first) holds OP2400101,
 * OP2400102 and OP2400103 (steps 5001-5003); path 102 holds OP2400201 and OP2400202.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderApprovalTest extends AppHarness
{
	// ---------------------------------------------------------------------------------------
	// Jobs

	@Test
	public void drawerListsPathsAndChoosingOneListsItsOrders() throws Exception
	{
		OrderActivity a = openOrders();
		ListView drawer = (ListView) a.findViewById(R.id.drawer_list);
		// The drawer has three entries, and the first one is path 101, whose count of 3 matches
		// its three orders.
		assertEquals(3, drawer.getCount());
		View first = drawer.getChildAt(0);
		assertEquals("Area manager approval", text(first, R.id.title));
		assertEquals("3", text(first, R.id.count));
		// The count text takes the path's colour; the check on the first order row below expects
		// that same colour.
		assertEquals(Color.parseColor("#33B5E5"), ((TextView) first.findViewById(R.id.count)).getCurrentTextColor());
		assertEquals(3, list(a).getCount());
		// The order number takes the colour of the path
		assertEquals(Color.parseColor("#33B5E5"), ((TextView) list(a).getChildAt(0).findViewById(R.id.order_proposal_number)).getCurrentTextColor());

		// performItemClick takes (view, position, id), so position 1 picks the second path. The
		// new list loads asynchronously, so the test waits for its two rows before reading the
		// subtitle.
		drawer.performItemClick(drawer.getChildAt(1), 1, 1);
		waitFor(() -> count(a) == 2);
		assertEquals("Path: Sales director approval", a.getActionBar().getSubtitle().toString());
		assertEquals("OP2400201", item(a, 0).getOrderProposalNo());
	}

	@Test
	public void searchByTextAndShowOnlyImportant() throws Exception
	{
		OrderActivity a = openOrders();
		// Clicking the search action expands it, which creates the SearchView that the menu item
		// returns as its action view. A submit flag of false filters as the text changes, with no
		// submit.
		shadowOf(a).clickMenuItem(R.id.action_search);
		((SearchView) menu(a).findItem(R.id.action_search).getActionView()).setQuery("bianchi", false);
		waitFor(() -> count(a) == 1);
		assertEquals("OP2400102", item(a, 0).getOrderProposalNo());
		((SearchView) menu(a).findItem(R.id.action_search).getActionView()).setQuery("", false);
		// An empty query lifts the filter, bringing back all three orders of path 101.
		waitFor(() -> count(a) == 3);

		// The important toggle filters the list down to flagged orders, here only OP2400103. Its
		// icon switches to the not-important drawable while the filter is on, and back when it is
		// tapped again.
		shadowOf(a).clickMenuItem(R.id.action_is_important);
		waitFor(() -> count(a) == 1);
		assertEquals("OP2400103", item(a, 0).getOrderProposalNo());
		assertEquals(R.drawable.ic_action_is_not_important, shadowOf(menu(a).findItem(R.id.action_is_important).getIcon()).getCreatedFromResId());
		shadowOf(a).clickMenuItem(R.id.action_is_important);
		waitFor(() -> count(a) == 3);
		assertEquals(R.drawable.ic_action_is_important, shadowOf(menu(a).findItem(R.id.action_is_important).getIcon()).getCreatedFromResId());
	}

	@Test
	public void markImportantFromRowAndFromDetail() throws Exception
	{
		OrderActivity a = openOrders();
		// The star on row 0 (OP2400101) sends the change, and the toast confirms the server took
		// it. The refresh reloads the beans, so isImportant reflects the reloaded data.
		list(a).getChildAt(0).findViewById(R.id.isimportant_button).performClick();
		waitFor(() -> "Marked as important".equals(ShadowToast.getTextOfLatestToast()));
		refresh(a);
		assertTrue(item(a, 0).isImportant());

		// Row 2 is OP2400103, which starts out flagged, so its detail button clears the flag.
		openDetail(a, 2);
		a.findViewById(R.id.isimportant_button).performClick();
		waitFor(() -> "No longer marked as important".equals(ShadowToast.getTextOfLatestToast()));
		refresh(a);
		assertFalse(item(a, 2).isImportant());
	}

	@Test
	public void detailShowsTheWholeProposal() throws Exception
	{
		OrderActivity a = openOrders();
		openDetail(a, 0);
		assertEquals("OP2400101", text(a.getWindow().getDecorView(), R.id.order_proposal_number));
		// OP2400101 has three detail lines, and each one becomes a child of details_container.
		assertEquals(3, ((ViewGroup) a.findViewById(R.id.details_container)).getChildCount());
		// In detail mode the menu offers review and hides search.
		assertTrue(menu(a).findItem(R.id.action_review).isVisible());
		assertFalse(menu(a).findItem(R.id.action_search).isVisible());
		assertTrue(text(a.getWindow().getDecorView(), R.id.comments_content).contains("Spring promotion"));
		// Each pair holds a toggle button and the section it opens. Each section starts hidden and
		// flips on every click.
		for (int[] ids : new int[][] {{R.id.expand_totals_toggle_button, R.id.totals_container}, {R.id.expand_comments_toggle_button, R.id.comments_content}})
		{
			assertEquals(View.GONE, a.findViewById(ids[1]).getVisibility());
			a.findViewById(ids[0]).performClick();
			assertEquals(View.VISIBLE, a.findViewById(ids[1]).getVisibility());
			a.findViewById(ids[0]).performClick();
			assertEquals(View.GONE, a.findViewById(ids[1]).getVisibility());
		}
	}

	@Test
	public void pricingTableAndManualDiscountComment() throws Exception
	{
		OrderActivity a = openOrders();
		// OP2400103: item 20 (6%) sorts before item 10 (15%), its constraints come second
		openDetail(a, 2);
		// Row 0 of OP2400103 is item 20, because of the ordering described above.
		View row = detailRow(a, 0);
		assertTrue(text(row, R.id.detail_header_content).contains("UE55TU7000"));
		row.findViewById(R.id.show_pricing_table_button).performClick();
		// The dialog goes into the detail fragment's child manager under the tag pricing_table.
		// shownFragment waits until it is there.
		PricingTableDialog pricing = (PricingTableDialog) shownFragment(detailDialogs(a), "pricing_table");
		assertEquals(20, pricing.getPricingList().get(0).getItemNo());
		assertEquals(7, ((ListView) pricing.getDialog().findViewById(R.id.pricing_list)).getAdapter().getCount());
		pricing.dismiss();

		// The positive button of the comment dialog writes the text back into the row's
		// manual_disc_comment view.
		row.findViewById(R.id.manual_disc_comment_edit_button).performClick();
		DialogFragment comment = (DialogFragment) shownFragment(detailDialogs(a), "comment");
		((EditText) comment.getDialog().findViewById(R.id.comment_edit_text)).setText("Agreed with the area manager");
		click(comment, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Agreed with the area manager", text(row, R.id.manual_disc_comment));
	}

	@Test
	public void approveOneOrderFromItsDetail() throws Exception
	{
		OrderActivity a = openOrders();
		// OP2400102: item 20 (3%) has its reason already, item 10 (8%, sorted second) takes one
		openDetail(a, 1);
		// Only a row that still lacks a reason shows its spinner: row 0 (item 20) hides it and row
		// 1 (item 10) shows it.
		assertEquals(View.GONE, detailRow(a, 0).findViewById(R.id.discount_reason_spinner).getVisibility());
		assertEquals(View.VISIBLE, detailRow(a, 1).findViewById(R.id.discount_reason_spinner).getVisibility());
		// The review intent carries, in editable_detail_beans, only the lines that still need
		// input, here just item 10.
		IntentForResult review = review(a);
		@SuppressWarnings("unchecked")
		ArrayList<OrderProposalDetailBean> editable = (ArrayList<OrderProposalDetailBean>) review.intent.getSerializableExtra("editable_detail_beans");
		assertEquals(1, editable.size());
		assertEquals(10, editable.get(0).getItemNo());

		// The reason is chosen on the approve screen, and sent with the approval
		ApproveActivity approve = Robolectric.buildActivity(ApproveActivity.class, delivered(review.intent)).setup().get();
		// ApproveActivity fills its rows asynchronously, so row 1 must exist before its spinner is
		// touched. The reason picked at position 2 is the one the server then stores as id 12.
		waitFor(() -> detailRow(approve, 1) != null);
		((Spinner) detailRow(approve, 1).findViewById(R.id.discount_reason_spinner)).setSelection(2);
		((EditText) approve.findViewById(R.id.comments_edittext)).setText("Fine");
		// Approve and Reject are menu items wired by android:onClick, so menuAction builds a menu
		// and invokes the item.
		menuAction(approve, "Approve");
		// The screen finishes only after the approval call has succeeded and its result is set.
		waitFor(approve::isFinishing);
		handBack(a, review, approve);
		// Both the toast and the reload are awaited. Once OP2400102 is gone, the list drops from 3
		// rows to 2.
		waitFor(() -> "Order proposal approved".equals(ShadowToast.getTextOfLatestToast()) && count(a) == 2);
		assertEquals("OP2400101", item(a, 0).getOrderProposalNo());
		assertEquals("OP2400103", item(a, 1).getOrderProposalNo());
		// The stored proposal is read back through the app's own client. The call runs off the
		// main thread, as the app's calls do.
		OrderProposalService orders = WSClientFactory.newClientInstance(OrderProposalService.class, new WSCredentialsProviderImpl(a));
		JSONObject stored = inBackground(() -> orders.getOrderProposal("OP2400102", null, false, false, false, false, true, false));
		// The reason sent with the approval shows up as manualDiscReasonId on the first detail of
		// the stored record.
		assertEquals(12, stored.getJSONObject("data").getJSONArray("details").getJSONObject(0).getInt("manualDiscReasonId"));

		// The refreshed list took the detail's place: Back has no detail to go back to
		reflector(AndroidBack.class, a).onBackPressed();
		waitFor(() -> true);
		assertEquals(2, count(a));
	}

	@Test
	public void rejectOneOrderWithReasonAndComment() throws Exception
	{
		OrderActivity a = openOrders();
		openDetail(a, 0);
		IntentForResult review = review(a);
		ApproveActivity approve = Robolectric.buildActivity(ApproveActivity.class, delivered(review.intent)).setup().get();
		Spinner reasons = (Spinner) approve.findViewById(R.id.reject_reasons_spinner);
		// The reject reasons load asynchronously, and there are four of them.
		waitFor(() -> reasons.getCount() == 4);
		reasons.setSelection(2);
		((EditText) approve.findViewById(R.id.comments_edittext)).setText("Over the credit line");
		menuAction(approve, "Reject");
		// Reject first opens a confirmation dialog tagged reject, and only its positive button
		// sends the rejection.
		click((DialogFragment) shownFragment(approve, "reject"), DialogInterface.BUTTON_POSITIVE);
		waitFor(approve::isFinishing);
		handBack(a, review, approve);
		// Rejecting OP2400101 leaves OP2400102 at the top of the list.
		waitFor(() -> "Order proposal rejected".equals(ShadowToast.getTextOfLatestToast()) && count(a) == 2);
		assertEquals("OP2400102", item(a, 0).getOrderProposalNo());
	}

	@Test
	public void rejectSeveralOrdersAtOnce() throws Exception
	{
		OrderActivity a = openOrders();
		// Rows 0 and 1 are OP2400101 and OP2400102, and both go to the multi screen as its beans.
		IntentForResult multi = selectAndClose(a, 0, 1);
		ApproveMultipleActivity reject = Robolectric.buildActivity(ApproveMultipleActivity.class, delivered(multi.intent)).setup().get();
		assertEquals(2, ((ListView) reject.findViewById(android.R.id.list)).getCount());
		Spinner reasons = (Spinner) reject.findViewById(R.id.reject_reasons_spinner);
		waitFor(() -> reasons.getCount() == 4);
		reasons.setSelection(1);
		menuAction(reject, "Reject");
		DialogFragment confirm = (DialogFragment) shownFragment(reject, "reject");
		// The confirmation text counts the selected proposals, here 2.
		assertEquals("Do you really want to reject 2 order proposals?", text(confirm.getDialog().getWindow().getDecorView(), android.R.id.message));
		click(confirm, DialogInterface.BUTTON_POSITIVE);
		waitFor(reject::isFinishing);
		handBack(a, multi, reject);
		// Both rejected orders leave the list, so only OP2400103 remains.
		waitFor(() -> "All the selected order proposals were rejected".equals(ShadowToast.getTextOfLatestToast()) && count(a) == 1);
		assertEquals("OP2400103", item(a, 0).getOrderProposalNo());
	}

	@Test
	public void refreshAndLogOutFromTheMenu() throws Exception
	{
		OrderActivity a = openOrders();
		// One of path 101's steps (5001 to 5003) is approved outside the screen. After the
		// refresh, both the list and the drawer count drop from 3 to 2.
		decideElsewhere(a, 5003);
		refresh(a);
		assertEquals(2, list(a).getCount());
		assertEquals("2", text(((ListView) a.findViewById(R.id.drawer_list)).getChildAt(0), R.id.count));

		// Log out asks for confirmation first. Confirming starts LoginActivity with the logout
		// extra set to true.
		shadowOf(a).clickMenuItem(R.id.action_logout);
		click((DialogFragment) shownFragment(a, "logout"), DialogInterface.BUTTON_POSITIVE);
		Intent logout = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), logout.getComponent().getClassName());
		assertTrue(logout.getBooleanExtra(SystemIntents.ACTION_LOGOUT, false));
	}

	// ---------------------------------------------------------------------------------------
	// Branches

	/** Refused approve and reject keep the approve screen with the server's message, and no result. */
	@Test
	public void refusedApproveOrRejectStaysWithTheMessage() throws Exception
	{
		OrderActivity a = openOrders();
		// OP2400101 item 10: "Key account agreement" needs a comment
		openDetail(a, 0);
		((Spinner) detailRow(a, 0).findViewById(R.id.discount_reason_spinner)).setSelection(3);
		waitFor(() -> true);
		IntentForResult review = review(a);
		ApproveActivity approve = Robolectric.buildActivity(ApproveActivity.class, delivered(review.intent)).setup().get();
		menuAction(approve, "Approve");
		// The refusal appears as a text banner in the window, and the screen stays open.
		waitFor(() -> shows(approve, "Item 10: the reason \"Key account agreement\" needs a comment"));
		assertFalse(approve.isFinishing());

		// The step stayed pending: it is approved elsewhere meanwhile, and the reject is refused
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// Step 5001 belongs to OP2400101 and is approved through another client, so the later
		// reject of the same step is refused.
		decideElsewhere(a, 5001);
		menuAction(approve, "Reject");
		click((DialogFragment) shownFragment(approve, "reject"), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> shows(approve, "The approval step 5001 of OP2400101 is already approved"));
		assertFalse(approve.isFinishing());
		// No setResult call happened, so the code is still Activity's default, RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(approve).getResultCode());
	}

	@Test
	public void severalOrdersApprovedOnlyInPart() throws Exception
	{
		OrderActivity a = openOrders();
		IntentForResult multi = selectAndClose(a, 0, 1);
		// Step 5002 is decided after the selection but before the multi screen sends its
		// approvals. One of the two therefore fails: the result holds requested 2 and approved 1.
		decideElsewhere(a, 5002);
		ApproveMultipleActivity approve = Robolectric.buildActivity(ApproveMultipleActivity.class, delivered(multi.intent)).setup().get();
		menuAction(approve, "Approve");
		waitFor(approve::isFinishing);
		Intent result = shadowOf(approve).getResultIntent();
		assertEquals(2, result.getIntExtra("requested", 0));
		assertEquals(1, result.getIntExtra("approved", 0));
		handBack(a, multi, approve);
		// The toast reports 1 of 2, yet both orders leave the list, since 5002 was approved
		// anyway. Only OP2400103 stays.
		waitFor(() -> "1 of 2 order proposals were approved".equals(ShadowToast.getTextOfLatestToast()) && count(a) == 1);
		assertEquals("OP2400103", item(a, 0).getOrderProposalNo());
	}

	@Test
	public void nothingToApprove() throws Exception
	{
		// login only yields the intent for the first screen. The plain Activity supplies the
		// Context that the credentials provider takes.
		Intent first = login("orders", "orders1");
		Activity any = Robolectric.buildActivity(Activity.class).setup().get();
		// Once these seven steps are decided, the screen is expected to find nothing left for the
		// user.
		for (long step : new long[] {5001, 5002, 5003, 5005, 5006, 5007, 5008})
		{
			decideElsewhere(any, step);
		}
		OrderActivity a = open(OrderActivity.class, first);
		waitFor(() -> shows(a, "There is nothing to approve."));
		assertEquals(0, ((ListView) a.findViewById(R.id.drawer_list)).getCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.empty_list_message).getVisibility());
		assertEquals(0, list(a).getCount());
	}

	@Test
	public void rotationBuildsTheScreenAgainAndReloadsTheList() throws Exception
	{
		// The controller is kept so that recreate can rebuild the activity. The new instance is
		// taken from it with get.
		ActivityController<OrderActivity> screen = Robolectric.buildActivity(OrderActivity.class, login("orders", "orders1")).setup();
		waitFor(() -> count(screen.get()) == 3);
		openDetail(screen.get(), 0);
		// The detail was open before the rotation, but the rebuilt screen shows the list of three
		// again.
		OrderActivity a = screen.recreate().get();
		waitFor(() -> count(a) == 3);
		decideElsewhere(a, 5003);
		refresh(a);
		assertEquals(2, count(a));
	}

	/** On the approve screen a shown pricing table keeps its rows through a rotation; one that arrives after it is dropped. */
	@Test
	public void pricingTableThroughARotation() throws Exception
	{
		OrderActivity a = openOrders();
		openDetail(a, 2);
		// The approve screen is built for OP2400103 (row 2). Its detail rows load asynchronously.
		ActivityController<ApproveActivity> screen = Robolectric.buildActivity(ApproveActivity.class, delivered(review(a).intent)).setup();
		waitFor(() -> detailRow(screen.get(), 0) != null);
		detailRow(screen.get(), 0).findViewById(R.id.show_pricing_table_button).performClick();
		shownFragment(detailDialogs(screen.get()), "pricing_table");
		// After recreate, the pricing table is found again in the rebuilt detail's child manager,
		// still holding its 7 rows.
		PricingTableDialog pricing = (PricingTableDialog) shownFragment(detailDialogs(screen.recreate().get()), "pricing_table");
		assertEquals(7, ((ListView) pricing.getDialog().findViewById(R.id.pricing_list)).getAdapter().getCount());
		pricing.dismiss();
		waitFor(() -> detailRow(screen.get(), 0) != null);

		// With the paused executor, AsyncTask background work waits until runAll. The pricing load
		// therefore starts on one screen instance and completes only after the rotation.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		detailRow(screen.get(), 0).findViewById(R.id.show_pricing_table_button).performClick();
		screen.recreate();
		background.runAll();
		waitFor(() -> true);
		// A pricing result that arrives after the rotation opens no dialog on the new screen.
		assertNull(detailDialogs(screen.get()).findFragmentByTag("pricing_table"));
	}

	/** A detail shown after Back holds only its own rows, and one with no number shows the year-to-date totals. */
	@Test
	public void detailShownAgain() throws Exception
	{
		OrderActivity a = openOrders();
		openDetail(a, 0);
		// The bean of OP2400101 is kept so the same detail can be shown again after Back.
		OrderProposalBean bean = ((OrderDetailFragment) a.getFragmentManager().findFragmentById(R.id.content_frame)).getOrderProposalBean();
		back(a);
		// Row 1 is OP2400102, which has two detail lines.
		list(a).performItemClick(list(a).getChildAt(1), 1, 1);
		waitFor(() -> a.findViewById(R.id.details_container) != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, ((ViewGroup) a.findViewById(R.id.details_container)).getChildCount());
		// Rows are counted in both the activity's manager and the detail's child manager. The
		// total of 2 shows that none of the earlier detail's three row fragments is left.
		int rows = 0;
		for (FragmentManager manager : new FragmentManager[] {a.getFragmentManager(), detailDialogs(a)})
			for (Fragment f : manager.getFragments())
				rows += f instanceof OrderDetailRowFragment ? 1 : 0;
		assertEquals(2, rows);

		back(a);
		// A bean with no number shows the no-value label as its number, and its totals include the
		// year-to-date line.
		bean.setOrderProposalNo(null);
		a.showOrderDetail(bean);
		waitFor(() -> a.findViewById(R.id.details_container) != null && ((ViewGroup) a.findViewById(R.id.details_container)).getChildCount() == 3);
		assertEquals(a.getString(R.string.no_value_label), text(a.getWindow().getDecorView(), R.id.order_proposal_number));
		assertTrue(text(a.getWindow().getDecorView(), R.id.totals_content_labels).contains(a.getString(R.string.order_proposal_totals_ship_year_order)));
	}

	/** The discount share is taken over the amount before discount: 614,82 over 10.107,36 + 614,82. */
	@Test
	public void discountShareOfListRowAndDetail() throws Exception
	{
		OrderActivity a = openOrders();
		// Worked example: 614,82 / (10.107,36 + 614,82) = 614,82 / 10.722,18 ≈ 0,05734, shown as
		// 5,73% with a decimal comma. Both the list row and the detail footer use the same share.
		assertTrue(text(list(a).getChildAt(0), R.id.footer_totals).contains("5,73%"));
		openDetail(a, 0);
		assertTrue(text(a.getWindow().getDecorView(), R.id.footer_totals).contains("5,73%"));
	}

	@Test
	public void reasonPickedAfterOneWithNoDescription() throws Exception
	{
		// serveSeed edits the seed JSON before it is served. This call removes reasonDescr from
		// the first allowed reason of the first proposal's first detail constraint.
		serveSeed(seed -> seed.getAsJsonArray("orderProposals").get(0).getAsJsonObject().getAsJsonObject("editConstraints")
				.getAsJsonArray("detailsConstraints").get(0).getAsJsonObject().getAsJsonArray("allowedReasons").get(0).getAsJsonObject().remove("reasonDescr"));
		OrderActivity a = openOrders();
		openDetail(a, 0);
		Spinner reasons = (Spinner) detailRow(a, 0).findViewById(R.id.discount_reason_spinner);
		// The spinner still has three entries, and the reason picked at position 1 is sent as id
		// 12 for item 10.
		assertEquals(3, reasons.getCount());
		reasons.setSelection(1);
		waitFor(() -> true);
		@SuppressWarnings("unchecked")
		ArrayList<OrderProposalDetailBean> editable = (ArrayList<OrderProposalDetailBean>) review(a).intent.getSerializableExtra("editable_detail_beans");
		assertEquals(10, editable.get(0).getItemNo());
		assertEquals(Long.valueOf(12), editable.get(0).getManualDiscReasonId());
	}

	/** A path handed in the intent is loaded first, and a path the user picks then stays through a refresh; other extras leave the first path. */
	@Test
	public void pathHandedInTheIntent() throws Exception
	{
		Intent first = login("orders", "orders1");
		// An unrelated extra leaves the screen on the first path, with its three orders.
		OrderActivity plain = open(OrderActivity.class, new Intent(first).putExtra("from", "launcher"));
		waitFor(() -> count(plain) == 3);
		// The second path's bean is taken from the drawer adapter and handed to a new screen in
		// the intent.
		ApprovalPathSummaryBean second = (ApprovalPathSummaryBean) ((ListView) plain.findViewById(R.id.drawer_list)).getItemAtPosition(1);
		OrderActivity a = open(OrderActivity.class, new Intent(first).putExtra("approvalPathSummaryBean", second));
		waitFor(() -> count(a) == 2);
		ListView drawer = (ListView) a.findViewById(R.id.drawer_list);
		// Choosing the first path afterwards loads its three orders. The refresh keeps that choice
		// rather than the path from the intent.
		drawer.performItemClick(drawer.getChildAt(0), 0, 0);
		waitFor(() -> count(a) == 3);
		refresh(a);
		assertEquals(3, count(a));
	}

	// ---------------------------------------------------------------------------------------
	// Helpers

	/** Android's own Back of an activity: Robolectric's stand-in for it only finishes the activity. */
	@ForType(Activity.class)
	interface AndroidBack
	{
		@Direct
		void onBackPressed();
	}

	/** Android's Back, and the time its animation takes. */
	private static void back(OrderActivity a) throws Exception
	{
		reflector(AndroidBack.class, a).onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Back waits for a list of three rows, so it only suits screens on path 101 with all its
		// orders pending.
		waitFor(() -> count(a) == 3);
	}

	private OrderActivity openOrders() throws Exception
	{
		OrderActivity a = open(OrderActivity.class, login("orders", "orders1"));
		// The wait lasts until rows are laid out as child views, because the tests reach rows
		// through getChildAt.
		waitFor(() -> list(a) != null && list(a).getCount() > 0 && list(a).getChildCount() > 0);
		return a;
	}

	private static ListView list(Activity a)
	{
		return (ListView) a.findViewById(android.R.id.list);
	}

	/** The rows of the order list, or -1 while the list is not shown. */
	private static int count(Activity a)
	{
		// Returning -1 keeps count-based waits false while a detail or an empty screen stands in
		// place of the list.
		return list(a) == null ? -1 : list(a).getCount();
	}

	private static OrderProposalApprovalItemBean item(Activity a, int position)
	{
		return (OrderProposalApprovalItemBean) list(a).getItemAtPosition(position);
	}

	private static String text(View parent, int id)
	{
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The options menu Android made for OrderActivity (it keeps it in mMenu). */
	private static Menu menu(OrderActivity a) throws Exception
	{
		// The field is read by its name through reflection, so renaming mMenu in OrderActivity
		// breaks these helpers.
		Field menu = OrderActivity.class.getDeclaredField("mMenu");
		menu.setAccessible(true);
		return (Menu) menu.get(a);
	}

	private static void refresh(OrderActivity a) throws Exception
	{
		shadowOf(a).clickMenuItem(R.id.action_refresh);
		// The refresh shows mProgressDialog while it reloads, so its closing marks the end of the
		// reload. The dialog must already exist when this runs.
		waitFor(() -> !a.mProgressDialog.isShowing());
	}

	private static void openDetail(OrderActivity a, int position) throws Exception
	{
		// The position also serves as the row id passed to the click.
		list(a).performItemClick(list(a).getChildAt(position), position, position);
		waitFor(() -> a.findViewById(R.id.details_container) != null && ((ViewGroup) a.findViewById(R.id.details_container)).getChildCount() > 0);
	}

	private static IntentForResult review(OrderActivity a)
	{
		shadowOf(a).clickMenuItem(R.id.action_review);
		IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		// The request code identifies the review, so handBack can later deliver a result that
		// OrderActivity recognises.
		assertEquals(OrderActivity.APPROVE_OR_REJECT, started.requestCode);
		return started;
	}

	/** Checks the rows in the multi-select mode, then closes it as the user does with its done button. */
	private static IntentForResult selectAndClose(OrderActivity a, int... positions) throws Exception
	{
		for (int position : positions)
		{
			// Checking rows starts the list fragment's selection action mode.
			list(a).setItemChecked(position, true);
		}
		waitFor(() -> true);
		OrderProposalListFragment fragment = (OrderProposalListFragment) a.getFragmentManager().findFragmentById(R.id.content_frame);
		// Finishing the action mode starts ApproveMultipleActivity for result, with the checked
		// beans.
		fragment.getSelectionActionMode().finish();
		IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		// The beans extra holds one bean per checked position.
		assertEquals(positions.length, ((ArrayList<?>) started.intent.getSerializableExtra("beans")).size());
		return started;
	}

	/** Taps the item of R.menu.approve with this title (its android:onClick). */
	private static void menuAction(Activity a, String title)
	{
		// The approve screens expose no stored menu, so a fresh MenuBuilder is filled by
		// onCreateOptionsMenu. invoke on the matching item then runs its click handling.
		Menu menu = new MenuBuilder(a);
		a.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++)
		{
			if (title.equals(menu.getItem(i).getTitle().toString()))
			{
				((MenuItemImpl) menu.getItem(i)).invoke();
				return;
			}
		}
		// An assertion error with the missing title fails the test clearly, rather than doing
		// nothing silently.
		throw new AssertionError("no menu item " + title);
	}

	private static Object shownFragment(Activity a, String tag) throws Exception
	{
		return shownFragment(a.getFragmentManager(), tag);
	}

	private static Object shownFragment(FragmentManager manager, String tag) throws Exception
	{
		// Dialogs are added by fragment transactions that may run later, so the lookup is repeated
		// until the tag is found.
		waitFor(() -> manager.findFragmentByTag(tag) != null);
		return manager.findFragmentByTag(tag);
	}

	/** The detail's own manager, which holds its rows and the dialogs they open. */
	private static FragmentManager detailDialogs(Activity a)
	{
		// OrderActivity holds its detail in content_frame, while the approve screens hold it in
		// orderDetailFragment.
		int detail = a instanceof OrderActivity ? R.id.content_frame : R.id.orderDetailFragment;
		return a.getFragmentManager().findFragmentById(detail).getChildFragmentManager();
	}

	private static void click(DialogFragment dialog, int button) throws Exception
	{
		((AlertDialog) dialog.getDialog()).getButton(button).performClick();
		waitFor(() -> true);
	}

	/** Hands the started screen's result back to OrderActivity, as Android does when it finishes. */
	private static void handBack(OrderActivity a, IntentForResult started, Activity done)
	{
		// receiveResult uses the started intent to find the matching request, then passes on the
		// code and the intent that the finished screen set.
		shadowOf(a).receiveResult(started.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	/** Whether a view of the activity's window shows this text (the server's messages are banners). */
	private static boolean shows(Activity a, String message)
	{
		return shows(a.getWindow().getDecorView(), message);
	}

	private static boolean shows(View view, String message)
	{
		// The search is depth-first from the given view and needs an exact text match.
		if (view instanceof TextView && message.equals(((TextView) view).getText().toString()))
		{
			return true;
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				if (shows(((ViewGroup) view).getChildAt(i), message))
				{
					return true;
				}
			}
		}
		return false;
	}

	/** The same user approves the step from elsewhere (another device), through the app's client. */
	private static void decideElsewhere(Activity a, long stepId) throws Exception
	{
		ApprovalsService service = WSClientFactory.newClientInstance(ApprovalsService.class, new WSCredentialsProviderImpl(a));
		JSONObject params = new JSONObject().put("stepId", stepId);
		// A statusCode of 0 is what a successful approval returns here, and any other code fails
		// the test at once.
		assertEquals(0, inBackground(() -> service.approve(params)).getInt("statusCode"));
	}

	/** A call to the server off the main thread, as the app makes them. */
	private static JSONObject inBackground(Callable<JSONObject> call) throws Exception
	{
		// The call runs on a new thread while get blocks the test until it ends. A failure comes
		// back as an ExecutionException.
		FutureTask<JSONObject> task = new FutureTask<JSONObject>(call);
		new Thread(task).start();
		return task.get();
	}

	/** The intent as the started screen gets it from Android: marshalled, so its extras are copies. */
	private static Intent delivered(Intent intent)
	{
		// Writing to a Parcel and reading back from position 0 gives a copy whose Serializable
		// extras are new objects. Without setDataPosition(0) the read would start at the end of
		// the data. recycle returns the parcel to the pool.
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return copy;
	}

	private static View detailRow(Activity a, int position)
	{
		// getChildAt returns null for a row not yet added, which is why the callers wait for
		// non-null. A missing details_container throws instead.
		return ((ViewGroup) a.findViewById(R.id.details_container)).getChildAt(position);
	}
}
