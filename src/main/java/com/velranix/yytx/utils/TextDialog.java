/*
 * Static helpers that build and immediately show light Holo dialogs: a one-button notice, a titled
 * confirm-or-cancel prompt and a 24-hour time picker. Callers learn of a confirmation through
 * IConfirm, which only the positive button invokes. Time selection is reported through the
 * platform OnTimeSetListener the caller passes in.
 */
package com.velranix.yytx.utils;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

public class TextDialog {
    /**
     * 对话框提示操作
     */
    public static void showTip(final Context context, final String text, final IConfirm iConfirm) {
        // iConfirm must be non-null because the button calls it directly. Closing the dialog with
        // back press dismisses it without calling iConfirm.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        alertDialog.setMessage(text);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                iConfirm.confirm();
            }
        });
        alertDialog.show();
    }

    public static void showWithTitle(final Context context, final String title, final String text, final IConfirm iConfirm) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        alertDialog.setTitle(title);
        alertDialog.setMessage(text);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                iConfirm.confirm();
            }
        });
        // A null listener means Cancel just dismisses the dialog and reports nothing.
        alertDialog.setNegativeButton("取消", null);
        alertDialog.show();
    }

    public static void showTimeDialog(Context context, String title, TimePickerDialog.OnTimeSetListener onTimeSetListener, int startHour, int startMinute) {
        // The final true selects 24-hour mode. The two cancel flags below stop the picker closing
        // on back press or an outside tap, so it can only be left through its own buttons.
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT, onTimeSetListener, startHour, startMinute, true);
        timePickerDialog.setTitle(title);
        timePickerDialog.setCancelable(false);
        timePickerDialog.setCanceledOnTouchOutside(false);
        timePickerDialog.show();
    }


    public interface IConfirm {

        public void confirm();
    }

    public interface OnNumSelectedListener {
        void onNumSelected(int num);
    }

}
