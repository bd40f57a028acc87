/*
 * Binds a list of delivery status entries to rows that each show a status name, a colour swatch, a
 * delivery count and a divider line. A row is inflated only when no recycled view is offered, and
 * its child views are then cached in a ViewHolder stored as the row's tag. Each bind rewrites the
 * text, the colours and the divider visibility from the entry at that position.
 */
package it.samsung.smart.mobile.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.samsung.smart.mobile.R;
import it.samsung.smart.mobile.logistic.dto.DeliverySummaryMenuItemBean;

import java.util.List;

public class DeliverySummaryAdapter extends ArrayAdapter<DeliverySummaryMenuItemBean> {
	/**
	 * The same list is handed to the superclass, and getView reads entries from it directly by
	 * position.
	 */
	private final List<DeliverySummaryMenuItemBean> mList;
    private final Activity mContext;
    
    public DeliverySummaryAdapter(Activity context, List<DeliverySummaryMenuItemBean> list) {
        super(context, R.layout.row_delivery_summary, list);
        this.mList = list;
        this.mContext = context;
    }
   
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	View rowView = convertView;
        
        if (rowView == null) {
            LayoutInflater layoutInflater = mContext.getLayoutInflater();
            rowView = layoutInflater.inflate(R.layout.row_delivery_summary, null);
            // The background is set only at inflation, and recycled rows keep it, so later binds
            // need not repeat it.
            rowView.setBackgroundColor(mContext.getResources().getColor(R.color.drawer_item_background));
            
            ViewHolder viewHolder = new ViewHolder();          
            viewHolder.title = (TextView) rowView.findViewById(R.id.title);
            viewHolder.count = (TextView) rowView.findViewById(R.id.count);
            viewHolder.displayColor = rowView.findViewById(R.id.display_color);
            viewHolder.menuItemLine = rowView.findViewById(R.id.menuItemLine);
            // sets the tag in holder
            rowView.setTag(viewHolder);
        }

        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();
        
        // A count of zero or below leaves the count text blank instead of showing 0.
        if (mList.get(position).getDeliveriesCount() > 0) {
        	holder.count.setText(Integer.toString(mList.get(position).getDeliveriesCount()));
        } else {
        	holder.count.setText("");
        }
        
        holder.title.setText(mList.get(position).getStatusName());
        int color = mList.get(position).getColorCode();
        // The entry's colour code tints both the swatch and the count text, so the two always
        // match.
        holder.displayColor.setBackgroundColor(color);
        holder.count.setTextColor(color);
        //HIDE THE LINE AFTER THE LAST ITEM
        if (mList != null && position == mList.size() - 1) {
        	holder.menuItemLine.setVisibility(View.GONE);
        } else {
        	// A recycled row that was once the last row must get its divider back, which is why
        	// the visible case is set explicitly.
        	holder.menuItemLine.setVisibility(View.VISIBLE);
        }
        return rowView;
    }
   
    static class ViewHolder {
        protected TextView title;
        protected TextView count;
        protected View displayColor;
        protected View menuItemLine;
    }
}
