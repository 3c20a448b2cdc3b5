/*
 * Runs MainActivity under Robolectric and drives its text editor dialog the way a user would.
 * Tests type into the field, tap buttons, swatches and list rows, then check the field and the
 * activity's sticker text. Each test launches a fresh activity, which opens the editor by itself.
 * Before that, the test resets the static font, style builder and background choice, which would
 * otherwise carry over from earlier tests.
 */
package com.sydatro.Stickersfactory.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydatro.Stickersfactory.R;
import com.sydatro.Stickersfactory.WhatsAppBasedCode.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // The editor keeps its font and style in static fields; each test starts from their first values.
    private static final Typeface FIRST_TF = TextEditorDialogFragment.tf;

    private MainActivity activity;

    @Before
    public void launch() {
        // Restores the font captured at class load, since any test that picks a font leaves it in
        // the static field.
        TextEditorDialogFragment.tf = FIRST_TF;
        TextEditorDialogFragment.mStyleBuilder = null;
        // With -1 here, the 3 and 0 asserted later can only come from taps made in the same test.
        Constants.selectedPos = -1;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View editor() {
        TextEditorDialogFragment dialog = (TextEditorDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextEditorDialogFragment.TAG);
        // Returns null when no editor is attached, which is how tests check that Done closed it.
        return dialog == null ? null : dialog.requireView();
    }

    private EditText field() {
        return editor().findViewById(R.id.add_text_edit_text);
    }

    private TextView sticker() {
        return activity.findViewById(R.id.sticker_text);
    }

    private void tap(int id) {
        editor().findViewById(id).performClick();
        // Runs work queued on the main thread, such as the dismissal transaction, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapItem(int listId, int position) {
        RecyclerView list = editor().findViewById(listId);
        // Robolectric gives the list no layout pass, and findViewHolderForAdapterPosition returns
        // null for rows not laid out, so the list is measured and framed by hand.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static int color(Drawable background) {
        // Samples the top-left pixel; any background that is not a BitmapDrawable fails the cast.
        return ((BitmapDrawable) background).getBitmap().getPixel(0, 0);
    }

    @Test
    public void editorOpensWithEmptyText() {
        assertEquals("", field().getText().toString());
    }

    @Test
    public void doneHandsTextToActivityAndCloses() {
        field().setText("Hello");
        tap(R.id.add_text_done_tv);
        assertNull(editor());
        assertEquals("Hello", sticker().getText().toString());
        assertEquals(activity.getColor(R.color.white), sticker().getCurrentTextColor());
    }

    @Test
    public void doneOnEmptyTextReportsNothingAndEditorReopensInWhite() {
        tap(R.id.add_text_done_tv);
        assertNull(editor());
        assertEquals("", sticker().getText().toString());
        sticker().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the palette, then checks that the field still starts in white after the earlier
        // empty Done.
        tap(R.id.ivtextA);
        assertEquals(activity.getColor(R.color.white), field().getCurrentTextColor());
    }

    @Test
    public void tappingShownTextReopensEditorOnIt() {
        field().setText("Hello");
        tap(R.id.add_text_done_tv);
        sticker().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello", field().getText().toString());
    }

    @Test
    public void pickedColourIsReportedOnDone() {
        // Position 2 in the colour list is red (white, black, red), and picking it recolours the
        // field at once.
        tapItem(R.id.add_text_color_picker_recycler_view, 2);
        assertEquals(activity.getColor(R.color.red), field().getCurrentTextColor());
        field().setText("Hello");
        tap(R.id.add_text_done_tv);
        assertEquals(activity.getColor(R.color.red), sticker().getCurrentTextColor());
    }

    @Test
    public void pickedFontIsReportedAndCarriedIntoNextOpen() {
        tap(R.id.ivtextA);
        tapItem(R.id.rvFonts, 2);
        // The editor stores the pick in this static field, which is what carries it into later
        // opens.
        Typeface picked = TextEditorDialogFragment.tf;
        assertSame(picked, field().getTypeface());
        field().setText("Hello");
        tap(R.id.add_text_done_tv);
        assertSame(picked, sticker().getTypeface());
        // A fresh open with no arguments must start in the font stored by the earlier pick.
        TextEditorDialogFragment.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(picked, field().getTypeface());
    }

    @Test
    public void paletteToggleSwapsListsOnFirstOpen() {
        View colours = editor().findViewById(R.id.add_text_color_picker_recycler_view);
        View palette = editor().findViewById(R.id.llColorPallete);
        tap(R.id.ivtextA);
        assertEquals(View.VISIBLE, palette.getVisibility());
        assertEquals(View.GONE, colours.getVisibility());
        tap(R.id.add_text_edit_text);
        assertEquals(View.GONE, palette.getVisibility());
        assertEquals(View.VISIBLE, colours.getVisibility());
    }

    @Test
    public void swatchSetsBackgroundOnFirstOpenAndDefaultResetsIt() {
        // ivColor3 sets selectedPos to 3 and fills the field's background; ivTextT then resets the
        // choice to 0 with another fill.
        tap(R.id.ivColor3);
        assertEquals(3, Constants.selectedPos);
        assertEquals(0xFF2E7D32, color(field().getBackground()));
        tap(R.id.ivTextT);
        assertEquals(0, Constants.selectedPos);
        assertEquals(0xFF212121, color(field().getBackground()));
        tap(R.id.ivColor7);
        field().setText("Hello");
        tap(R.id.add_text_done_tv);
        assertEquals(0xFF5D4037, color(sticker().getBackground()));
    }

    @Test
    public void defaultBackgroundKeepsLatestColourAndFont() {
        tapItem(R.id.add_text_color_picker_recycler_view, 2);
        tap(R.id.ivtextA);
        // Position 6 is blue; choosing the default background afterwards must keep this last
        // colour and the picked font rather than restoring the defaults.
        tapItem(R.id.add_text_color_picker_recycler_view, 6);
        tapItem(R.id.rvFonts, 2);
        tap(R.id.ivTextT);
        assertEquals(activity.getColor(R.color.blue), field().getCurrentTextColor());
        assertSame(TextEditorDialogFragment.tf, field().getTypeface());
        field().setText("Hello");
        tap(R.id.add_text_done_tv);
        assertSame(TextEditorDialogFragment.tf, sticker().getTypeface());
    }

    @Test
    public void editorRestoredInANewProcessStillHandsTextBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A new process starts with the static builder unset.
        TextEditorDialogFragment.mStyleBuilder = null;
        // Recreation restores the editor dialog, and text reaching the sticker shows that the new
        // activity reattached itself as the dialog's listener.
        activity = controller.recreate().get();
        field().setText("Hello");
        tap(R.id.add_text_done_tv);
        assertEquals("Hello", sticker().getText().toString());
    }
}
