package com.sydatro.Stickersfactory.WhatsAppBasedCode;

/**
 * Values shared across the app's screens.
 */
public class Constants {
    /**
     * Text background picked last in the editor: 0 for the default, 1 to 7 for the swatches.
     */
    public static int selectedPos;
}
