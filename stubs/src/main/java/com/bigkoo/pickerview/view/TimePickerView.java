// Stand-in for Android-PickerView TimePickerView: android.app.DatePickerDialog, then TimePickerDialog.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder options;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        final Calendar picked = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        boolean[] type = options.type;
        if (type[0] || type[1] || type[2]) {
            showDate(picked);
        } else {
            showTime(picked);
        }
    }

    private void showDate(final Calendar picked) {
        DatePickerDialog dialog = new DatePickerDialog(options.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                picked.set(year, month, dayOfMonth);
                if (options.type[3] || options.type[4]) {
                    showTime(picked);
                } else {
                    options.listener.onTimeSelect(picked.getTime(), view);
                }
            }
        }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        // Labels, centerLabel, divider colour, text size, centre text colour and decorView are
        // never read here, because the platform dialogs draw their own views, unlike the library's
        // styled wheel picker.
        showColored(dialog);
    }

    private void showTime(final Calendar picked) {
        TimePickerDialog dialog = new TimePickerDialog(options.context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // type[5] is ignored, so the seconds keep the starting date's value, while the
                // library shows a seconds wheel.
                picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                picked.set(Calendar.MINUTE, minute);
                options.listener.onTimeSelect(picked.getTime(), view);
            }
        }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true);
        showColored(dialog);
    }

    private void showColored(AlertDialog dialog) {
        dialog.show();
        if (options.cancelColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(options.cancelColor);
        }
        if (options.submitColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(options.submitColor);
        }
    }
}
