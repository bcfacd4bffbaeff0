/*
 * Lets an emoji input panel report backspace presses and chosen emoji.
 */
package com.evteza.module_login.view;

import android.view.View;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

public interface InputCallback {
    void onEmojiconBackspaceClicked(View view);
    void onEmojiconClicked(Emojicon emojicon);
}
