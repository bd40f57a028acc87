/*
 * Fills each row of a pricing list from one pricing-condition bean: a title made of code and
 * description, then a rate, a unit amount and a total amount. getView reuses recycled rows through
 * a ViewHolder kept in the row's tag. A number column prints only when the bean's display flag is
 * set and the value is non-null; otherwise it shows the shared no-value label.
 */
package it.samsung.smart.mobile.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.samsung.smart.mobile.R;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalPricingConditionBean;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class PricingAdapter extends ArrayAdapter<OrderProposalPricingConditionBean> {

  /**
   * Same list handed to ArrayAdapter, which getItem reads; this field only keeps a second
   * reference to it.
   */
  List<OrderProposalPricingConditionBean> mItems = null;
  
  private final Activity mContext;
  
  public PricingAdapter(Activity context, List<OrderProposalPricingConditionBean> items) {
    super(context, R.layout.row_pricing, items);
    mContext = context;
    mItems = items;
  }
  
  /**
   * Views are looked up once per inflated row, and recycled rows reuse them through the tag
   * instead of calling findViewById again.
   */
  static class ViewHolder {
    protected TextView title;
    protected TextView rate;
    protected TextView unitAmnt;
    protected TextView amnt;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    
    View mView = null;
    
    if(convertView==null){
      mView = mContext.getLayoutInflater().inflate(R.layout.row_pricing, null);
      
      ViewHolder obj = new ViewHolder();
      obj.title = (TextView) mView.findViewById(R.id.pricing_title);
      obj.rate = (TextView) mView.findViewById(R.id.pricing_rate);
      obj.unitAmnt = (TextView) mView.findViewById(R.id.pricing_unit_amnt);
      obj.amnt = (TextView) mView.findViewById(R.id.pricing_amnt);   
      mView.setTag(obj);
    }
    else{
      mView=convertView;
    }
    
    // Only rows inflated above carry a ViewHolder tag, so convertView must be a row this adapter
    // created.
    ViewHolder holder = (ViewHolder)mView.getTag();
    OrderProposalPricingConditionBean bean = this.getItem(position);
    
    // Set text.
    holder.title.setText(bean.getCode() + " - " + bean.getDescription());    
    
    final String noValueText = getContext().getString(R.string.no_value_label);
    
    // At most two fraction digits, none forced, no grouping: a rate of 12.5 prints as 12.5% and 7
    // as 7%. Its separator follows the device locale, while the amounts use the Italian currency
    // format.
    DecimalFormat decimalFormat = new DecimalFormat("##.##");
    NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.ITALY);
    String text = noValueText;
    
    if (bean.isRateDisplay() && bean.getRate() != null) {
      text = decimalFormat.format(bean.getRate()) + "%";
    }
    holder.rate.setText(text);
    
    text = noValueText;
    // If the unit amount is hidden or null, the unit subtotal is tried next; if both fail, the
    // no-value label stays. The total column below uses the same order.
    if (bean.isUnitAmntDisplay() && bean.getUnitAmnt() != null) {
      text = numberFormat.format(bean.getUnitAmnt());
    } else if (bean.isUnitSubtDisplay() && bean.getUnitSubt() != null) {
      text = numberFormat.format(bean.getUnitSubt());
    }
    holder.unitAmnt.setText(text);
    
    text = noValueText;
    
    if (bean.isAmntDisplay() && bean.getAmnt() != null) {
      text = numberFormat.format(bean.getAmnt());
    } else if (bean.isSubtDisplay() && bean.getSubt() != null) {
      text = numberFormat.format(bean.getSubt());
    }
    holder.amnt.setText(text);
    
    return mView;
  }
}
