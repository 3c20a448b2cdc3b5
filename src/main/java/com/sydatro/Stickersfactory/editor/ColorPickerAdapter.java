/*
 * Shows a fixed row of colour swatches and reports the one tapped. Each position indexes
 * COLOR_IDS. onBindViewHolder resolves that resource to a packed colour int, paints the swatch
 * with it, and wires a click that passes the same int to the listener set through
 * setOnColorPickerClickListener.
 */
package com.sydatro.Stickersfactory.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sydatro.Stickersfactory.R;

/**
 * Lists the app's text colours as swatches. A tap hands the swatch's colour to the listener.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter positions index this array directly, so position 2 resolves R.color.red and position
     * 6 R.color.blue; its eight entries fix getItemCount at 8.
     */
    private static final int[] COLOR_IDS = {R.color.white, R.color.black, R.color.red, R.color.orange,
            R.color.yellow, R.color.green, R.color.blue, R.color.purple};
    private final Context context;
    private OnColorPickerClickListener onColorPickerClickListener;

    public ColorPickerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View swatch = new View(context);
        int size = context.getResources().getDimensionPixelSize(R.dimen.swatch_size);
        swatch.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the bare
        // swatch view.
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int colorCode = ContextCompat.getColor(context, COLOR_IDS[position]);
        holder.itemView.setBackgroundColor(colorCode);
        // The listener must be set before any swatch is tapped, because the click calls it without
        // a check; the lambda sends the colour resolved at bind time.
        holder.itemView.setOnClickListener(v -> onColorPickerClickListener.onColorPickerClickListener(colorCode));
    }

    @Override
    public int getItemCount() {
        return COLOR_IDS.length;
    }

    public void setOnColorPickerClickListener(OnColorPickerClickListener onColorPickerClickListener) {
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int colorCode);
    }
}
