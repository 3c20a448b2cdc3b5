package com.sydatro.Stickersfactory.editor;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.sydatro.Stickersfactory.R;

import ja.burhanrashid52.photoeditor.TextStyleBuilder;

/**
 * The launcher. Opens the text editor and shows the text that Done hands back; tapping that text
 * opens the editor on it again.
 */
public class MainActivity extends AppCompatActivity implements TextEditorDialogFragment.TextEditor {
    private TextView mStickerText;
    private int mColorCode;
    private Typeface mTypeface = Typeface.DEFAULT;
    private TextStyleBuilder mStyleBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mStickerText = findViewById(R.id.sticker_text);
        // Until Done reports a style, a tap on the empty text opens the editor in white and the
        // default font.
        mColorCode = ContextCompat.getColor(this, R.color.white);
        mStickerText.setOnClickListener(v -> TextEditorDialogFragment.show(this,
                mStickerText.getText().toString(), mColorCode, mTypeface, mStyleBuilder).setOnTextEditorListener(this));
        if (savedInstanceState == null) {
            TextEditorDialogFragment.show(this).setOnTextEditorListener(this);
        } else if (getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG) != null) {
            // A restored editor has lost its listener; hand this activity back to it.
            ((TextEditorDialogFragment) getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.TAG))
                    .setOnTextEditorListener(this);
        }
    }

    @Override
    public void onDone(String inputText, int colorCode, Typeface tf, TextStyleBuilder styleBuilder) {
        mColorCode = colorCode;
        mTypeface = tf;
        mStyleBuilder = styleBuilder;
        // The style first, so the colour and typeface reported with it, the latest picks, win.
        styleBuilder.applyStyle(mStickerText);
        mStickerText.setText(inputText);
        mStickerText.setTextColor(colorCode);
        mStickerText.setTypeface(tf);
    }
}
