/*
 * Keeps one ARGB colour as an int preference, chosen in a dialog. Binding fills both panels and
 * the hex field from the stored value. The picker view never sets the colour itself: it writes
 * eight hex digits into the field, and only the field's watcher parses text into picked and
 * repaints the new panel. Pressing the new panel offers picked to the change listener, stores it
 * if the listener accepts, and closes the dialog.
 */
package jp.landara.livewall.zeg103140;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * The custom colour (key_test_color, an ARGB int that LiveEngine reads with getInt). Its dialog,
 * R.layout.dialog_color_picker, shows the stored colour in old_color_panel and the one picked on
 * color_picker_view or typed as hex into hex_val in new_color_panel; pressing new_color_panel
 * stores it.
 */
public class ColorPickerPreference extends DialogPreference {
    private int picked;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.dialog_color_picker);
        // With no positive button, pressing the new panel is the only way to store a choice.
        setPositiveButtonText(null);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInteger(index, Color.BLACK);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if (!restorePersistedValue) persistInt((Integer) defaultValue);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        final View newPanel = view.findViewById(R.id.new_color_panel);
        final EditText hex = view.findViewById(R.id.hex_val);
        // picked is reset on every bind, so a colour picked but not stored does not carry into the
        // next opening.
        picked = getPersistedInt(Color.BLACK);
        view.findViewById(R.id.old_color_panel).setBackgroundColor(picked);
        newPanel.setBackgroundColor(picked);
        // Eight upper-case digits, alpha first: 0xff3366cc shows as FF3366CC. The watcher is added
        // only below, so this first text does not run it.
        hex.setText(String.format("%08X", picked));
        ((ColorPickerView) view.findViewById(R.id.color_picker_view)).setOnColorPickedListener(
                new ColorPickerView.OnColorPickedListener() {
                    @Override
                    public void onColorPicked(int color) {
                        hex.setText(String.format("%08X", color));
                    }
                });
        hex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six or eight hex digits are a colour; anything else leaves the picked one.
                if (!s.toString().matches("[0-9A-Fa-f]{6}|[0-9A-Fa-f]{8}")) return;
                // Six digits parse as opaque, so "3366CC" and "FF3366CC" both give 0xff3366cc.
                picked = Color.parseColor("#" + s);
                newPanel.setBackgroundColor(picked);
            }
        });
        newPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the listener refuses, nothing is written, but the dialog still closes.
                if (callChangeListener(picked)) persistInt(picked);
                getDialog().dismiss();
            }
        });
    }
}
