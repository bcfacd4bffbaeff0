// Stand-in for io.github.rockerhieu.emojicon.EmojiconEditText of the emojicon library: an EditText
// whose emoji the system font draws.
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
