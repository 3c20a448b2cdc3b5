/*
 * Shows a full-screen dialog where the user types sticker text and picks its color, font and a
 * background shape, then hands the result back through the TextEditor callback. The static show()
 * methods set the shared typeface and TextStyleBuilder, and pass only the text and color in the
 * Bundle. onViewCreated reads those arguments, applies the builder to the EditText, and wires up
 * the pickers and buttons. Color and font picks change the field and the view at once, but the
 * builder takes them only when a swatch, the default-background button or the palette toggle calls
 * applyStyle. Because tf and mStyleBuilder are static, every dialog instance in the process shares
 * them, so a later dialog starts from the last one's choices.
 */
package com.sydatro.Stickersfactory.editor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydatro.Stickersfactory.R;
import com.sydatro.Stickersfactory.WhatsAppBasedCode.Constants;

import ja.burhanrashid52.photoeditor.TextStyleBuilder;

import java.util.ArrayList;
import java.util.List;

public class TextEditorDialogFragment extends DialogFragment implements View.OnClickListener {
  /**
   * The seven background swatches; each one uses this fragment as its click listener and is
   * handled by the switch in onClick.
   */
  ImageView ivC1, ivC2, ivC3, ivC4, ivC5, ivC6, ivC7;
    public static final String TAG = TextEditorDialogFragment.class.getSimpleName();
    public static final String EXTRA_INPUT_TEXT = "extra_input_text";
    public static final String EXTRA_COLOR_CODE = "extra_color_code";
/**
 * Static, so a font chosen in one dialog stays the default for the next one opened through the
 * one-argument show(); both the font picker and show() overwrite it.
 */
public static Typeface tf = Typeface.DEFAULT;
    private EditText mAddTextEditText;
    private InputMethodManager mInputMethodManager;
    private TextView mAddTextDoneTextView;
    /**
     * Current text color; it is set from the arguments in onViewCreated and by the color picker,
     * and copied into the builder before each applyStyle call.
     */
    private int mColorCode;
    /**
     * Row that holds the seven swatches; it and the color picker list are shown one at a time,
     * swapped by the ivTextA toggle and by tapping the text field.
     */
    LinearLayout llColorPallete;
    private ImageView ivTextA,ivTextT;

    private TextEditor mTextEditor;

    /**
     * show() replaces a null argument with a new builder, and onViewCreated makes one when a dialog
     * restored in a new process finds none, before it calls applyStyle.
     */
    public static TextStyleBuilder mStyleBuilder;

