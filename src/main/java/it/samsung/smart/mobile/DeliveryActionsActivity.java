/*
 * Collects and sends the decision for one delivery in giacenza. The two buttons call showAction,
 * which stores the choice in action and shows only the matching panel. The date field opens
 * CalendarActivity, and onActivityResult keeps the picked yyyyMMdd date in newDeliveryDate. Return
 * reasons come from the Globals cache or a fetch, and setReturnReasons keeps returnReasons aligned
 * with the spinner. confirm checks the fields the current action needs and sends a
 * SendGiacenzaDecisionTask built by newDecisionTask, whose afterPerform sets the result and
 * finishes.
 */
package it.samsung.smart.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import it.samsung.smart.mobile.common.messages.AlertManager;
import it.samsung.smart.mobile.common.string.StringUtil;
import it.samsung.smart.mobile.logistic.dto.GiacenzaReturnReasonBean;
import it.samsung.smart.mobile.logistic.task.GetGiacenzaReturnReasonsTask;
import it.samsung.smart.mobile.logistic.task.SendGiacenzaDecisionTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Sends the decision for a delivery in giacenza: a redelivery on a new date, or a return with a
 * reason. It is started for result with "deliveryNo" and "giacenzaId", and finishes with result 1
 * after a redelivery or 2 after a return, as DeliveryActivity.onActivityResult reads them.
 */
public class DeliveryActionsActivity extends Activity {

    /**
     * Request code for starting this activity; it differs from DeliveryActivity's booking code 99.
     */
    public static final int REDELIVERY_OR_RETURN = 100;

    /**
     * The starting action: confirm only warns while it is set, so nothing is sent until one of the
     * two buttons has been pressed.
     */
    private static final int NO_ACTION = 0;
    /**
     * The chosen actions double as the result codes DeliveryActivity expects.
     */
    private static final int REDELIVERY = 1;
    private static final int RETURN = 2;

    /**
     * Values sent as "decision".
     */
    private static final String DECISION_REDELIVERY = "REDELIVERY";
    private static final String DECISION_RETURN = "RETURN";

    /**
     * Request code for CalendarActivity; onActivityResult ignores results under any other code.
     */
    private static final int NEW_DELIVERY_DATE = 101;

    /**
     * Converts between the yyyyMMdd form CalendarActivity returns and sendGiacenzaDecision
     * receives, and the dd/MM/yyyy form the date field shows and CalendarActivity reads back.
     */
    private final SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    private String deliveryNo;
    private String giacenzaId;
    /**
     * Changed only by showAction; confirm branches on it to decide which fields are checked and
     * sent.
     */
    private int action = NO_ACTION;
    /**
     * yyyyMMdd as CalendarActivity returns it; the field shows it as dd/MM/yyyy.
     */
    private String newDeliveryDate;
    /**
     * Replaced by setReturnReasons together with the spinner adapter, so spinner position i always
     * refers to element i - 1.
     */
    private List<GiacenzaReturnReasonBean> returnReasons = new ArrayList<GiacenzaReturnReasonBean>();

