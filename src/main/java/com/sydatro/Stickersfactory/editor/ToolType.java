/*
 * Names the editor's tools, from drawing and text to flips, rotation and gallery.
 */
package com.sydatro.Stickersfactory.editor;

public enum  ToolType {
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STICKER,
    FACE_STICKER,
    HORIZONTALFLIP,
    VERTICALFLIP,
    ROTATE,
    GALLERY;
    }
