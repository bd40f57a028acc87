package it.samsung.smart.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import it.samsung.smart.mobile.adapters.OGCalendarAdapter;
import it.samsung.smart.mobile.common.string.StringUtil;
import it.samsung.smart.mobile.logistic.task.GetDeliveryInvalidBookingDatesTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Lets the user pick a booking date on a month grid. It is started for result with "deliveryNos"
 * (the deliveries the date is for) and "deliveryDate" (the current date as dd/MM/yyyy, or "" for a
 * new booking). Days the server reports as invalid for those deliveries cannot be picked.
 * Confirming returns RESULT_OK with "selectedDate" in yyyyMMdd, the form of every logistic date
 * the server sends and of the bookDate it is sent back as.
 */
public class CalendarActivity extends Activity {

    private final SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    /**
     * A fixed locale keeps both patterns numeric and independent of the device locale.
     */
    private final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    /**
     * The shown month, always on day 1. The adapter keeps this same instance, so it is moved in
     * place and never replaced.
     */
    private Calendar month;
    private OGCalendarAdapter adapter;
    /**
     * yyyyMMdd strings; the adapter keeps this same list, so it is changed in place.
     */
    private final ArrayList<String> invalidDates = new ArrayList<String>();
    private ArrayList<String> deliveryNos;
    /**
     * yyyyMMdd, null while no valid day is picked.
     */
    private String selectedDate;
    private TextView title;
    private TextView selectedDateView;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.calendar);

        deliveryNos = getIntent().getStringArrayListExtra("deliveryNos");
        // Without "deliveryNos", the invalid days are requested for an empty delivery list.
        if (deliveryNos == null) {
            deliveryNos = new ArrayList<String>();
        }
        String deliveryDate = getIntent().getStringExtra("deliveryDate");

        // The calendar opens on the month of the current delivery date, which starts out as the
        // picked date; a new booking opens on today's month with nothing picked.
        month = Calendar.getInstance();
        if (!StringUtil.isEmpty(deliveryDate)) {
            try {
                month.setTime(displayDateFormat.parse(deliveryDate));
                // The parsed day becomes the picked date in yyyyMMdd; the format drops the time of
                // day.
                selectedDate = serverDateFormat.format(month.getTime());
            } catch (ParseException e) {
                // An unparseable date opens today's month with nothing picked and nothing
                // highlighted.
                deliveryDate = null;
            }
        }

        adapter = new OGCalendarAdapter(this, month, invalidDates);
        // Given as dd/MM/yyyy, or null for none.
        adapter.setSelectedDeliveryDate(deliveryDate);

        title = (TextView) findViewById(R.id.title);
        selectedDateView = (TextView) findViewById(R.id.selectedDate);

        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter only greys out blank and invalid cells, so they are ignored here.
                String day = adapter.days[position];
                if (StringUtil.isEmpty(day)) {
                    return;
                }
                // A clone, so picking a day never moves the shown month.
                Calendar date = (Calendar) month.clone();
                date.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
                String dateString = serverDateFormat.format(date.getTime());
                // invalidDates holds the invalid days of every month loaded so far, so checking
                // against it is enough.
                if (invalidDates.contains(dateString)) {
                    return;
                }
                selectDate(dateString);
            }
        });

        findViewById(R.id.previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });

        selectedDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        // The picked date is shown first; the invalid-days answer may then unpick it.
        refreshSelectedDate();
        refreshMonth();
    }

    private void changeMonth(int amount) {
        // month is on day 1, so adding months keeps it there, as refreshDays needs.
        month.add(Calendar.MONTH, amount);
        refreshMonth();
    }

    private void refreshMonth() {
        adapter.refreshDays();
        adapter.notifyDataSetChanged();
        title.setText(DateFormat.format("MMMM yyyy", month));
        loadInvalidDates();
    }

    /**
     * Asks the server for the invalid days of the shown month and replaces those of that month in
     * invalidDates. A picked day that turns out invalid is unpicked.
     */
    private void loadInvalidDates() {
        Calendar dateTo = (Calendar) month.clone();
        // The last day of the shown month, e.g. day 30 for a 30-day month.
        dateTo.set(Calendar.DAY_OF_MONTH, dateTo.getActualMaximum(Calendar.DAY_OF_MONTH));
        final String dateFrom = serverDateFormat.format(month.getTime());
        // The yyyyMM part; the answer for this month replaces only the entries with this prefix.
        final String monthPrefix = dateFrom.substring(0, 6);

        GetDeliveryInvalidBookingDatesTask task = new GetDeliveryInvalidBookingDatesTask(this, deliveryNos,
                dateFrom, serverDateFormat.format(dateTo.getTime())) {
            @Override
            protected void afterPerform(List<String> result) {
                // Other months' invalid days stay. A late answer for a month no longer shown still
                // replaces only that month's entries.
                Iterator<String> it = invalidDates.iterator();
                while (it.hasNext()) {
                    if (it.next().startsWith(monthPrefix)) {
                        it.remove();
                    }
                }
                // A null answer leaves the month with no invalid days.
                if (result != null) {
                    invalidDates.addAll(result);
                }
                // The confirm view is disabled again when the picked day turns out to be invalid.
                if (selectedDate != null && invalidDates.contains(selectedDate)) {
                    selectedDate = null;
                    adapter.setSelectedDeliveryDate(null);
                    refreshSelectedDate();
                }
                adapter.notifyDataSetChanged();
            }
        };
        task.setProgressDialog(getProgressDialog());
        task.execute();
    }

    private void selectDate(String dateString) {
        selectedDate = dateString;
        // The adapter highlights the day given as dd/MM/yyyy and redraws every other day plain.
        adapter.setSelectedDeliveryDate(toDisplayDate(dateString));
        adapter.notifyDataSetChanged();
        refreshSelectedDate();
    }

    /**
     * The selected-date view doubles as the confirm button: it asks for a date and is disabled
     * until a valid day is picked.
     */
    private void refreshSelectedDate() {
        if (selectedDate == null) {
            selectedDateView.setText(R.string.select_date);
            selectedDateView.setEnabled(false);
            selectedDateView.setBackgroundColor(getResources().getColor(R.color.calendar_activity_disabled_button));
        } else {
            selectedDateView.setText(getString(R.string.confirm_label) + " " + toDisplayDate(selectedDate));
            selectedDateView.setEnabled(true);
            selectedDateView.setBackgroundColor(getResources().getColor(R.color.calendar_activity_default));
        }
    }

    private void confirm() {
        // A second check besides the disabled view: nothing is returned without a picked day.
        if (StringUtil.isEmpty(selectedDate)) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("selectedDate", selectedDate);
        setResult(RESULT_OK, data);
        finish();
    }

    private String toDisplayDate(String dateString) {
        try {
            return displayDateFormat.format(serverDateFormat.parse(dateString));
        } catch (ParseException e) {
            // An unparseable value is shown as it is.
            return dateString;
        }
    }

    private ProgressDialog getProgressDialog() {
        // Created once and reused by every month load.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.loading_data_label));
        }
        return progressDialog;
    }
}