    /**
     * Stores the typeface and builder in the static fields before the fragment exists, since only
     * the text and color travel in the Bundle. onViewCreated calls getArguments() without a check,
     * so the fragment has to be created here.
     */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity,
                                                @NonNull String inputText, @ColorInt int colorCode, Typeface typeface, TextStyleBuilder styleBuilder) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        tf=typeface;
        if (styleBuilder == null) {
            mStyleBuilder = new TextStyleBuilder();
        } else {
            mStyleBuilder = styleBuilder;
        }
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(args);
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    /**
     * Opens an empty field in white but passes the current static tf and mStyleBuilder, so the
     * font and background left by the previous dialog carry over.
     */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity) {
        return show(appCompatActivity, "", ContextCompat.getColor(appCompatActivity, R.color.white),tf, mStyleBuilder);
    }
    /**
     * Creates a new Typeface from each of six asset files on every call; onViewCreated calls it
     * once per dialog to fill the font picker.
     */
    public static List<Typeface> getAllFonts(Context context) {
        List<Typeface> fonts = new ArrayList<>();
        fonts.add(Typeface.createFromAsset(context.getAssets(), "f0.ttf"));
        fonts.add(Typeface.createFromAsset(context.getAssets(), "f1.ttf"));
        fonts.add(Typeface.createFromAsset(context.getAssets(), "f5.otf"));
        fonts.add(Typeface.createFromAsset(context.getAssets(), "f6.ttf"));
        fonts.add(Typeface.createFromAsset(context.getAssets(), "f8.otf"));
        fonts.add(Typeface.createFromAsset(context.getAssets(), "f9.ttf"));
        return fonts;
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Fills the screen and clears the window background, so only the layout's own drawing
            // shows around the editor.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_text_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAddTextEditText = view.findViewById(R.id.add_text_edit_text);

        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        mAddTextDoneTextView = view.findViewById(R.id.add_text_done_tv);

        RecyclerView rvFonts=view.findViewById(R.id.rvFonts);

        RecyclerView addTextColorPickerRecyclerView = view.findViewById(R.id.add_text_color_picker_recycler_view);
        llColorPallete = view.findViewById(R.id.llColorPallete);

        ivC1 = view.findViewById(R.id.ivColor1);
        ivC2 = view.findViewById(R.id.ivColor2);
        ivC3 = view.findViewById(R.id.ivColor3);
        ivC4 = view.findViewById(R.id.ivColor4);
        ivC5 = view.findViewById(R.id.ivColor5);
        ivC6 = view.findViewById(R.id.ivColor6);
        ivC7 = view.findViewById(R.id.ivColor7);
        ivC1.setOnClickListener(this);
        ivC2.setOnClickListener(this);
        ivC3.setOnClickListener(this);
        ivC4.setOnClickListener(this);
        ivC5.setOnClickListener(this);
        ivC6.setOnClickListener(this);
        ivC7.setOnClickListener(this);

        // Two managers are needed because a LayoutManager cannot be shared between RecyclerViews;
        // both lists scroll horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        addTextColorPickerRecyclerView.setLayoutManager(layoutManager);
        addTextColorPickerRecyclerView.setHasFixedSize(true);

        rvFonts.setLayoutManager(layoutManager2);
        rvFonts.setHasFixedSize(true);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());
        FontPickerAdapter fontPickerAdapter = new FontPickerAdapter(getActivity(), getAllFonts(getActivity()));
        //This listener will change the text color when clicked on any color from picker
        colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                // Only the field and the view change here. The builder gets this color on the next
                // swatch, default-background or palette-toggle tap.
                mColorCode = colorCode;
                mAddTextEditText.setTextColor(colorCode);
            }
        });
        fontPickerAdapter.setOnFontPickerClickListener(new FontPickerAdapter.OnFontPickerClickListener() {
            @Override
            public void onFontPickerClickListener(Typeface typeface) {
                 // Only the static font and the view change here; as with color, the builder picks
                 // the font up on the next applyStyle from a swatch, the toggle or the
                 // default-background tap.
                 tf=typeface;
                mAddTextEditText.setTypeface(tf);
            }
        });
        addTextColorPickerRecyclerView.setAdapter(colorPickerAdapter);
        rvFonts.setAdapter(fontPickerAdapter);
        //get text from extras to edit the text
        mAddTextEditText.setText(getArguments().getString(EXTRA_INPUT_TEXT));

        // Runs before tf and the color from the arguments are set, so they override any font or
        // color already in the builder.
        if (mStyleBuilder == null) mStyleBuilder = new TextStyleBuilder();
        mStyleBuilder.applyStyle(mAddTextEditText);
        mAddTextEditText.setTypeface(tf);



        // mColorCode must hold the argument color before any toggle or swatch tap copies it into
        // the builder.
        mColorCode = getArguments().getInt(EXTRA_COLOR_CODE);
        mAddTextEditText.setTextColor(mColorCode);
        // Forces the soft keyboard up as the dialog opens; the done handler hides it again with
        // hideSoftInputFromWindow.
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        //Make a callback on activity when user is done with text editing
        mAddTextDoneTextView.setOnClickListener(view1 -> {
            // Hides the keyboard and closes the dialog first; the text is then read from the
            // EditText field, which the fragment still holds.
            mInputMethodManager.hideSoftInputFromWindow(view1.getWindowToken(), 0);
            dismiss();
            String inputText = mAddTextEditText.getText().toString();
            //check if user has not done any editing on editText
                if (!TextUtils.isEmpty(inputText) && mTextEditor != null) {

                // Empty text or no registered listener ends the edit with no callback. The
                // typeface is read back from the view, so it is whatever applyStyle or the font
                // picker set last, and the shared builder itself is passed on.
                mTextEditor.onDone(inputText, mColorCode,mAddTextEditText.getTypeface(), mStyleBuilder);
            }
        });


        ivTextA= view.findViewById(R.id.ivtextA);
        ivTextT= view.findViewById(R.id.ivTextT);

        // Switches between the swatch row and the color list. Both branches push the current color
        // and font into the builder and reapply it, so switching panels also commits any pending
        // color and font picks.
        ivTextA.setOnClickListener(v -> {
            if(llColorPallete.getVisibility()==View.GONE){
                llColorPallete.setVisibility(View.VISIBLE);
                addTextColorPickerRecyclerView.setVisibility(View.GONE);
                mStyleBuilder.withTextColor(mColorCode);
                mStyleBuilder.withTextFont(tf);
                mStyleBuilder.applyStyle(mAddTextEditText);
            }
            else{
                llColorPallete.setVisibility(View.GONE);
                addTextColorPickerRecyclerView.setVisibility(View.VISIBLE);
                mStyleBuilder.withTextColor(mColorCode);
                mStyleBuilder.withTextFont(tf);
                mStyleBuilder.applyStyle(mAddTextEditText);
            }
        });


        // Sets the default background: selectedPos becomes 0, while the swatches use 1 to 7, and
        // the builder gets circle_shape8_bg plus the current color and font.
        ivTextT.setOnClickListener(v -> {
            Constants.selectedPos=0;
            mStyleBuilder.withTextColor(mColorCode);
            mStyleBuilder.withTextFont(tf);
            mStyleBuilder.withBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape8_bg));
            mStyleBuilder.applyStyle(mAddTextEditText);
        });


        // Tapping the field brings back the color list and hides the swatch row, without touching
        // the builder.
        mAddTextEditText.setOnClickListener(v -> {
            llColorPallete.setVisibility(View.GONE);
            addTextColorPickerRecyclerView.setVisibility(View.VISIBLE);
        });

    }

    /**
     * Must be set for onDone to run; with no listener, the done button only closes the dialog.
     */
    public void setOnTextEditorListener(TextEditor textEditor) {
        mTextEditor = textEditor;
    }

    @Override
    public void onClick(View view) {
        // Color and font are copied before the switch, so every swatch tap also commits the latest
        // picks. For example, choosing a color from the list and then tapping the third swatch
        // gives that color on circle_shape3_bg, with selectedPos set to 3.
        mStyleBuilder.withTextColor(mColorCode);
        mStyleBuilder.withTextFont(tf);
        switch (view.getId()) {
            case R.id.ivColor1:

                Constants.selectedPos=1;
                mStyleBuilder.withBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape_bg));
                mStyleBuilder.applyStyle(mAddTextEditText);

                break;
            case R.id.ivColor2:

                Constants.selectedPos=2;
                mStyleBuilder.withBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape2_bg));
                mStyleBuilder.applyStyle(mAddTextEditText);

                break;
            case R.id.ivColor3:
                Constants.selectedPos=3;
                mStyleBuilder.withBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape3_bg));
                mStyleBuilder.applyStyle(mAddTextEditText);

                break;
            case R.id.ivColor4:
                Constants.selectedPos=4;
                mStyleBuilder.withBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape4_bg));
                mStyleBuilder.applyStyle(mAddTextEditText);

                break;
            case R.id.ivColor5:
                Constants.selectedPos=5;
                mStyleBuilder.withBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape5_bg));
                mStyleBuilder.applyStyle(mAddTextEditText);
                break;
            case R.id.ivColor6:
                Constants.selectedPos=6;
                mStyleBuilder.withBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape6_bg));
                mStyleBuilder.applyStyle(mAddTextEditText);

                break;
            case R.id.ivColor7:
                Constants.selectedPos=7;
                mStyleBuilder.withBackgroundDrawable(getResources().getDrawable(R.drawable.circle_shape7_bg));
                mStyleBuilder.applyStyle(mAddTextEditText);

                break;


        }
    }


    /**
     * Receives the finished text, color, typeface and the shared static builder when done is
     * tapped with non-empty text.
     */
    public interface TextEditor {
        void onDone(String inputText, int colorCode,Typeface tf, TextStyleBuilder styleBuilder);
    }
}
