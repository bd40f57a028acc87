/*
 * Renders ship-to summary rows: customer name, ship-to name and province, plus a two-column footer
 * of delivery counts. getFooterContentLabels and getFooterContent build parallel HTML strings, one
 * line per count joined by <br>, so the label on line n describes the value on line n. The
 * delivery total line appears only while totalVisible is set through setTotalVisible. Each other
 * count shows whenever it is above zero, its value wrapped in a font color tag when the bean
 * supplies a color.
 */
package it.samsung.smart.mobile.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.samsung.smart.mobile.R;
import it.samsung.smart.mobile.common.string.StringUtil;
import it.samsung.smart.mobile.logistic.dto.ShipToSummaryItemBean;

public class ShipToSummaryAdapter extends ArrayAdapter<ShipToSummaryItemBean> {
	
  private final Activity activity;
	
	/**
	 * False by default, so the delivery total stays hidden until setTotalVisible(true); it is read
	 * inside getView.
	 */
	private boolean totalVisible;
	
	/**
	 * The -1 resource id is never used, because getView inflates its own layout; the list starts
	 * empty and items arrive through ArrayAdapter's add methods.
	 */
	public ShipToSummaryAdapter(Activity aActivity) {
		super(aActivity, -1);
		activity = aActivity;
	}
	
	/**
	 * Holds the row's views, found once when the row is inflated and reused when the row is
	 * recycled.
	 */
	static class ViewHolder {
		protected TextView tvShipToName;
		protected TextView tvCustomerName;
		protected TextView tvDeliveryProvince;
		protected TextView tvCustomerCode;
		protected TextView tvShipToCode;
		protected TextView tvDeliveryShipToStreet;
		protected TextView tvDeliveryShipToCityAndZipCode;
		protected TextView footerContentLabels;
		protected TextView footerContent;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
    View mView = null;
    
    if(convertView==null){
      mView = activity.getLayoutInflater().inflate(R.layout.row_ship_to_summary_list, null);      
      ViewHolder obj = new ViewHolder();
      obj.tvShipToName = (TextView)mView.findViewById(R.id.tvDeliveryShipToName);
      obj.tvCustomerName = (TextView)mView.findViewById(R.id.tvCustomerName);
      obj.tvDeliveryProvince = (TextView)mView.findViewById(R.id.tvDeliveryShipToProvince);
      obj.tvCustomerCode = (TextView)mView.findViewById(R.id.tvCustomerCode);
      obj.tvShipToCode = (TextView)mView.findViewById(R.id.tvShipToCode);
      obj.tvDeliveryShipToStreet = (TextView) mView.findViewById(R.id.tvDeliveryShipToStreet);
      obj.tvDeliveryShipToCityAndZipCode = (TextView) mView.findViewById(R.id.tvDeliveryShipToCityAndZipCode);     
      obj.footerContentLabels = (TextView)mView.findViewById(R.id.footer_totals_labels);
      obj.footerContent = (TextView)mView.findViewById(R.id.footer_totals);
      mView.setTag(obj);
    } else{
      mView=convertView;
    }
    
    Resources res = activity.getResources();
    
    ViewHolder holder = (ViewHolder)mView.getTag();
    ShipToSummaryItemBean item = this.getItem(position);
    
    String noValueText = res.getString(R.string.no_value_label);
    // Names that StringUtil.isEmpty rejects fall back to the no-value label; the rest goes through
    // Html.fromHtml, so markup inside a name is rendered rather than shown literally.
    holder.tvCustomerName.setText(Html.fromHtml(StringUtil.isEmpty(item.getCustomerName()) ? noValueText : item.getCustomerName()));
    holder.tvShipToName.setText(Html.fromHtml(StringUtil.isEmpty(item.getDeliveryShipToName()) ? noValueText : item.getDeliveryShipToName()));
    holder.tvDeliveryProvince.setText(Html.fromHtml(StringUtil.isEmpty(item.getDeliveryShipToProvince()) ? noValueText : item.getDeliveryShipToProvince()));
    // Labels and values sit in two TextViews filled from parallel strings, and their matching <br>
    // breaks keep the lines side by side.
    holder.footerContentLabels.setText(Html.fromHtml(getFooterContentLabels(res, item)));
    holder.footerContent.setText(Html.fromHtml(getFooterContent(item)));

