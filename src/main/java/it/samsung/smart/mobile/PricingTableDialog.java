/*
 * Shows a list of pricing conditions in a ListView, titled with a fixed label followed by a
 * material code. The caller supplies the list through setPricingList before showing the dialog,
 * and the title through the arguments. onSaveInstanceState keeps the list as an ArrayList, and
 * onCreateDialog restores it when the dialog is recreated. The adapter is attached in onResume,
 * once the dialog's view exists.
 */
package it.samsung.smart.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import it.samsung.smart.mobile.adapters.PricingAdapter;
import it.samsung.smart.mobile.orderproposals.dto.OrderProposalPricingConditionBean;

import java.util.ArrayList;
import java.util.List;

public class PricingTableDialog extends DialogFragment {

    public static final String PRICING_TITLE = "pricing_title";
    private static final String PRICING_LIST = "pricing_list";
    private List<OrderProposalPricingConditionBean> mPricingList;
    private ListView mPricingListView;
    private PricingAdapter mPricingAdapter;

    public List<OrderProposalPricingConditionBean> getPricingList() {
        return mPricingList;
    }

    /**
     * The list is held in this field and kept in the saved state, so a dialog the system
     * recreates shows it again.
     */
    public void setPricingList(List<OrderProposalPricingConditionBean> pricingList) {
        this.mPricingList = pricingList;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copying into an ArrayList throws if the list was never set. The beans must also be
        // serializable for the bundle to hold them.
        outState.putSerializable(PRICING_LIST, new ArrayList<OrderProposalPricingConditionBean>(mPricingList));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restoring happens before the view is built, so onResume finds the list again after
        // recreation.
        if (savedInstanceState != null) {
            mPricingList = (List<OrderProposalPricingConditionBean>) savedInstanceState.getSerializable(PRICING_LIST);
        }
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_pricing_table, null);
        // Arguments must be present. A missing title falls back to the no-value label.
        String pricingTitle = getArguments().getString(PRICING_TITLE);
        
        if (pricingTitle == null) {
            pricingTitle = getString(R.string.no_value_label);
        }
        
        String title = getString(R.string.dialog_pricing_table_title) + " " + pricingTitle;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(view).setTitle(title)
                .setNeutralButton(R.string.close_label, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter is built on each resume. By then the dialog has been shown, so the
        // inflated list view can be found through it.
        mPricingAdapter = new PricingAdapter(getActivity(), mPricingList);
        mPricingListView = (ListView) getDialog().findViewById(R.id.pricing_list);
        mPricingListView.setAdapter(mPricingAdapter);
    }
}
