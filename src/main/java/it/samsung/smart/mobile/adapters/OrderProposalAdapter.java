/*
 * Shows order proposals as cards and filters them either by free-text search or by the important
 * flag. The constructor stores the given list as both mOriginalItems and mItems. Each filter reads
 * mOriginalItems and publishes its result into mItems. getCount, getItem, getPosition and getView
 * all read mItems, so the visible rows follow the last filter result and not the superclass's own
 * storage. Callers choose a filter with setFilterType before calling getFilter. getView builds the
 * card body and footer as HTML strings joined with <br /> and renders them with Html.fromHtml.
 */
package it.samsung.smart.mobile.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.ToggleButton;

import it.samsung.smart.mobile.R;
import it.samsung.smart.mobile.approvals.dto.OrderProposalApprovalItemBean;
import it.samsung.smart.mobile.utils.ColorList;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderProposalAdapter extends ArrayAdapter<OrderProposalApprovalItemBean> implements Filterable {
    /**
     * Defaults to the search filter; getFilter reads this field on each call, so a change takes
     * effect on the next getFilter.
     */
    private String mFilterType = FilterType.SEARCH_FILTER;
    List<OrderProposalApprovalItemBean> mOriginalItems;
    /**
     * The rows currently shown, replaced by publishResults, while mOriginalItems stays the
     * unfiltered list.
     */
    List<OrderProposalApprovalItemBean> mItems;
    private final Activity mContext;
    OrderProposalFilter mSearchFilter;
    IsImportantFilter mIsImportantFilter;

    public OrderProposalAdapter(Activity context, List<OrderProposalApprovalItemBean> items) {
        super(context, R.layout.row_order_proposal, items);
        this.mContext = context;
        this.mItems = items;
        this.mOriginalItems = items;
    }
   
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        
        if (rowView == null) {
            //RELATE XML
            LayoutInflater layoutInflater = mContext.getLayoutInflater();
            // Inflated without a parent; the child views are then looked up once and cached in the
            // holder tag for later recycled binds.
            rowView = layoutInflater.inflate(R.layout.row_order_proposal, null);
           
            //CONFIGURE HOLDER TYPE DECLARED INTO THE XML
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.isImportantButton = (ToggleButton) rowView.findViewById(R.id.isimportant_button);
            viewHolder.orderProposalNumber = (TextView) rowView.findViewById(R.id.order_proposal_number);
            viewHolder.orderProposalDate = (TextView) rowView.findViewById(R.id.order_proposal_date);
            viewHolder.customerOrderNumber = (TextView) rowView.findViewById(R.id.customer_order_number);
            viewHolder.customerOrderDate = (TextView) rowView.findViewById(R.id.customer_order_date);
            viewHolder.contentDescription = (TextView) rowView.findViewById(R.id.client_content_description);
            viewHolder.footerTotals = (TextView) rowView.findViewById(R.id.footer_totals);
            viewHolder.footerTotalsLabels = (TextView) rowView.findViewById(R.id.footer_totals_labels);
            viewHolder.commercialDivision = (TextView) rowView.findViewById(R.id.commercial_division);
            
            // sets the tag in holder
            rowView.setTag(viewHolder);
        }

        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();
        // Goes through the overridden getItem, so position indexes the filtered mItems list.
        OrderProposalApprovalItemBean bean = getItem(position);
        
        //IS IMPORTANT TOGGLE BUTTON
        holder.isImportantButton.setChecked(bean.isImportant());
            
        String objectString;
        
        String noValueText = mContext.getString(R.string.no_value_label);
        
        Resources res = mContext.getResources();
        // The formatters are rebuilt on every bind. Dates print as year/month/day, amounts use the
        // Italian currency format, and rates use the Italian percent format with at most two
        // decimals.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.ITALY);
        NumberFormat percentFormat = NumberFormat.getPercentInstance(Locale.ITALY);
        percentFormat.setMaximumFractionDigits(2);
        
        //CARD HEADER
        //HEADER TITLE
        objectString = mContext.getString(R.string.no_value_label);
        // Each header field falls back to the no-value label when the bean's value is null.
        if (bean.getOrderProposalNo() != null) {
            objectString = bean.getOrderProposalNo();
        }
        holder.orderProposalNumber.setText(objectString);
        // The toggle carries the row's bean as its tag, and each bind replaces it, so a recycled
        // toggle never keeps an earlier row's bean.
        holder.isImportantButton.setTag(bean);
        holder.orderProposalNumber.setTextColor(ColorList.DISPLAY_COLOR);
     
        //HEADER DATE
        objectString = mContext.getString(R.string.no_value_label);
        if (bean.getOrderProposalDate() != null) {
            objectString = sdf.format(bean.getOrderProposalDate());
        }
        holder.orderProposalDate.setText(objectString);
       
        //CUSTOMER ORDER NUMBER
        objectString = mContext.getString(R.string.no_value_label);
        if (bean.getCustomerOrderNo() != null) {
            objectString = bean.getCustomerOrderNo();
        }
        holder.customerOrderNumber.setText(objectString);
       
        //CUSTOMER ORDER DATE
        objectString = mContext.getString(R.string.no_value_label);
        if (bean.getCustOrderDate() != null) {
            objectString = sdf.format(bean.getCustOrderDate());
        }
        holder.customerOrderDate.setText(objectString);
       
        //CUSTOMER CONTENT DESCRIPTION
        objectString = "";
        if (bean.getCustomerName() != null) {
            objectString += String.format(res.getString(R.string.order_proposal_content_customer_name), bean.getCustomerName());
        } else {
            objectString += String.format(res.getString(R.string.order_proposal_content_customer_name), noValueText);
        }
        objectString += "<br />";
                
        // With a ship-to name, the line reads the name, then " - ", then the code. Without a name,
        // the format gets " - " in the name's place, and the code, if present, follows directly.
        if (bean.getShiptoName() != null) {
            objectString += String.format(res.getString(R.string.order_proposal_content_shipto), bean.getShiptoName()) + " - ";
        } else {
            objectString += String.format(res.getString(R.string.order_proposal_content_shipto), " - ");
        }
        if (bean.getShiptoCode() != null) {
            objectString += bean.getShiptoCode(); 
        }
        
        objectString += "<br />";
                    
        // The agent and shipping-point lines follow the same pattern, with "- " passed to the
        // format when the name is missing.
        if (bean.getAgentName() != null) {
            objectString += String.format(res.getString(R.string.order_proposal_content_agent_name), bean.getAgentName()) + " - ";
        } else {
            objectString += String.format(res.getString(R.string.order_proposal_content_agent_name), "- ");
        }
        if (bean.getAgentCode() != null) {
            objectString += bean.getAgentCode(); 
        }
        
        objectString += "<br />";
                    
        if (bean.getRdd() != null) {
            objectString += String.format(res.getString(R.string.order_proposal_content_rdd), sdf.format(bean.getRdd()));
        } else {
            objectString += String.format(res.getString(R.string.order_proposal_content_rdd), noValueText);
        }

        objectString += "<br />";
        
        if (bean.getDeliveryPriorityDescr() != null) {
            objectString += String.format(res.getString(R.string.order_proposal_content_delivery_priority), bean.getDeliveryPriorityDescr());
        } else {
            objectString += String.format(res.getString(R.string.order_proposal_content_delivery_priority), noValueText);
        }
        
        objectString += "<br />";
        
        if (bean.getShippingPointId() != null) {
            objectString += String.format(res.getString(R.string.order_proposal_content_shipping_point), bean.getShippingPointId()) + " - ";
        } else {
            objectString += String.format(res.getString(R.string.order_proposal_content_shipping_point), "- ");
        }
        if (bean.getStorageLocationId() != null) {
            objectString += bean.getStorageLocationId();
        }
        
        objectString += "<br />";
                    
        if (bean.getAccountName() != null) {
            objectString += String.format(res.getString(R.string.order_proposal_content_account_name), bean.getAccountName());
        } else {
            objectString += String.format(res.getString(R.string.order_proposal_content_account_name), noValueText);
        }
        
        holder.contentDescription.setText(android.text.Html.fromHtml(objectString));
        
        //FOOTER TOTALS AND TOTALS LABELS       
        objectString = "";
        // The label lines are in the same order as the value lines built below, so the two text
        // views line up row by row: margin, invoice amount, manual discount, average percentage
        // and CGS.
        objectString += res.getString(R.string.order_proposal_footer_total_margin) + "<br />";
        objectString += res.getString(R.string.order_proposal_footer_invoice_amnt) + "<br />";
        objectString += res.getString(R.string.order_proposal_footer_total_manual_discount) + "<br />";
        objectString += res.getString(R.string.order_proposal_footer_total_average_percentage) + "<br />";
        objectString += res.getString(R.string.order_proposal_footer_total_cgs);
        
        holder.footerTotalsLabels.setText(android.text.Html.fromHtml(objectString));
        
        objectString = "";
        
        String percentValue;
        if (bean.getTotalMarginRate() != null) {
            // The margin rate arrives as a percent number, so it is divided by 100 before percent
            // formatting: 12.5 becomes 0.125, shown as 12,5 %.
            percentValue = percentFormat.format(bean.getTotalMarginRate().divide(new BigDecimal("100")));
        } else {
            percentValue = noValueText;
        }
        objectString += percentValue + "<br />";
        if (bean.getInvoiceAmnt() != null) {
            objectString += currencyFormat.format(bean.getInvoiceAmnt()) + "<br />"; 
        } else {
            objectString += noValueText + "<br />";
        }
        
        BigDecimal totalManualDiscount = null;
        // Manual and FOC discounts are summed only when both are present. If either is missing,
        // the discount line shows the no-value label and totalManualDiscount stays null, which
        // also blanks the average percentage below.
        if (bean.getManualDiscAmnt() != null && bean.getFocDiscAmnt() != null) {
            totalManualDiscount = bean.getManualDiscAmnt().add(bean.getFocDiscAmnt());
            objectString += currencyFormat.format(totalManualDiscount) + "<br />";
        } else {
            objectString += noValueText + "<br />";
        }
        
        if (totalManualDiscount != null && bean.getNet1TotalAmount() != null) {
            // Discount share of the amount before discount, to four decimals: net 700 and
            // discount 100 give 100 / 800 = 0.125, shown as 12,5 %. A pre of zero has no share.
            BigDecimal pre = bean.getNet1TotalAmount().add(totalManualDiscount);
            percentValue = pre.signum() != 0 ? percentFormat.format(totalManualDiscount.divide(pre, 4, BigDecimal.ROUND_HALF_UP)) : noValueText;
        } else {
            percentValue = noValueText;
        }
        
        objectString += percentValue + "<br />";
        
        if (bean.getCgsAmnt() != null) {
            objectString +=  currencyFormat.format(bean.getCgsAmnt());
        } else {
            objectString +=  noValueText;
        }
        
        holder.footerTotals.setText(android.text.Html.fromHtml(objectString));
        
        //COMMERCIAL DIVISION
        objectString = mContext.getString(R.string.no_value_label);
        if (bean.getDivisionShortName() != null) {
            objectString = bean.getDivisionShortName();
        }
        holder.commercialDivision.setText(objectString);
       
       return rowView;
    }
    
    public String getFilterType() {
        return mFilterType;
    }

    public void setFilterType(String filterType) {
        this.mFilterType = filterType;
    }

    /**
     * Overridden to read mItems so that the list reflects the last filter result; getItemId
     * likewise returns the position within that filtered list.
     */
    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public OrderProposalApprovalItemBean getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getPosition(OrderProposalApprovalItemBean item) {
        // List.indexOf compares with the bean's equals and gives -1 when the item is not in the
        // filtered list.
        return mItems.indexOf(item);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public Filter getFilter() {
        Filter filter;
        // Each filter type keeps its own instance, created on first request and reused on later
        // calls.
        if (mFilterType == FilterType.IS_IMPORTANT_FILTER) {
            if (mIsImportantFilter == null) {
                mIsImportantFilter = new IsImportantFilter();
            }
            filter = mIsImportantFilter;
        } else {
            // default filter
            if (mSearchFilter == null) {
                mSearchFilter = new OrderProposalFilter();
            }
            filter = mSearchFilter;
        }
        return filter;
    }
    

    private class OrderProposalFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
           
            if (constraint != null && constraint.length() > 0) {
              // The constraint and each field are lower-cased with the English locale, so matching
              // is a case-insensitive substring search: "ab" matches an agent name "XABY".
              constraint = constraint.toString().toLowerCase(Locale.ENGLISH);
              List<OrderProposalApprovalItemBean> items = mOriginalItems;
              int count = items.size();
              final ArrayList<OrderProposalApprovalItemBean> newItems = new ArrayList<OrderProposalApprovalItemBean>(count);
              OrderProposalApprovalItemBean item;

              for (int i = 0; i < count; i++) {
                  item = items.get(i);
                  // An item is kept when any of the nine fields, where not null, contains the
                  // constraint. Null fields are skipped, and each item is added at most once, in
                  // original order.
                  if (item.getOrderProposalNo() != null && item.getOrderProposalNo().toLowerCase(Locale.ENGLISH).contains(constraint)
                      || item.getCustomerOrderNo() != null && item.getCustomerOrderNo().toLowerCase(Locale.ENGLISH).contains(constraint)
                      || item.getAgentCode() != null && item.getAgentCode().toLowerCase(Locale.ENGLISH).contains(constraint)
                      || item.getAgentName() != null && item.getAgentName().toLowerCase(Locale.ENGLISH).contains(constraint)
                      || item.getCustomerCode() != null && item.getCustomerCode().toLowerCase(Locale.ENGLISH).contains(constraint)
                      || item.getCustomerName() != null && item.getCustomerName().toLowerCase(Locale.ENGLISH).contains(constraint)
                      || item.getShiptoCode() != null && item.getShiptoCode().toLowerCase(Locale.ENGLISH).contains(constraint) 
                      || item.getShiptoName() != null && item.getShiptoName().toLowerCase(Locale.ENGLISH).contains(constraint)
                      || item.getAccountName() != null && item.getAccountName().toLowerCase(Locale.ENGLISH).contains(constraint)) {
                      newItems.add(item);
                  }
              }
              results.count = newItems.size();
              results.values = newItems;
            } else {
              // No filter implemented we return all the list
              results.count = mOriginalItems.size();
              // An empty or null constraint publishes the mOriginalItems list itself, not a copy.
              results.values = mOriginalItems;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // An empty result invalidates the data set instead of only notifying a change; in both
            // cases mItems now holds the new list.
            mItems = (ArrayList<OrderProposalApprovalItemBean>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
    
    private class IsImportantFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Only the text "true", in any letter case, turns the filter on.
            Boolean showIsImportant = Boolean.valueOf(constraint.toString());
            FilterResults results = new FilterResults();
            if (showIsImportant) {
                List<OrderProposalApprovalItemBean> items = mOriginalItems;
                int count = items.size();
                final ArrayList<OrderProposalApprovalItemBean> newItems = new ArrayList<OrderProposalApprovalItemBean>(count);
                OrderProposalApprovalItemBean item;
                
                for (int i = 0; i < count; i++) {
                    item = items.get(i);
                    if (item.isImportant()) {
                        newItems.add(item);
                    }
                }
                results.count = newItems.size();
                results.values = newItems;
            } else {
                // Any other text publishes the mOriginalItems list itself, so every proposal shows
                // again.
                results.count = mOriginalItems.size();
                results.values = mOriginalItems;
            }
            
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mItems = (ArrayList<OrderProposalApprovalItemBean>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
    
    /**
     * Child views of one card, looked up once for each inflated row.
     */
    static class ViewHolder {
        protected ToggleButton isImportantButton;
        protected TextView orderProposalNumber;
        protected TextView orderProposalDate;
        protected TextView customerOrderNumber;
        protected TextView customerOrderDate;
        protected TextView contentDescription;
        protected int displayColor;
        protected TextView footerTotalsLabels;
        protected TextView footerTotals;
        protected TextView commercialDivision;
    }
}