		return mView;
	}
	
  /**
   * Must test the same conditions in the same order as getFooterContent, or labels and values slip
   * out of line. Example: total shown, 3 deliveries, no long bookings, 2 pending, no giacenza
   * gives the delivery-count label, <br>, then the pending label.
   */
  private String getFooterContentLabels(Resources res, ShipToSummaryItemBean item) {
    
    StringBuilder strBuffer = new StringBuilder();
    
    if (item.getDeliveriesCount() > 0 && totalVisible) {
      // A <br> goes before every entry but the first, so there is no leading or trailing break;
      // with all counts zero the result is empty.
      if (strBuffer.length() > 0) {
        strBuffer.append("<br>"); 
      }
      strBuffer.append(res.getString(R.string.ship_to_delivery_count));  
    }
    
    if (item.getLongBookingDeliveriesCount() > 0) {
      if (strBuffer.length() > 0) {
        strBuffer.append("<br>");
      }
      strBuffer.append(res.getString(R.string.ship_to_long_delivery_count));
    }
    
    if (item.getPendingBookingDeliveriesCount() > 0) {
      if (strBuffer.length() > 0) {
        strBuffer.append("<br>");
      }
      strBuffer.append(res.getString(R.string.ship_to_pending_delivery_count));
    }

    if (item.getGiacenzaDeliveriesCount() > 0) {
      if (strBuffer.length() > 0) {
        strBuffer.append("<br>"); 
      }
      strBuffer.append(res.getString(R.string.ship_to_giacenza_delivery_count)); 
    }
    
    return strBuffer.toString();
  }
  
  /**
   * For the same example with pending color blue this returns 3<br><font color=blue>2</font>.
   */
  private String getFooterContent(ShipToSummaryItemBean item) {
    
    StringBuilder strBuffer = new StringBuilder();
    
    if (item.getDeliveriesCount() > 0 && totalVisible) {
      if (strBuffer.length() > 0) {
        strBuffer.append("<br>"); 
      }
      strBuffer.append(item.getDeliveriesCount());  
    }
    
    if (item.getLongBookingDeliveriesCount() > 0) {
      if (strBuffer.length() > 0) {
        strBuffer.append("<br>");
      }
      
      String color = item.getLongBookingColor();
      
      // The color string goes in unquoted as the font color attribute. An empty color leaves the
      // count plain, and the closing tag uses the same test so tags stay paired.
      if (!StringUtil.isEmpty(color)) {
        strBuffer.append("<font color=").append(color).append(">");
      }
      
      strBuffer.append(item.getLongBookingDeliveriesCount());
      
      if (!StringUtil.isEmpty(color)) {
        strBuffer.append("</font>");
      }
    }

    if (item.getPendingBookingDeliveriesCount() > 0) {
      if (strBuffer.length() > 0) {
        strBuffer.append("<br>");
      }
      String color = item.getPendingBookingColor();
      
      if (!StringUtil.isEmpty(color)) {
        strBuffer.append("<font color=").append(color).append(">");
      }
      
      strBuffer.append(item.getPendingBookingDeliveriesCount());
      
      if (!StringUtil.isEmpty(color)) {
        strBuffer.append("</font>");
      }
    }

    if (item.getGiacenzaDeliveriesCount() > 0) {
      if (strBuffer.length() > 0) {
        strBuffer.append("<br>"); 
      }
      
      String color = item.getGiacenzaColor();
      
      if (!StringUtil.isEmpty(color)) {
        strBuffer.append("<font color=").append(color).append(">");
      }
      
      strBuffer.append(item.getGiacenzaDeliveriesCount());
      
      if (!StringUtil.isEmpty(color)) {
        strBuffer.append("</font>");
      }
    }
    
    return strBuffer.toString();
  }
  
  /**
   * Only rows built after this call see the new value; the method does not notify the list itself.
   */
  public void setTotalVisible(boolean totalVisible) {
    this.totalVisible = totalVisible;
  }
}
