/*
 * Shows one order proposal on screen. The proposal is handed in through setOrderProposalBean
 * before the view exists, and onViewCreated then reads it once to fill the header fields, an HTML
 * summary block, two label/value column pairs for the footer and totals, the comment list, and one
 * child row fragment per detail line. Each label column and its value column are built as separate
 * HTML strings split by "<br />", so their line order and count must match for labels to sit
 * beside their values. Lines whose manual discount reason can be edited are collected into a list
 * that callers read through getEditableDetailBeans.
 */
package it.samsung.smart.mobile;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import it.samsung.smart.mobile.common.string.StringUtil;
import it.samsung.smart.mobile.orderproposals.OrderProposalUtil;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalBean;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalCommentBean;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalDetailBean;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalDetailEditConstraintsBean;
import it.samsung.smart.mobile.utils.ColorList;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class OrderDetailFragment extends Fragment {
	
	/**
	 * These views are looked up only when a bean is present; without one they stay null.
	 */
	protected TextView orderProposalNumber, orderProposalDate, 
						customerOrderNumber, customerOrderDate,
						contentDescription, footerTotals, footerTotalsLabels, totalsContent, totalsContentLabels,
						commentsContent, commercialDivision, distributionChannel;
	
	/**
	 * Its checked state mirrors the proposal's important flag, and it carries the bean as its tag.
	 */
	protected ToggleButton isImportantButton; 
	protected int displayColor;
	protected View totalsContainer;
	
	/**
	 * The proposal being shown. onViewCreated reads it, so it must be set before the view is
	 * created; setting it later does not refresh what is already on screen.
	 */
	private OrderProposalBean mBean;
	/**
	 * Detail lines whose manual discount reason OrderProposalUtil reports as enabled.
	 * onViewCreated replaces this list with a new one each time it runs.
	 */
	private ArrayList<OrderProposalDetailBean> mEditableDetailBeans;
	
	public ArrayList<OrderProposalDetailBean> getEditableDetailBeans() {
		return mEditableDetailBeans;
	}

	/**
	 * A list set here before the view is created is discarded, because onViewCreated starts a new
	 * list.
	 */
	public void setEditableDetailBeans( ArrayList<OrderProposalDetailBean> editableDetailBeans ) {
		mEditableDetailBeans = editableDetailBeans;
	}

	/**
	 * Android rebuilds fragments through this public no-argument constructor. The bean is not
	 * stored in arguments or saved state, so a rebuilt fragment has no bean until
	 * setOrderProposalBean is called again.
	 */
	public OrderDetailFragment(){}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
		return view;
	}
	
	@Override
	public void onViewCreated( View view, Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );
		
		// A new list each time keeps lines from an earlier view from being added a second time
		// when the view is created again.
		mEditableDetailBeans = new ArrayList<OrderProposalDetailBean>();
		
		// Only an OrderActivity host gets the order detail actions; any host gets the title below.
		if ( getActivity() instanceof OrderActivity )
		{
			((OrderActivity)getActivity()).showOrderDetailActions();
		}
		
		getActivity().getActionBar().setTitle(R.string.order_detail_label);
		
		// With no bean, only the actions and the title are set, and the layout keeps its inflated
		// defaults.
		if ( this.mBean != null )
		{
			this.isImportantButton = (ToggleButton)getView().findViewById( R.id.isimportant_button );
			this.orderProposalNumber = (TextView)getView().findViewById( R.id.order_proposal_number );
			this.orderProposalDate = (TextView)getView().findViewById( R.id.order_proposal_date );
			this.customerOrderNumber = (TextView)getView().findViewById( R.id.customer_order_number );
			this.customerOrderDate = (TextView)getView().findViewById( R.id.customer_order_date );
			this.contentDescription = (TextView)getView().findViewById( R.id.client_content_description );
			this.commercialDivision = (TextView)getView().findViewById( R.id.commercial_division );
			this.distributionChannel = (TextView)getView().findViewById( R.id.distribution_channel );
			this.totalsContent = (TextView)getView().findViewById( R.id.totals_content );
			this.totalsContentLabels = (TextView)getView().findViewById( R.id.totals_content_labels );
			this.totalsContainer = getView().findViewById( R.id.totals_container );
			this.commentsContent = (TextView)getView().findViewById( R.id.comments_content );
			this.footerTotals = (TextView)getView().findViewById( R.id.footer_totals );
			this.footerTotalsLabels = (TextView)getView().findViewById( R.id.footer_totals_labels );
			
			
			// Placeholder text shown for any field whose value is null.
			String noValue = getString( R.string.no_value_label );
			String str = noValue;
			Resources res = getResources();
			// Locale.US keeps the digits of the day/month/year pattern plain, whatever the device
			// locale.
			SimpleDateFormat sdf = new SimpleDateFormat( "dd/MM/yyyy", Locale.US );
			// Italian formats use a comma as the decimal mark. The percent format shows up to two
			// decimals, so 0.1234 becomes "12,34%".
			NumberFormat currencyFormat = NumberFormat.getCurrencyInstance( Locale.ITALY );
			NumberFormat percentFormat = NumberFormat.getPercentInstance( Locale.ITALY );
			percentFormat.setMaximumFractionDigits( 2 );
			
			if ( mBean.getOrderProposalNo() != null )
			{
				str = mBean.getOrderProposalNo();
			}			
			this.orderProposalNumber.setText( str );
			this.isImportantButton.setTag( mBean );
			this.isImportantButton.setChecked( mBean.isImportant() );
			this.orderProposalNumber.setTextColor(ColorList.DISPLAY_COLOR);
			
			// str is reset to the placeholder before each field, so a missing value shows the
			// placeholder instead of the previous field's text.
			str = noValue;
			if ( mBean.getOrderProposalDate() != null )
			{			
				str = sdf.format( mBean.getOrderProposalDate() );
			}			
			this.orderProposalDate.setText( str );
			
			str = noValue;
			if ( mBean.getCustOrderNo() != null )
			{
				str = mBean.getCustOrderNo();
			}
			this.customerOrderNumber.setText( str );
			
			str = noValue;
			if ( mBean.getCustOrderDate() != null )
			{	
				str = sdf.format( mBean.getCustOrderDate() );
			}	
			this.customerOrderDate.setText( str );
			
			// Each resource string here is a format with one placeholder, and the lines are joined
			// with "<br />" so Html.fromHtml shows one fact per line.
			str = "";
			if ( mBean.getCustomerName() != null )
			{
				str += String.format( res.getString( R.string.order_proposal_content_customer_name ), mBean.getCustomerName() );
			}
			else
			{
				str += String.format( res.getString( R.string.order_proposal_content_customer_name ), noValue );
			}
			str += "<br />";
			
			if ( mBean.getShiptoName() != null )
			{
				// With a name the dash follows it, giving "name - code". Without one the dash goes
				// into the placeholder, so only the code follows.
				str += String.format( res.getString( R.string.order_proposal_content_shipto ), mBean.getShiptoName() ) + " - ";
			}
			else
			{
				str += String.format( res.getString( R.string.order_proposal_content_shipto ), " - " );
			}
			
			if ( mBean.getShiptoCode() != null )
			{
				str += mBean.getShiptoCode();
			}
			str += "<br />";
			
			if ( mBean.getShiptoAddress() != null )
			{
				str += String.format( res.getString( R.string.order_proposal_content_shipto_address ), mBean.getShiptoAddress() );
			}
			else
			{
				str += String.format( res.getString( R.string.order_proposal_content_shipto_address ), noValue );
			}
			
			// Postal code, city and province are each added with a leading ", " only when present,
			// so missing parts leave no empty separators.
			if ( mBean.getShiptoPostalCode() != null )
			{
				str += ", " + mBean.getShiptoPostalCode();
			}
			
			if ( mBean.getShiptoCity() != null )
			{
				str += ", " + mBean.getShiptoCity();
			}
			
			if ( mBean.getShiptoProvince() != null )
			{
				str += ", " + mBean.getShiptoProvince();
			}
			str += "<br />";
		
			if ( mBean.getAgentName() != null )
			{
				
				// Same "name - code" layout as the ship-to line, with the dash moved into the
				// placeholder when the name is missing.
				str += String.format( res.getString( R.string.order_proposal_content_agent_name ), mBean.getAgentName() ) + " - ";
			}
			else
			{
				str += String.format( res.getString( R.string.order_proposal_content_agent_name ), "- " );
			}
			
			if ( mBean.getAgentCode() != null )
			{
				str += mBean.getAgentCode();			
			}
			str += "<br />";
			
			if ( mBean.getRdd() != null )
			{
				str += String.format( res.getString( R.string.order_proposal_content_rdd ), sdf.format( mBean.getRdd() ) );
			}
			else
			{
				str += String.format( res.getString( R.string.order_proposal_content_rdd ), noValue );
			}
			str += "<br />";
			
			if ( mBean.getDeliveryPriorityDescr() != null )
			{
				str += String.format( res.getString( R.string.order_proposal_content_delivery_priority ), mBean.getDeliveryPriorityDescr() );
			}
			else
			{
				str += String.format( res.getString( R.string.order_proposal_content_delivery_priority ), noValue );
			}
			str += "<br />";
			
			if ( mBean.getShippingPointId() != null )
			{
				str += String.format( res.getString( R.string.order_proposal_content_shipping_point ), mBean.getShippingPointId() ) + " - ";
			}
			else
			{
				str += String.format( res.getString( R.string.order_proposal_content_shipping_point ), "- " );
			}
			
			if ( mBean.getStorageLocationId() != null )
			{
				str += mBean.getStorageLocationId();
			}
			str += "<br />";
			
			if ( mBean.getAccountName() != null )
			{
				str += String.format( res.getString( R.string.order_proposal_content_account_name ), mBean.getAccountName() );
			}
			else
			{
				str += String.format( res.getString( R.string.order_proposal_content_account_name ), noValue );
			}
			str += "<br />";
			
			if ( mBean.getPaymentTypeCode() != null )
			{
				str += String.format( res.getString( R.string.order_proposal_content_payment_type ), mBean.getPaymentTypeCode() ) + " - ";	
			}
			else
			{
				str += String.format( res.getString( R.string.order_proposal_content_payment_type ), "- " );
			}
			
			if ( mBean.getPaymentTypeDescr() != null )
			{
				str += mBean.getPaymentTypeDescr();
			}
			str += "<br />";
			
			str += res.getString( R.string.order_proposal_content_order_type );
			// The emptiness tests use StringUtil.isEmpty. Both values empty gives " - ", one value
			// gives just that one, and both give "doc - sys".
			if ( StringUtil.isEmpty( mBean.getOrderDocType() ) && StringUtil.isEmpty( mBean.getOrderSysType() ) )
			{
				str += " - ";
			}
			else if ( StringUtil.isEmpty( mBean.getOrderDocType() ) )
			{
				str += " " + mBean.getOrderSysType();
			}
			else if ( StringUtil.isEmpty( mBean.getOrderSysType() ) )
			{
				str += " " + mBean.getOrderDocType();
			}
			else
			{
				str += " " + mBean.getOrderDocType() + " - " + mBean.getOrderSysType();
			}
			
			this.contentDescription.setText( Html.fromHtml( str ) );
			
			
			// Five label lines. The values built from 291 must follow the same order: margin,
			// invoice amount, manual discount, average percentage, CGS.
			str = "";
			str += res.getString( R.string.order_proposal_footer_margin ) + "<br />";
			str += res.getString( R.string.order_proposal_footer_invoice_amnt ) + "<br />";
			str += res.getString( R.string.order_proposal_totals_manual_discount_amount ) + "<br />";
			str += res.getString( R.string.order_proposal_footer_total_average_percentage ) + "<br />";
			str += res.getString( R.string.order_proposal_footer_total_cgs );
			this.footerTotalsLabels.setText( Html.fromHtml( str ) );
			
			str = "";
			
			// The rate is held as a number of percent, and the percent format multiplies by 100,
			// so 12.5 is divided to 0.125 and shown as "12,5%". Dividing by 100 always ends in an
			// exact decimal, so divide without a scale cannot throw.
			str += mBean.getMarginRate() != null ? percentFormat.format( mBean.getMarginRate().divide( new BigDecimal( 100 ) ) ) : noValue;
			str += "<br />";
			
			str += mBean.getInvoiceAmnt() != null ? currencyFormat.format( mBean.getInvoiceAmnt() ) : noValue;
			str += "<br />";
			
			BigDecimal manualDiscountAmount = null;
			// The sum stays null unless both amounts exist. That also makes the average percentage
			// line show the placeholder.
			if ( mBean.getManualDiscAmnt() != null && mBean.getFocDiscAmnt() != null )
			{
				manualDiscountAmount = mBean.getManualDiscAmnt().add( mBean.getFocDiscAmnt() );
				str += currencyFormat.format( manualDiscountAmount );
			}
			else
			{
				str += noValue;
			}
			str += "<br />";
			
			// The share of discount over the amount before discount. For example, manual 50 + FOC
			// 50 = 100, and net1 900 + 100 = 1000 gross, so 100 / 1000 = 0.1000, shown as 10%.
			if ( manualDiscountAmount != null && mBean.getNet1Amnt() != null )
			{
				BigDecimal grossAmnt = mBean.getNet1Amnt().add( manualDiscountAmount );
				// Uses a scale of 4, so the quotient has four digits before being formatted as a
				// percentage; a zero gross has no share.
				str += grossAmnt.signum() != 0 ? percentFormat.format( manualDiscountAmount.divide( grossAmnt, 4, BigDecimal.ROUND_HALF_UP ) ) : noValue;
			}
			else
			{
				str += noValue;
			}
			str += "<br />";
			
			if ( mBean.getCgsAmnt() != null )
			{ 
				str += currencyFormat.format( mBean.getCgsAmnt() );	
			}
			else
			{ 
				str += noValue;	
			}
			
			this.footerTotals.setText( Html.fromHtml( str ) );
			
			
			// Five fixed label lines, plus four year-to-date lines when ytdTotals holds. The value
			// string below must add lines in the same pattern.
			str = "";
			str	+= res.getString( R.string.order_proposal_totals_total_order ) + "<br />";
			str += res.getString( R.string.order_proposal_totals_taxable_amount ) + "<br />";
			str += res.getString( R.string.order_proposal_totals_total_vat ) + "<br />";
			str += res.getString( R.string.order_proposal_totals_vat_rate ) + "<br />";
			str += res.getString( R.string.order_proposal_totals_invoice_amount );
			// Proposals numbered "GO..." don't show the year-to-date totals; one with no number does.
			// The labels and the values below both follow this one test.
			boolean ytdTotals = mBean.getOrderProposalNo() == null || !mBean.getOrderProposalNo().startsWith("GO");
			if ( ytdTotals )
			{
				str += "<br />";
				str += res.getString( R.string.order_proposal_totals_sold_year_order ) + "<br />";
				str += res.getString( R.string.order_proposal_totals_sold_year_discount ) + "<br />";
				str += res.getString( R.string.order_proposal_totals_ship_year_order ) + "<br />";
				str += res.getString( R.string.order_proposal_totals_ship_year_discount );
			}
			this.totalsContentLabels.setText( Html.fromHtml( str ) );
			
			str = "";
			
			// The invoice amount appears both here and in the footer.
			str += mBean.getNet1Amnt() != null ? currencyFormat.format( mBean.getNet1Amnt() ) : noValue;
			str += "<br />";
			
			str += mBean.getTaxableAmnt() != null ? currencyFormat.format( mBean.getTaxableAmnt() ) : noValue;
			str += "<br />";
			
			str += mBean.getVatAmnt() != null ? currencyFormat.format( mBean.getVatAmnt() ) : noValue;
			str += "<br />";
			
			// Same percent handling as the margin: a rate of 22 becomes 0.22 and shows as "22%".
			str += mBean.getVatRate() != null ? percentFormat.format( mBean.getVatRate().divide( new BigDecimal( 100 ) ) ) : noValue;
			str += "<br />";
			
			str += mBean.getInvoiceAmnt() != null ? currencyFormat.format( mBean.getInvoiceAmnt() ) : noValue;
			
			// Same test as for the labels, so the label and value columns keep the same number of
			// lines.
			if ( ytdTotals )
			{
				str += "<br />";
				str += mBean.getYtdCustomerOrdersNetAmnt() != null ? currencyFormat.format( mBean.getYtdCustomerOrdersNetAmnt() ) : noValue;
				str += "<br />";
				
				str += mBean.getYtdCustomerOrdersManualDiscAmnt() != null ? currencyFormat.format( mBean.getYtdCustomerOrdersManualDiscAmnt() ) : noValue;
				str += "<br />";
				
				str += mBean.getYtdShiptoOrdersNetAmnt() != null ? currencyFormat.format( mBean.getYtdShiptoOrdersNetAmnt() ) : noValue;
				str += "<br />";
				
				str += mBean.getYtdShiptoOrdersManualDiscAmnt() != null ? currencyFormat.format( mBean.getYtdShiptoOrdersManualDiscAmnt() ) : noValue;
			}
			this.totalsContent.setText( Html.fromHtml( str ) );
			
			// Each comment gives a title line and a text line. The check below compares str with
			// the empty literal it starts as, so a "<br />" is added before every comment except
			// the first.
			str = "";
			Iterator<OrderProposalCommentBean> it = mBean.getComments().iterator();
			while( it.hasNext() )
			{
				if ( str != "" )
				{
					str += "<br />";
				}
				
				OrderProposalCommentBean cb = it.next();
				if ( cb.getOrderCommentTypeName() != null )
				{
					str += String.format( res.getString( R.string.order_proposal_comments_title ), cb.getOrderCommentTypeName() );
				}
				else
				{
					str += String.format( res.getString( R.string.order_proposal_comments_title ), noValue );
				}
				str += "<br />";
				
				if( cb.getText() != null )
				{
					str += String.format( res.getString( R.string.order_proposal_comments_text ), cb.getText() );
				}
				else
				{
					str += String.format( res.getString( R.string.order_proposal_comments_text ), noValue );
				}
			}
			this.commentsContent.setText( Html.fromHtml( str ) );
			
			str = noValue;
			if ( mBean.getDivisionShortName() != null )
			{
				str = mBean.getDivisionShortName();
			}
			this.commercialDivision.setText( str );
			
			str = noValue;
			if ( mBean.getDistrChannelDescr() != null )
			{
				str = mBean.getDistrChannelDescr();
			}
			this.distributionChannel.setText( str );
			
			// The rows are this fragment's own: they leave with it, and a view created again gets
			// back the rows its manager still holds, so they are added only when there are none.
			FragmentManager fm = getChildFragmentManager();
			// True only when the container holds no row fragment yet, i.e. on the first creation
			// of this view.
			boolean addRows = fm.findFragmentById( R.id.details_container ) == null;
			// The sort below reorders the list returned by getDetails in place, so the rows and
			// the editable list follow the sorted order.
			List<OrderProposalDetailBean> details = mBean.getDetails();
			// Sort lines by manual discount rate, lines without a rate last
			Collections.sort( details, new Comparator<OrderProposalDetailBean>()
			{
				@Override
				public int compare( OrderProposalDetailBean lhs, OrderProposalDetailBean rhs )
				{
					// Ascending by rate, with a null rate after any non-null one and two nulls
					// equal. Rates 5, null, 2 come out as 2, 5, null, and equal rates keep their
					// earlier order because the sort is stable.
					return ( lhs.getManualDiscRate() == null ) ? ( ( rhs.getManualDiscRate() == null ) ? 0 : 1 ) : 
						( rhs.getManualDiscRate() == null ) ? -1 : 
							lhs.getManualDiscRate().compareTo( rhs.getManualDiscRate() );
				}
			});
			Iterator<OrderProposalDetailBean> dIt = details.iterator();
			int i = 0;
			// Each line is paired with the constraints entry of its item number; the constraints
			// list must hold one for every detail line.
			List<OrderProposalDetailEditConstraintsBean> constraints = mBean.getEditConstraints().getDetailsConstraints();
			while( dIt.hasNext() )
			{
				OrderProposalDetailBean bean = dIt.next();
				// Stops at the first constraints entry whose item number matches. If none matches,
				// get runs past the end and throws IndexOutOfBoundsException.
				for ( i = 0; constraints.get(i).getOrderProposalItemNo() != bean.getItemNo(); ++i ) { }
				// This runs for every line even when rows are not added, so a recreated view
				// rebuilds the editable list in full.
				if ( OrderProposalUtil.isManualDiscReasonEnabled( bean, constraints.get(i) ) )
				{
					mEditableDetailBeans.add(bean);
				}
				
				// A row fragment is built for each line, but it is committed only when addRows
				// holds; otherwise it is dropped and the existing row is kept.
				OrderDetailRowFragment fragment = new OrderDetailRowFragment();
				Bundle args = new Bundle();
				// The row receives its detail and its matching constraints through serialized
				// arguments, which a rebuilt row fragment gets back.
				args.putSerializable( OrderDetailRowFragment.DETAIL_BEAN, bean );
				args.putSerializable( OrderDetailRowFragment.CONSTRAINTS_BEAN, constraints.get(i) );
				fragment.setArguments( args );
				
				if ( addRows )
				{
					// One transaction per row. commit runs later on the main thread, so the rows
					// appear after this method returns, in the sorted order of their commits.
					FragmentTransaction ft = fm.beginTransaction();
					ft.add( R.id.details_container, fragment );
					ft.commit();
				}
			}
		}
	}
	
	public void setOrderProposalBean( OrderProposalBean bean )
	{
		// Takes effect only if called before the view is created.
		this.mBean = bean;
	}
	
	public OrderProposalBean getOrderProposalBean()
	{
		return this.mBean;
	}
}