    private Button btnRedelivery;
    private Button btnReturn;
    private View rlRedelivery;
    private View rlReturn;
    private EditText etNewDeliveryDate;
    private EditText etReferralName;
    private EditText etReferralPhone;
    private EditText etNotes1;
    private EditText etNotes2;
    private Spinner returnReasonsSpinner;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delivery_actions);

        deliveryNo = getIntent().getStringExtra("deliveryNo");
        giacenzaId = getIntent().getStringExtra("giacenzaId");

        btnRedelivery = (Button) findViewById(R.id.btnRedelivery);
        btnReturn = (Button) findViewById(R.id.btnReturn);
        rlRedelivery = findViewById(R.id.rlRedelivery);
        rlReturn = findViewById(R.id.rlReturn);
        etNewDeliveryDate = (EditText) findViewById(R.id.etNewDeliveryDate);
        etReferralName = (EditText) findViewById(R.id.etReferralName);
        etReferralPhone = (EditText) findViewById(R.id.etReferralPhone);
        etNotes1 = (EditText) findViewById(R.id.etNotes1);
        etNotes2 = (EditText) findViewById(R.id.etNotes2);
        returnReasonsSpinner = (Spinner) findViewById(R.id.return_reasons_spinner);

        btnRedelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAction(REDELIVERY);
            }
        });

        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAction(RETURN);
            }
        });

        // The new date is only picked on the calendar, so the field opens it instead of taking
        // focus and typing.
        etNewDeliveryDate.setFocusable(false);
        etNewDeliveryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalendar();
            }
        });

        findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        showAction(NO_ACTION);
        loadReturnReasons();
    }

    /**
     * Hiding a panel does not clear its fields, so switching back and forth keeps what was typed.
     * Only the fields of the action current at confirm are sent.
     */
    private void showAction(int selectedAction) {
        action = selectedAction;
        rlRedelivery.setVisibility(action == REDELIVERY ? View.VISIBLE : View.GONE);
        rlReturn.setVisibility(action == RETURN ? View.VISIBLE : View.GONE);
        btnRedelivery.setSelected(action == REDELIVERY);
        btnReturn.setSelected(action == RETURN);
    }

    /**
     * The calendar only checks invalid days for this single delivery.
     */
    private void openCalendar() {
        ArrayList<String> deliveryNos = new ArrayList<String>();
        deliveryNos.add(deliveryNo);
        Intent calendarActivity = new Intent(this, CalendarActivity.class);
        calendarActivity.putStringArrayListExtra("deliveryNos", deliveryNos);
        // The current new date, as dd/MM/yyyy, or "" before one is picked.
        calendarActivity.putExtra("deliveryDate", etNewDeliveryDate.getText().toString());
        startActivityForResult(calendarActivity, NEW_DELIVERY_DATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Back on the calendar gives RESULT_CANCELED, and an empty date is skipped, so the
        // previously picked date and its text stay as they were.
        if (requestCode == NEW_DELIVERY_DATE && resultCode == RESULT_OK && data != null) {
            String selectedDate = data.getStringExtra("selectedDate");
            if (!StringUtil.isEmpty(selectedDate)) {
                newDeliveryDate = selectedDate;
                try {
                    etNewDeliveryDate.setText(displayDateFormat.format(serverDateFormat.parse(selectedDate)));
                } catch (ParseException e) {
                    // newDeliveryDate is already set, so the raw string is shown and would still
                    // be sent.
                    etNewDeliveryDate.setText(selectedDate);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The reasons cached at login are used when there are any; otherwise they are fetched and
     * cached.
     */
    private void loadReturnReasons() {
        // Any non-empty cached list is used as is, with no fetch.
        List<GiacenzaReturnReasonBean> cached = Globals.getInstance().giacenzaReturnReasonBeans;
        if (cached != null && !cached.isEmpty()) {
            setReturnReasons(cached);
        } else {
            // Until the fetch answers, the spinner holds only the placeholder. If the result is
            // null it stays that way, and a return cannot be confirmed.
            setReturnReasons(new ArrayList<GiacenzaReturnReasonBean>());
            GetGiacenzaReturnReasonsTask task = new GetGiacenzaReturnReasonsTask(this) {
                @Override
                protected void afterPerform(List<GiacenzaReturnReasonBean> result) {
                    if (result != null) {
                        // Stored so later openings of this screen use the cache instead of
                        // fetching again.
                        Globals.getInstance().giacenzaReturnReasonBeans = result;
                        setReturnReasons(result);
                    }
                }
            };
            task.execute();
        }
    }

    /**
     * Position 0 of the spinner is a placeholder, so position i shows reasons[i - 1].
     */
    private void setReturnReasons(List<GiacenzaReturnReasonBean> reasons) {
        returnReasons = reasons;
        ArrayList<String> labels = new ArrayList<String>();
        labels.add(getString(R.string.select_an_item_label));
        for (GiacenzaReturnReasonBean reason : reasons) {
            // A reason without a description still gets a row, so the labels stay aligned with
            // returnReasons.
            if (reason.getDescription() != null) {
                labels.add(reason.getDescription());
            } else {
                labels.add(getString(R.string.no_value_label));
            }
        }
        ArrayAdapter<String> reasonsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);
        reasonsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        returnReasonsSpinner.setAdapter(reasonsAdapter);
    }

    /**
     * Checks the fields the chosen action needs, naming the first one missing, then sends the
     * decision.
     */
    private void confirm() {
        SendGiacenzaDecisionTask task;
        String progressMessage;

        // The checks run in the order date, name, phone, and only the first missing one is
        // toasted. Name and phone are trimmed first, so blank input counts as missing. The notes
        // are optional.
        if (action == REDELIVERY) {
            String referralName = etReferralName.getText().toString().trim();
            String referralPhone = etReferralPhone.getText().toString().trim();
            if (StringUtil.isEmpty(newDeliveryDate)) {
                warn(R.string.delivery_please_select_booking_date);
                return;
            }
            if (StringUtil.isEmpty(referralName)) {
                warn(R.string.delivery_please_select_referral_name);
                return;
            }
            if (StringUtil.isEmpty(referralPhone)) {
                warn(R.string.delivery_please_select_referral_phone);
                return;
            }
            task = newDecisionTask(REDELIVERY);
            task.setDecision(DECISION_REDELIVERY);
            task.setBookingDate(newDeliveryDate);
            task.setCustomerRef(referralName);
            task.setCustomerPhone(referralPhone);
            task.setNotes(etNotes1.getText().toString().trim());
            progressMessage = getString(R.string.delivery_activity_redelivery_message);
        } else if (action == RETURN) {
            // Position 0 is the placeholder. With three reasons, positions 1 to 3 pass and map to
            // indices 0 to 2; anything else, including no selection, warns.
            int position = returnReasonsSpinner.getSelectedItemPosition();
            if (position < 1 || position > returnReasons.size()) {
                warn(R.string.delivery_please_select_return_reason);
                return;
            }
            task = newDecisionTask(RETURN);
            task.setDecision(DECISION_RETURN);
            task.setReturnReasonId(returnReasons.get(position - 1).getId());
            task.setNotes(etNotes2.getText().toString().trim());
            progressMessage = getString(R.string.delivery_activity_return_message);
        } else {
            warn(R.string.select_action);
            return;
        }

        // Set after the branch because both decisions need them; every path that reaches here has
        // assigned task and progressMessage.
        task.setDeliveryNo(deliveryNo);
        task.setGiacenzaId(giacenzaId);
        task.setProgressDialog(getProgressDialog(progressMessage));
        task.execute();
    }

    /**
     * The task finishes this activity with the given result only when the server accepts the
     * decision; an error is shown and the form stays open.
     */
    private SendGiacenzaDecisionTask newDecisionTask(final int result) {
        return new SendGiacenzaDecisionTask(this) {
            @Override
            protected void afterPerform(JSONObject response) {
                // result is REDELIVERY or RETURN, so the caller receives 1 or 2. It runs only in
                // afterPerform, so on an error the form stays open for another try.
                setResult(result);
                finish();
            }
        };
    }

    private void warn(int messageId) {
        AlertManager.showToastShort(this, getString(messageId));
    }

    /**
     * One non-cancelable dialog is created lazily and reused; its message is replaced on every
     * confirm to match the current action.
     */
    private ProgressDialog getProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        return progressDialog;
    }
}
