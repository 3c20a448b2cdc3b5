/*
 * Shows one sample text per typeface in the list given at construction and reports the typeface
 * tapped. Positions index that list, so getItemCount is its size. Each holder is a white TextView
 * built in code, and binding only swaps its typeface and click target. The listener receives the
 * same Typeface object that was bound to the row.
 */
package com.sydatro.Stickersfactory.editor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sydatro.Stickersfactory.R;

import java.util.List;

/**
 * Lists the fonts, each as a sample word in its own typeface. A tap hands that typeface to the
 * listener.
 */
public class FontPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<Typeface> fonts;
    private OnFontPickerClickListener onFontPickerClickListener;

    public FontPickerAdapter(Context context, List<Typeface> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView sample = new TextView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.swatch_margin);
        // The swatch_margin dimension pads all four sides, which spaces the samples without a
        // layout file.
        sample.setPadding(padding, padding, padding, padding);
        sample.setText(R.string.font_sample);
        sample.setTextColor(ContextCompat.getColor(context, R.color.white));
        // This overload takes scaled pixels, so the sample follows the user's font-size setting.
        sample.setTextSize(20);
        return new RecyclerView.ViewHolder(sample) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The typeface is captured here so the click reports exactly the font this row displays,
        // even after the holder is reused.
        Typeface typeface = fonts.get(position);
        ((TextView) holder.itemView).setTypeface(typeface);
        // The listener must be set before any sample is tapped, because the click calls it without
        // a check.
        holder.itemView.setOnClickListener(v -> onFontPickerClickListener.onFontPickerClickListener(typeface));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public void setOnFontPickerClickListener(OnFontPickerClickListener onFontPickerClickListener) {
        this.onFontPickerClickListener = onFontPickerClickListener;
    }

    public interface OnFontPickerClickListener {
        void onFontPickerClickListener(Typeface typeface);
    }
}
