/*
 * Binds each approval-path summary to a row with its description, step name and approval count. A
 * side stripe and the count are coloured with the item's display colour. Rows are recycled, and
 * their child views are cached in a ViewHolder stored as the view tag.
 */
package it.samsung.smart.mobile.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.samsung.smart.mobile.R;
import it.samsung.smart.mobile.approvals.dto.ApprovalPathSummaryBean;
import it.samsung.smart.mobile.utils.ColorList;

import java.util.List;

public class ApprovalPathAdapter extends ArrayAdapter<ApprovalPathSummaryBean> {

	private final Activity mContext;
	/**
	 * The same list given to the ArrayAdapter super; getView reads from it directly by position.
	 */
	private final List<ApprovalPathSummaryBean> mList;

	/**
	 * Caches the child views so a recycled row skips findViewById.
	 */
	static class ViewHolder {
		protected TextView title;
		protected TextView subtitle;
		protected TextView count;
		protected View displayColor;
		protected View menuItemLine;
	}

	public ApprovalPathAdapter(Activity context, List<ApprovalPathSummaryBean> list) {
		super(context, R.layout.row_approval_path, list);
		this.mList = list;
		this.mContext = context;	
	}

	
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView == null) {
			LayoutInflater inflater = mContext.getLayoutInflater();
			view = inflater.inflate(R.layout.row_approval_path, null);
			final ViewHolder viewHolder = new ViewHolder();

			viewHolder.title = (TextView) view.findViewById(R.id.title);
			viewHolder.subtitle = (TextView) view.findViewById(R.id.subtitle);
			viewHolder.count = (TextView) view.findViewById(R.id.count);
			viewHolder.displayColor = view.findViewById(R.id.display_color);
			viewHolder.menuItemLine = view.findViewById(R.id.menuItemLine);
			view.setTag(viewHolder);
		} else {
			view = convertView;
		}

		ViewHolder holder = (ViewHolder) view.getTag();
		holder.title.setText(mList.get(position).getApprovalPathDescr());	
		// The count is shown as plain decimal text.
		holder.count.setText(Integer.toString(mList.get(position).getApprovalsCount()));
		holder.subtitle.setText(mList.get(position).getStepName());
		// Falls back to ColorList.DEFAULT_DISPLAY_COLOR when no colour is given. A given string
		// goes through Color.parseColor, which accepts forms such as "#RRGGBB" and throws
		// IllegalArgumentException on anything else. Colour is set on every bind, so a recycled
		// row never keeps the previous colour.
		int color = ColorList.DEFAULT_DISPLAY_COLOR;
		if (mList.get(position).getDisplayColor() != null) {
			color = Color.parseColor(mList.get(position).getDisplayColor());
		}
		holder.displayColor.setBackgroundColor(color);	
		holder.count.setTextColor(color);
		// The separator is hidden on the last row only; a recycled last-row view gets it back.
		if (mList != null && position == mList.size() - 1) {
			holder.menuItemLine.setVisibility(View.GONE);
		} else {
			holder.menuItemLine.setVisibility(View.VISIBLE);
		}

		return view;
	}
}
