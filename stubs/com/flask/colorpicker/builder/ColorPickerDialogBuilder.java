// Stand-in for the flask color picker's ColorPickerDialogBuilder (not served to this build): a dialog of colour swatches spread over the hue circle, no wheel.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerDialogBuilder {

    private static final int SWATCH_SIZE_DP = 40;
    private static final int SWATCH_MARGIN_DP = 4;
    private static final int SWATCHES_PER_ROW = 5;
    private static final float UNSELECTED_SCALE = 0.7f;

    private final Context context;
    private String title;
    private int initialColor = Color.WHITE;
    private ColorPickerView.WHEEL_TYPE wheelType = ColorPickerView.WHEEL_TYPE.FLOWER;
    private int density = 8;
    private CharSequence positiveText;
    private ColorPickerClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    /**
     * The stub keeps the wheel type in a field that build never reads, so FLOWER and CIRCLE give
     * the same swatch dialog, unlike the library, which draws the chosen wheel.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        return this;
    }

    /**
     * In this stub density is the number of hues spread around the circle: 8 gives one every 45°,
     * plus the initial colour if it matches none of them. In the library it sets how finely the
     * wheel is dotted.
     */
    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        // The colour chosen in this dialog; every swatch's tap writes it, the positive button reads it.
        final int[] selected = {initialColor};

        List<Integer> colors = new ArrayList<>();
        colors.add(initialColor);
        for (int i = 0; i < density; i++) {
            int color = Color.HSVToColor(new float[] {i * 360f / density, 1f, 1f});
            if (!colors.contains(color)) {
                colors.add(color);
            }
        }

        float scale = context.getResources().getDisplayMetrics().density;
        int size = Math.round(SWATCH_SIZE_DP * scale);
        int margin = Math.round(SWATCH_MARGIN_DP * scale);

        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding(margin * 4, margin * 4, margin * 4, margin * 4);

        final List<View> swatches = new ArrayList<>();
        LinearLayout row = null;
        for (int i = 0; i < colors.size(); i++) {
            if (i % SWATCHES_PER_ROW == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                grid.addView(row);
            }
            final int color = colors.get(i);
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setTag(Integer.valueOf(color));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            swatch.setLayoutParams(params);
            swatch.setOnClickListener(v -> {
                selected[0] = color;
                markSelected(swatches, v);
            });
            row.addView(swatch);
            swatches.add(swatch);
        }
        markSelected(swatches, swatches.get(0));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setView(grid);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (dialog, which) -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, selected[0], new Integer[] {selected[0]});
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }

    private static void markSelected(List<View> swatches, View chosen) {
        for (View swatch : swatches) {
            boolean isChosen = swatch == chosen;
            swatch.setSelected(isChosen);
            float s = isChosen ? 1f : UNSELECTED_SCALE;
            swatch.setScaleX(s);
            swatch.setScaleY(s);
        }
    }
}
