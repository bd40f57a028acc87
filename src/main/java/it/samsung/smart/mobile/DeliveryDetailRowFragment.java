/*
 * Shows one delivery detail line. The row layout is inflated first, then onViewCreated reads the
 * bean stored under "detailBean" in the arguments and fills three labels, each with a localized
 * prefix followed by the item number, material code or quantity. All three labels are rendered as
 * HTML.
 */
package it.samsung.smart.mobile;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.samsung.smart.mobile.logistic.dto.DeliveryDetailItemBean;

public class DeliveryDetailRowFragment extends Fragment {
	
	private TextView tvItem, tvMaterial, tvQty;
	private View mDisplayColor;
	DeliveryDetailItemBean mDetailBean;
	private ProgressDialog mProgressDialog;
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.row_delivery_detail, container, false);
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		
		tvItem = (TextView) getView().findViewById(R.id.tvItem);
		tvMaterial = (TextView) getView().findViewById(R.id.tvMaterial);
		tvQty = (TextView) getView().findViewById(R.id.tvQty);		

		// The caller must supply arguments with a "detailBean" entry before attaching. Without a
		// bundle or that key, a NullPointerException is thrown here or at the next line.
		mDetailBean = (DeliveryDetailItemBean)this.getArguments().getSerializable("detailBean");
		Resources res = getResources();

		String itemDesc = res.getString(R.string.delivery_detail_item);
		// A null item number leaves only the localized prefix, so the label never ends with the
		// text null. The material label below follows the same rule.
		if (mDetailBean.getItemNo() != null)
			itemDesc += " " + mDetailBean.getItemNo(); 
		tvItem.setText(Html.fromHtml(itemDesc));		

		String mat =  res.getString(R.string.delivery_detail_material);
		if (mDetailBean.getMaterialCode() != null)
			mat += " " + mDetailBean.getMaterialCode();
		tvMaterial.setText(Html.fromHtml(mat));
		
		tvQty.setText(Html.fromHtml(res.getString(R.string.delivery_detail_qty) + " " + mDetailBean.getQty()));
	}	
}
