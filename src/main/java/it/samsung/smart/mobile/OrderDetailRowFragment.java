/*
 * Shows one order-proposal line as a row: onViewCreated reads a detail bean and an
 * edit-constraints bean from the arguments and fills a header text and an expandable text, each
 * built as small HTML. OrderProposalUtil.isManualDiscReasonEnabled then decides whether the
 * discount reason is read-only text, or a spinner plus a button that edits the comment. Picking a
 * reason writes it into mDetailBean. The comment dialog targets this fragment with request code
 * 333, and onActivityResult redraws the comment from mDetailBean. The pricing button loads pricing
 * conditions in a background task and opens them in a PricingTableDialog.
 */
package it.samsung.smart.mobile;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import it.samsung.smart.mobile.orderproposals.OrderProposalUtil;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalDetailBean;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalDetailEditConstraintsBean;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalManualDiscReasonConstraintsBean;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalPricingConditionBean;
import it.samsung.smart.mobile.orderproposals.task.ListOrderProposalDetailConditionsTask;
import it.samsung.smart.mobile.utils.ColorList;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class OrderDetailRowFragment extends Fragment {

	/**
	 * Argument keys for the two serialized beans. onViewCreated dereferences both beans without
	 * null checks, so both keys must be set.
	 */
	public static final String CONSTRAINTS_BEAN = "constraints_bean";

	public static final String DETAIL_BEAN = "detail_bean";

	ToggleButton mExpandButton;

	OrderProposalDetailBean mDetailBean;

	/**
	 * A copy of the allowed reasons, with entries lacking a description removed. Entry i matches
	 * spinner position i + 1. It stays null unless the spinner is shown and the constraints carry
	 * reasons.
	 */
	List<OrderProposalManualDiscReasonConstraintsBean> mAllowedReasons;

	private View mDisplayColor, mManualDiscCommentEditButton, mShowPricingTableButton;

	private Spinner mDiscountReasonSpinner;

	private TextView mHeaderContent, mExpandableContent, mDiscountReason, mManualDiscComment;

	private OrderProposalDetailEditConstraintsBean mConstraintBean;

	/**
	 * Created on each pricing click and also handed to the task, so afterPerform may find it
	 * already closed.
	 */
	private ProgressDialog mProgressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.row_order_detail, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mHeaderContent = (TextView) getView().findViewById(R.id.detail_header_content);
		mDisplayColor = getView().findViewById(R.id.display_color);
		mDiscountReasonSpinner = (Spinner) getView().findViewById(R.id.discount_reason_spinner);
		mExpandableContent = (TextView) getView().findViewById(R.id.expandable_content);
		mDiscountReason = (TextView) getView().findViewById(R.id.discount_reason);
		mManualDiscComment = (TextView) getView().findViewById(R.id.manual_disc_comment);
		mExpandButton = (ToggleButton) getView().findViewById(R.id.expand_button);
		mManualDiscCommentEditButton = getView().findViewById(R.id.manual_disc_comment_edit_button);
		mShowPricingTableButton = getView().findViewById(R.id.show_pricing_table_button);

		Bundle bundle = getArguments();
		mDetailBean = (OrderProposalDetailBean) bundle.getSerializable(DETAIL_BEAN);
		mConstraintBean = (OrderProposalDetailEditConstraintsBean) bundle.getSerializable(CONSTRAINTS_BEAN);

		// Color.parseColor throws IllegalArgumentException for a string it cannot parse. Only a
		// null colour falls back to the default.
		if (mDetailBean.getDisplayColor() != null) {
			mDisplayColor.setBackgroundColor(Color.parseColor(mDetailBean.getDisplayColor()));
		} else {
			mDisplayColor.setBackgroundColor(ColorList.DEFAULT_DISPLAY_COLOR);
		}

		// Fixed pattern with US locale: four-digit year, month and day, separated by slashes,
		// whatever the device language.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

		Resources res = getResources();
		// At most two decimals and no forced zeros: 33.3333 prints "33.33" and 7.5 prints "7.5".
		// The decimal separator follows the device's default locale.
		DecimalFormat percentFormat = new DecimalFormat("##.##");
		String noValueText = getString(R.string.no_value_label);
		// Amounts use Italian currency formatting, with a euro sign, dot grouping and comma
		// decimals, whatever the device locale.
		NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.ITALY);

		String text = "";
		if (mDetailBean.getMaterialCode() != null) {
			text += String.format(res.getString(R.string.order_proposal_details_material_code), mDetailBean.getMaterialCode());
		} else {
			text += String.format(res.getString(R.string.order_proposal_details_material_code), noValueText);
		}
		text += "<br />";

		// The quantity is a primitive int, so unlike the other fields it needs no null branch.
		text += String.format(res.getString(R.string.order_proposal_details_qty), Integer.toString(mDetailBean.getQty()));
		text += "<br />";

		if (mDetailBean.getNet1UnitAmnt() != null) {
			text += String.format(res.getString(R.string.order_proposal_details_unit_net_price), currencyFormat.format(mDetailBean.getNet1UnitAmnt()));
		} else {
			text += String.format(res.getString(R.string.order_proposal_details_unit_net_price), noValueText);
		}
		text += "<br />";

		if (mDetailBean.getNet1TotalAmnt() != null) {
			text += String.format(res.getString(R.string.order_proposal_details_net_price), currencyFormat.format(mDetailBean.getNet1TotalAmnt()));
		} else {
			text += String.format(res.getString(R.string.order_proposal_details_net_price), noValueText);
		}
		text += "<br />";

		if (mDetailBean.getCgsTotalAmnt() != null) {
			text += String.format(res.getString(R.string.order_proposal_details_cgs), currencyFormat.format(mDetailBean.getCgsTotalAmnt()));
		} else {
			text += String.format(res.getString(R.string.order_proposal_details_cgs), noValueText);
		}
		text += "<br />";

		String percentValue;
		if (mDetailBean.getMarginRate() != null) {
			// The margin rate is printed as is, whereas the manual discount rate below is scaled
			// by 100 first. A rate of 0.125 becomes 12.5 and prints "12.5%".
			percentValue = percentFormat.format(mDetailBean.getMarginRate()) + "%";
		} else {
			percentValue = noValueText;
		}
		text += String.format(res.getString(R.string.order_proposal_details_margin), percentValue);
		text += "<br />";

		if (mDetailBean.getManualDiscTotalAmnt() != null) {
			text += String.format(res.getString(R.string.order_proposal_details_mdta), currencyFormat.format(mDetailBean.getManualDiscTotalAmnt()));
		} else {
			text += String.format(res.getString(R.string.order_proposal_details_mdta), noValueText);
		}
		text += "<br />";

		if (mDetailBean.getManualDiscRate() != null) {
			text += String.format(res.getString(R.string.order_proposal_details_mdp), percentFormat.format(mDetailBean.getManualDiscRate().multiply(new BigDecimal(100)))
					+ "%");
		} else {
			text += String.format(res.getString(R.string.order_proposal_details_mdp), noValueText);
		}
		text += "<br />";

		mHeaderContent.setText(Html.fromHtml(text));

		text = "";
		if (mDetailBean.getShippingPointId() != null) {
			// The shipping point and storage location share one line as "point - location".
			// Without a point the line becomes "- " followed by the location, or just "- " when
			// both are missing.
			text += String.format(res.getString(R.string.order_proposal_content_shipping_point), mDetailBean.getShippingPointId()) + " - ";
		} else {
			text += String.format(res.getString(R.string.order_proposal_content_shipping_point), "- ");
		}
		if (mDetailBean.getStorageLocationId() != null) {
			text += mDetailBean.getStorageLocationId();
		}
		text += "<br />";

		if (mDetailBean.getRdd() != null) {
			text += String.format(res.getString(R.string.order_proposal_content_rdd), sdf.format(mDetailBean.getRdd()));
		} else {
			text += String.format(res.getString(R.string.order_proposal_content_rdd), noValueText);
		}
		text += "<br />";

		if (mDetailBean.getDeliveryPriorityDescr() != null) {
			text += String.format(res.getString(R.string.order_proposal_content_delivery_priority), mDetailBean.getDeliveryPriorityDescr());
		} else {
			text += String.format(res.getString(R.string.order_proposal_content_delivery_priority), noValueText);
		}
		text += "<br />";

		if (mDetailBean.getInvoiceTotalAmnt() != null) {
			// The invoice total is passed to the format string directly, not through
			// currencyFormat like the other amounts.
			text += String.format(res.getString(R.string.order_proposal_details_receivable_amount), mDetailBean.getInvoiceTotalAmnt());
		} else {
			text += String.format(res.getString(R.string.order_proposal_details_receivable_amount), noValueText);
		}

		mExpandableContent.setText(Html.fromHtml(text));
		
		// An empty comment is treated the same as a missing one and shows the no-value label.
		if ((mDetailBean.getManualDiscComment() != null) && !mDetailBean.getManualDiscComment().isEmpty()) {
			mManualDiscComment.setText(mDetailBean.getManualDiscComment());
		} else {
			mManualDiscComment.setText(noValueText);
		}
		
		// With manual reasons enabled, the comment edit button and the spinner below are both
		// shown. Otherwise only the read-only reason text is shown.
		if (OrderProposalUtil.isManualDiscReasonEnabled(mDetailBean, mConstraintBean)) {
			mManualDiscCommentEditButton.setVisibility(View.VISIBLE);
		} else {
			mManualDiscCommentEditButton.setVisibility(View.GONE);
		}

		if (!OrderProposalUtil.isManualDiscReasonEnabled(mDetailBean, mConstraintBean)) {
			mDiscountReason.setVisibility(View.VISIBLE);
			mDiscountReasonSpinner.setVisibility(View.GONE);
		} else {
			mDiscountReason.setVisibility(View.GONE);
			mDiscountReasonSpinner.setVisibility(View.VISIBLE);
		}
		
		text = "";
		if (mDetailBean.getManualDiscReasonDescription() != null) {
			text += String.format(res.getString(R.string.order_proposal_details_discount_reason), mDetailBean.getManualDiscReasonDescription());
		} else {
			text += String.format(res.getString(R.string.order_proposal_details_discount_reason), " -");
		}
		mDiscountReason.setText(Html.fromHtml(text));

		// Reading the visibility set just above ties filling the spinner to the enabled check.
		if (mConstraintBean.getAllowedReasons() != null && mDiscountReasonSpinner.getVisibility() == View.VISIBLE) {
			// Copied so that removing entries without a description leaves the constraint bean's
			// own list untouched.
			mAllowedReasons = new ArrayList<OrderProposalManualDiscReasonConstraintsBean>(mConstraintBean.getAllowedReasons());

			Iterator<OrderProposalManualDiscReasonConstraintsBean> iterator = mAllowedReasons.iterator();

			ArrayList<String> stringReasons = new ArrayList<String>();
			// Position 0 is a placeholder. Example: reasons A, B (no description) and C give
			// spinner items [placeholder, A, C] and mAllowedReasons [A, C], so position 2 maps to
			// C.
			stringReasons.add(getString(R.string.select_an_item_label));
			while (iterator.hasNext()) {
				OrderProposalManualDiscReasonConstraintsBean b = iterator.next();
				// Reasons without a description are skipped, and left out of this copy of the list
				// too, so the selection listener's position - 1 still indexes mAllowedReasons.
				if (b.getReasonDescr() != null) {
					stringReasons.add(b.getReasonDescr());
				} else {
					iterator.remove();
				}
			}

			if (stringReasons.size() > 0) {
				ArrayAdapter<String> reasonsAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringReasons);
				reasonsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				mDiscountReasonSpinner.setAdapter(reasonsAdapter);
			}
		}
		
		// The expandable container is shown or hidden on each click from the toggle's checked
		// state. It is looked up again each time rather than held in a field.
		mExpandButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				ToggleButton tb = (ToggleButton) v;
				if (tb.isChecked()) {
					getView().findViewById(R.id.detail_expandable).setVisibility(View.VISIBLE);
				} else {
					getView().findViewById(R.id.detail_expandable).setVisibility(View.GONE);
				}			
			}
		});

		// The dialog gets mDetailBean under its COMMENT key. Setting this fragment as target is
		// what routes the result back to onActivityResult.
		mManualDiscCommentEditButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ManualDiscCommentEditDialog dialog = new ManualDiscCommentEditDialog();
				Bundle args = new Bundle();
				args.putSerializable(ManualDiscCommentEditDialog.COMMENT, mDetailBean);

				dialog.setArguments(args);
				// Request code 333 must match the check in onActivityResult, or the comment is not
				// redrawn.
				dialog.setTargetFragment(OrderDetailRowFragment.this, 333);
				dialog.show(getFragmentManager(), "comment");
			}
		});
		
		mShowPricingTableButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				mProgressDialog = new ProgressDialog(getActivity());
				mProgressDialog.setMessage(getString(R.string.order_proposal_details_load_pricing_wait_message));
				mProgressDialog.show();

				// afterPerform runs when the task has produced the pricing conditions. It closes
				// the wait dialog and builds the table dialog from the result list.
				ListOrderProposalDetailConditionsTask task = new ListOrderProposalDetailConditionsTask(getActivity()) {
					
					@Override
					protected void afterPerform(List<OrderProposalPricingConditionBean> result) {
						if (mProgressDialog != null && mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}
						
						PricingTableDialog pricingTableDialog = new PricingTableDialog();
						pricingTableDialog.setPricingList(result);
						Bundle args = new Bundle();
						// The material code becomes the dialog title. A null code is replaced by
						// the no-value label inside PricingTableDialog.
						args.putString(PricingTableDialog.PRICING_TITLE, mDetailBean.getMaterialCode());
						pricingTableDialog.setArguments(args);
						// A row gone with its screen (a rotation) has no manager left. A stopped screen
						// has saved its state, so the table is added allowing that state to miss it.
						if (isAdded()) {
							getFragmentManager().beginTransaction().add(pricingTableDialog, "pricing_table").commitAllowingStateLoss();
						}
					}
				};
				
				// The proposal and item numbers come from the constraints bean, not from the
				// detail bean.
				task.setOrderProposalNo(mConstraintBean.getOrderProposalNo());
				task.setOrderProposalItemNo(mConstraintBean.getOrderProposalItemNo());
				task.setProgressDialog(mProgressDialog);
				task.execute();
			}
		});

		mDiscountReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// position 0 is the "select an item" placeholder
				int pos = position - 1;
				// Each real selection copies the reason's default PP-advance flag, description and
				// id into mDetailBean. Going back to the placeholder leaves the previous choice in
				// the bean.
				if(pos >= 0){
					OrderProposalManualDiscReasonConstraintsBean bean = mAllowedReasons.get(pos);
					mDetailBean.setManualDiscPPAdvance(bean.isDefaultPpAdvance());
					mDetailBean.setManualDiscReasonDescription(bean.getReasonDescr());
					mDetailBean.setManualDiscReasonId(bean.getReasonId());

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the comment dialog's result is handled here. It re-reads the comment from
		// mDetailBean, and here an empty comment is shown as it is rather than as the no-value
		// label.
		if (requestCode == 333) {
			if (mDetailBean.getManualDiscComment() != null) {
				mManualDiscComment.setText(mDetailBean.getManualDiscComment());
			} else {
				mManualDiscComment.setText(getString(R.string.no_value_label));
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
}
