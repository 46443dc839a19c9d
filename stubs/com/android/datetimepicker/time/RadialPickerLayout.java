// Stand-in for com.android.datetimepicker.time.RadialPickerLayout (AOSP's picker library, not
// served by any registry): the view type OnTimeSetListener names. The stand-in TimePickerDialog
// shows the platform picker instead, so none is ever made.
package com.android.datetimepicker.time;

public class RadialPickerLayout {
}
